/*
 * Application subclass that prepares process-wide services when the app starts: it stores itself
 * in a static field, sets up MMKV storage, starts ARouter with debug mode and logging on, and then
 * writes app-wide defaults into the pickerview library's static fields. Those defaults cover wheel
 * size, text, colors, padding, center lines and the dialog factory, so pickers that read them
 * share one look.
 */
package com.galbedex.ziyou_delivery.init;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.common.DensityUtils;
import com.galbedex.ziyou_delivery.view.PickerDialog;
import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

public class CommonAppContext extends Application {
    public static CommonAppContext sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before ARouter.init so the static reference is already set when it is passed
        // there.
        CommonAppContext.sInstance = this;
        String rootDir = MMKV.initialize(this);
        Log.e("rootDir", rootDir);
        // openDebug and openLog are called before ARouter.init, which is the order ARouter needs
        // for these switches to apply.
        ARouter.openDebug();
        ARouter.openLog();
        ARouter.init(CommonAppContext.sInstance);

        initDefaultPicker();
    }

    private void initDefaultPicker() {
        PickerView.sDefaultVisibleItemCount = 4;
        PickerView.sDefaultItemSize = 44;
        PickerView.sDefaultIsCirculation = false;
        PickerView.sOutTextSize = 16;
        PickerView.sCenterTextSize = 16;
        PickerView.sCenterColor = getResources().getColor(R.color.black_333);
        PickerView.sOutColor = Color.GRAY;

        int defMargin = DensityUtils.dp2px(this,16);
        BasePicker.sDefaultPaddingRect = new Rect(defMargin, defMargin, defMargin, defMargin);
        BasePicker.sDefaultPickerBackgroundColor = Color.WHITE;
        // Each picker gets a new PickerDialog. The given context is ignored because PickerDialog
        // takes its context from the picker's own view in onCreate.
        BasePicker.sDefaultDialogCreator = context -> new PickerDialog();

        DefaultCenterDecoration.sDefaultLineWidth = 1;
        DefaultCenterDecoration.sDefaultLineColor = getResources().getColor(R.color.grey_80);
        int space = DensityUtils.dp2px(this, 10);
        int space2 = DensityUtils.dp2px(this, 2);

        // Left and right insets are 10dp and top and bottom are -2dp. For example, at density 3
        // this gives Rect(30, -6, 30, -6) in pixels.
        DefaultCenterDecoration.sDefaultMarginRect = new Rect(space, -space2, space, -space2);
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline and trims it, which also strips trailing NUL
     * characters because trim removes every char up to U+0020. It returns null if opening or
     * reading throws.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // Runs on both success and failure so the reader is always closed. A failure to close
            // is only printed.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
