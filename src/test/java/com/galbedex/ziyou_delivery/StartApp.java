/*
 * Renders the app's first screen for a person to inspect. After launching from the launcher
 * intent, it prints the backend address, the splash's version label and the consent dialog's title
 * and button labels. It then draws the splash window and the dialog window into one bitmap; the
 * dialog has its own window, so it must be drawn separately.
 */
package com.galbedex.ziyou_delivery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galbedex.ziyou_delivery.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start (README): launches the app from its launcher intent, as the host does, against the
 * backend replacement, prints what the first screen shows and saves target/start.png.
 * Run: mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = launch(SplashActivity.class, launcher);
        System.out.println("Backend: " + server.baseUrl());
        System.out.println("Screen: " + splash.getClass().getSimpleName()
                + ", version " + text(splash.getWindow().getDecorView(), R.id.tv_delivery_version));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View window = dialog.getWindow().getDecorView();
        System.out.println("Dialog: " + text(window, R.id.tv_title)
                + " [" + text(window, R.id.tv_cancel) + "] [" + text(window, R.id.tv_submit) + "]");
        View screen = splash.getWindow().getDecorView();
        // The bitmap is sized to the splash decor view: 720×1280 px when that view fills the
        // w360dp-h640dp screen at xhdpi (2×).
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // Centres the dialog: a 600 px wide dialog on a 720 px screen is shifted (720 − 600) / 2 =
        // 60 px right.
        canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
        window.draw(canvas);
        // FileOutputStream fails if target/ is missing, but a Maven run creates it; PNG ignores
        // the quality value of 100.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
