package com.galbedex.ziyou_delivery.common;

import android.content.Intent;
import android.net.Uri;

import com.galbedex.ziyou_delivery.init.CommonAppContext;

/**
 * Phone helpers.
 */
public class PhoneUtil {
    /**
     * Opens the dialer with the number filled in; the user still has to press call.
     */
    public static void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        // Started from the application context, so it needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CommonAppContext.sInstance.startActivity(intent);
    }
}
