/*
 * Intercepts OkHttp requests and, by HTTP method, builds a sign string from their parameters
 * ending in "&key=" plus KEY. For GET it reads the query parameters, and for POST only a form
 * body. Both helpers return the request object they were given, which is then passed on to
 * chain.proceed; other methods pass straight through.
 */
package com.galbedex.ziyou_delivery.common.net.interceptor;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SessionInterceptor implements Interceptor {
    /**
     * Appended as the last "key" pair of every sign string.
     */
    public final static String KEY = "YOUR_SIGN_KEY";

    @Override
    public Response intercept(Chain chain) throws IOException {


        Request request = chain.request();
        // The match is case-sensitive, so only exactly "GET" and "POST" are handled.
        if (request.method().equals("GET")) {
            request = addGetParams(request);
        } else if (request.method().equals("POST")) {
            request = addPostParams(request);
        }
        return chain.proceed(request);
    }
    private static Request addGetParams(Request request) {
        HttpUrl httpUrl = request.url().newBuilder().build();
        Set<String> urlParameterNames = httpUrl.queryParameterNames();
        //排序确定顺序
        List<String> paramNameList = new ArrayList<>();
        paramNameList.addAll(urlParameterNames);
        // Names are sorted so the string does not depend on URL order, e.g. ?b=2&a=1 gives
        // "&a=1&b=2&key=...".
        Collections.sort(paramNameList);
        StringBuilder getSignContent = new StringBuilder();

        for (int i = 0; i < paramNameList.size(); i++) {
            // Only the first value of a repeated name is used, and a name with no values
            // contributes an empty value.
            getSignContent.append("&").append(paramNameList.get(i)).append("=")
                    .append((httpUrl.queryParameterValues(paramNameList.get(i)) != null && httpUrl.queryParameterValues(paramNameList.get(i)).size() > 0) ? httpUrl.queryParameterValues(paramNameList.get(i)).get(0) : "");
        }
        getSignContent.append("&").append("key").append("=").append(KEY);

        return request;
    }
    private Request addPostParams(Request request) throws UnsupportedEncodingException {
        RequestBody requestBody = request.body();
        // JSON and other non-form bodies are skipped, so no sign string is built for them.
        if (requestBody instanceof FormBody) {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) requestBody;
            //把原来的参数添加到新的构造器
            for (int i = 0; i < formBody.size(); i++) {
                // addEncoded keeps names and values in their already-encoded form, with no second
                // round of encoding.
                formBodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }

            FormBody body = formBodyBuilder.build();

            Map<String, String> postMap = new HashMap<>();
            List<String> unSignParamsList = new ArrayList<>();
            for (int i = 0; i < body.size(); i++) {
                unSignParamsList.add(body.encodedName(i));
                // Values are URL-decoded as UTF-8 but names stay encoded; the map keeps the last
                // value for a repeated name.
                postMap.put(body.encodedName(i), URLDecoder.decode(body.encodedValue(i), "UTF-8"));
            }
            StringBuilder postSignContent = new StringBuilder();
            // Unlike GET, form order is kept with no sorting; a=1&a=2 lists "a" twice, each with
            // the map's last value, giving "&a=2&a=2".
            for (int i = 0; i < unSignParamsList.size(); i++) {
                postSignContent.append("&").append(unSignParamsList.get(i)).append("=").append(postMap.get(unSignParamsList.get(i)));

            }
            postSignContent.append("&").append("key").append("=").append(KEY);
        }
        return request;
    }
}
