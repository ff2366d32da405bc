/*
 * Tests the app's network layer: ApiManager's request verbs, response parsing and failure texts,
 * plus its two interceptors. Calls records callback names in order, and call() blocks until the
 * log holds finish or starts with a 401 error. Requests go either to the shared backend, after
 * loginAs has stored a token, or to a per-test HttpServer from serve(). That server's handler
 * records each request line, its lower-cased headers and its body into seen for the assertions,
 * and stopOwn shuts it down after each test.
 */
package com.galbedex.ziyou_delivery;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galbedex.ziyou_delivery.bean.AddressBean;
import com.galbedex.ziyou_delivery.bean.LoginVo;
import com.galbedex.ziyou_delivery.bean.RequestAddressVo;
import com.galbedex.ziyou_delivery.common.CommonAppConfig;
import com.galbedex.ziyou_delivery.common.net.ApiManager;
import com.galbedex.ziyou_delivery.common.net.BaseNetModel;
import com.galbedex.ziyou_delivery.common.net.callback.IBaseAllStatusHttpCallBack;
import com.galbedex.ziyou_delivery.common.net.callback.IBaseHttpCallBack;
import com.galbedex.ziyou_delivery.common.net.interceptor.AddGetParamInterceptor;
import com.galbedex.ziyou_delivery.common.net.interceptor.SessionInterceptor;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** ApiManager, AddGetParamInterceptor and SessionInterceptor, against the backend replacement or a loopback server of the test's own. */
public class NetPartsTest extends AppTest {
    /**
     * The list holds one map per request in arrival order. Handler threads add to it while holding
     * a lock on the list.
     */
    private final List<Map<String, String>> seen = new ArrayList<>();
    private HttpServer own;

    /** Records what a caller is told. */
    private static class Calls implements IBaseHttpCallBack {
        /**
         * log holds the callback names in arrival order, and model holds the payload of the last
         * success.
         */
        final List<String> log = new ArrayList<>();
        BaseNetModel model;
        public void onSuccess(String url, BaseNetModel m) { model = m; log.add("success"); }
        public void onFinish() { log.add("finish"); }
    }

    /**
     * Implementing the all-status interface as well makes ApiManager report errors to onError
     * instead of toasting them, as businessErrorToastsUnlessTheCallerTakesErrors checks.
     */
    private static class AllCalls extends Calls implements IBaseAllStatusHttpCallBack {
        public void onError(String url, String msg, int code) { log.add("error " + code + " " + msg); }
    }

    private static <C extends Calls> C call(C c, Consumer<C> request) {
        request.accept(c);
        // The wait ends once finish has been logged, or when the first entry is a 401 error. That
        // path logs no finish, as http401ClearsTheStoredLogin shows.
        waitUntil(() -> !c.log.isEmpty() && (c.log.get(0).startsWith("error 401") || c.log.contains("finish")));
        return c;
    }

    /** A loopback server answering every request with the body given; seen holds each request. */
    private String serve(int status, String answer) throws Exception {
        // Port 0 picks a free port, and a backlog of 0 uses the system default.
        own = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        own.createContext("/", ex -> {
            Map<String, String> r = new HashMap<>();
            r.put("line", ex.getRequestMethod() + " " + ex.getRequestURI());
            // Header names are lower-cased so lookups do not depend on the case the client used.
            // Repeated values are joined with commas.
            ex.getRequestHeaders().forEach((k, v) -> r.put(k.toLowerCase(), String.join(",", v)));
            r.put("body", new String(ex.getRequestBody().readAllBytes(), UTF_8));
            synchronized (seen) { seen.add(r); }
            byte[] out = answer.getBytes(UTF_8);
            // The response length is the byte count of the answer. Every path gets the same status
            // and body.
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        });
        own.start();
        return "http://127.0.0.1:" + own.getAddress().getPort();
    }

    @After
    public void stopOwn() {
        // stop(0) closes the server at once, without waiting for open exchanges.
        if (own != null) own.stop(0);
    }

    @Test
    public void requestsReachTheBackendAndComeBackTyped() {
        loginAs("13755500001");
        RequestAddressVo vo = new RequestAddressVo();
        vo.userName = "王五";
        vo.address = "天鹅湖";
        // The created address comes back as the first list entry, typed as an AddressBean.
        assertEquals("[success, finish]", call(new Calls(), c -> ApiManager.getInstance().post(Object.class, "/delivery/user/address/create", vo, c)).log.toString());
        Calls list = call(new Calls(), c -> ApiManager.getInstance().getList(AddressBean.class, "/delivery/user/address/list", c));
        // getList delivers its data as a List of the given element class.
        AddressBean got = ((List<AddressBean>) list.model.getData()).get(0);
        assertEquals("王五天鹅湖", got.userName + got.address);
    }

