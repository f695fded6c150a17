/*
 * Moves the influencer's posts through their stages, Pending, Accepted, Shared and Rejected, and
 * checks each list screen along the way. The posts are set up through Steps, which calls the
 * backend as B1 or I1 would; the test then signs in as I1 and drives the screen. Titles carry
 * nanoTime, so each test finds its own rows even in lists shared with earlier runs. Some checks
 * rebind a row to another post and back again, which shows that the video, image and button state
 * of one post does not leak into a reused row. Other checks read the backend's stored post and
 * user, or its record of which endpoints were reached over HTTPS.
 */
package com.evrivia.influencer;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.evrivia.TestSupport.await;
import static com.evrivia.TestSupport.call;
import static com.evrivia.TestSupport.idleUntil;
import static com.evrivia.TestSupport.latestDialog;
import static com.evrivia.TestSupport.launch;
import static com.evrivia.TestSupport.nextStarted;
import static com.evrivia.TestSupport.nextToast;
import static com.evrivia.TestSupport.rebind;
import static com.evrivia.TestSupport.signedIn;
import static com.evrivia.TestSupport.type;
import static com.evrivia.influencer.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evrivia.R;
import com.evrivia.activity.AcceptedListDetails;
import com.evrivia.activity.InfluencerEditProfile;
import com.evrivia.activity.MainActivity;
import com.evrivia.activity.PendingActivity;
import com.evrivia.activity.PendingDetailsActivity;
import com.evrivia.activity.PostActivity;
import com.evrivia.activity.PublishActivity;
import com.evrivia.activity.SharedPostListActivity;

import java.io.File;
import java.nio.file.Files;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J28-J32: the influencer's posts, from Pending through Accepted and Shared to paid, or Rejected and removed. */
@RunWith(RobolectricTestRunner.class)
public class InfluencerPostsTest {

    @Test
    public void pendingPostOpensAndIsAccepted() throws Exception {
        String title = Steps.title("J28");
        // The post is created before signing in, so it is already Pending when the screen first
        // loads.
        Steps.newPost(title);
        signedIn("I1", "Influencer");
        PendingActivity pending = launch(PendingActivity.class);
        View row = Steps.searchRow(pending, title);

        row.performClick();
        PendingDetailsActivity details = launch(PendingDetailsActivity.class, nextStarted(PendingDetailsActivity.class));
        assertEquals(title, text(details, R.id.txt_B_Title));
        // A Pending post's details do not offer sharing.
        assertEquals(View.GONE, details.findViewById(R.id.linear_Share_layout).getVisibility());

        RecyclerView list = pending.findViewById(R.id.my_recycler_view);
        RecyclerView.Adapter<?> before = list.getAdapter();
        assertEquals("Post accepted", nextToast(() -> row.findViewById(R.id.txt_Accept).performClick()));
        // After the accept, the screen sets a new adapter, and the test waits for it before
        // searching again.
        idleUntil(() -> list.getAdapter() != before);
        // The accepted post has left the Pending list, so searching for it finds nothing.
        assertEquals("NO RESULT FOUND", nextToast(() -> type(pending, R.id.edit_Search, title)));
    }

