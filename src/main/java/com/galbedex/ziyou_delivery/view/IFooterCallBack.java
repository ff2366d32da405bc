/*
 * Callbacks a list footer implements so its owner can move it through load-more states.
 */
package com.galbedex.ziyou_delivery.view;

public interface IFooterCallBack {
    void onStateReady();

    void onStateRefreshing();

    void onStateFinish(boolean hideFooterFlag);

    void onStateComplete();

    void onReleaseToLoadMore();

    void show(boolean show);

    int getFooterHeight();

    boolean isShowing();
}
