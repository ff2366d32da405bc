/*
 * Holds no state; OrderListFragment obtains one scoped to itself.
 */
package com.galbedex.ziyou_delivery.fragment;

import androidx.lifecycle.ViewModel;

public class OrderListViewModel extends ViewModel {
}
