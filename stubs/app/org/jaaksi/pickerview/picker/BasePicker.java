// Stand-in for org.jaaksi.pickerview.picker.BasePicker (jaaksi pickerview 3.x): the container of a picker's PickerViews and its dialog.
package org.jaaksi.pickerview.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.jaaksi.pickerview.dialog.IGlobalDialogCreator;
import org.jaaksi.pickerview.dialog.IPickerDialog;
import org.jaaksi.pickerview.widget.PickerView;

/**
 * Holds the LinearLayout of the picker's PickerViews and the dialog made by sDefaultDialogCreator.
 */
public abstract class BasePicker {
    public static Rect sDefaultPaddingRect;
    public static int sDefaultPickerBackgroundColor = Color.WHITE;
    public static IGlobalDialogCreator sDefaultDialogCreator;

    protected final Context mContext;
    protected Interceptor mInterceptor;
    private final LinearLayout mPickerContainer;
    private IPickerDialog mDialog;

    public BasePicker(Context context) {
        mContext = context;
        mPickerContainer = new LinearLayout(context);
        mPickerContainer.setOrientation(LinearLayout.HORIZONTAL);
        mPickerContainer.setBackgroundColor(sDefaultPickerBackgroundColor);
        if (sDefaultPaddingRect != null) {
            mPickerContainer.setPadding(sDefaultPaddingRect.left, sDefaultPaddingRect.top,
                    sDefaultPaddingRect.right, sDefaultPaddingRect.bottom);
        }
    }

    /** Adds a PickerView tagged with tag, after the interceptor has seen it. */
    protected PickerView createPickerView(Object tag, float weight) {
        PickerView pickerView = new PickerView(mContext);
        pickerView.setTag(tag);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
        if (mInterceptor != null) {
            mInterceptor.intercept(pickerView, params);
        }
        mPickerContainer.addView(pickerView, params);
        return pickerView;
    }

    /** Makes the dialog through sDefaultDialogCreator, once the PickerViews are in view(). */
    protected void createDialog() {
        if (sDefaultDialogCreator != null) {
            mDialog = sDefaultDialogCreator.create(mContext);
            mDialog.onCreate(this);
        }
    }

    public LinearLayout view() {
        return mPickerContainer;
    }

    public IPickerDialog dialog() {
        return mDialog;
    }

    public void show() {
        mDialog.showDialog();
    }

    /** A tap selects at once (nothing scrolls), so the buttons may always act. */
    public boolean canSelected() {
        return true;
    }

    public abstract void onConfirm();

    public interface Interceptor {
        void intercept(PickerView pickerView, LinearLayout.LayoutParams params);
    }
}
