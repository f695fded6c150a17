/*
 * Runs a brand through creating a post, choosing a plan and paying, and through the plans list and
 * its feedback dialogs. The post's fields are typed on the create screen and the media comes from
 * a chooser. The intent the payment row starts carries the post to the plans screen. A plan's
 * button may first show an extra-post offer, then payment options, and the checkout is launched
 * from the intent it started. PaidBilling decides whether a checkout succeeds: paid(token) makes
 * Pay succeed, and the @After hook calls unpaid() so no test inherits a paid state. The checkout's
 * result is fed back to the plans screen, which creates the post on the server.
 */
package com.evrivia.brand;

import static com.evrivia.TestSupport.call;
import static com.evrivia.TestSupport.click;
import static com.evrivia.TestSupport.launch;
import static com.evrivia.TestSupport.nextStarted;
import static com.evrivia.TestSupport.nextStartedActivity;
import static com.evrivia.TestSupport.nextToast;
import static com.evrivia.TestSupport.rebind;
import static com.evrivia.TestSupport.type;
import static com.evrivia.brand.BrandSteps.chooser;
import static com.evrivia.brand.BrandSteps.dialogWith;
import static com.evrivia.brand.BrandSteps.find;
import static com.evrivia.brand.BrandSteps.media;
import static com.evrivia.brand.BrandSteps.newBrand;
import static com.evrivia.brand.BrandSteps.row;
import static com.evrivia.brand.BrandSteps.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivia.R;
import com.evrivia.account.PickGeocoder;
import com.evrivia.activity.CreatPostPayment;
import com.evrivia.activity.PayPalPaymentActivity;
import com.evrivia.activity.StripePaymentActivity;
import com.evrivia.activity.SubScriptionNewActivity;
import com.evrivia.adapter.AllSubScriptionAdapter;
import com.evrivia.model.AllSubscription;
import com.evrivia.model.AppPostPassData;
import com.evrivia.utils.AppPreference;
import com.evrivia.videoeditor.VideoAddTextActivity;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import billing.PaidBilling;