    @Test
    public void acceptedPostOpensAndIsShared() throws Exception {
        String title = Steps.title("J29");
        String id = Steps.accepted(title);
        signedIn("I1", "Influencer");
        PostActivity posts = launch(PostActivity.class);
        View row = Steps.searchRow(posts, title);

        row.performClick();
        AcceptedListDetails details = launch(AcceptedListDetails.class, nextStarted(AcceptedListDetails.class));
        assertEquals(title, text(details, R.id.txt_B_Title));

        row.findViewById(R.id.txt_Share).performClick();
        // The share starts a chooser for a result; other started activities are skipped until the
        // chooser appears.
        ShadowActivity.IntentForResult chooser = await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(posts).getNextStartedActivityForResult();
            return started != null && Intent.ACTION_CHOOSER.equals(started.intent.getAction()) ? started : null;
        });
        // Request code 130 ties the chooser's result back to this screen.
        assertEquals(130, chooser.requestCode);
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(title));
        // The share is stored on the backend before the chooser returns.
        assertEquals("1", Store.post(id).get("Post_Share"));

        shadowOf(posts).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        // A RESULT_OK from the chooser closes the Accepted list.
        assertTrue(posts.isFinishing());
    }

    @Test
    public void publishListFindsSharedPost() throws Exception {
        String title = Steps.title("J30"), pictured = Steps.title("J30 pictured");
        Steps.shared(title);
        // The pictured post is shared last; firstRow waits until it is the first row.
        Steps.media(Steps.shared(pictured), pictured, "photo.jpg");
        signedIn("I1", "Influencer");
        PublishActivity publish = launch(PublishActivity.class);
        View row = rebind(Steps.firstRow(publish.findViewById(R.id.my_recycler_view), pictured), 1); // reused for the post without picture
        // Bound to the post without a picture, the row must not keep the image it showed for the
        // pictured post.
        assertNull(((ImageView) row.findViewById(R.id.imageView)).getDrawable());
        Steps.searchRow(publish, title);
        // One extra character is enough to make the search find nothing.
        assertEquals("NO RESULT FOUND", nextToast(() -> type(publish, R.id.edit_Search, title + "x")));
    }

    @Test
    public void sharedPostTakesProofAndPaymentRequest() throws Exception {
        String video = Steps.title("J31 video"), title = Steps.title("J31");
        Steps.media(Steps.shared(video), video, "clip.mp4");
        Steps.shared(title);
        // A PayPal id in the preferences lets the payment request go through;
        // paymentRequestWithoutPayoutAccountOpensProfile covers the case without one.
        signedIn("I1", "Influencer").setStringValueForTag("paypalid", "jane@paypal.example");
        SharedPostListActivity shared = launch(SharedPostListActivity.class);
        View row = Steps.firstRow(shared.findViewById(R.id.my_recycler_view), title);
        // The amount shown is the fee stored on I1's user record.
        assertEquals("Amount: " + Store.user("I1").get("Fees"), text(row, R.id.textViewDesc));
        assertEquals("Payment status: Pending", text(row, R.id.textPaymentstatus));
        assertTrue(Store.overHttps("InfluencerPostShareListApi"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Storage permission alone is not enough: tapping proof asks again, with request code 741.
        row.findViewById(R.id.tvPostImage).performClick(); // the camera permission is still asked for
        assertEquals(741, shadowOf(shared).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA);
        row.findViewById(R.id.tvPostImage).performClick();
        // Item 1 of the source dialog picks from the gallery.
        shadowOf((AlertDialog) latestDialog()).clickOnItem(1);
        Intent gallery = shadowOf(shared).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery result is a small temporary .jpg file, passed back as a file Uri.
        File photo = File.createTempFile("proof", ".jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        assertEquals("Proof uploaded", nextToast(() ->
                shadowOf(shared).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)))));

        row.findViewById(R.id.txt_Share).performClick();
        assertEquals("Payment request sent", Steps.alertMessage());
        assertTrue(Store.overHttps("PendingAmoutforPost"));
        // The button text changes at once on the same row, without a reload.
        assertEquals("Request Sent", text(row, R.id.txt_Share));

        // A fresh launch reads the sent request back from the backend, so the button comes back
        // disabled with different text.
        SharedPostListActivity again = launch(SharedPostListActivity.class);
        View sent = Steps.firstRow(again.findViewById(R.id.my_recycler_view), title);
        assertEquals("Request already sent", text(sent, R.id.txt_Share));
        assertFalse(sent.findViewById(R.id.txt_Share).isEnabled());
        rebind(sent, 1); // the row reused for the video post, not requested yet, then for this post again
        // Rebinding to a post with no request must enable the button again and reset its text.
        assertEquals("Request Payment", text(sent, R.id.txt_Share));
        assertTrue(sent.findViewById(R.id.txt_Share).isEnabled());
        rebind(sent, 0);
        // This post has no media: the video view is hidden and the image view is empty.
        assertEquals(View.GONE, sent.findViewById(R.id.yacht_main_video).getVisibility());
        assertEquals(View.VISIBLE, sent.findViewById(R.id.imageView).getVisibility());
        assertNull(((ImageView) sent.findViewById(R.id.imageView)).getDrawable());
    }

    @Test
    public void paymentRequestWithoutPayoutAccountOpensProfile() throws Exception {
        String title = Steps.title("J31 no account");
        Steps.shared(title);
        signedIn("I1", "Influencer");
        SharedPostListActivity shared = launch(SharedPostListActivity.class);
        View row = Steps.firstRow(shared.findViewById(R.id.my_recycler_view), title);

        row.findViewById(R.id.txt_Share).performClick();
        // Without a PayPal id set, the request stops at this alert (the message text is kept
        // exactly as the app shows it).
        assertEquals("Please enter your PayPal or Stipe  info to be paid", Steps.alertMessage());
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK opens the profile editor, marked as coming from a payment, and closes the list.
        assertEquals("True", nextStarted(InfluencerEditProfile.class).getStringExtra("fromPayment"));
        assertTrue(shared.isFinishing());
    }

    /** J28-J30: a list that was empty shows the new post when pulled to refresh. */
    @Test
    public void emptyListsShowNewPostOnRefresh() throws Exception {
        // A new Fashion influencer starts with empty lists, and B1's Fashion post (see
        // Steps.newPost) reaches them.
        String id = call("SignUpInfluencerApiOTP", "FirstName", "Kim", "Phone", "5125550196", "Register_By", "Instagram",
                "TypeOfInfluencer", "Fashion", "EmailId", "empty" + System.nanoTime() + "@example.com").getString("UserId");
        signedIn(id, "Influencer");
        // All three screens stay launched, so each can be refreshed after its list gets the post.
        Activity pending = launch(PendingActivity.class), accepted = launch(PostActivity.class), publish = launch(PublishActivity.class);
        // Each screen must show its empty text before the post exists.
        for (Activity screen : new Activity[] {pending, accepted, publish}) {
            idleUntil(() -> screen.findViewById(R.id.no_value_tv).getVisibility() == View.VISIBLE);
        }
        String post = Steps.newPost(Steps.title("J28-J30 refresh"));
        refreshShowsList(pending);
        // Accepting and then sharing through the API moves the same post from one list to the
        // next.
        call("AcceptRejectPostApi", "UserId", id, "Post_Id", post, "Status", "Accept");
        refreshShowsList(accepted);
        call("SharePostApi", "UserId", id, "Post_Id", post);
        refreshShowsList(publish);
    }

    /**
     * Calls the screen's onRefresh directly in place of a swipe gesture, then waits for the list's
     * adapter before checking the list and the empty text.
     */
    private static void refreshShowsList(Activity screen) {
        ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        await(list::getAdapter);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.no_value_tv).getVisibility());
    }

    @Test
    public void rejectedPostIsRemovedFromHome() throws Exception {
        // A rejected video post sits in I1's Rejected list, so a row can be rebound to it.
        String video = Steps.title("J32 video"), videoId = Steps.newPost(video);
        Steps.media(videoId, video, "clip.mp4");
        call("AcceptRejectPostApi", "UserId", "I1", "Post_Id", videoId, "Status", "Reject");
        String title = Steps.title("J32");
        String id = Steps.newPost(title);
        signedIn("I1", "Influencer");
        PendingActivity pending = launch(PendingActivity.class);
        View row = Steps.searchRow(pending, title);
        // The reject itself goes through the Pending screen.
        assertEquals("Post rejected", nextToast(() -> row.findViewById(R.id.txt_Reject).performClick()));

        MainActivity home = launch(MainActivity.class);
        View rejected = Steps.firstRow(home.findViewById(R.id.rv_rejected), title);
        // Rebinding the row to the video post and then back to this one must restore the image
        // view and clear the video.
        rebind(rebind(rejected, 1), 0); // the row reused for the video post, then for this post again
        assertEquals(View.GONE, rejected.findViewById(R.id.yacht_main_video).getVisibility());
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.imageView).getVisibility());
        assertNull(((ImageView) rejected.findViewById(R.id.imageView)).getDrawable());
        rejected.findViewById(R.id.txt_Remove).performClick();
        assertEquals("Post removed", Steps.alertMessage());
        // The removal must reach the delete endpoint over HTTPS.
        assertTrue(Store.overHttps("DeleteRejectedPostApi"));
        // The list API must no longer return the quoted post id among I1's Rejected posts.
        assertFalse(call("AcceptRejectPostListApi", "userid", "I1", "PostStatus", "Rejected").toString().contains("\"" + id + "\""));
    }
}
