/*
 * Robolectric tests that drive the sign-up and profile screens through their pickers: country,
 * state and city rows, dial code, categories, the profile photo with its permissions, the Facebook
 * picture, and Stripe Connect. SignUpSteps creates an account in the backend Store and logs it in
 * before a screen is launched, so the screen loads that user. PickSteps does the taps and waits.
 * Each test then checks what the screen shows, what Store.user holds and what AppPreference keeps.
 */
package com.evrivia.account;

import static com.evrivia.TestSupport.click;
import static com.evrivia.TestSupport.idleUntil;
import static com.evrivia.TestSupport.launch;
import static com.evrivia.TestSupport.nextStarted;
import static com.evrivia.TestSupport.nextToast;
import static com.evrivia.TestSupport.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.evrivia.R;
import com.evrivia.activity.BlanderSignUpActivity;
import com.evrivia.activity.BranderEditProfileActivity;
import com.evrivia.activity.InfluencerEditProfile;
import com.evrivia.activity.OTPVerificationActivity;
import com.evrivia.activity.StripeOauthActivity;
import com.evrivia.model.Facebookdata;
import com.evrivia.utils.AppPreference;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import backend.Store;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J14 country/state/city and dial code, J16 categories, J17 profile photo, J18 Stripe Connect. */
@RunWith(RobolectricTestRunner.class)
public class PickTest {

    /**
     * Reads the view's text as a plain String; it throws ClassCastException if the id is not a
     * TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static InfluencerEditProfile editInstagramInfluencer(Intent intent) throws Exception {
        // The account starts with the categories Fashion and Travel, which the category test
        // builds on.
        JSONObject user = SignUpSteps.newAccount("Influencer", "Register_By", "Instagram", "InstaUserName", "pat_insta",
                "TypeOfInfluencer", "Fashion,Travel", "NoOfFollower", "900", "Follows", "100", "Media", "12");
        // Logging in comes before launch because the edit screen loads the logged-in user as it
        // starts.
        SignUpSteps.loggedIn(user);
        return launch(InfluencerEditProfile.class, intent);
    }

    private static Intent edit() {
        // An explicit intent lets a test add extras, as the Stripe test adds fromPayment, before
        // launching.
        return new Intent(RuntimeEnvironment.getApplication(), InfluencerEditProfile.class);
    }

    @Test
    public void countryStateCityAndDialCode() {
        BlanderSignUpActivity a = launch(BlanderSignUpActivity.class);
        // Each pick waits for its dialog's list to load; the state and city lists depend on the
        // row picked before them.
        PickSteps.pickRow(a, R.id.edit_Country, "United States");
        PickSteps.pickRow(a, R.id.edit_State, "California");
        PickSteps.pickRow(a, R.id.edit_City, "San Francisco");
        assertEquals("United States/California/San Francisco",
                text(a, R.id.edit_Country) + "/" + text(a, R.id.edit_State) + "/" + text(a, R.id.edit_City));

        // A dial-code row also sets its country and empties state and city, so the joined text is
        // just "/".
        PickSteps.pickRow(a, R.id.txtCountryCode, "United Kingdom");
        assertEquals("+44", text(a, R.id.txtCountryCode));
        assertEquals("United Kingdom", text(a, R.id.edit_Country));
        assertEquals("/", text(a, R.id.edit_State) + "/" + text(a, R.id.edit_City));
        PickSteps.pickRow(a, R.id.edit_State, "England");
        PickSteps.pickRow(a, R.id.edit_City, "Manchester");
        assertEquals("England/Manchester", text(a, R.id.edit_State) + "/" + text(a, R.id.edit_City));
    }

    /** On the brand profile a new country drops the cities loaded for the old one. */
    @Test
    public void brandProfileCountryDropsTheOldCities() throws Exception {
        // The account holds California as its state, so the screen loads that state's cities
        // before any country is picked.
        SignUpSteps.loggedIn(SignUpSteps.newAccount("Brand", "State", "California"));
        BranderEditProfileActivity a = launch(BranderEditProfileActivity.class);
        PickSteps.pickRow(a, R.id.edit_City, "San Francisco");
        PickSteps.pickRow(a, R.id.edit_Country, "United Kingdom");
        // The city opener answers with a toast instead of a dialog once the country change has
        // dropped the list.
        assertEquals("No cities found", nextToast(() -> click(a, R.id.edit_City)));
    }

