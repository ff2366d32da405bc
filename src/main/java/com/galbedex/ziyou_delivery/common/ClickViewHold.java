/*
 * Concrete CommonViewHolder whose bindData and bindRecycleView do nothing; both constructors pass
 * straight through to the matching CommonViewHolder constructor.
 */
package com.galbedex.ziyou_delivery.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ClickViewHold<T> extends CommonViewHolder<T>{

    public ClickViewHold(View itemView, boolean isItemView) {
        super(itemView, isItemView);
    }

    public ClickViewHold(Context context, ViewGroup parent, int res) {
        super(context, parent, res);
    }

    @Override
    public void bindData(T s, int position) {

    }

    public void bindRecycleView(RecycleViewInterface recycleViewInterface, int position) {

    }
}
