// Stand-in for the delivery backend (NetApi's servers): a small working replacement on the JDK's HTTP server, state in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

/** The delivery backend's routes on 127.0.0.1: users, addresses and orders kept in memory. */
public class DeliveryBackend {
    /** This stand-in merchant's Alipay app id (the merchant's own setting on a real server). */
    private static final String APP_ID = "2021000000000000";
    /** The one rider of this stand-in, who takes every order that riderMoves advances. */
    private static final String RIDER_PHONE = "13900000000";
    private static final String[] FLAG_NAMES = {"待支付", "待接单", "待取货", "配送中", "已送达"};
    private static final String[] RIDER_STEPS = {null, "支付成功，等待骑手接单", "骑手已接单，正在前往取货", "骑手已取货，正在配送", "订单已送达"};

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final HttpServer server;
    private final KeyPair merchantKey;
    private final Map<String, String> codes = new HashMap<>();              // phone -> last SMS code sent
    private final Map<String, String> tokens = new HashMap<>();             // satoken -> phone
    private final Map<String, JsonObject> users = new HashMap<>();          // phone -> user
    private final Map<String, List<JsonObject>> addresses = new HashMap<>(); // phone -> addresses, oldest first
    private final Map<String, List<JsonObject>> orders = new HashMap<>();    // phone -> orders, oldest first
    private int seq;

    /** A business error (code 500), or 401 / 404, answered in the envelope. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private DeliveryBackend(HttpServer server) throws GeneralSecurityException {
        this.server = server;
        // The merchant key pair is generated afresh on every start instead of being loaded from a
        // key registered with Alipay, so the order strings orderInfo signs verify only against
        // this run's public key, and Alipay itself would reject them.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        merchantKey = generator.generateKeyPair();
    }

    /** Listens on 127.0.0.1:port (0 = any free port). */
    public static DeliveryBackend start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            DeliveryBackend backend = new DeliveryBackend(server);
            server.createContext("/", backend::handle);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS gateway's outbox: the last code sent to that phone (the tests play the phone). */
    public synchronized String lastCode(String phone) { return codes.get(phone); }

    /** The rider's app: moves the order to flag 1, 2, 3 or 4 with a history entry. */
    public synchronized void riderMoves(String orderSn, int flag) {
        JsonObject order = orders.values().stream().flatMap(List::stream)
                .filter(o -> orderSn.equals(o.get("orderSn").getAsString())).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("unknown order " + orderSn));
        if (flag >= 2) {
            // From 待取货 on the rider has taken the order.
            order.addProperty("riderPhone", RIDER_PHONE);
        }
        setFlag(order, flag, RIDER_STEPS[flag]);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 0, http = 200;
        String message = "操作成功";
        JsonElement data = null;
        try {
            data = route(ex);
        } catch (Fail f) {
            code = f.code;
            message = f.getMessage();
            http = f.code == 500 ? 200 : f.code;
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = http = 500;
            message = "服务器内部错误";
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("success", code == 0);
        envelope.addProperty("message", message);
        envelope.add("data", data);
        byte[] out = gson.toJson(envelope).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(http, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement route(HttpExchange ex) throws IOException {
        // toString, not getPath: a path such as "//delivery/..." would be read as an authority.
        String uri = ex.getRequestURI().toString();
        int q = uri.indexOf('?');
        String path = (q < 0 ? uri : uri.substring(0, q)).replaceAll("/+", "/");
        Map<String, String> query = query(q < 0 ? "" : uri.substring(q + 1));
        JsonElement body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), UTF_8));
        JsonObject in = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        String route = ex.getRequestMethod() + " " + path;
        if (route.equals("POST /delivery/user/sms/send")) return sendCode(in);
        if (route.equals("POST /delivery/user/sms/login")) return login(in);

