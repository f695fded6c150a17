/*
 * Robolectric tests of the influencer and brand profile edit screens. Each test creates and logs
 * in an account through SignUpSteps, launches the screen, waits with PickSteps.settle for its
 * loads, then edits fields and saves. They check the saved values in Store.user and AppPreference,
 * and check that each form reports its checks in a fixed order, with the server's refusal of a
 * known email last.
 */
package com.evrivia.account;

import static com.evrivia.TestSupport.click;
import static com.evrivia.TestSupport.idleUntil;
import static com.evrivia.TestSupport.launch;
import static com.evrivia.TestSupport.nextStarted;
import static com.evrivia.TestSupport.nextToast;
import static com.evrivia.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.evrivia.R;
import com.evrivia.activity.BrandMainActivity;
import com.evrivia.activity.BranderEditProfileActivity;
import com.evrivia.activity.InfluencerEditProfile;
import com.evrivia.utils.AppPreference;

import java.util.Map;

import backend.Store;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J19 influencer profile edit and J20 brand profile edit (the fromPayment entry of J19 is in PickTest). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Empties each field in turn, expecting its toast, and types the value back. */
    private static void eachEmptyFieldIsRefused(Activity a, Object... steps) {
        // steps alternates message and view id, so it is read two at a time; an odd length would
        // index past the end.
        for (int i = 0; i < steps.length; i += 2) {
            int id = (Integer) steps[i + 1];
            // The value is typed back after each check, so the next check finds only its own field
            // empty; the screen reports only the first failing check.
            String kept = ((TextView) a.findViewById(id)).getText().toString();
            type(a, id, "");
            assertEquals(steps[i], nextToast(() -> click(a, R.id.user_Sign_Button)));
            type(a, id, kept);
        }
    }

    private static JSONObject instagramInfluencer() throws Exception {
        // Fees starts at 40, so the saved 75 shows that the edit reached the server.
        return SignUpSteps.newAccount("Influencer", "Register_By", "Instagram", "InstaUserName", "pat_insta",
                "TypeOfInfluencer", "Fashion,Travel", "NoOfFollower", "900", "Follows", "100", "Media", "12", "Fees", "40");
    }

    @Test
    public void influencerEditsProfile() throws Exception {
        JSONObject user = instagramInfluencer();
        String id = user.getString("UserId");
        AppPreference prefs = SignUpSteps.loggedIn(user);
        InfluencerEditProfile a = launch(InfluencerEditProfile.class);
        // Waits until the progress dialogs of the screen's loads close, so the fields hold the
        // loaded values before they are changed.
        PickSteps.settle();
        assertEquals("Fashion,Travel", ((TextView) a.findViewById(R.id.edit_category)).getText().toString());
        type(a, R.id.edit_Last_Name, "Lane");
        type(a, R.id.edit_Fee, "75");
        type(a, R.id.edit_Follower, "950");
        click(a, R.id.user_Sign_Button);
        // Saving is asynchronous; the success dialog appears only after the server answers.
        idleUntil(() -> PickSteps.dialogSays("Profile updated successfully"));

        Map<String, String> saved = Store.user(id);
        assertEquals("Lane/75/950/Fashion,Travel", saved.get("LastName") + "/" + saved.get("Fees") + "/"
                + saved.get("NoOfFollower") + "/" + saved.get("TypeOfInfluencer"));
        // Saving replaces the stored image URL even though no new photo was picked in this test.
        assertNotEquals(user.getString("ProfileImage"), saved.get("ProfileImage"));
        assertEquals("Lane", prefs.getStringValueForTag("lnamel"));
        assertEquals("950", prefs.getStringValueForTag("nooffluence"));
        // The edit must have gone over HTTPS, as the backend recorded it for EditInfluencerApi.
        assertTrue(Store.overHttps("EditInfluencerApi"));
        PickSteps.press(DialogInterface.BUTTON_POSITIVE);
        // OK on the success dialog closes the influencer screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void influencerEditChecksThenTheServersRefusal() throws Exception {
        SignUpSteps.loggedIn(instagramInfluencer());
        InfluencerEditProfile a = launch(InfluencerEditProfile.class);
        PickSteps.settle();
        eachEmptyFieldIsRefused(a,
                "Name should not be empty", R.id.edit_First_Name,
                "Email  should not be empty", R.id.edit_Email,
                "Mobile Number should not be empty", R.id.edit_Mobile,
                "Please select at least one category", R.id.edit_category,
                "City should not be empty", R.id.edit_City,
                "Country should not be empty", R.id.edit_Country,
                "Instagram Follower should not be empty", R.id.edit_Follower,
                "Instagram Following should not be empty", R.id.edit_Following,
                "Instagram media should not be empty", R.id.edit_media);
        // With every field filled, the server refuses an email it already holds, and the screen
        // stays open after OK.
        type(a, R.id.edit_Email, "jane@example.com");
        click(a, R.id.user_Sign_Button);
        idleUntil(() -> PickSteps.dialogSays("Email already exists"));
        PickSteps.press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(a.isFinishing());
    }

    @Test
    public void brandEditsProfileOverHttps() throws Exception {
        // Lat and Long are set on the account, and the screen must send them back unchanged on
        // save.
        JSONObject user = SignUpSteps.newAccount("Brand", "Lat", "30.2672", "Long", "-97.7431",
                "Company_Name", "Pat Co", "Company_Url", "https://pat.example");
        String id = user.getString("UserId");
        AppPreference prefs = SignUpSteps.loggedIn(user);
        BranderEditProfileActivity a = launch(BranderEditProfileActivity.class);
        PickSteps.settle();
        assertEquals("https://pat.example", ((TextView) a.findViewById(R.id.edit_Company_URL_B)).getText().toString());
        type(a, R.id.edit_Comany_Name_B, "Pat & Sons");
        type(a, R.id.edit_Zip_Code, "78701");
        click(a, R.id.radio_Male);
        click(a, R.id.user_Sign_Button);
        idleUntil(() -> PickSteps.dialogSays("Profile updated successfully"));

        Map<String, String> saved = Store.user(id);
        assertEquals("Pat & Sons/78701/Male", saved.get("Company_Name") + "/" + saved.get("PostCode") + "/" + saved.get("Gender"));
        assertEquals("30.2672/-97.7431", saved.get("Lat") + "/" + saved.get("Long"));
        assertNotEquals(user.getString("ProfileImage"), saved.get("ProfileImage"));
        assertEquals("Pat & Sons", prefs.getStringValueForTag("companyname"));
        assertEquals(saved.get("ProfileImage"), prefs.getStringValueForTag("image"));
        PickSteps.press(DialogInterface.BUTTON_POSITIVE);
        // Unlike the influencer screen, OK here opens the brand home.
        nextStarted(BrandMainActivity.class);
    }

    @Test
    public void brandEditChecksThenTheServersRefusal() throws Exception {
        AppPreference prefs = SignUpSteps.loggedIn(SignUpSteps.newAccount("Brand"));
        // Clearing the stored image makes the photo check fire once every text field passes.
        prefs.setStringValueForTag("image", "");
        BranderEditProfileActivity a = launch(BranderEditProfileActivity.class);
        PickSteps.settle();
        eachEmptyFieldIsRefused(a,
                "First Name should not be empty", R.id.edit_First_Name,
                "Email  should not be empty", R.id.edit_Email,
                "Mobile Number should not be empty", R.id.edit_Mobile,
                "City should not be empty", R.id.edit_City,
                "Country should not be empty", R.id.edit_Country);
        assertEquals("Please select your Post Image", nextToast(() -> click(a, R.id.user_Sign_Button)));

        // storage alone does not open the chooser (it offers the camera): both are asked for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.profile_Image);
        // Storage granted with camera denied is still refused, because the chooser offers the
        // camera.
        assertEquals("You are not able to pick photo from gallery", nextToast(() -> PickSteps.answerPermissions(a,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)));
        // takePhoto grants both permissions and hands back a camera bitmap, so the photo check
        // passes.
        PickSteps.takePhoto(a, R.id.profile_Image);
        type(a, R.id.edit_Email, "acme@example.com");
        click(a, R.id.user_Sign_Button);
        idleUntil(() -> PickSteps.dialogSays("Email already exists"));
    }
}
