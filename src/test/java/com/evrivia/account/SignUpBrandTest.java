/*
 * Robolectric tests of brand sign-up and code verification. The geocoder shadow gives a fixed
 * position for any address, so the address picked from the places service gets known coordinates.
 * A full sign-up is followed into the OTP screen, first with a wrong code and then with the code
 * Store last sent by SMS. A second test walks the form's checks in their order and ends on the
 * server's refusal of a used email.
 */
package com.evrivia.account;

import static com.evrivia.TestSupport.click;
import static com.evrivia.TestSupport.launch;
import static com.evrivia.TestSupport.nextStarted;
import static com.evrivia.TestSupport.nextToast;
import static com.evrivia.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.DialogInterface;
import android.content.Intent;

import com.evrivia.R;
import com.evrivia.activity.BlanderSignUpActivity;
import com.evrivia.activity.BrandMainActivity;
import com.evrivia.activity.OTPVerificationActivity;
import com.evrivia.utils.AppPreference;

import java.util.Map;

import backend.Store;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J11: a brand signs up (with an address picked from the places service and geocoded, J15), gets a code by SMS;
 * J12: a wrong code shows the server's message, the right one opens the brand home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickGeocoder.class)
public class SignUpBrandTest {

    @Test
    public void brandSignsUpAndVerifiesTheCode() throws Exception {
        // Sign-up sends a push token, so the device needs one before the form is submitted.
        SignUpSteps.deviceHasPushToken();
        BlanderSignUpActivity a = launch(BlanderSignUpActivity.class);
        // nanoTime keeps the email new on each run, so the server accepts it.
        String email = "shop" + System.nanoTime() + "@example.com";
        type(a, R.id.edit_First_Name, "Sam");
        type(a, R.id.edit_Last_Name, "Shop");
        type(a, R.id.edit_Email, email);
        type(a, R.id.txtCountryCode, "+1");
        type(a, R.id.edit_Mobile, "5125550177");
        type(a, R.id.edit_Pass, "shop12");
        type(a, R.id.edit_con_P, "shop12");
        type(a, R.id.edit_Comany_Name, "Sam's Shop");
        type(a, R.id.edit_Company_URL, "https://shop.example");
        // Set before the address is picked, because the screen geocodes the chosen suggestion into
        // these coordinates.
        PickGeocoder.finds(30.2672, -97.7431);
        PickSteps.pickAddress(a, R.id.geo_Location, "congress", "100 Congress Avenue, Austin, TX, USA");
        // Picking United States as the dial code sets the country and clears the earlier United
        // Kingdom pick; country and city are then typed as free text.
        PickSteps.pickRow(a, R.id.edit_Country, "United Kingdom");
        PickSteps.pickRow(a, R.id.txtCountryCode, "United States");
        type(a, R.id.edit_Country, "United States");
        type(a, R.id.edit_City, "Austin");
        PickSteps.takePhoto(a, R.id.profile_Image);
        click(a, R.id.user_Sign_Button);
        // OK on the confirmation dialog sends the sign-up request.
        PickSteps.press(DialogInterface.BUTTON_POSITIVE);

        Intent otp = nextStarted(OTPVerificationActivity.class);
        assertEquals("brander", otp.getStringExtra("from"));
        AppPreference prefs = new AppPreference(a);
        String id = prefs.getStringValueForTag("user_id");
        Map<String, String> brand = Store.user(id);
        assertEquals(email, brand.get("EmailId"));
        // The password is not kept in preferences as it was typed.
        assertNotEquals("shop12", prefs.getStringValueForTag("password"));
        assertEquals("100 Congress Avenue, Austin, TX, USA", brand.get("Address"));
        assertEquals("30.2672", brand.get("Lat"));
        assertEquals("-97.7431", brand.get("Long"));
        // The country code comes from the dial-code row that was picked, not from the typed
        // country.
        assertEquals("US", brand.get("CCode"));
        assertEquals("30.2672", prefs.getStringValueForTag("lat"));
        assertEquals("-97.7431", prefs.getStringValueForTag("lon"));
        assertEquals("https://shop.example", prefs.getStringValueForTag("companyurl"));

        OTPVerificationActivity verify = launch(OTPVerificationActivity.class, otp);
        // A wrong code shows the server's message and leaves the user unverified.
        type(verify, R.id.edit_Otp, "0000");
        assertEquals("Invalid OTP", nextToast(() -> click(verify, R.id.btn_Verify)));
        // The code the backend last sent by SMS for this user opens the brand home and marks the
        // user verified.
        type(verify, R.id.edit_Otp, Store.lastSmsCode(id));
        click(verify, R.id.btn_Verify);
        nextStarted(BrandMainActivity.class);
        assertEquals("Brand", prefs.getStringValueForTag("USERTYPE"));
        assertEquals("true", Store.user(id).get("IsVerify"));
    }

    /** The brand form's own order of checks (city before country, no gender or category); then a used email. */
    @Test
    public void checksOfTheFormThenTheServersRefusal() throws Exception {
        SignUpSteps.deviceHasPushToken();
        BlanderSignUpActivity a = launch(BlanderSignUpActivity.class);
        // Triples of expected toast, field id and value to type; each value fixes only the check
        // that was just reported, so the next tap reaches the following check.
        Object[] steps = {
            "Name should not be empty", R.id.edit_First_Name, "Acme",
            "Email should not be empty", R.id.edit_Email, "acme@example",
            "Invalid Email", R.id.edit_Email, "acme@example.com",
            "Mobile Number  should not be empty ", R.id.edit_Mobile, "512555",
            "Please enter valid number ", R.id.edit_Mobile, "5125550100",
            "Country code  should not be empty ", R.id.txtCountryCode, "+1",
            "Password should not be empty", R.id.edit_Pass, "secret9",
            "Confirm your password before proceed", R.id.edit_con_P, "secret8",
            "Confirm Password does not match", R.id.edit_con_P, "secret9",
            "City should not be empty", R.id.edit_City, "Austin",
            "Country should not be empty", R.id.edit_Country, "United States",
            "Please select your Profile Image", 0, null,
        };
        // i moves by three so that each pass reads one triple.
        for (int i = 0; i < steps.length; i += 3) {
            assertEquals(steps[i], nextToast(() -> click(a, R.id.user_Sign_Button)));
            // The last triple types nothing; the photo is taken after the loop instead.
            if (steps[i + 2] != null) {
                type(a, (Integer) steps[i + 1], (String) steps[i + 2]);
            }
        }
        PickSteps.takePhoto(a, R.id.profile_Image);
        click(a, R.id.user_Sign_Button);
        // The toast appears once the confirmation is accepted and the server refuses the email.
        assertEquals("Email already exists", nextToast(() -> PickSteps.press(DialogInterface.BUTTON_POSITIVE)));
    }
}
