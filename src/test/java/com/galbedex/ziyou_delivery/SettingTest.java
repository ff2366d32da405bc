/*
 * Covers the settings screen. Its two agreement rows each open ProtocolActivity with their own
 * title and page, and both sign-out paths, logout and the confirmed account cancellation, end on
 * LoginActivity. assertLoginOnNewTask is the shared end check: the screen has finished, the intent
 * has the right target and flags, no login is held locally, and the server refuses the old token.
 */
package com.galbedex.ziyou_delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galbedex.ziyou_delivery.activity.LoginActivity;
import com.galbedex.ziyou_delivery.activity.ProtocolActivity;
import com.galbedex.ziyou_delivery.activity.SettingActivity;
import com.galbedex.ziyou_delivery.common.UserCacheManager;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingTest extends AppTest {
    /**
     * Ten digits; appending 1 or 2 gives two distinct accounts, 13903150001 and 13903150002, so
     * the second half doesn't reuse the logged-out one.
     */
    private static final String PHONE = "1390315000";

    private static void assertLoginOnNewTask(SettingActivity settings, String oldToken) {
        waitUntil(settings::isFinishing);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("FLAG_TAG", 0));
        // A bitwise check, since the intent may carry other flags alongside
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(UserCacheManager.hasLogin());
        // Posting with the old token proves the server dropped the session too, not just the app's
        // cache.
        assertTrue(post("delivery/user/address/create", "{}", oldToken).contains("\"code\":401"));
    }

    @Test
    public void agreementsOpenFromSettingsAndBackCloses() {
        SettingActivity settings = launch(SettingActivity.class, new Intent());
        settings.findViewById(R.id.rl_private_protocol).performClick();
        // next gives the ProtocolActivity started from settings, so each row is checked on the
        // screen it opened.
        ProtocolActivity privacy = next(settings, ProtocolActivity.class);
        assertEquals("隐私协议", ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://h5.shop.example/protocol/deliveryAgreement.html",
                shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());

        settings.findViewById(R.id.rl_user_protocol).performClick();
        ProtocolActivity user = next(settings, ProtocolActivity.class);
        assertEquals("用户协议", ((TextView) user.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://h5.shop.example/protocol/deliveryUser.html",
                shadowOf((WebView) user.findViewById(R.id.webview)).getLastLoadedUrl());

        user.findViewById(R.id.iv_back).performClick();
        assertTrue(user.isFinishing());
    }

    @Test
    public void logoutThenLogoffAfterConfirm() {
        String token = loginAs(PHONE + "1");
        SettingActivity settings = launch(SettingActivity.class, new Intent());
        settings.findViewById(R.id.btn_logout).performClick();
        assertLoginOnNewTask(settings, token);

        token = loginAs(PHONE + "2");
        // Set to true so the final check can show that logoff resets it; decodeBool also gives
        // false when the key is absent.
        MMKV.defaultMMKV().encode("IS_SHOWPRIVACY", true);
        settings = launch(SettingActivity.class, new Intent());
        settings.findViewById(R.id.btn_logoff).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("注销账号", shadowOf(dialog).getTitle().toString());
        // Declining first shows the dialog is a real guard: nothing is cleared until the positive
        // button.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(UserCacheManager.hasLogin());

        // A new click opens a new dialog, so the latest one is looked up again.
        settings.findViewById(R.id.btn_logoff).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLoginOnNewTask(settings, token);
        assertFalse(MMKV.defaultMMKV().decodeBool("IS_SHOWPRIVACY"));
        assertNull(server.lastCode(PHONE + "2"));
    }
}