        String token = ex.getRequestHeaders().getFirst("satoken");
        if (token == null) token = ex.getRequestHeaders().getFirst("Authorization");
        String phone = token == null ? null : tokens.get(token);
        if (phone == null) throw new Fail(401, "登录过期，请重新登录");
        List<JsonObject> myAddresses = addresses.computeIfAbsent(phone, k -> new ArrayList<>());
        List<JsonObject> myOrders = orders.computeIfAbsent(phone, k -> new ArrayList<>());
        switch (route) {
            case "GET /delivery/user/address/list":
                return gson.toJsonTree(myAddresses);
            case "POST /delivery/user/address/create": {
                JsonObject address = in.deepCopy();
                address.addProperty("addressCode", "AD" + (++seq));
                myAddresses.add(address);
                return null;
            }
            case "POST /delivery/user/address/update":
                myAddresses.set(myAddresses.indexOf(address(myAddresses, str(in, "addressCode"))), in.deepCopy());
                return null;
            case "POST /delivery/user/address/delete":
                myAddresses.remove(address(myAddresses, body.isJsonPrimitive() ? body.getAsString() : null));
                return null;
            case "POST /delivery/user/order/ride/calculate": {
                double km = distance(address(myAddresses, str(in, "pickupAddressCode")), address(myAddresses, str(in, "arriveAddressCode")));
                JsonObject result = new JsonObject();
                result.addProperty("price", price(km));
                result.addProperty("distance", hundredths(km));
                return result;
            }
            case "POST /delivery/user/order/ride/create":
                return createOrder(in, myAddresses, myOrders);
            case "POST /delivery/user/order/task/page":
                return page(in, myOrders);
            case "GET /delivery/user/order/ride/info":
                return order(myOrders, query.get("orderSn"));
            case "GET /delivery/user/order/ride/cancel": {
                JsonObject order = order(myOrders, query.get("orderSn"));
                int flag = order.get("flag").getAsInt();
                // The user may cancel until the rider has picked the goods up.
                if (flag > 2) throw new Fail(500, "订单当前状态不可取消");
                setFlag(order, 99, "用户取消订单");
                return null;
            }
            case "POST /delivery/user/alipay/app":
                return gson.toJsonTree(orderInfo(order(myOrders, str(in, "orderSn"))));
            case "GET /delivery/user/logout":
                tokens.remove(token);
                return null;
            case "GET /delivery/user/logoff":
                users.remove(phone);
                addresses.remove(phone);
                orders.remove(phone);
                codes.remove(phone);
                tokens.values().removeIf(phone::equals);
                return null;
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    private JsonElement sendCode(JsonObject in) {
        String phone = str(in, "phone");
        if (phone == null || phone.trim().isEmpty()) throw new Fail(500, "手机号不能为空");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        // No SMS is sent. Unlike a real SMS gateway, the code only goes to standard output and the
        // codes map, which is where lastCode reads it.
        System.out.println("SMS to " + phone + ": code " + code);
        return null;
    }

    private JsonElement login(JsonObject in) {
        String phone = str(in, "phone");
        String expected = codes.get(phone);
        if (expected == null || !expected.equals(str(in, "code"))) throw new Fail(500, "验证码错误");
        JsonObject user = users.computeIfAbsent(phone, p -> {
            JsonObject u = new JsonObject();
            u.addProperty("account", p);
            u.addProperty("phone", p);
            return u;
        });
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        JsonObject loginVo = user.deepCopy();
        loginVo.addProperty("satoken", token);
        return loginVo;
    }

    private JsonElement createOrder(JsonObject in, List<JsonObject> myAddresses, List<JsonObject> myOrders) {
        JsonObject from = address(myAddresses, str(in, "pickupAddressCode"));
        JsonObject to = address(myAddresses, str(in, "arriveAddressCode"));
        double km = distance(from, to);
        long now = System.currentTimeMillis();
        String orderSn = time(now, "yyyyMMddHHmmss") + String.format("%04d", ++seq);
        JsonObject order = new JsonObject();
        order.addProperty("orderSn", orderSn);
        order.addProperty("orderType", in.has("orderType") ? in.get("orderType").getAsInt() : 0);
        order.addProperty("price", price(km));
        order.addProperty("distance", hundredths(km));
        order.addProperty("pickupAddress", str(from, "address") + str(from, "addressDetail"));
        order.addProperty("pickupName", str(from, "userName"));
        order.addProperty("pickupPhone", str(from, "userPhone"));
        order.addProperty("arriveAddress", str(to, "address") + str(to, "addressDetail"));
        order.addProperty("arriveName", str(to, "userName"));
        order.addProperty("arrivePhone", str(to, "userPhone"));
        order.addProperty("productInfo", str(in, "productInfo"));
        order.addProperty("remark", str(in, "remark"));
        order.addProperty("estimateTime", time(in.get("estimateTime").getAsLong(), "yyyy-MM-dd HH:mm"));
        order.addProperty("createTime", time(now, "yyyy-MM-dd HH:mm"));
        order.addProperty("timeout", now + 15 * 60 * 1000L); // pay deadline: 15 minutes after creation
        order.add("history", new JsonArray());
        setFlag(order, 0, "订单已提交，请在15分钟内完成支付");
        myOrders.add(order);
        JsonObject result = new JsonObject();
        result.addProperty("orderSn", orderSn);
        return result;
    }

    private JsonElement page(JsonObject in, List<JsonObject> myOrders) {
        JsonElement flag = in.get("flag");
        int current = Math.max(1, in.has("current") ? in.get("current").getAsInt() : 1);
        int size = in.has("size") && in.get("size").getAsInt() > 0 ? in.get("size").getAsInt() : 10;
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject order : myOrders) {
            if (flag == null || flag.isJsonNull() || flag.getAsInt() == order.get("flag").getAsInt()) {
                matching.add(0, order); // newest first
            }
        }
        int total = matching.size();
        JsonObject result = new JsonObject();
        result.add("records", gson.toJsonTree(matching.subList(Math.min(total, (current - 1) * size), Math.min(total, current * size))));
        result.addProperty("total", total);
        result.addProperty("size", size);
        result.addProperty("current", current);
        result.addProperty("pages", (total + size - 1) / size);
        return result;
    }

