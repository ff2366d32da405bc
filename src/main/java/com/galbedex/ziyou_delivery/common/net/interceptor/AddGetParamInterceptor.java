/*
 * Rewrites every outgoing OkHttp request before it is sent, adding a random "t" query parameter
 * and a fixed set of headers. The login token is read from the default MMKV store on each call,
 * and when it is present it is added under both "Authorization" and "satoken". The User-Agent
 * header comes from the JVM "http.agent" property, escaped so OkHttp accepts it as a header value.
 */
package com.galbedex.ziyou_delivery.common.net.interceptor;

import android.text.TextUtils;

import com.galbedex.ziyou_delivery.common.Constants;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddGetParamInterceptor implements Interceptor
{

    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request request = chain.request();
        String ts = String.valueOf(System.currentTimeMillis());//毫秒
        // Random whole number from 0 to 999999, e.g. Math.random() of 0.1234567 gives 123456.
        String requestId = String.valueOf((int) (Math.random() * 1E06));
        // The URL keeps its scheme and host; addQueryParameter appends, so a request that already
        // has "t" ends up with two values.
        final HttpUrl.Builder urlBuilder = request.url()
                .newBuilder()
                .scheme(request.url().scheme())
                .host(request.url().host())
                .addQueryParameter("t",requestId);

        //借助mmkv存取token
       String userToken = MMKV.defaultMMKV().decodeString(Constants.TOKEN);
        // Both branches set the same base headers; only a non-empty token adds the two auth
        // headers, each carrying the raw token string.
        if (TextUtils.isEmpty(userToken)){
            request = request.newBuilder()
                    .method(request.method(), request.body())
                    .addHeader("client_id", "YOUR_CLIENT_ID")
                    .addHeader("client_secret", "YOUR_CLIENT_SECRET")
                    .addHeader("Content-Type","application/json")
                    .addHeader("User-Agent",getUserAgent())
                    .url(urlBuilder.build())
                    .build();
        }else {
            request = request.newBuilder()
                    .method(request.method(), request.body())
                    .addHeader("client_id", "YOUR_CLIENT_ID")
                    .addHeader("client_secret", "YOUR_CLIENT_SECRET")
                    .addHeader("Content-Type","application/json")
                    .addHeader("User-Agent",getUserAgent())
                    .addHeader("Authorization", userToken)
                    .addHeader("satoken", userToken)
                    .url(urlBuilder.build())
                    .build();
        }
        return chain.proceed(request);
    }

    private static String getUserAgent() {
        StringBuffer userAgent = new StringBuffer();
        String sysUserAgent = System.getProperty("http.agent");
        for (int i = 0, length = sysUserAgent.length(); i < length; i++) {
            char c = sysUserAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                userAgent.append(String.format("\\u%04x", (int) c));
            } else {
                userAgent.append(c);
            }
        }
        return userAgent.toString();
    }

    private String sha256_HMAC(String message) {
        String hash = null;
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(message.getBytes(Charset.forName("UTF-8")), "HmacSHA256");
            sha256_HMAC.init(secret_key);
            hash = byteArrayToHex(sha256_HMAC.doFinal(message.getBytes(Charset.forName("UTF-8"))));
        } catch (Exception e) {

        }
        return hash;
    }
    private final static String[] hexDigits = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
    /**
     * Turns a signed byte into two lowercase hex digits by first shifting it into 0..255, e.g. -1
     * becomes 255, giving d1 = 15 and d2 = 15, so "ff".
     */
    private String byteToHexString(byte b) {
        int n = b;
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }
    /**
     * Joins the two-digit hex of each byte in order; an empty array gives "".
     */
    private String byteArrayToHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte anB : b) {
            sb.append(byteToHexString(anB));
        }
        return sb.toString();
    }
}
