/*
 * Shared string constants. TOKEN is the MMKV key CommonAppConfig uses for the login token; the
 * rest are keys, a payment type value and a package name used elsewhere.
 */
package com.galbedex.ziyou_delivery.common;

public class Constants {

    public static final String TOKEN = "USER_TOKEN";//token
    public static final String USERINFO = "USERINFO";//用户信息
    public static final String PASS_DATA = "DATA_TAG";
    public static final String PASS_FLAG = "FLAG_TAG";
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String PAY_TYPE_ALI = "ali";
    public static final String ADPLAY_DATE = "ADPLAYDATE";
    public static final String IS_SHOWPRIVACY = "IS_SHOWPRIVACY";
    public static final String PACKAGE_NAME_ALI = "com.eg.android.AlipayGphone";

}