    @Test
    public void verbsSendWhatTheirCallersGive() throws Exception {
        String url = serve(200, "{\"code\":0,\"success\":true,\"message\":\"ok\",\"data\":null}");
        Map<String, Object> form = new HashMap<>();
        // The space and percent sign check that the form body is URL-encoded and decodes back
        // unchanged.
        form.put("keyword", "花 50%");
        Calls list = call(new Calls(), c -> ApiManager.getInstance().postList(AddressBean.class, url + "/page", form, c));
        assertEquals(new ArrayList<>(), list.model.getData()); // a list answer without data is an empty list
        File file = File.createTempFile("pic", ".png");
        Files.write(file.toPath(), "PNGDATA".getBytes(UTF_8));
        // postFile sends the file as multipart data, which is checked below as the second recorded
        // request.
        call(new Calls(), c -> ApiManager.getInstance().postFile(Object.class, url + "/upload", file.getPath(), c));
        // The id 7 goes out as a query parameter of the DELETE request.
        call(new Calls(), c -> ApiManager.getInstance().delete(Object.class, null, url + "/address", "7", c));
        call(new Calls(), c -> ApiManager.getInstance().put(url + "/address", new AddressBean(), c));

        // The indexes of seen follow call order, because each call() waits for its answer before
        // the next request starts.
        assertEquals("keyword=花 50%", URLDecoder.decode(seen.get(0).get("body"), "UTF-8"));
        assertTrue(seen.get(1).get("content-type").startsWith("multipart/form-data"));
        assertTrue(seen.get(1).get("body").matches("(?s).*name=\"fileBase64\"; filename=\"" + file.getName() + "\".*PNGDATA.*"));
        // A t parameter is appended to each of these requests, so the line ends with &t= and
        // digits.
        assertTrue(seen.get(2).get("line").matches("DELETE /address\\?id=7&t=\\d+"));
        assertTrue(seen.get(3).get("line").startsWith("PUT /address?t="));
        // An empty AddressBean is serialised as {}, since Gson leaves null fields out by default.
        assertEquals("{}", seen.get(3).get("body"));
    }

    @Test
    public void parseDataTypedListAndRaw() {
        ApiManager api = ApiManager.getInstance();
        String typed = "{\"code\":0,\"success\":true,\"message\":\"ok\",\"data\":{\"phone\":\"1\",\"satoken\":\"tk\"}}";
        // The second argument types the data as one object and the third as a list element type.
        // With neither, the raw body comes back as the data.
        assertEquals("tk", ((LoginVo) api.parseData(typed, LoginVo.class, null).getData()).satoken);
        String list = "{\"code\":0,\"success\":true,\"data\":[{\"userName\":\"甲\"}]}";
        assertEquals("甲", ((List<AddressBean>) api.parseData(list, null, AddressBean.class).getData()).get(0).userName);
        assertEquals(typed, api.parseData(typed, null, null).getData());
        // An empty body gives a successful model with empty-string data rather than an error.
        BaseNetModel empty = api.parseData("", LoginVo.class, null);
        assertTrue(empty.isSuccess() && "".equals(empty.getData()));
        // A failed answer is not read as the type: its data stays untyped.
        BaseNetModel failed = api.parseData(typed.replace("\"code\":0,\"success\":true", "\"code\":500,\"success\":false"), LoginVo.class, null);
        assertEquals(500, failed.getCode());
        assertFalse(failed.getData() instanceof LoginVo);
        // Input that is not JSON throws JsonSyntaxException to the caller instead of returning a
        // model.
        try {
            api.parseData("<html>", LoginVo.class, null);
            throw new AssertionError("parsed");
        } catch (JsonSyntaxException expected) {
        }
    }

    @Test
    public void businessErrorToastsUnlessTheCallerTakesErrors() {
        loginAs("13755500002");
        Map<String, Object> param = new HashMap<>();
        param.put("orderSn", "none");
        // With a plain callback, a business error produces only finish, and the server's message
        // is toasted.
        Calls plain = call(new Calls(), c -> ApiManager.getInstance().get(Object.class, "delivery/user/order/ride/info", param, c));
        assertEquals("[finish]", plain.log.toString());
        assertEquals("订单不存在", toast());
        // The toast is reset so the null check below sees only what the second call shows.
        ShadowToast.reset();
        AllCalls all = call(new AllCalls(), c -> ApiManager.getInstance().get(Object.class, "delivery/user/order/ride/info", param, c));
        assertEquals("[error 500 订单不存在, finish]", all.log.toString());
        assertNull(toast());
    }

    @Test
    public void http401ClearsTheStoredLogin() {
        // The backend does not know this token, so the list request is answered with 401.
        CommonAppConfig.getInstance().setToken("stale-token");
        MMKV.defaultMMKV().encode("USERINFO", new LoginVo());
        AllCalls all = call(new AllCalls(), c -> ApiManager.getInstance().getList(AddressBean.class, "/delivery/user/address/list", c));
        // No finish follows the 401 error, which is why call() stops on it.
        assertEquals("[error 401 登录过期，请重新登录]", all.log.toString());
        // The token becomes empty rather than null, the stored user info is removed, and nothing
        // is toasted.
        assertEquals("", CommonAppConfig.getInstance().getToken());
        assertNull(MMKV.defaultMMKV().decodeString("USERINFO"));
        assertNull(toast());
    }

