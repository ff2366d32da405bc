package com.galbedex.ziyou_delivery.common;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * Login state read from MMKV.
 */
public class UserCacheManager {
    /**
     * True when a non-empty token is stored.
     */
    public static boolean hasLogin() {
        return !TextUtils.isEmpty(MMKV.defaultMMKV().decodeString(Constants.TOKEN));
    }
}
