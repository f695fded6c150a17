/*
 * Drives an influencer through three jobs on real activities under Robolectric, all signed in as
 * I1 first: rating a campaign image, sending a withdraw request, and paying for the featured
 * offer. Each test launches a screen, clicks or types into it, and then checks the toasts, alerts
 * and started intents that follow. The featured test also reads the backend's stored user and the
 * app preferences, so a payment shows up in both places. PaidBilling is switched to paid only
 * inside a try block and always switched back, which leaves every other test on the unpaid path.
 */
package com.evrivia.influencer;

import static com.evrivia.TestSupport.await;
import static com.evrivia.TestSupport.call;
import static com.evrivia.TestSupport.click;
import static com.evrivia.TestSupport.idleUntil;
import static com.evrivia.TestSupport.latestDialog;
import static com.evrivia.TestSupport.launch;
import static com.evrivia.TestSupport.nextStarted;
import static com.evrivia.TestSupport.nextToast;
import static com.evrivia.TestSupport.signedIn;
import static com.evrivia.TestSupport.type;
import static com.evrivia.influencer.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.evrivia.R;
import com.evrivia.activity.AboutActivity;
import com.evrivia.activity.CampaignActivity;
import com.evrivia.activity.MainActivity;
import com.evrivia.activity.PayPalPaymentActivity;
import com.evrivia.activity.StripePaymentActivity;
import com.evrivia.activity.WithDrawnActivity;
import com.evrivia.utils.AppPreference;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;
import billing.PaidBilling;

/** J33-J35: campaigns, the withdraw request and the featured influencer offer. */
@RunWith(RobolectricTestRunner.class)
public class InfluencerOffersTest {

    /**
     * Runs before each test, so every test starts signed in as I1; featuredOfferIsPaidFromHome
     * signs in again as its own new user.
     */
    @Before
    public void signIn() {
        signedIn("I1", "Influencer");
    }

    @Test
    public void campaignImageIsRated() {
        // Category 0 is the first entry of the picker (Fashion, per pickCategory).
        CampaignActivity campaign = loadedCampaigns();
        pickCategory(campaign, 0);
        ViewPager pager = campaign.findViewById(R.id.viewpager);
        // The pager only creates its pages once it is laid out, so the layout is repeated until
        // page 0 exists and its image can be taken.
        View image = await(() -> {
            Steps.layOut(pager);
            return pager.getChildCount() > 0 ? pager.getChildAt(0).findViewById(R.id.img) : null;
        });

        image.performClick();
        Dialog rating = latestDialog();
        // The rating dialog refuses to submit until an option has been chosen.
        assertEquals("Please select values.", nextToast(() -> rating.findViewById(R.id.btnSubmit).performClick()));
        image.performClick();
        Dialog again = latestDialog();
        // A rating option and the checkbox together are enough for the submit to be accepted.
        again.findViewById(R.id.rbOptionFour).performClick();
        again.findViewById(R.id.checkbox_select).performClick();
        again.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Thanks! We will be back in touch with you if you’re chosen for the campaign.", Steps.alertMessage());
        // The third dialog must complain again, which shows that the previous choices are not
        // carried into it.
        image.performClick(); // a new dialog, nothing chosen in it
        Dialog third = latestDialog();
        assertEquals("Please select values.", nextToast(() -> third.findViewById(R.id.btnSubmit).performClick()));
    }

    @Test
    public void campaignWithoutImagesCannotBeSubmitted() {
        CampaignActivity campaign = loadedCampaigns();
        // Submitting before any category is chosen is refused with this toast.
        assertEquals("Please select category first", nextToast(() -> click(campaign, R.id.btnSubmitCampaing)));
        // Index 2 (Sports) has no images, so the screen waits for the empty-list text before the
        // submit is tried again.
        pickCategory(campaign, 2);
        idleUntil(() -> "No item Available".equals(text(campaign, R.id.tvNoitemAvailable)));
        // Even with a category chosen, the submit gives the same toast when that category has no
        // images.
        assertEquals("Please select category first", nextToast(() -> click(campaign, R.id.btnSubmitCampaing)));
    }

    @Test
    public void withdrawRequestIsSentAtNoon() {
        WithDrawnActivity withdraw = launch(WithDrawnActivity.class);
        type(withdraw, R.id.edit_Name, "July earnings");
        type(withdraw, R.id.event_Desc, "Please pay out my July earnings");
        // Hour 12 must read as 12:05 PM, not 0:05 PM or 12:05 AM.
        assertEquals("7/3/2024 12:05 PM", pickDateTime(withdraw, 12));
        click(withdraw, R.id.button_Submit);
        assertEquals("Your request has been sent", Steps.alertMessage());
        // The backend records, for each request path, whether the call came over HTTPS; this
        // checks that record for the withdraw endpoint.
        assertTrue(Store.overHttps("withdrawerContentWritterAPI"));
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing OK on the confirmation alert closes the screen.
        idleUntil(withdraw::isFinishing);
    }