    /** Alipay's app-pay order string: sorted, URL-encoded parameters signed with RSA2 by the merchant key. */
    private String orderInfo(JsonObject order) {
        if (order.get("flag").getAsInt() != 0) throw new Fail(500, "订单当前状态不可支付");
        long timeout = order.get("timeout").getAsLong();
        if (System.currentTimeMillis() > timeout) throw new Fail(500, "订单已超过支付时间");
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", order.get("orderSn").getAsString());
        biz.addProperty("total_amount", String.format(Locale.ROOT, "%.2f", order.get("price").getAsDouble()));
        biz.addProperty("subject", str(order, "productInfo"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        biz.addProperty("time_expire", time(timeout, "yyyy-MM-dd HH:mm:ss"));
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", APP_ID);
        params.put("biz_content", gson.toJson(biz));
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", "RSA2");
        params.put("timestamp", time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        params.put("version", "1.0");
        StringBuilder raw = new StringBuilder(), encoded = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            String sep = raw.length() == 0 ? "" : "&";
            raw.append(sep).append(p.getKey()).append('=').append(p.getValue());
            encoded.append(sep).append(p.getKey()).append('=').append(URLEncoder.encode(p.getValue(), UTF_8));
        }
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(merchantKey.getPrivate());
            signature.update(raw.toString().getBytes(UTF_8));
            return encoded + "&sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(signature.sign()), UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setFlag(JsonObject order, int flag, String reason) {
        String flagName = flag == 99 ? "已取消" : FLAG_NAMES[flag];
        order.addProperty("flag", flag);
        order.addProperty("flagName", flagName);
        JsonObject entry = new JsonObject();
        entry.addProperty("createTime", time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
        entry.addProperty("reason", reason);
        entry.addProperty("remark", flagName);
        JsonArray history = new JsonArray();
        history.add(entry); // newest first
        history.addAll(order.getAsJsonArray("history"));
        order.add("history", history);
    }

    private static JsonObject address(List<JsonObject> myAddresses, String addressCode) {
        for (JsonObject address : myAddresses) {
            if (address.get("addressCode").getAsString().equals(addressCode)) return address;
        }
        throw new Fail(500, "地址不存在");
    }

    private static JsonObject order(List<JsonObject> myOrders, String orderSn) {
        for (JsonObject order : myOrders) {
            if (order.get("orderSn").getAsString().equals(orderSn)) return order;
        }
        throw new Fail(500, "订单不存在");
    }

    /** Great-circle distance in km between two addresses. */
    private static double distance(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(Double.parseDouble(str(a, "latitude")));
        double lat2 = Math.toRadians(Double.parseDouble(str(b, "latitude")));
        double dLon = Math.toRadians(Double.parseDouble(str(b, "longitude")) - Double.parseDouble(str(a, "longitude")));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    private static double price(double km) {
        return hundredths(8.00 + 2.00 * km); // rule: 8.00 yuan base fare + 2.00 yuan per km, rounded to the fen
    }

    /** Rounded to 2 decimals: a price to the fen, a distance to 10 m. */
    private static double hundredths(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String time(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(millis));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) query.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
        return query;
    }

    /** Starts on the port given (default 0: any free port) and prints the base URL, for hand tries. */
    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }
}
