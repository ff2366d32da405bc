// Stand-in for com.kongzue.dialog.v3.MessageDialog (Kongzue DialogV3): a message dialog built on android.app.AlertDialog.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

/**
 * Title, message, OK and cancel buttons; a button closes the dialog unless its listener returns true.
 */
public class MessageDialog extends BaseDialog {
    private OnDialogButtonClickListener mOkListener;
    private OnDialogButtonClickListener mCancelListener;

    public static MessageDialog show(Context context, String title, String message, String okButton, String cancelButton) {
        MessageDialog messageDialog = new MessageDialog();
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okButton, null)
                .setNegativeButton(cancelButton, null)
                .show();
        messageDialog.dialog = alertDialog;
        // Set after show: the buttons exist only then, and these listeners don't close the dialog by themselves.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> messageDialog.click(messageDialog.mOkListener, v));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> messageDialog.click(messageDialog.mCancelListener, v));
        return messageDialog;
    }

    public MessageDialog setOkButton(OnDialogButtonClickListener listener) {
        mOkListener = listener;
        return this;
    }

    public MessageDialog setCancelButton(OnDialogButtonClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    private void click(OnDialogButtonClickListener listener, View v) {
        if (listener == null || !listener.onClick(this, v)) {
            doDismiss();
        }
    }
}
