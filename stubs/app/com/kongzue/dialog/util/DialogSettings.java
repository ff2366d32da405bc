// Stand-in for com.kongzue.dialog.util.DialogSettings (Kongzue DialogV3): the global style setting.
package com.kongzue.dialog.util;

/**
 * Global dialog settings; the stand-in dialogs have one look whatever the style.
 */
public class DialogSettings {
    public static STYLE style;

    public enum STYLE {
        STYLE_IOS
    }
}
