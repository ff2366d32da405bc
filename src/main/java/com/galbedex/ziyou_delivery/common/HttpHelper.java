package com.galbedex.ziyou_delivery.common;

import com.galbedex.ziyou_delivery.common.net.NetApi;
import com.galbedex.ziyou_delivery.common.net.interceptor.AddGetParamInterceptor;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP calls outside Retrofit; call them off the main thread.
 */
public class HttpHelper {
    /**
     * POSTs json to NetApi.getBaseUrl() + path with the headers of AddGetParamInterceptor and
     * returns the response body (an error status's too). On failure it returns the exception's
     * text, which is not JSON.
     */
    public static String sendJsonPost(String json, String path) {
        String baseUrl = NetApi.getBaseUrl();
        // path starts with "/", so a base URL ending in "/" would give "//".
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AddGetParamInterceptor()).build();
        Request request = new Request.Builder().url(baseUrl + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            return e.toString();
        }
    }
}