/**
 * J22 create a post and pay for it, J23 browse the plans and send feedback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickGeocoder.class) // the device's geocoder (CreatPostPayment looks the address up)
public class PostPaymentTest {

    /**
     * Runs after every test, passed or failed, so a paid state never carries into the next one.
     */
    @After
    public void unpaid() {
        PaidBilling.unpaid();
    }

    @Test
    public void createPostAndPayForIt() throws Exception {
        String brand = newBrand();
        // newBrand marks the brand as not new; setting the flag back to True makes the plan's
        // button show the extra-post offer.
        prefs().setStringValueForTag("IsNewUser", "True");
        CreatPostPayment create = fillPost("Spring Launch");
        // Camera and storage permissions are granted so picking media goes on to the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // Item 0 is Image, which returns no editor intent; the chooser that follows belongs to the
        // picker.
        chooseMedia(create, 0);
        shadowOf(chooser()).clickOnItem(1); // the picker's Gallery
        Intent gallery = nextStartedActivity();
        // The gallery's answer is a JPEG made in the app's cache.
        shadowOf(create).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(media(".jpg")));
        Intent plans = continueToPayment(create);
        String postimage = prefs().getStringValueForTag("postimage");
        assertTrue(postimage, postimage.startsWith("file:///") && postimage.endsWith(".jpg"));
        // The plans screen receives the post's fields in the "data" extra.
        assertEquals("Spring Launch", ((AppPostPassData) plans.getSerializableExtra("data")).getPostname());

        SubScriptionNewActivity sub = launch(SubScriptionNewActivity.class, plans);
        // A dialog holding rlInstagram shows first; tapping it leads to a dialog with a text box,
        // whose button saves the answer.
        dialogWith(R.id.rlInstagram).findViewById(R.id.rlInstagram).performClick();
        Dialog question = shownDialog(d -> find(d.getWindow().getDecorView(), EditText.class) != null);
        find(question.getWindow().getDecorView(), EditText.class).setText("From a friend");
        assertEquals("Answer saved", nextToast(() -> find(question.getWindow().getDecorView(), Button.class).performClick()));

        View bronze = row(sub.findViewById(R.id.sub_recyleView), 0);
        assertEquals("BRONZE", text(bronze, R.id.txt_Title));
        // For an image post BRONZE costs $49.
        assertEquals("$49", text(bronze, R.id.txt_Price));
        bronze.findViewById(R.id.button_Sub).performClick();
        AlertDialog offer = (AlertDialog) shownDialog(d -> d instanceof AlertDialog);
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Yes Please": one extra post
        Intent pay = payWith(R.id.btn_paypal, PayPalPaymentActivity.class);
        // Accepting the extra post raises the amount from 49 to 88.2.
        assertEquals("88.2", pay.getStringExtra("amount"));

        // Marks the checkout as paid with the token tok-spring.
        PaidBilling.paid("tok-spring");
        PayPalPaymentActivity payPal = launch(PayPalPaymentActivity.class, pay);
        click(payPal, R.id.btn_Pay);
        // A paid checkout finishes with RESULT_OK and a result intent, which the plans screen
        // receives next.
        assertEquals(Activity.RESULT_OK, shadowOf(payPal).getResultCode());
        Intent paid = shadowOf(payPal).getResultIntent();
        // Feeding that result to the plans screen creates the post, and the toast reports that 0
        // influencers were assigned.
        assertEquals("Post created and assigned to 0 influencers",
                nextToast(() -> shadowOf(sub).receiveResult(pay, Activity.RESULT_OK, paid)));
        // The server's list for the brand holds the new post first.
        JSONObject post = call("BrandPostListApi", "UserId", brand).getJSONArray("BrandPostList").getJSONObject(0);
        assertEquals("Spring Launch", post.getString("Post_Title"));
        assertEquals("Cars", post.getString("Post_Category"));
        assertEquals("image", post.getString("MediaType"));
        assertTrue(post.getString("Picture").endsWith(".jpg"));
        // Taking the offer sets IsExtraPost to True on the server's user.
        assertEquals("True", backend.Store.user(brand).get("IsExtraPost"));
    }

    /** A video post: the card, Pay, the offer and "No Thanks" all take the video's price; an unpaid checkout creates nothing. */
    @Test
    public void videoPostPaysTheVideoPriceAndUnpaidCreatesNothing() throws Exception {
        String brand = newBrand();
        CreatPostPayment create = fillPost("Clip Launch");
        // Item 1 is Video, which starts the editor; its intent is returned so the editor can be
        // launched.
        Intent editor = chooseMedia(create, 1);
        VideoAddTextActivity video = launch(VideoAddTextActivity.class, editor);
        click(video, R.id.btn_Pick_Video);
        Intent pick = nextStartedActivity();
        Uri clip = media(".mp4");
        shadowOf(video).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(clip));
        click(video, R.id.btn_Video_Done);
        // The editor's result goes to the create screen as the answer to the intent that started
        // the editor.
        shadowOf(create).receiveResult(editor, Activity.RESULT_OK, shadowOf(video).getResultIntent());
        Intent plans = continueToPayment(create);
        assertEquals(clip.getPath(), prefs().getStringValueForTag("postimage"));

        SubScriptionNewActivity sub = launch(SubScriptionNewActivity.class, plans);
        dialogWith(R.id.rlTwitter).findViewById(R.id.rlTwitter).performClick();
        View bronze = row(sub.findViewById(R.id.sub_recyleView), 0);
        // For a video post BRONZE costs $69, not $49.
        assertEquals("$69", text(bronze, R.id.txt_Price));
        // IsNewUser is still False here, so no offer shows and the payment options open directly.
        bronze.findViewById(R.id.button_Sub).performClick();
        Intent stripe = payWith(R.id.btn_android_pay, StripePaymentActivity.class);
        // btn_android_pay starts the Stripe checkout at the plain video price of 69.
        assertEquals("69", stripe.getStringExtra("amount"));
        StripePaymentActivity unpaid = launch(StripePaymentActivity.class, stripe);
        // No paid() call has been made yet in this test, so Pay fails, shows a toast and cancels.
        assertEquals("Payment not completed", nextToast(() -> click(unpaid, R.id.btn_Pay)));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unpaid).getResultCode());
        // The cancelled result reaches the plans screen, which creates nothing, so the brand's
        // list answers with Status 0.
        shadowOf(sub).receiveResult(stripe, Activity.RESULT_CANCELED, null);
        assertEquals("0", call("BrandPostListApi", "UserId", brand).getString("Status"));

        // With the flag set, the same card now shows the offer.
        prefs().setStringValueForTag("IsNewUser", "True");
        bronze.findViewById(R.id.button_Sub).performClick();
        AlertDialog offer = (AlertDialog) shownDialog(d -> d instanceof AlertDialog);
        assertEquals("Would you like an extra post at 25% off this plan's price?", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "No Thanks"
        Intent pay = payWith(R.id.btn_paypal, PayPalPaymentActivity.class);
        // Declining keeps the amount at the video price of 69.
        assertEquals("69", pay.getStringExtra("amount"));
        PaidBilling.paid("tok-clip");
        PayPalPaymentActivity payPal = launch(PayPalPaymentActivity.class, pay);
        click(payPal, R.id.btn_Pay);
        // Waiting for the toast ensures the post exists before the list is read.
        nextToast(() -> shadowOf(sub).receiveResult(pay, Activity.RESULT_OK, shadowOf(payPal).getResultIntent()));
        JSONObject post = call("BrandPostListApi", "UserId", brand).getJSONArray("BrandPostList").getJSONObject(0);
        assertEquals("video", post.getString("MediaType"));
        assertTrue(post.getString("Picture").endsWith(".mp4"));
        // A video post is stored with PostType 2.
        assertEquals("2", post.getString("PostType"));
        // Declining leaves IsExtraPost False both in the prefs and on the server.
        assertEquals("False", prefs().getStringValueForTag("IsExtraPost"));
        assertEquals("False", backend.Store.user(brand).get("IsExtraPost"));
    }

    @Test
    public void browsePlansAndSendFeedback() throws Exception {
        newBrand();
        SubScriptionNewActivity plans = launch(SubScriptionNewActivity.class);
        View bronze = rebind(rebind(row(plans.findViewById(R.id.sub_recyleView), 0), 2), 0); // reused for the full-width last plan, then BRONZE again
        // A row reused for the last plan and then rebound to BRONZE has its upper part horizontal
        // again.
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) bronze.findViewById(R.id.ll_upper)).getOrientation());
        Button contact = bronze.findViewById(R.id.button_Sub);
        // When browsing, the card's button reads Contact and opens feedback instead of
        // subscribing.
        assertEquals("Contact", contact.getText().toString());
        contact.performClick();
        Dialog feedback = shownDialog(d -> find(d.getWindow().getDecorView(), EditText.class) != null);
        find(feedback.getWindow().getDecorView(), EditText.class).setText("Please add a yearly plan");
        assertEquals("Thank you for your feedback",
                nextToast(() -> find(feedback.getWindow().getDecorView(), Button.class).performClick()));
        // The feedback reached TribeRatingApi over HTTPS.
        assertTrue(backend.Store.overHttps("TribeRatingApi"));
    }

    /** The subscriptions list: its full-width last card, reused for the first, takes the common look again; feedback from a card. */
    @Test
    public void subscriptionCardsAndFeedback() throws Exception {
        newBrand();
        // Three subscriptions with only their times set, built here instead of fetched.
        ArrayList<AllSubscription.SubscriptionsListBean> subscriptions = new ArrayList<>();
        for (String time : new String[] {"1 Month", "3 Months", "1 Year"}) {
            subscriptions.add(new AllSubscription.SubscriptionsListBean());
            subscriptions.get(subscriptions.size() - 1).setSubscriptionTime(time);
        }
        // A plain host activity, so the adapter is tested on its own, outside the app's screens.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        GridLayoutManager grid = new GridLayoutManager(host, 2);
        list.setLayoutManager(grid);
        // The adapter receives the grid as well as the list.
        list.setAdapter(new AllSubScriptionAdapter(host, subscriptions, grid));
        host.setContentView(list);
        // Bound to position 2, the last card, and then back to 0.
        View card = rebind(rebind(row(list, 0), 2), 0);
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) card.findViewById(R.id.ll_upper)).getOrientation());
        // After serving as the last card, the card's height is back to WRAP_CONTENT.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, card.findViewById(R.id.main_ll).getLayoutParams().height);

        card.findViewById(R.id.button_Sub).performClick();
        Dialog feedback = shownDialog(d -> find(d.getWindow().getDecorView(), EditText.class) != null);
        find(feedback.getWindow().getDecorView(), EditText.class).setText("Please add a yearly plan");
        assertEquals("Thank you for your feedback",
                nextToast(() -> find(feedback.getWindow().getDecorView(), Button.class).performClick()));
        // As in the browsing test, the feedback reached TribeRatingApi over HTTPS.
        assertTrue(backend.Store.overHttps("TribeRatingApi"));
    }

    private static AppPreference prefs() {
        // A new wrapper on each call over the application's preferences, so it sees what the
        // screens wrote.
        return new AppPreference(RuntimeEnvironment.getApplication());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The create screen with every field but the media filled in. */
    private static CreatPostPayment fillPost(String title) {
        // The dates are typed as text here, without going through the date picker.
        CreatPostPayment create = launch(CreatPostPayment.class);
        type(create, R.id.post_NameDescription, title);
        type(create, R.id.post_Desc, "Our new line");
        type(create, R.id.create_event_start_date, "2030-03-01");
        type(create, R.id.create_end_date, "2030-03-04");
        type(create, R.id.geo_Location, "1 Main St, Austin");
        type(create, R.id.edit_Post_City, "Austin");
        type(create, R.id.edit_category_create_brand, "Cars");
        return create;
    }

    /** Taps the photo and picks 0 Image or 1 Video; the video editor's intent for 1. */
    private static Intent chooseMedia(CreatPostPayment create, int item) {
        click(create, R.id.photo_Image);
        shadowOf(chooser()).clickOnItem(item);
        // Only the video item starts an activity here; for an image, the chooser that follows is
        // left to the caller.
        return item == 0 ? null : nextStarted(VideoAddTextActivity.class);
    }

    private static Intent continueToPayment(CreatPostPayment create) {
        ViewGroup row = create.findViewById(R.id.linear_Payment);
        // The payment row's last child is the view that continues to the plans.
        row.getChildAt(row.getChildCount() - 1).performClick();
        return nextStarted(SubScriptionNewActivity.class);
    }

    /** In the payment options dialog, taps PayPal (btn_paypal) or Stripe (btn_android_pay); the checkout started. */
    private static Intent payWith(int button, Class<? extends Activity> checkout) {
        // The button is found inside the payment options dialog, and the checkout's intent is
        // returned for launching.
        dialogWith(button).findViewById(button).performClick();
        return nextStarted(checkout);
    }
}
