/*
 * Checks the splash screen's first-run consent flow. Accepting the privacy dialog leads to
 * LoginActivity after the splash delay, and a second launch goes there without asking. Declining
 * shows a second prompt, and the two links in the first dialog's text open the agreement pages.
 * launcher() gives the same launch intent the system would use.
 */
package com.galbedex.ziyou_delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.galbedex.ziyou_delivery.activity.LoginActivity;
import com.galbedex.ziyou_delivery.activity.ProtocolActivity;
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
        // Advances the clock 3100 ms, within which the splash must hand over to login.
        idleFor(3100);
        next(splash, LoginActivity.class);

        // Clears recorded dialogs so the null check below proves the second launch showed none.
        ShadowDialog.reset();
        SplashActivity again = launch(SplashActivity.class, launcher());
        assertNull(ShadowDialog.getLatestDialog());
        idleFor(3100);
        next(again, LoginActivity.class);
    }

    @Test
    public void declineAsksAgainAndLinksOpenTheAgreements() {
        SplashActivity splash = launch(SplashActivity.class, launcher());
        Dialog first = ShadowDialog.getLatestDialog();
        ClickableSpan[] links = ((Spanned) ((TextView) first.findViewById(R.id.tv_content)).getText())
                .getSpans(0, 1000, ClickableSpan.class);
        links[0].onClick(null);
        // getNext consumes the first link's intent so the next peek sees the second's; a default
        // of -1 makes a missing extra fail.
        assertEquals(1, shadowOf(splash).getNextStartedActivity().getIntExtra("FLAG_TAG", -1));
        links[1].onClick(null);
        assertEquals(ProtocolActivity.class.getName(), shadowOf(splash).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(0, shadowOf(splash).getNextStartedActivity().getIntExtra("FLAG_TAG", -1));

        // Cancel leads to a second prompt, whose accept button also continues to login.
        first.findViewById(R.id.tv_cancel).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        second.findViewById(R.id.tv_submit).performClick();
        idleFor(3100);
        next(splash, LoginActivity.class);
    }
}
