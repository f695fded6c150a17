package com.evrivia.account;

import android.app.Application;

import com.evrivia.R;
import com.google.firebase.iid.FirebaseInstanceId;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.RuntimeEnvironment;

/** Device state the sign-up screens read. */
final class SignUpSteps {
    private SignUpSteps() {
    }

    /**
     * Stores a push token as Play services does on a device once the app has registered (no Play services here, so
     * FirebaseInstanceId.getToken() would stay null, and the sign-up screens send it as DeviceToken).
     */
    static void deviceHasPushToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseInstanceId.getInstance();
        Field field = FirebaseInstanceId.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(null);
        Method save = store.getClass().getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class,
                String.class);
        save.setAccessible(true);
        String version = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        save.invoke(store, "", app.getString(R.string.gcm_defaultSenderId), "*", "fcm-token-test", version);
    }
}
