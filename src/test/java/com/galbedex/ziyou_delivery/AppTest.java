/*
 * Shared base for the Robolectric tests. When the class loads it starts one DeliveryBackend on a
 * free local port, and its static block then sets system properties that point the app at that
 * backend before any test code runs. The helpers drive activities by view id, read toasts and step
 * the main looper. waitUntil is the loop that lets answers from network threads reach the UI. post
 * and loginAs call the backend directly to set up server state and the stored token.
 */
package com.galbedex.ziyou_delivery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galbedex.ziyou_delivery.common.CommonAppConfig;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.DeliveryBackend;

/** Test base: the backend replacement on 127.0.0.1 with the app pointed at it, as the host would set it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Port 0 lets the backend take any free port, and baseUrl() then returns the real address.
     * Because the field is static, one instance serves the tests of every subclass.
     */
    protected static final DeliveryBackend server = DeliveryBackend.start(0);

    static {
        // These are set in the static initializer so the properties exist before any activity or
        // network code runs. NetPartsTest expects the http.agent value back as the User-Agent
        // header.
        System.setProperty("delivery.base.url", server.baseUrl());
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)");
        System.setProperty("amap.fix", "31.866942,117.282699");
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        // The deadline is ten seconds from the call. Each pass runs queued main-looper work,
        // checks the condition and then sleeps 20 ms so other threads can post their results.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Throwing AssertionError makes a missing answer fail the test instead of hanging it.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * This advances the paused main-looper clock and runs whatever falls due, with no real
     * waiting. Tests use it for countdowns and delayed tasks.
     */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of the latest toast, whether plain or a blankj ToastUtils view. */
    protected static String toast() {
        // The result is null when no toast has been shown. A toast with a custom view holds its
        // text in the android.R.id.message TextView, so that view is read first. Otherwise the
        // shadow's recorded text is returned.
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() != null) {
            View v = t.getView().findViewById(android.R.id.message);
            if (v instanceof TextView) return ((TextView) v).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitToast(String text) {
        waitUntil(() -> text.equals(toast()));
    }

    /**
     * The cast assumes the id belongs to a TextView or a subclass such as a button or an EditText.
     */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the view's TextWatchers, so screens that react to input behave as if the user
     * had typed.
     */
    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and any requests
     * it starts on launch already exist on return.
     */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity started from this one, launched with its intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call consumes one started intent. The call fails if nothing was started or if the
        // intent targets another class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        return launch(type, intent);
    }

    /**
     * This sends raw JSON to the backend outside the app's network stack, for test setup. The
     * token goes in the satoken header. For status 400 and above the error stream is read, so a
     * body is returned either way. Any I/O failure becomes a RuntimeException.
     */
    protected static String post(String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) c.setRequestProperty("satoken", token);
            try (OutputStream out = c.getOutputStream()) { out.write(json.getBytes(StandardCharsets.UTF_8)); }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs a user in on the server by SMS code and stores the token, as LoginActivity does. */
    protected static String loginAs(String phone) {
        // The code is read back from the server with lastCode, so no SMS is involved. Both calls
        // pass the same type value.
        post("delivery/user/sms/send", "{\"phone\":\"" + phone + "\",\"type\":1}", null);
        String body = post("delivery/user/sms/login", "{\"phone\":\"" + phone + "\",\"code\":\"" + server.lastCode(phone) + "\",\"type\":1}", null);
        // The greedy pattern extracts the satoken string value. If there is no match, replaceAll
        // returns the whole body unchanged, and that body becomes the token.
        String token = body.replaceAll(".*\"satoken\":\"([^\"]+)\".*", "$1");
        // Storing the token in CommonAppConfig is what the tests rely on for their later
        // ApiManager calls to be authenticated.
        CommonAppConfig.getInstance().setToken(token);
        return token;
    }
}
