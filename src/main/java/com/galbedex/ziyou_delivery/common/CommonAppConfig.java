/*
 * Lazily created, process-wide holder whose login token is kept in the default MMKV store under
 * Constants.TOKEN, plus a static check for whether a package is installed. Setting the token
 * updates both the field and storage, while getting it rereads storage each time and refreshes the
 * field.
 */
package com.galbedex.ziyou_delivery.common;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.galbedex.ziyou_delivery.init.CommonAppContext;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class CommonAppConfig {

    private String mToken;
    private double mLat;
    private double mLng;
    private String mCity;

    private CommonAppConfig() {
    }

    private static CommonAppConfig sInstance;

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the first test from creating two instances.
     */
    public static CommonAppConfig getInstance() {
        if (sInstance == null) {
            synchronized (CommonAppConfig.class) {
                if (sInstance == null) {
                    sInstance = new CommonAppConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * 判断是否安装指定APP
     *
     * @param packageName 要检测的 App 包名
     * @return true:已安装，false:未安装
     */
    public static boolean isAppExist(String packageName) {
        // Null or empty names return false before any package query is made.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Needs CommonAppContext.sInstance to be set. The scan compares names ignoring case and
        // stops at the first match.
        List<PackageInfo> packageInfoList = CommonAppContext.sInstance.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packageInfoList.size(); i++) {
            if (packageName.equalsIgnoreCase(packageInfoList.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }

    public String getToken() {
        mToken = MMKV.defaultMMKV().decodeString(Constants.TOKEN);
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
        MMKV.defaultMMKV().encode(Constants.TOKEN, mToken);
    }
}
