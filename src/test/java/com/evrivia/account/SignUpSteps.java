package com.evrivia.account;

import android.app.Application;

import com.evrivia.R;
import com.evrivia.TestSupport;
import com.evrivia.utils.AppPreference;
import com.google.firebase.iid.FirebaseInstanceId;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Device state and accounts the sign-up, profile and password tests start from. */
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

    /** A new account with a photo, made straight on the local server (test data, not a screen under test): its USER. */
    static JSONObject newAccount(String type, String... more) throws Exception {
        String[] fields = {"UserType", type, "FirstName", "Pat", "LastName", "Lee", "Phone", "5125550123", "City", "Austin",
            "Country", "United States", "Password", "secret1", "Gender", "Female", "EmailId", "pat" + System.nanoTime() + "@example.com",
            "Photo", "pat.jpg"};
        String[] all = Arrays.copyOf(fields, fields.length + more.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        return TestSupport.call("SignUp" + type + "ApiOTP", all);
    }

    /** Stores the user as the sign-up and login screens do (the prefs the profile and password screens read). */
    static AppPreference loggedIn(JSONObject user) throws Exception {
        String[] keys = {"user_id", "UserId", "USERTYPE", "UserType", "emaill", "EmailId", "fnamel", "FirstName",
            "lnamel", "LastName", "mobile", "Phone", "gender", "Gender", "image", "ProfileImage", "address", "Address",
            "city", "City", "statee", "State", "country", "Country", "lat", "Lat", "lon", "Long", "ccode", "CCode",
            "CountryCode", "CountryCode", "companyname", "Company_Name", "companyurl", "Company_Url",
            "user_social_media_type", "userSocialMediaType", "typeoffluence", "TypeOfInfluencer", "nooffluence",
            "NoOfFollower", "fee", "Fees", "InstaUserName", "InstaUserName", "paypalid", "PaypalEmail",
            "StripeAccountID", "StripeAccountID", "follows", "Follows", "media", "Media"};
        AppPreference prefs = new AppPreference(RuntimeEnvironment.getApplication());
        for (int i = 0; i < keys.length; i += 2) {
            prefs.setStringValueForTag(keys[i], user.getString(keys[i + 1]));
        }
        return prefs;
    }
}
