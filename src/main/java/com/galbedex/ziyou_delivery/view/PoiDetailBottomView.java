package com.galbedex.ziyou_delivery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container of the main screen's bottom panel.
 */
public class PoiDetailBottomView extends LinearLayout {
    public PoiDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
