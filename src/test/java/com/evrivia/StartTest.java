/*
 * Robolectric tests of the app launch. launcherOpensLoginScreen starts SplashActivity, checks that
 * PushService was started and that the "pushservice" preference "time" is no earlier than the
 * test's start, then opens LoginActivity and checks its visible text.
 * storedUserOpensTheHomeOfItsType checks that a stored Brand user lands on BrandMainActivity and
 * an Influencer on MainActivity. Launching, stored sign-in and the next started activity come from
 * TestSupport.
 */
package com.evrivia;

import static com.evrivia.TestSupport.launch;
import static com.evrivia.TestSupport.nextStarted;
import static com.evrivia.TestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrivia.activity.BrandMainActivity;
import com.evrivia.activity.LoginActivity;
import com.evrivia.activity.MainActivity;
import com.evrivia.activity.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * J1, the start: the launcher screen starts the reminder service and opens the login screen, or the stored user's
 * home. The README's start command runs launcherOpensLoginScreen, which prints what the login screen shows and,
 * with native graphics, saves a picture of it (on a common phone's screen) as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void launcherOpensLoginScreen() throws Exception {
        long before = System.currentTimeMillis();
        launch(SplashActivity.class);
        Intent service;
        // Started intents without a component are skipped, so the loop stops at the first one that
        // names a class.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (service.getComponent() == null);
        assertEquals(PushService.class.getName(), service.getComponent().getClassName());
        // Reads 0 when the key is absent, which fails the next check since before is the current
        // time in ms.
        long opened = RuntimeEnvironment.getApplication().getSharedPreferences("pushservice", Context.MODE_PRIVATE)
                .getLong("time", 0);
        assertTrue(opened >= before);

        LoginActivity login = launch(LoginActivity.class, nextStarted(LoginActivity.class));
        View root = login.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        collectTexts(root, shown);
        System.out.println("First screen (LoginActivity):" + shown);
        // Passes if any visible text or hint contains "Sign".
        assertTrue(shown.toString().contains("Sign"));

        // Drawing happens only when robolectric.graphicsMode is NATIVE; in any other mode the test
        // ends after the text check.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture of the first screen: target/start.png");
        }
    }

    @Test
    public void storedUserOpensTheHomeOfItsType() {
        // Each signedIn replaces the stored user before the next launch, so one test covers both
        // user types in turn.
        signedIn("B1", "Brand");
        launch(SplashActivity.class);
        nextStarted(BrandMainActivity.class);

        signedIn("I1", "Influencer");
        launch(SplashActivity.class);
        nextStarted(MainActivity.class);
    }

    private static void collectTexts(View view, StringBuilder out) {
        // Hidden and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView, which includes buttons and edit fields, adds its text; only when that is
        // empty does a non-null hint go in, in brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            out.append("\n  [").append(((TextView) view).getHint()).append(']');
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth-first in layout order, so the text appears top to bottom
            // as declared.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
