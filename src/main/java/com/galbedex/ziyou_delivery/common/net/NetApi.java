package com.galbedex.ziyou_delivery.common.net;

public class NetApi {

    /**
     * 网络环境切换
     */
    public static @NetMode.NetModeDef String netMode = NetMode.PRO;

    /**
     * Selected by NetApi.netMode through getBaseUrl().
     */
    public static final String DEV_SERVER_URL = "http://192.168.22.22:8080";

    public static final String TEST_SERVER_URL = "http://192.168.22.64:18380/";

    public static final String PRO_SERVER_URL = "https://api.delivery-app.example";

    /**
     * An unknown mode falls back to the production URL. The system property "delivery.base.url",
     * when set, is the base URL instead. The result is read only when the ApiService is first created.
     */
    public static String getBaseUrl(){
        String url = System.getProperty("delivery.base.url");
        if(url != null) return url;
        if(netMode.equals(NetMode.DEV)) return DEV_SERVER_URL;
        if(netMode.equals(NetMode.TEST)) return TEST_SERVER_URL;
        if(netMode.equals(NetMode.PRO)) return PRO_SERVER_URL;
        return PRO_SERVER_URL;
    }

}