    @Test
    public void withdrawNeedsEachFieldAndShowsMidnightAs12() {
        WithDrawnActivity withdraw = launch(WithDrawnActivity.class);
        // Each field is checked in turn: title, then description, then date, and only the first
        // empty one is reported. The title message keeps its leading space.
        assertEquals(" Title should not be empty", nextToast(() -> click(withdraw, R.id.button_Submit)));
        type(withdraw, R.id.edit_Name, "July earnings");
        assertEquals("Description should not be empty", nextToast(() -> click(withdraw, R.id.button_Submit)));
        type(withdraw, R.id.event_Desc, "Please pay out my July earnings");
        assertEquals("Date should not be empty", nextToast(() -> click(withdraw, R.id.button_Submit)));
        // Hour 0 must read as 12:05 AM on a 12-hour clock.
        assertEquals("7/3/2024 12:05 AM", pickDateTime(withdraw, 0));
    }

    /** Home -> Featured -> Subscribe -> PayPal: unpaid changes nothing; paid features the influencer and hides the bar. */
    @Test
    public void featuredOfferIsPaidFromHome() throws Exception {
        // The nanoTime in the email keeps the sign-up unique, so this user starts out not featured
        // on every run.
        String id = call("SignUpInfluencerApiOTP", "FirstName", "Fay", "Phone", "5125550197", "Register_By", "Instagram",
                "EmailId", "featured" + System.nanoTime() + "@example.com").getString("UserId");
        AppPreference prefs = signedIn(id, "Influencer");
        MainActivity home = launch(MainActivity.class);
        // The home screen loads the offer's cost into the preferences; the checkout below expects
        // $25.
        idleUntil(() -> "25".equals(prefs.getStringValueForTag("FeaturedInflucerCost")));
        click(home, R.id.btn_featured);
        AboutActivity about = launch(AboutActivity.class, nextStarted(AboutActivity.class));
        assertEquals(View.VISIBLE, about.findViewById(R.id.ll_subscribe).getVisibility());
        click(about, R.id.btn_feature_subscribe);
        Dialog options = latestDialog();
        options.findViewById(R.id.btn_android_pay).performClick();
        // The Android Pay button leads to the Stripe screen, tagged so that screen knows the
        // payment is for the featured offer.
        assertEquals("featuredInfluencer", nextStarted(StripePaymentActivity.class).getStringExtra("from"));
        options.findViewById(R.id.btn_paypal).performClick();
        // The same checkout intent is launched twice below: first unpaid, then paid.
        Intent checkout = nextStarted(PayPalPaymentActivity.class);
        PayPalPaymentActivity unpaid = launch(PayPalPaymentActivity.class, checkout);
        assertEquals("$25", text(unpaid, R.id.txt_Pay_Amount));
        assertEquals("Payment not completed", nextToast(() -> click(unpaid, R.id.btn_Pay)));
        assertTrue(unpaid.isFinishing());
        // A failed payment must leave both the backend's flag and the local preference unchanged.
        assertEquals("false", Store.user(id).get("IsFeaturedUser"));
        assertFalse(prefs.getBooleanValueForTag("ISFeaturedInflucer"));

        // The try/finally restores the unpaid state even if an assertion fails, so later tests are
        // not run as paid.
        PaidBilling.paid("tok-featured");
        try {
            PayPalPaymentActivity paid = launch(PayPalPaymentActivity.class, checkout);
            assertEquals("You are now a featured influencer", nextToast(() -> click(paid, R.id.btn_Pay)));
        } finally {
            PaidBilling.unpaid();
        }
        // The backend stores the payment mode and the token that PaidBilling returned.
        Map<String, String> user = Store.user(id);
        assertEquals("true", user.get("IsFeaturedUser"));
        assertEquals("PayPal", user.get("FeaturedPaymentMode"));
        assertEquals("tok-featured", user.get("FeaturedPaymentId"));
        assertTrue(prefs.getBooleanValueForTag("ISFeaturedInflucer"));
        click(home, R.id.btn_featured);
        AboutActivity again = launch(AboutActivity.class, nextStarted(AboutActivity.class));
        // Once the user is featured, the About screen hides the subscribe bar.
        assertEquals(View.GONE, again.findViewById(R.id.ll_subscribe).getVisibility());
    }

    /**
     * Returns only after the loading dialog has closed, that is, once the categories have loaded.
     */
    private static CampaignActivity loadedCampaigns() {
        CampaignActivity campaign = launch(CampaignActivity.class);
        ProgressDialog loading = (ProgressDialog) latestDialog();
        idleUntil(() -> !loading.isShowing());
        return campaign;
    }

    /** Opens the category picker and chooses the category at this place (Fashion, Travel, Sports). */
    private static void pickCategory(CampaignActivity campaign, int index) {
        click(campaign, R.id.edit_category_campaing);
        // ProgressDialog is a subclass of AlertDialog, so it is excluded; otherwise the loading
        // dialog could be taken for the category picker.
        AlertDialog picker = await(() -> latestDialog() instanceof AlertDialog && !(latestDialog() instanceof ProgressDialog)
                ? (AlertDialog) latestDialog() : null);
        shadowOf(picker).clickOnItem(index);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Picks 3 July 2024, hour:05 in the date and time dialog; the date field's text. */
    private static String pickDateTime(WithDrawnActivity withdraw, int hour) {
        click(withdraw, R.id.create_event_start_date);
        Dialog picker = latestDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker1)).updateDate(2024, 6, 3);
        TimePicker time = picker.findViewById(R.id.timePicker1);
        time.setHour(hour);
        time.setMinute(5);
        picker.findViewById(R.id.Buttonok).performClick();
        return text(withdraw, R.id.create_event_start_date);
    }
}
