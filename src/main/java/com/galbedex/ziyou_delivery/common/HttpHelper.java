package com.galbedex.ziyou_delivery.common;

import android.text.TextUtils;

import com.galbedex.ziyou_delivery.common.net.NetApi;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking HTTP calls outside Retrofit; call them off the main thread.
 */
public class HttpHelper {
    /**
     * POSTs json to NetApi.getBaseUrl() + path with the headers AddGetParamInterceptor adds and
     * returns the response body. On failure it returns the exception's text, which is not JSON.
     */
    public static String sendJsonPost(String json, String path) {
        String baseUrl = NetApi.getBaseUrl();
        // path starts with "/", so a base URL ending in "/" would give "//".
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.setRequestProperty("client_id", "YOUR_CLIENT_ID");
            conn.setRequestProperty("client_secret", "YOUR_CLIENT_SECRET");
            conn.setRequestProperty("Content-Type", "application/json");
            String userToken = MMKV.defaultMMKV().decodeString(Constants.TOKEN);
            if (!TextUtils.isEmpty(userToken)) {
                conn.setRequestProperty("Authorization", userToken);
                conn.setRequestProperty("satoken", userToken);
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // An error status still carries the server's JSON (e.g. code 401) in the error stream.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (Exception e) {
            return e.toString();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
