/*
 * Launches LoginActivity and drives its email form, welcome alert and sign-up links against the
 * local server. A verified influencer lands on MainActivity with its server record copied to the
 * prefs, while a new, unverified brand is sent to OTPVerificationActivity after the server records
 * an SMS code. The form is checked field by field, and the role, before any request; the
 * wrong-password message depends on the role. The welcome alert shows only until its positive
 * button writes the PrefWelcome flag, and each sign-up link goes through WelcomeActivity to the
 * sign-up of the chosen role.
 */
package com.evrivia.account;

import static com.evrivia.TestSupport.click;
import static com.evrivia.TestSupport.launch;
import static com.evrivia.TestSupport.nextStarted;
import static com.evrivia.TestSupport.nextToast;
import static com.evrivia.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.evrivia.R;
import com.evrivia.activity.BlanderSignUpActivity;
import com.evrivia.activity.InfluenceSignActivity;
import com.evrivia.activity.LoginActivity;
import com.evrivia.activity.MainActivity;
import com.evrivia.activity.OTPVerificationActivity;
import com.evrivia.activity.WelcomeActivity;
import com.evrivia.utils.AppPreference;

import java.time.Duration;
import java.util.Map;

import backend.Store;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J4 email login, J5 the welcome message, J9 the way to sign-up. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * click asserts the button exists, so a missing id fails here rather than with a
     * NullPointerException.
     */
    private static void login(LoginActivity login, String email, String password) {
        type(login, R.id.email_Login, email);
        type(login, R.id.pass_Login, password);
        click(login, R.id.login_button1);
    }

    @Test
    public void verifiedInfluencerLogsInToHomeWithPrefsWritten() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.radio_influencer);
        // An influencer must also pick a social media type; without it the form stops with "Please
        // select social media type".
        click(login, R.id.rbInstagram);
        login(login, "jane@example.com", "secret1");
        nextStarted(MainActivity.class);

        AppPreference prefs = new AppPreference(login);
        // The server's record of I1, so the prefs are compared with what the server holds, not
        // with constants.
        Map<String, String> jane = Store.user("I1");
        assertEquals("I1", prefs.getStringValueForTag("user_id"));
        assertEquals("Influencer", prefs.getStringValueForTag("USERTYPE"));
        // The chosen Instagram type is saved under this tag as "Instagram User".
        assertEquals("Instagram User", prefs.getStringValueForTag("user_social_media_type"));
        assertEquals(jane.get("TypeOfInfluencer"), prefs.getStringValueForTag("typeoffluence"));
        assertEquals(jane.get("Company_Url"), prefs.getStringValueForTag("companyurl"));
        assertTrue(prefs.getBooleanValueForTag("user_api"));
        assertTrue(Store.overHttps("LoginApi"));
        assertNotEquals("secret1", prefs.getStringValueForTag("password"));
    }

    @Test
    public void unverifiedUserGetsSmsCodeAndOtpScreen() throws Exception {
        // A fresh account that has not yet been verified, so the login sends it to the code check
        // instead of its home.
        JSONObject user = SignUpSteps.newAccount("Brand");
        LoginActivity login = launch(LoginActivity.class);
        login(login, user.getString("EmailId"), "secret1");

        Intent otp = nextStarted(OTPVerificationActivity.class);
        // The OTP screen is handed the account's phone and "brander" as the screen it came from.
        assertEquals("5125550123", otp.getStringExtra("phone"));
        assertEquals("brander", otp.getStringExtra("from"));
        // The server must have recorded an SMS code for this new user when the login was
        // attempted.
        assertNotNull(Store.lastSmsCode(user.getString("UserId")));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheAnswerOfItsRole() {
        LoginActivity login = launch(LoginActivity.class);
        // No role is clicked, so the screen's starting role applies and the brand's message is
        // expected.
        assertEquals("Invalid email or password", nextToast(() -> login(login, "acme@example.com", "wrong")));

        click(login, R.id.radio_influencer);
        click(login, R.id.rbInstagram);
        // The same wrong password gives a different message once the influencer role and a social
        // media type are chosen.
        assertEquals("From your Email id already One Influencer is registered",
                nextToast(() -> login(login, "jane@example.com", "wrong")));
    }

    @Test
    public void loginFormIsCheckedBeforeAnyRequest() {
        LoginActivity login = launch(LoginActivity.class);
        // The checks run in order (empty email, email form, empty password, social media type,
        // role), each stopping at its toast; nextToast resets the toasts first, so each answer
        // belongs to its own click.
        assertEquals("Email should not be empty", nextToast(() -> login(login, "", "secret1")));
        // No dot after the @ part, so the form rejects it before any request.
        assertEquals("Invalid Email", nextToast(() -> login(login, "acme@example", "secret1")));
        assertEquals("Password should not be empty", nextToast(() -> login(login, "acme@example.com", "")));
        click(login, R.id.radio_influencer);
        assertEquals("Please select social media type", nextToast(() -> login(login, "jane@example.com", "secret1")));

        // the screen's opening animation ends with no role chosen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After five seconds on the main looper the starting role has been cleared, so the role
        // check is the first to fail.
        assertEquals("Please select either Advertiser or Influencer", nextToast(() -> login(login, "jane@example.com", "secret1")));
    }

    @Test
    public void welcomeMessageIsShownOnFirstLaunchOnly() {
        LoginActivity login = launch(LoginActivity.class);
        // The first launch shows the welcome alert with the influencer's message.
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getString(R.string.str_welcome_message_influencer), shadowOf(welcome).getMessage().toString());
        welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so the button's click handler has written the flag before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.getSharedPreferences("PrefWelcome", 0).getBoolean("isOpened", false));

        launch(LoginActivity.class);
        // assertSame proves that the second launch showed no new alert, since the latest one is
        // still the first launch's.
        assertSame(welcome, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void signUpOpensTheSignUpOfTheChosenRole() {
        LoginActivity login = launch(LoginActivity.class);
        // With the starting role, the sign-up link carries type "1"; WelcomeActivity, launched
        // with that intent, then opens the brand's sign-up.
        click(login, R.id.txt_SignUp);
        Intent welcome = nextStarted(WelcomeActivity.class);
        assertEquals("1", welcome.getStringExtra("type"));
        launch(WelcomeActivity.class, welcome);
        nextStarted(BlanderSignUpActivity.class);

        click(login, R.id.radio_influencer);
        // The influencer role uses a second link, txt_SignUp_new, which ends at the influencer's
        // sign-up.
        click(login, R.id.txt_SignUp_new);
        launch(WelcomeActivity.class, nextStarted(WelcomeActivity.class));
        nextStarted(InfluenceSignActivity.class);
    }
}
