package com.galbedex.ziyou_delivery.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App information helpers.
 */
public class Utils {
    /**
     * The manifest's versionName, or "" if the package cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
