package com.galbedex.ziyou_delivery.common;

import android.text.TextUtils;

/**
 * Login state, from the token CommonAppConfig keeps.
 */
public class UserCacheManager {
    /**
     * True when a non-empty token is stored.
     */
    public static boolean hasLogin() {
        return !TextUtils.isEmpty(CommonAppConfig.getInstance().getToken());
    }
}
