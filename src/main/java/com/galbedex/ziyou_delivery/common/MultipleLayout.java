package com.galbedex.ziyou_delivery.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.galbedex.ziyou_delivery.R;

/**
 * Wraps the content given in XML and can show layout_empty_view in its place.
 */
public class MultipleLayout extends FrameLayout {
    private View emptyView;

    public MultipleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the content and shows the empty view, inflated on first use.
     */
    public void showEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, this, false);
            addView(emptyView);
        }
        showOnly(emptyView);
    }

    public void showContent() {
        showOnly(null);
    }

    /**
     * With the empty view, shows only it; with null, shows every child except it.
     */
    private void showOnly(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = view == null ? child != emptyView : child == view;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
