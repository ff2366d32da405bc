// Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView): only Main3Activity.initTimePicker, never called, uses it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * Holds the select listener and an empty container, inside a Dialog in dialog mode (null otherwise).
 */
public class TimePickerView {
    private final OnTimeSelectListener mListener;
    private final FrameLayout mContainer;
    private Dialog mDialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean isDialog) {
        mListener = listener;
        mContainer = new FrameLayout(context);
        if (isDialog) {
            mDialog = new Dialog(context);
            mDialog.setContentView(mContainer);
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }
}
