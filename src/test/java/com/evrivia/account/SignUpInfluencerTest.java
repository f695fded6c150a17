/*
 * Drives the influencer sign-up screen under Robolectric against the local server that
 * backend.Store reads, and checks what the form sends and stores. The first test fills every field
 * and confirms. It follows the started intent into the OTP screen, types the code the server
 * recorded for the SMS, and expects the main screen with the account verified. The second opens
 * the form from a Facebook login while the default proxy points at an address no connection
 * reaches, then restores the real proxy before trying the address box again. The third walks the
 * form's checks one by one and ends on the server refusing a used email.
 */
package com.evrivia.account;

import static com.evrivia.TestSupport.click;
import static com.evrivia.TestSupport.idleUntil;
import static com.evrivia.TestSupport.latestDialog;
import static com.evrivia.TestSupport.launch;
import static com.evrivia.TestSupport.nextStarted;
import static com.evrivia.TestSupport.nextToast;
import static com.evrivia.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AutoCompleteTextView;

import com.evrivia.R;
import com.evrivia.activity.InfluenceSignActivity;
import com.evrivia.activity.MainActivity;
import com.evrivia.activity.OTPVerificationActivity;
import com.evrivia.model.Facebookdata;
import com.evrivia.utils.AppPreference;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.util.Map;

import backend.Store;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** J10: an influencer signs up, gets a code by SMS and lands on the OTP screen; then J12 for an influencer. */
@RunWith(RobolectricTestRunner.class)
public class SignUpInfluencerTest {

    @Test
    public void influencerSignsUpAndVerifiesTheCode() throws Exception {
        // Done before the launch so a token is in place whenever the screen reads it for the
        // sign-up.
        SignUpSteps.deviceHasPushToken();
        InfluenceSignActivity a = launch(InfluenceSignActivity.class);
        // The categories arrive from the server after launch; picking Fashion and Travel before
        // the list is filled would find nothing to tap.
        idleUntil(() -> !a.categorieslist.isEmpty());
        // nanoTime makes the email unique on each run, so the server does not refuse it as already
        // used, as it does in the last test.
        String email = "nina" + System.nanoTime() + "@example.com";
        type(a, R.id.edit_First_Name, "Nina");
        type(a, R.id.edit_Last_Name, "Ray");
        type(a, R.id.edit_Email, email);
        type(a, R.id.txtCountryCode, "+1");
        type(a, R.id.edit_Mobile, "5125550101");
        type(a, R.id.edit_Pass, "pass1");
        type(a, R.id.edit_con_P, "pass1");
        type(a, R.id.edit_Country, "United States");
        type(a, R.id.edit_City, "Austin");
        click(a, R.id.radio_Female);
        PickSteps.tapCategories(a, R.id.edit_category, "Fashion", "Travel");
        // Instagram decides which follower fields apply; the three typed next are the Instagram
        // ones.
        click(a, R.id.rbInstagram);
        type(a, R.id.edit_instagram_username, "nina_insta");
        type(a, R.id.edit_Follower, "900");
        type(a, R.id.edit_Following, "120");
        type(a, R.id.edit_media, "33");
        // The photo is required; without it the submit stops at the profile image check.
        PickSteps.takePhoto(a, R.id.profile_Image);
        click(a, R.id.user_Sign_Button);
        // The submit opens a confirmation dialog, and its positive button sends the sign-up.
        PickSteps.press(DialogInterface.BUTTON_POSITIVE);

        Intent otp = nextStarted(OTPVerificationActivity.class);
        // The OTP screen gets the mobile number without the country code: 5125550101, not
        // +15125550101.
        assertEquals("5125550101", otp.getStringExtra("phone"));
        // The sign-up stored the new id in the prefs; the server's record is then read by that id.
        AppPreference prefs = new AppPreference(a);
        String id = prefs.getStringValueForTag("user_id");
        Map<String, String> user = Store.user(id);
        assertEquals(email, user.get("EmailId"));
        // Categories are sent joined by commas, in the order they were picked.
        assertEquals("Fashion,Travel", user.get("TypeOfInfluencer"));
        assertEquals("Instagram", user.get("Register_By"));
        assertEquals("900", user.get("NoOfFollower"));
        // An influencer has no company, so the company URL is stored empty.
        assertEquals("", prefs.getStringValueForTag("companyurl"));
        // The password is not kept in the prefs as typed.
        assertNotEquals("pass1", prefs.getStringValueForTag("password"));

        // Launched with the very intent the sign-up started, so the screen has the phone extra.
        OTPVerificationActivity verify = launch(OTPVerificationActivity.class, otp);
        // The code is the one the local server recorded for the SMS to this user.
        type(verify, R.id.edit_Otp, Store.lastSmsCode(id));
        click(verify, R.id.btn_Verify);
        nextStarted(MainActivity.class);
        // Verifying sets IsVerify to "true" on the server, not only in the app.
        assertEquals("true", Store.user(id).get("IsVerify"));
    }

