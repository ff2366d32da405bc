/*
 * Drives the SMS-code login on LoginActivity against the backend. One test goes from
 * SplashActivity through login and back, checking the get-code countdown, the stored token and the
 * stored user info. The other test checks the input rules, the agreement checkbox, a wrong code,
 * and the FLAG_TAG 1 path that opens Main3Activity directly.
 */
package com.galbedex.ziyou_delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galbedex.ziyou_delivery.activity.LoginActivity;
import com.galbedex.ziyou_delivery.activity.Main3Activity;
import com.galbedex.ziyou_delivery.activity.SplashActivity;
import com.galbedex.ziyou_delivery.common.CommonAppConfig;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class LoginTest extends AppTest {
    /**
     * The number is ten digits long. Each test appends its own digit, so the two tests use
     * different numbers and their codes on the server never mix.
     */
    private static final String PHONE = "1390316000";

    /**
     * Before a send, the label shows the idle text. During the countdown it shows the seconds
     * left.
     */
    private static String codeLabel(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_get_code)).getText().toString();
    }

    @Test
    public void serverCodeLogsInAndSplashOpensMain() {
        // This flag is stored before launch so the splash takes the path tested here. After 3.1 s
        // of looper time, that path has started LoginActivity for a result.
        MMKV.defaultMMKV().encode("IS_SHOWPRIVACY", true);
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        idleFor(3100);
        // The request is kept so the login result can later be delivered to the splash under the
        // same intent.
        ShadowActivity.IntentForResult toLogin = shadowOf(splash).getNextStartedActivityForResult();
        LoginActivity login = launch(LoginActivity.class, toLogin.intent);

        type(login, R.id.et_input_mobile, PHONE + "1");
        login.findViewById(R.id.tv_get_code).performClick();
        // The wait ends once the label leaves its idle text, meaning the send has gone out and the
        // countdown has started.
        waitUntil(() -> !"获取验证码".equals(codeLabel(login)));
        // After 30 s the label reads 30, one second later it reads 29, and 29 s after that it is
        // idle again. This is consistent with a 60-second count that ticks once a second.
        idleFor(30000);
        assertEquals("30", codeLabel(login));
        // a tap while counting down sends no second code and keeps the count
        String code = server.lastCode(PHONE + "1");
        login.findViewById(R.id.tv_get_code).performClick();
        // Half a second of real time gives a second request, if one were sent, time to reach the
        // server before lastCode is compared. idleFor then moves the count on by one.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        idleFor(1000);
        assertEquals(code, server.lastCode(PHONE + "1"));
        assertEquals("29", codeLabel(login));
        idleFor(29000);
        assertEquals("获取验证码", codeLabel(login));

        type(login, R.id.et_input_code, server.lastCode(PHONE + "1"));
        // sc_check is the agreement checkbox. loginRules shows that login is refused until it is
        // ticked.
        login.findViewById(R.id.sc_check).performClick();
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        // RESULT_OK is what the waiting splash receives as a successful login.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertFalse(CommonAppConfig.getInstance().getToken().isEmpty());
        assertNotNull(MMKV.defaultMMKV().decodeString("USERINFO"));

        // Delivering that result back to the splash makes it start Main3Activity.
        shadowOf(splash).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        assertEquals(Main3Activity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginRules() {
        // FLAG_TAG 1 changes where a successful login leads, which is checked at the end of this
        // test.
        LoginActivity login = launch(LoginActivity.class, new Intent().putExtra("FLAG_TAG", 1));
        login.findViewById(R.id.tv_get_code).performClick();
        // With no phone entered, the tap only toasts and the countdown does not start.
        assertEquals("请先输入手机号！", toast());
        assertEquals("获取验证码", codeLabel(login));

        TextView button = login.findViewById(R.id.btn_login);
        // The button is enabled only when both fields are filled. A phone field holding a single
        // space counts as empty.
        assertFalse(button.isEnabled());
        type(login, R.id.et_input_mobile, PHONE + "2");
        assertFalse(button.isEnabled());
        type(login, R.id.et_input_code, "0000000"); // 7 digits: never a sent code
        assertTrue(button.isEnabled());
        type(login, R.id.et_input_mobile, " ");
        assertFalse(button.isEnabled());
        type(login, R.id.et_input_mobile, PHONE + "2");

        // Because the checkbox is not ticked yet, this click only toasts.
        button.performClick();
        assertEquals("请先同意用户协议与隐私协议", toast());
        login.findViewById(R.id.sc_check).performClick();
        login.findViewById(R.id.tv_get_code).performClick();
        // The wait ends once the server has issued a code. The code field still holds the
        // seven-digit value, so this login is rejected and no token is stored.
        waitUntil(() -> server.lastCode(PHONE + "2") != null);
        button.performClick();
        waitToast("验证码错误");
        assertNull(CommonAppConfig.getInstance().getToken());

        // FLAG_TAG 1 (after a 401): the main screen opens in place of a result.
        type(login, R.id.et_input_code, server.lastCode(PHONE + "2"));
        button.performClick();
        waitUntil(login::isFinishing);
        assertEquals(Main3Activity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
