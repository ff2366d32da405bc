/*
 * Converts dp to pixels by multiplying by the display density and adding 0.5 before truncating,
 * e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package com.galbedex.ziyou_delivery.common;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtils {
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