    /**
     * Offline, on the sign-up that a Facebook login opened: the picture's download fails, the address box finds nothing and
     * the Stripe exchange gets no answer; the form stays usable, and the address box works again once online.
     */
    @Test
    @Config(shadows = PickGeocoder.class)
    public void offlineStepsLeaveTheFormUsable() {
        // Builds what a Facebook login hands the sign-up as its "data" extra; the picture link is
        // what the offline download fails on.
        Facebookdata facebook = new Facebookdata();
        facebook.setId("10009");
        facebook.setName("Fay Ray");
        facebook.setEmail("fay@example.com");
        facebook.setLink("https://graph.facebook.com/10009/picture?type=large");
        facebook.setType("facebook");
        // Granted before launch so the screen does not stop at a permission request before the
        // download it is meant to attempt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the picture's download ends within the launch
        // The real default is kept for the finally block; leaving the unusable proxy in place
        // would break every later network call in the run.
        ProxySelector online = ProxySelector.getDefault();
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 1))); // no connection goes through
        InfluenceSignActivity a;
        try {
            // Launched with an explicit intent that carries the Facebook data, as the login does,
            // rather than with a plain launch.
            a = launch(InfluenceSignActivity.class, new Intent(RuntimeEnvironment.getApplication(), InfluenceSignActivity.class)
                    .putExtra("data", facebook));
            AutoCompleteTextView address = a.findViewById(R.id.geo_Location);
            // Focus comes first, as it would when a user types into the box.
            address.requestFocus();
            address.setText("congress");
            // Waits until the box's list has filtered and found nothing; offline, the lookup for
            // "congress" must come back empty rather than hang.
            idleUntil(() -> {
                try {
                    // getAdapter() is null until the box gets a list, and calling getCount() on it
                    // then throws.
                    return address.getAdapter().getCount() == 0;
                } catch (NullPointerException e) { // no list yet
                    return false;
                }
            });

            // Picking Stripe starts an activity for result, which the test answers itself with an
            // authorization code.
            click(a, R.id.radio_stripe);
            Intent stripe = shadowOf(a).getNextStartedActivityForResult().intent;
            // The code comes back as if the page had succeeded; the app then tries to exchange it
            // over the network, which fails offline.
            shadowOf(a).receiveResult(stripe, Activity.RESULT_OK, new Intent().putExtra("code", "ac_offline"));
            Dialog loading = latestDialog();
            // The loading dialog the exchange shows has to close even with no answer, or the form
            // would stay blocked.
            idleUntil(() -> !loading.isShowing());
        } finally {
            // Restored whatever happens above, so the online check below and later tests get a
            // working network.
            ProxySelector.setDefault(online);
        }
        // Back online, typing the same text has to offer and accept the full address, which shows
        // the box recovered.
        PickSteps.pickAddress(a, R.id.geo_Location, "congress", "100 Congress Avenue, Austin, TX, USA");
    }

    /** Each toast of the form's checks, in the order the code makes them; then the server refuses a used email. */
    @Test
    public void everyCheckOfTheFormThenTheServersRefusal() throws Exception {
        SignUpSteps.deviceHasPushToken();
        InfluenceSignActivity a = launch(InfluenceSignActivity.class);
        idleUntil(() -> !a.categorieslist.isEmpty());
        // Each step is a triple: the toast expected when Sign is tapped, the view to fix, and the
        // text to type into it, or null to click it instead. Each fix clears only the check that
        // just failed, so the next tap reaches the next check. For example, "jane@" passes the
        // empty-email check and then fails as "Invalid Email". The same image toast appears after
        // each platform, because switching the platform brings in that platform's own fields.
        Object[] steps = {
            "Name should not be empty", R.id.edit_First_Name, "Jane",
            "Email should not be empty", R.id.edit_Email, "jane@",
            "Invalid Email", R.id.edit_Email, "jane@example.com",
            "Mobile Number  should not be empty ", R.id.edit_Mobile, "51255",
            "Please enter valid number ", R.id.edit_Mobile, "5125550199",
            "Country code  should not be empty ", R.id.txtCountryCode, "+1",
            "Password should not be empty", R.id.edit_Pass, "pass1",
            "Confirm your password before proceed", R.id.edit_con_P, "pass2",
            "Confirm Password does not match", R.id.edit_con_P, "pass1",
            "Country should not be empty", R.id.edit_Country, "United States",
            "City should not be empty", R.id.edit_City, "Austin",
            "Please select your gender", R.id.radio_Male, null,
            "Please select at least one category", R.id.edit_category, "Fashion,Travel,Sports,Cars",
            "Category should not be more then 3.", R.id.edit_category, "Fashion,Travel,Sports",
            "Please select Followers", R.id.rbInstagram, null,
            "Instagram username should not be empty", R.id.edit_instagram_username, "jane_insta",
            "Instagram Follower should not be empty", R.id.edit_Follower, "1250",
            "Instagram Following should not be empty", R.id.edit_Following, "300",
            "Instagram media should not be empty", R.id.edit_media, "40",
            "Please select your Profile Image", R.id.rbFacebook, null,
            "Facebook username should not be empty", R.id.edit_fb_username, "Jane Doe",
            "Facebook Follower should not be empty", R.id.edit_fb_Follower, "800",
            "Please select your Profile Image", R.id.rbTwitter, null,
            "Twitter username should not be empty", R.id.edit_twitter_username, "Jane Doe",
            "Twitter Follower should not be empty", R.id.edit_twitter_Follower, "700",
            "Please select your Profile Image", R.id.rbInstagram, null,
        };
        // The loop steps by three, so the array length has to stay a multiple of three or steps[i
        // + 2] runs off the end.
        for (int i = 0; i < steps.length; i += 3) {
            // nextToast runs the tap and returns the toast it caused, which is compared with the
            // expected text.
            assertEquals(steps[i], nextToast(() -> click(a, R.id.user_Sign_Button)));
            // Null marks a radio button, which is clicked instead of typed into.
            if (steps[i + 2] == null) {
                click(a, (Integer) steps[i + 1]);
            } else {
                type(a, (Integer) steps[i + 1], (String) steps[i + 2]);
            }
        }
        // With every check passed, only the photo is missing; once it is taken, the form submits.
        PickSteps.takePhoto(a, R.id.profile_Image);
        click(a, R.id.user_Sign_Button);
        assertEquals("Email already exists", nextToast(() -> PickSteps.press(DialogInterface.BUTTON_POSITIVE)));
    }
}
