package com.evrivia;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrivia.utils.AppPreference;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Steps shared by the job tests. The app's requests go to the local server of stubs/backend on other threads,
 * and their answers come back through the main looper, so a test runs that looper until the result shows.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Posts the fields (name, value, ...) straight to the local server's /AccountApi/{api} as multipart, a field "Photo" as a
     * small file of that name: how a test makes the data it starts from (a new account, a post) without going through
     * screens that other tests cover. Its JSON answer.
     */
    public static JSONObject call(String api, String... fields) throws IOException, JSONException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            boolean file = fields[i].equals("Photo");
            body.append("--part\r\nContent-Disposition: form-data; name=\"").append(fields[i])
                    .append(file ? "\"; filename=\"" + fields[i + 1] + "\"\r\nContent-Type: image/jpeg" : "\"")
                    .append("\r\n\r\n").append(file ? "photo bytes" : fields[i + 1]).append("\r\n");
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/AccountApi/" + api).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=part");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.append("--part--\r\n").toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the supplier gives something, and returns it. */
    public static <T> T await(Supplier<T> supplier) {
        Object[] found = new Object[1];
        idleUntil(() -> (found[0] = supplier.get()) != null);
        @SuppressWarnings("unchecked") T t = (T) found[0];
        return t;
    }

    /** The text of the next toast shown from now on. */
    public static String nextToast(Runnable action) {
        ShadowToast.reset();
        action.run();
        return await(ShadowToast::getTextOfLatestToast);
    }

    /** The next activity the app starts, from any screen. */
    public static Intent nextStartedActivity() {
        return await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The next activity the app starts, which must be of the given class. */
    public static Intent nextStarted(Class<? extends Activity> expected) {
        Intent intent = nextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The newest dialog shown. */
    public static Dialog latestDialog() {
        return await(ShadowDialog::getLatestDialog);
    }

    /** Creates, starts and resumes the activity. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The prefs of a seeded user who has logged in before: B1 (Brand) or I1 (Influencer). */
    public static AppPreference signedIn(String userId, String userType) {
        AppPreference prefs = new AppPreference(RuntimeEnvironment.getApplication());
        prefs.setStringValueForTag("user_id", userId);
        prefs.setStringValueForTag("USERTYPE", userType);
        return prefs;
    }

    /** Binds the list row's holder to the item at the position, as the list does when it reuses the row while scrolling; the row. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View rebind(View row, int position) {
        RecyclerView list = (RecyclerView) row.getParent();
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(row), position);
        return row;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }
}