    @Test
    public void categoriesStartFromTheChosenOnesAndAreAtMostThree() throws Exception {
        InfluencerEditProfile a = editInstagramInfluencer(edit());
        // Tapping Travel clears it while Sports and Cars are added, so Fashion,Travel becomes
        // Fashion,Sports,Cars.
        PickSteps.tapCategories(a, R.id.edit_category, "Travel", "Sports", "Cars");
        assertEquals("Fashion,Sports,Cars", text(a, R.id.edit_category));

        // The dialog accepts a fourth category; the limit of three is checked only when saving.
        PickSteps.tapCategories(a, R.id.edit_category, "Racing");
        assertEquals("Fashion,Sports,Cars,Racing", text(a, R.id.edit_category));
        assertEquals("Category should not be more then 3.", nextToast(() -> click(a, R.id.user_Sign_Button)));
    }

    @Test
    public void photoNeedsBothPermissionsThenComesFromTheGallery() throws Exception {
        InfluencerEditProfile a = editInstagramInfluencer(edit());
        String id = new AppPreference(a).getStringValueForTag("user_id");
        PickSteps.settle();
        click(a, R.id.profile_Image);
        // The photo tap asks for storage first and camera second under request code 741; the
        // answers below follow that order.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(741, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                asked.requestedPermissions);
        int denied = PackageManager.PERMISSION_DENIED, granted = PackageManager.PERMISSION_GRANTED;
        // Storage denied with camera granted is refused with a toast, and no chooser opens.
        assertEquals("You are not able to pick photo from gallery", nextToast(() -> PickSteps.answerPermissions(a, denied, granted)));

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picked = Uri.parse("content://media/external/images/media/42");
        // JPEG bytes are registered at the uri that the gallery result hands back, so the screen
        // can open and decode the picked image.
        shadowOf(a.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        click(a, R.id.profile_Image);
        PickSteps.answerPermissions(a, granted, granted);
        Intent gallery = PickSteps.chooseFrom(a, 1);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));

