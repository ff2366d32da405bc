/*
 * Loading dialog in the R.style.Dialog theme whose content is the inflated mascot_dialog_bg
 * layout; the constructor builds everything, so show() can be called at once.
 */
package com.galbedex.ziyou_delivery.common;

import android.app.Dialog;
import android.content.Context;

import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.databinding.MascotDialogBgBinding;

/**
 * Loading dialog showing mascot_dialog_bg.
 */
public class MascotLoadingView extends Dialog {
    public MascotLoadingView(Context context) {
        super(context, R.style.Dialog);
        setContentView(MascotDialogBgBinding.inflate(getLayoutInflater()).getRoot());
    }
}
