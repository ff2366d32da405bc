// Stand-in for org.jaaksi.pickerview.widget.DefaultCenterDecoration (jaaksi pickerview 3.x): only its static defaults.
package org.jaaksi.pickerview.widget;

import android.graphics.Color;
import android.graphics.Rect;

/**
 * Defaults of the two lines PickerView draws around its centre item.
 */
public class DefaultCenterDecoration {
    /** dp */
    public static float sDefaultLineWidth = 1;
    public static int sDefaultLineColor = Color.BLUE;
    /** px; negative top/bottom move the lines outwards */
    public static Rect sDefaultMarginRect;
}
