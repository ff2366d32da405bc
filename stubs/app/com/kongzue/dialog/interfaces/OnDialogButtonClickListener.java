// Stand-in for com.kongzue.dialog.interfaces.OnDialogButtonClickListener (Kongzue DialogV3).
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

/**
 * Button listener; returning false lets the dialog close, true keeps it open.
 */
public interface OnDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v);
}
