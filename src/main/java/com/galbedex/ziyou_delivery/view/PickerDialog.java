/*
 * Dialog that pickers get by default. onCreate wraps the picker's view in a layout with cancel,
 * confirm and title views and builds a full-width Dialog anchored at the bottom. showDialog works
 * only after onCreate, because the dialog field is assigned there. Button taps go to onClick,
 * which ignores them while the picker cannot select. On confirm, an optional listener can veto
 * closing before the picker is told to confirm.
 */
package com.galbedex.ziyou_delivery.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbedex.ziyou_delivery.R;

import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.dialog.OnPickerChooseListener;
import org.jaaksi.pickerview.picker.BasePicker;

public class PickerDialog implements IPickerDialog, View.OnClickListener {
    /**
     * Static, so it applies to every instance. It is read in onCreate, so a change affects only
     * dialogs created after it.
     */
    public static boolean sDefaultCanceledOnTouchOutside = true;
    private TextView mBtnCancel;
    private TextView mBtnConfirm;
    private TextView mTvTitle;
    private Dialog dialog;
    protected OnPickerChooseListener mOnPickerChooseListener;
    private BasePicker picker;

    public void setOnPickerChooseListener(OnPickerChooseListener onPickerChooseListener) {
        mOnPickerChooseListener = onPickerChooseListener;
    }

    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onCreate(BasePicker pickerView) {
        picker = pickerView;
        LinearLayout pickerContainerV = pickerView.view();
        Context context = pickerContainerV.getContext();
        //dialog的内容view
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_pickerview_custom, null);
        mBtnCancel = dialogView.findViewById(R.id.btn_cancel);
        mBtnConfirm = dialogView.findViewById(R.id.btn_confirm);
        mTvTitle = dialogView.findViewById(R.id.tv_title);
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        //add 中间的内容布局
        dialogView.addView(pickerContainerV, 2);
        dialog = new Dialog(context, R.style.dialog_pickerview) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Uses the outer dialog field, which is already assigned when the Dialog's
                // onCreate runs during show.
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_dialog_anim);
                    //使宽度充满屏幕
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialogWindow.setGravity(Gravity.BOTTOM);
                }
            }
        };
        dialog.setCanceledOnTouchOutside(sDefaultCanceledOnTouchOutside);
        dialog.setContentView(dialogView);
    }

    @Override
    public void showDialog() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (!picker.canSelected()) {
            return;
        }
        if (v == getBtnConfirm()) {
            // With no listener the dialog closes and confirms. If the listener returns false, the
            // dialog stays open and picker.onConfirm is not called.
            if (mOnPickerChooseListener == null || mOnPickerChooseListener.onConfirm()) {
                dialog.dismiss();
                picker.onConfirm();
            }
        } else if (v == getBtnCancel()) {
            // Cancel closes the dialog first and only then tells the listener. The listener cannot
            // keep the dialog open.
            onCancel();
            if (mOnPickerChooseListener != null) {
                mOnPickerChooseListener.onCancel();
            }
        }
    }

    public View getBtnCancel() {
        return mBtnCancel;
    }

    public View getBtnConfirm() {
        return mBtnConfirm;
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    /**
     * Public, so subclasses can change what a cancel does.
     */
    public void onCancel() {
        dialog.dismiss();
    }
}
