/*
 * Launches each screen that talks to the backend with a token the server won't accept, and checks
 * that the app wipes the login and returns to the login screen. staleLogin plants the token in
 * CommonAppConfig and as the "USERINFO" record in MMKV. assertBackToLogin then polls for the
 * started activity and for the screen finishing. That check proves the login was wiped, so
 * staleLogin must run again before each further screen.
 */
package com.galbedex.ziyou_delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galbedex.ziyou_delivery.activity.AddressManagerActivity;
import com.galbedex.ziyou_delivery.activity.LoginActivity;
import com.galbedex.ziyou_delivery.activity.Main3Activity;
import com.galbedex.ziyou_delivery.activity.OrderTaskActivity;
import com.galbedex.ziyou_delivery.activity.SettingActivity;
import com.galbedex.ziyou_delivery.bean.AddressBean;
import com.galbedex.ziyou_delivery.bean.LoginVo;
import com.galbedex.ziyou_delivery.common.CommonAppConfig;
import com.galbedex.ziyou_delivery.common.UserCacheManager;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A 401 from the server (a stored token it doesn't know) clears the login and opens LoginActivity (FLAG_TAG 1). */
public class SessionTest extends AppTest {

    private static void staleLogin() {
        LoginVo user = new LoginVo();
        user.satoken = "stale-token";
        CommonAppConfig.getInstance().setToken(user.satoken);
        MMKV.defaultMMKV().encode("USERINFO", user);
    }

    private static void assertBackToLogin(Activity screen) {
        // The 401 arrives asynchronously, so this polls with peek, which leaves the intent queued
        // for the next line to take.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // A default of 0 makes a missing extra fail as well.
        assertEquals(1, intent.getIntExtra("FLAG_TAG", 0));
        assertFalse(UserCacheManager.hasLogin());
        assertNull(MMKV.defaultMMKV().decodeString("USERINFO"));
        waitUntil(screen::isFinishing);
    }

    /**
     * Answers the picker opened by the clicked field with RESULT_OK and an AddressBean under
     * "DATA_TAG", e.g. code "AD1" with address "地址AD1".
     */
    private static void pick(Main3Activity main, int field, String code) {
        main.findViewById(field).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        AddressBean address = new AddressBean();
        address.addressCode = code;
        address.address = "地址" + code;
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("DATA_TAG", address));
    }

    @Test
    public void unknownTokenOnMainScreenOpensLogin() {
        staleLogin();
        Main3Activity main = launch(Main3Activity.class, new Intent());
        // The permission request is the first started intent; taking it here lets pick's
        // getNextStartedActivity reach the picker intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        pick(main, R.id.tv_pickup_address, "AD1");
        pick(main, R.id.tv_delivery_address, "AD2");
        main.findViewById(R.id.tv_select_time).performClick();
        // Confirms the time dialog with whatever it preselects.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        ((TextView) main.findViewById(R.id.et_select_good)).setText("文件");
        assertBackToLogin(main);
    }

    @Test
    public void unknownTokenOnAddressBookTasksAndSettingsOpensLogin() {
        staleLogin();
        assertBackToLogin(launch(AddressManagerActivity.class, new Intent()));
        staleLogin();
        assertBackToLogin(launch(OrderTaskActivity.class, new Intent()));
        staleLogin();
        SettingActivity settings = launch(SettingActivity.class, new Intent());
        // Only Settings needs a click to reach the server; the other two screens return to login
        // right after launch.
        settings.findViewById(R.id.btn_logout).performClick();
        assertBackToLogin(settings);
    }
}
