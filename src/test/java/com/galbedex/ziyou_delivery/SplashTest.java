package com.galbedex.ziyou_delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.galbedex.ziyou_delivery.activity.LoginActivity;
import com.galbedex.ziyou_delivery.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SplashTest extends AppTest {
    private Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void firstLaunchAsksConsentThenOpensLogin() {
        SplashActivity splash = launch(SplashActivity.class, launcher());
        assertEquals("1.0.0", ((TextView) splash.findViewById(R.id.tv_delivery_version)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("个人信息保护指引", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_submit).performClick();
        idleFor(3100);
        next(splash, LoginActivity.class);

        ShadowDialog.reset();
        SplashActivity again = launch(SplashActivity.class, launcher());
        assertNull(ShadowDialog.getLatestDialog());
        idleFor(3100);
        next(again, LoginActivity.class);
    }
}