        String before = Store.user(id).get("ProfileImage");
        click(a, R.id.user_Sign_Button);
        idleUntil(() -> PickSteps.dialogSays("Profile updated successfully"));
        String now = Store.user(id).get("ProfileImage");
        assertNotEquals(before, now);
        // The upload URL names the user id followed by a dash, so it differs from the URL held
        // before the save.
        assertTrue(now.startsWith("http://api.example/Uploads/" + id + "-"));
        assertEquals(now, new AppPreference(a).getStringValueForTag("image"));
    }

    /** The Facebook picture of a pre-filled sign-up is downloaded as the photo only when storage is allowed. */
    @Test
    public void facebookPictureNeedsTheStoragePermission() throws Exception {
        SignUpSteps.deviceHasPushToken();
        Facebookdata facebook = new Facebookdata();
        // nanoTime keeps the Facebook id unique per run, and the email is derived from it, so each
        // run registers a new brand.
        facebook.setId("fb-" + System.nanoTime());
        facebook.setName("Fay Brand");
        facebook.setEmail(facebook.getId() + "@example.com");
        facebook.setLink("http://api.example/Uploads/acme.jpg");
        facebook.setType("facebook");
        Intent signUp = new Intent(RuntimeEnvironment.getApplication(), BlanderSignUpActivity.class).putExtra("data", facebook);
        // Without storage permission the picture is not downloaded, so the form stops at its photo
        // check.
        BlanderSignUpActivity denied = launch(BlanderSignUpActivity.class, signUp);
        fillBrandContact(denied);
        assertEquals("Please select your Profile Image", nextToast(() -> click(denied, R.id.user_Sign_Button)));

        // Registers the fake media store under the media authority so that saving the downloaded
        // picture has somewhere to insert.
        Robolectric.setupContentProvider(PickMediaStore.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BlanderSignUpActivity a = launch(BlanderSignUpActivity.class, signUp);
        fillBrandContact(a);
        // Waits until the store has been queried, i.e. the picture was saved and its path read,
        // before submitting.
        idleUntil(() -> PickMediaStore.queried);
        click(a, R.id.user_Sign_Button);
        PickSteps.press(DialogInterface.BUTTON_POSITIVE);
        nextStarted(OTPVerificationActivity.class);
        Map<String, String> brand = Store.user(new AppPreference(a).getStringValueForTag("user_id"));
        // The sign-up keeps the Facebook email, records Facebook as the register source and the
        // Facebook id as Rid.
        assertEquals(facebook.getEmail() + "/Facebook/" + facebook.getId(),
                brand.get("EmailId") + "/" + brand.get("Register_By") + "/" + brand.get("Rid"));
        assertTrue(brand.get("ProfileImage").startsWith("http://api.example/Uploads/"));
    }

    /**
     * Types the contact fields as free text, enough for the form's checks to pass up to the photo.
     */
    private static void fillBrandContact(Activity a) {
        type(a, R.id.txtCountryCode, "+1");
        type(a, R.id.edit_Mobile, "5125550166");
        type(a, R.id.edit_City, "Austin");
        type(a, R.id.edit_Country, "United States");
    }

    /** J18 from the payment prompt of the shared posts (J19's fromPayment entry): a phone first, then Stripe. */
    @Test
    public void stripeConnectFromThePaymentPrompt() throws Exception {
        InfluencerEditProfile a = editInstagramInfluencer(edit().putExtra("fromPayment", "True"));
        String id = new AppPreference(a).getStringValueForTag("user_id");
        // With fromPayment set an empty phone is refused first, before any payment choice is
        // looked at.
        type(a, R.id.edit_Mobile, "");
        assertEquals("Enter phone number then choose PayPal or Credit Card to receive payment and enter info.",
                nextToast(() -> click(a, R.id.user_Sign_Button)));
        type(a, R.id.edit_Mobile, "5125550188");

        click(a, R.id.radio_stripe);
        // Choosing Stripe starts the OAuth screen for a result; that request is reused to return
        // its answer.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(StripeOauthActivity.class.getName(), request.getComponent().getClassName());
        StripeOauthActivity stripe = Robolectric.buildActivity(StripeOauthActivity.class, request).setup().get();
        String signIn = shadowOf((WebView) stripe.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Fetching the sign-in URL without following redirects exposes the 302 Location, which
        // carries the authorization code.
        HttpURLConnection page = (HttpURLConnection) new URL(signIn).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        String redirect = page.getHeaderField("Location");
        assertTrue(redirect.startsWith(StripeOauthActivity.REDIRECT_URI + "?code="));
        // onRedirect accepts the redirect URI with its code and sets RESULT_OK with the code as
        // the result.
        assertTrue(stripe.onRedirect(redirect));
        assertEquals(Activity.RESULT_OK, shadowOf(stripe).getResultCode());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(stripe).getResultIntent());

        idleUntil(() -> PickSteps.dialogSays("Authorization successfully"));
        String account = new AppPreference(a).getStringValueForTag("StripeAccountID");
        // The account id exchanged for the code is kept in preferences until the profile save
        // sends it.
        assertTrue(account.startsWith("acct_local"));
        PickSteps.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Unknown error", nextToast(() -> // the code is spent: Stripe refuses it
                shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(stripe).getResultIntent())));
        // Saving sends the kept account id and the new phone, which the server stores on the user.
        click(a, R.id.user_Sign_Button);
        idleUntil(() -> PickSteps.dialogSays("Profile updated successfully"));
        assertEquals(account, Store.user(id).get("StripeAccountID"));
        assertEquals("5125550188", Store.user(id).get("Phone"));
        PickSteps.press(DialogInterface.BUTTON_POSITIVE);
        // Pressing OK after the success dialog closes the edit screen.
        assertTrue(a.isFinishing());
    }
}
