// Stand-in for com.kongzue.dialog.util.BaseDialog (Kongzue DialogV3): the dialog the button listeners receive.
package com.kongzue.dialog.util;

import android.app.Dialog;

/**
 * Base of the stand-in dialogs: holds the shown Android dialog.
 */
public abstract class BaseDialog {
    protected Dialog dialog;

    public void doDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