    @Test
    public void failuresShowTheExceptionHandlersTexts() throws Exception {
        loginAs("13755500003");
        // An unknown path fails. A plain callback gets a toast with the handler's text and then
        // finish.
        assertEquals("[finish]", call(new Calls(), c -> ApiManager.getInstance().get(Object.class, "/delivery/none", c)).log.toString());
        assertEquals("服务器无法处理请求", toast());
        // A status of 200 with a body that is not JSON fails in parsing and shows the parse-error
        // text.
        String url = serve(200, "<html>");
        call(new Calls(), c -> ApiManager.getInstance().get(Object.class, url + "/x", c));
        assertEquals("数据解析错误", toast());

        assertEquals("网络不可用", ApiManager.exceptionHandler(new UnknownHostException()));
        assertEquals("请求网络超时", ApiManager.exceptionHandler(new SocketTimeoutException()));
        assertEquals("服务器处理请求出错", ApiManager.exceptionHandler(new HttpException(Response.error(503, ResponseBody.create(null, "")))));
        assertEquals("未知错误", ApiManager.exceptionHandler(new IllegalStateException()));
        assertEquals("未知错误", ApiManager.exceptionHandler(new HttpException(Response.error(401, ResponseBody.create(null, "")))));
        // loginAs stored a token at the start, so the empty token here shows that the failures
        // above cleared it.
        assertEquals("", CommonAppConfig.getInstance().getToken());
    }

    @Test
    public void requestHelpersBuildTheirParts() throws Exception {
        File a = File.createTempFile("pic", ".jpg");
        // Each file becomes a part named multipartFiles with its own file name. The same file
        // passed twice gives two parts.
        List<okhttp3.MultipartBody.Part> parts = ApiManager.filesToMultipartBodyParts(java.util.Arrays.asList(a, a));
        assertEquals(2, parts.size());
        assertEquals("form-data; name=\"multipartFiles\"; filename=\"" + a.getName() + "\"", parts.get(1).headers().get("Content-Disposition"));
        okio.Buffer text = new okio.Buffer();
        // The text body is written into an okio buffer so its UTF-8 bytes can be read back.
        ApiManager.convertToRequestBody("备注").writeTo(text);
        assertEquals("备注", text.readUtf8());
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(3, 2, android.graphics.Bitmap.Config.ARGB_8888);
        // One opaque pixel is set so the Base64 round trip can be checked for the same size and an
        // unchanged pixel value.
        bitmap.setPixel(1, 1, 0xFF336699);
        byte[] png = android.util.Base64.decode(ApiManager.Bitmap2StrByBase64(bitmap), android.util.Base64.DEFAULT);
        android.graphics.Bitmap back = android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals("3x2 ff336699", back.getWidth() + "x" + back.getHeight() + " " + Integer.toHexString(back.getPixel(1, 1)));
    }

    @Test
    public void addGetParamSendsTAndClientHeadersAndTheTokenOnlyWhenLoggedIn() throws Exception {
        String url = serve(200, "{}");
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AddGetParamInterceptor()).build();
        // There is no token yet, so the request keeps its own query with t appended.
        client.newCall(new Request.Builder().url(url + "/x?a=1").build()).execute().close();
        CommonAppConfig.getInstance().setToken("tk-1");
        client.newCall(new Request.Builder().url(url + "/x").build()).execute().close();

        Map<String, String> out = seen.get(0), in = seen.get(1);
        // The appended t must be one to six digits.
        assertTrue(out.get("line").matches("GET /x\\?a=1&t=\\d{1,6}"));
        // The client id and secret headers carry fixed values, and the User-Agent is the
        // http.agent property that AppTest sets.
        assertEquals("YOUR_CLIENT_ID YOUR_CLIENT_SECRET " + System.getProperty("http.agent"),
                out.get("client_id") + " " + out.get("client_secret") + " " + out.get("user-agent"));
        // With no token, neither token header is sent. Once a token is set, the same value goes in
        // both satoken and authorization.
        assertFalse(out.containsKey("satoken") || out.containsKey("authorization"));
        assertEquals("tk-1 tk-1", in.get("satoken") + " " + in.get("authorization"));
    }

    @Test
    public void sessionInterceptorPassesGetAndFormPostUnchanged() throws Exception {
        String url = serve(200, "{}");
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new SessionInterceptor()).build();
        // The query order b then a is kept, so the GET URL reaches the server exactly as built.
        client.newCall(new Request.Builder().url(url + "/s?b=2&a=1").build()).execute().close();
        FormBody form = new FormBody.Builder().add("remark", "打8折 满50%减").add("id", "3").build();
        client.newCall(new Request.Builder().url(url + "/s").post(form).build()).execute().close();
        assertEquals("GET /s?b=2&a=1", seen.get(0).get("line"));
        // Once URL-decoded, the form body arrives with its field order and values intact.
        assertEquals("remark=打8折 满50%减&id=3", URLDecoder.decode(seen.get(1).get("body"), "UTF-8"));
    }
}
