/*
 * Drives LoginActivity through Facebook, Instagram and Twitter logins against the local server.
 * Each test first signs in as the seeded influencer I1 and expects MainActivity, I1 in the prefs
 * and a LoginApi request made over https, then signs in with an account the server doesn't know
 * and reads the Facebookdata handed to the sign-up screen. The Facebook login is driven by setting
 * the SDK's current token and calling getProfileData; the Instagram login by launching the screen
 * the login asked for, giving it a redirect and passing its result back; the Twitter login by the
 * click alone. The Config loads the Facebook SDK through Robolectric, so the LoginGraphConnection
 * shadow opens the SDK's connections.
 */
package com.evrivia.account;

import static com.evrivia.TestSupport.click;
import static com.evrivia.TestSupport.idleUntil;
import static com.evrivia.TestSupport.launch;
import static com.evrivia.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.evrivia.R;
import com.evrivia.activity.BlanderSignUpActivity;
import com.evrivia.activity.InfluenceSignActivity;
import com.evrivia.activity.InstaGramActivity;
import com.evrivia.activity.LoginActivity;
import com.evrivia.activity.MainActivity;
import com.evrivia.model.Facebookdata;
import com.evrivia.utils.AppPreference;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;

import java.util.Collections;

import backend.Store;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * J6-J8: logging in with a social account. A registered account lands on its home; an unknown one on the sign-up of the
 * chosen role, pre-filled with the account ("data" extra).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.facebook", shadows = LoginGraphConnection.class)
public class LoginSocialTest {

    /** The sign-up screen the login opened, and the account it was handed. */
    private static Facebookdata signUpWith(Class<? extends Activity> signUp) {
        // The cast throws ClassCastException if the login put some other Serializable under
        // "data".
        return (Facebookdata) nextStarted(signUp).getSerializableExtra("data");
    }

    private static String userId(Activity activity) {
        // Reads the same shared prefs the login wrote, through a new AppPreference on the
        // activity.
        return new AppPreference(activity).getStringValueForTag("user_id");
    }

    /** The login went over https and kept the account's password (secret1) only in its one-way form. */
    private static void loggedInSafely(Activity activity) {
        // Store.overHttps checks the server side's record of how LoginApi was reached, not
        // anything the app reports.
        assertTrue(Store.overHttps("LoginApi"));
        // The stored password must not equal the typed one, so a plain copy of it fails the check.
        assertNotEquals("secret1", new AppPreference(activity).getStringValueForTag("password"));
    }

    /** What the Facebook LoginButton's callback does once the sign-in dialog has given the account's token. */
    private static void facebookSignsIn(LoginActivity login, String token, String userId) {
        // The token and user id are what the SDK's profile request then goes out with; the first
        // token is expected to give I1 and the second an account with no registration.
        AccessToken.setCurrentAccessToken(new AccessToken(token, FacebookSdk.getApplicationId(), userId,
                Collections.singleton("email"), null, null, null, null, null));
        // Called directly, as the LoginButton's callback would call it once the token is set.
        login.getProfileData();
    }

    @Test
    public void facebookLoginOpensHomeOrPrefilledSignUp() {
        LoginActivity login = launch(LoginActivity.class);
        // The chosen role decides which sign-up screen an unknown account is sent to.
        click(login, R.id.radio_influencer);
        facebookSignsIn(login, "fb-token-jane", "10001");
        nextStarted(MainActivity.class);
        assertEquals("I1", userId(login));
        loggedInSafely(login);

        // Same activity and same role as before, so the unknown account goes to the influencer's
        // sign-up.
        facebookSignsIn(login, "fb-token-acme", "10002");
        Facebookdata acme = signUpWith(InfluenceSignActivity.class);
        assertEquals("acme@example.com", acme.getEmail());
        assertEquals("Acme Brand", acme.getName());
        assertEquals("facebook", acme.getType());
    }

    /** Signs in on the Instagram screen the login opened with the account's token, and hands its result back. */
    private static void instagramSignsIn(LoginActivity login, String token) {
        click(login, R.id.ImgInstagram);
        // The started intent is kept, because receiveResult must be given the same intent to match
        // the login's request.
        Intent asked = nextStarted(InstaGramActivity.class);
        InstaGramActivity instagram = launch(InstaGramActivity.class, asked);
        // The token comes in the redirect's fragment; onRedirect is expected to finish the screen
        // with RESULT_OK.
        instagram.onRedirect(InstaGramActivity.REDIRECT_URI + "#access_token=" + token);
        // Finishing happens after work on the main looper, so the check has to wait for it.
        idleUntil(instagram::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(instagram).getResultCode());
        // Delivers the Instagram screen's result intent to the login's onActivityResult.
        shadowOf(login).receiveResult(asked, Activity.RESULT_OK, shadowOf(instagram).getResultIntent());
    }

    @Test
    public void instagramLoginOpensHomeOrPrefilledSignUp() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.radio_influencer);
        instagramSignsIn(login, "ig-token-jane");
        nextStarted(MainActivity.class);
        assertEquals("I1", userId(login));
        loggedInSafely(login);

        // With the brand role, the unknown account is sent to BlanderSignUpActivity instead.
        click(login, R.id.radio_brander);
        instagramSignsIn(login, "ig-token-acme");
        Facebookdata acme = signUpWith(BlanderSignUpActivity.class);
        assertEquals("20002", acme.getId());
        assertEquals("acme_brand", acme.getName());
        // The follower count comes through as a string.
        assertEquals("560", acme.getFollowerCount());
        assertEquals("instagram", acme.getType());
    }

    @Test
    public void twitterLoginOpensHomeOrPrefilledSignUp() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.radio_influencer);
        // No token is given here; the click alone completes the Twitter login for I1.
        click(login, R.id.ImgTwitter);
        nextStarted(MainActivity.class);
        assertEquals("I1", userId(login));
        loggedInSafely(login);
        // the alert with the server's message opens the home too
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Login successful", shadowOf(alert).getMessage().toString());
        // Its positive button starts MainActivity a second time, which this nextStarted takes,
        // separate from the start checked above.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextStarted(MainActivity.class);

        // The same Twitter click as before now leads to sign-up, so whether the account counts as
        // registered depends on the chosen role.
        click(login, R.id.radio_brander);
        click(login, R.id.ImgTwitter);
        Facebookdata jane = signUpWith(BlanderSignUpActivity.class);
        assertEquals("30001", jane.getId());
        assertEquals("jane@example.com", jane.getEmail());
        assertEquals("twitter", jane.getType());
    }
}
