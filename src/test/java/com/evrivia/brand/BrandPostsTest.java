/*
 * Checks the brand screens for plan history, a post's details, editing and deleting, each against
 * data made fresh on the local server by BrandSteps, with Store reading what the server saved.
 * Each test makes a brand, which also signs it in, and adds posts for it. It then opens the screen
 * the home list leads to through homeRow or openEdit, because those screens take the intent the
 * home row started. alertMessage waits for the alert that carries the server's reply, and search
 * drives the home adapter's filter to count what it shows.
 */
package com.evrivia.brand;

import static com.evrivia.TestSupport.await;
import static com.evrivia.TestSupport.call;
import static com.evrivia.TestSupport.click;
import static com.evrivia.TestSupport.idleUntil;
import static com.evrivia.TestSupport.launch;
import static com.evrivia.TestSupport.nextStarted;
import static com.evrivia.TestSupport.nextStartedActivity;
import static com.evrivia.TestSupport.nextToast;
import static com.evrivia.TestSupport.rebind;
import static com.evrivia.TestSupport.type;
import static com.evrivia.brand.BrandSteps.chooser;
import static com.evrivia.brand.BrandSteps.dialogWith;
import static com.evrivia.brand.BrandSteps.media;
import static com.evrivia.brand.BrandSteps.newBrand;
import static com.evrivia.brand.BrandSteps.newInfluencer;
import static com.evrivia.brand.BrandSteps.newPost;
import static com.evrivia.brand.BrandSteps.row;
import static com.evrivia.brand.BrandSteps.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivia.R;
import com.evrivia.activity.BrandDetailsActivity;
import com.evrivia.activity.BrandMainActivity;
import com.evrivia.activity.EditPostActivity;
import com.evrivia.activity.PostHostoryActivity;
import com.evrivia.model.BrandPostModel;
import com.evrivia.videoeditor.VideoAddTextActivity;

import java.util.Map;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J24 plan history, J25 a post's details and participants, J26 edit a post, J27 delete a post: the brand's
 * posts as its home screen lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandPostsTest {

    @Test
    public void planHistoryListsThePlansTaken() throws Exception {
        // A brand with no posts, so the history screen shows its no-result text, which is awaited
        // because it appears only after the server answers.
        newBrand();
        PostHostoryActivity none = launch(PostHostoryActivity.class);
        View noResult = none.findViewById(R.id.txt_Result);
        await(() -> noResult.getVisibility() == View.VISIBLE ? noResult : null);

        // A second brand signs in and takes over; its post was paid with Plan_Id 1, which the
        // history lists as BRONZE at 49.
        newPost(newBrand(), "History post", "Cars");
        PostHostoryActivity history = launch(PostHostoryActivity.class);
        View plan = row(history.findViewById(R.id.sub_recyleView), 0);
        assertEquals("BRONZE", ((TextView) plan.findViewById(R.id.txt_Title)).getText().toString());
        assertEquals("49", ((TextView) plan.findViewById(R.id.txt_Price)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone tall enough to show both participants
    public void postDetailsShowTheParticipantsAndTheirTotal() throws Exception {
        // Two influencers in the post's category, with 1200 and 300 followers.
        String first = newInfluencer("Racing", "1200"), second = newInfluencer("Racing", "300");
        String post = newPost(newBrand(), "Race Day", "Racing");
        for (String influencer : new String[]{first, second}) {
            // Each accepts and shares the post; the details then list their followers as
            // impressions, so the total is 1200 + 300 = 1500.
            call("AcceptRejectPostApi", "UserId", influencer, "Post_Id", post, "Status", "Accept");
            call("SharePostApi", "UserId", influencer, "Post_Id", post);
        }
        View row = homeRow();
        row.findViewById(R.id.btn_view).performClick();
        // The details screen is launched with the intent the View button started, so it has the
        // post.
        BrandDetailsActivity details = launch(BrandDetailsActivity.class, nextStarted(BrandDetailsActivity.class));
        assertEquals("Race Day", ((TextView) details.findViewById(R.id.txt_Details_Title)).getText().toString());
        // The stored dates 2030-01-10 and 2030-01-13 are shown month first: 01-10-2030 to
        // 01-13-2030.
        assertEquals("01-10-2030 to 01-13-2030", ((TextView) details.findViewById(R.id.txt_Details_Dates)).getText().toString());
        ListView participants = details.findViewById(R.id.list_Participants);
        // Rows load after the server answers; await returns the second row once the list has drawn
        // it.
        View row2 = await(() -> participants.getChildAt(1));
        assertEquals("#2 Influencer", ((TextView) row2.findViewById(R.id.textView1)).getText().toString());
        assertEquals("300 Impressions", ((TextView) row2.findViewById(R.id.txt_Status)).getText().toString());
        assertEquals("Total impressions: 1500", ((TextView) details.findViewById(R.id.txt_Details_Total)).getText().toString());
        // Drawing a row again must not add its impressions to the total a second time, so the
        // total stays 1500 and does not become 1800.
        participants.getAdapter().getView(1, null, participants); // the last row drawn again, as scrolling back to it does
        assertEquals("Total impressions: 1500", ((TextView) details.findViewById(R.id.txt_Details_Total)).getText().toString());
    }

    /** The picked start date is shown and sent as picked, the end three days later; the image post stays an image. */
    @Test
    public void editPostWithTheDatePicker() throws Exception {
        String post = newPost(newBrand(), "Old title", "Cars");
        EditPostActivity edit = openEdit();
        // The post starts on 2030-01-10, which is shown as 01-10-2030.
        assertEquals("01-10-2030", ((TextView) edit.findViewById(R.id.create_event_start_date)).getText().toString());
        type(edit, R.id.post_NameDescription, "New title");
        click(edit, R.id.create_event_start_date);
        DatePicker picker = dialogWith(R.id.datePicker1).findViewById(R.id.datePicker1);
        // Months here count from zero, so 4 is May; the field then shows 5-20-2031, with no
        // leading zero.
        picker.updateDate(2031, 4, 20);
        // The OK button sits in the picker's dialog, which is found by that id.
        dialogWith(R.id.Buttonok).findViewById(R.id.Buttonok).performClick();
        assertEquals("5-20-2031", ((TextView) edit.findViewById(R.id.create_event_start_date)).getText().toString());
        // The end date follows the start, three days on: 5-23-2031.
        assertEquals("5-23-2031", ((TextView) edit.findViewById(R.id.create_end_date)).getText().toString());

        click(edit, R.id.post_Submit);
        assertTrue(alertMessage().startsWith("Post updated successfully"));
        Map<String, String> saved = Store.post(post);
        assertEquals("New title", saved.get("Post_Title"));
        // Sent to the server as year-month-day with a zero time: 2031-05-20 00:00 AM.
        assertEquals("2031-05-20 00:00 AM", saved.get("Post_Start_DateTime"));
        assertEquals("2031-05-23 00:00 AM", saved.get("Post_End_Datetime"));
        // No new media was picked, so the post keeps MediaType image.
        assertEquals("image", saved.get("MediaType"));
    }

    /** A new video makes the post a video; an edit without new media uploads the shown picture, and the post becomes its image. */
    @Test
    public void editPostWithANewVideoThenWithoutNewMedia() throws Exception {
        String post = newPost(newBrand(), "Video post", "Cars");
        EditPostActivity edit = openEdit();
        // Tapping the picture opens a chooser, and item 0 leads to the video editor.
        click(edit, R.id.photo_Image);
        shadowOf(chooser()).clickOnItem(0); // "Create Video Advertise"
        VideoAddTextActivity video = launch(VideoAddTextActivity.class, nextStarted(VideoAddTextActivity.class));
        click(video, R.id.btn_Pick_Video);
        Uri clip = media(".mp4");
        // The picker's request is answered with the test clip, as if the picker had returned it.
        shadowOf(video).receiveResult(nextStartedActivity(), Activity.RESULT_OK, new Intent().setData(clip));
        click(video, R.id.btn_Video_Done);
        Intent back = nextStarted(EditPostActivity.class);
        // The editor returns to the edit screen with the clip's path and the post being edited, so
        // the edit continues on the same post.
        assertEquals(clip.getPath(), back.getStringExtra("video"));
        assertEquals(post, ((BrandPostModel) back.getSerializableExtra("EditDetails")).getPost_Id());
        EditPostActivity withVideo = launch(EditPostActivity.class, back);

        // Submitting from the screen that got the video uploads the clip and turns the post into a
        // video.
        click(withVideo, R.id.post_Submit);
        alertMessage();
        assertEquals("video", Store.post(post).get("MediaType"));
        assertTrue(Store.post(post).get("Picture").endsWith(".mp4"));

        // A fresh edit screen has no new media, so it uploads the picture it shows, and the post
        // goes back to an image with a .jpg.
        click(openEdit(), R.id.post_Submit);
        alertMessage();
        assertEquals("image", Store.post(post).get("MediaType"));
        assertTrue(Store.post(post).get("Picture").endsWith(".jpg"));
    }

    @Test
    public void editPostValidation() throws Exception {
        newPost(newBrand(), "Checked post", "Cars");
        EditPostActivity edit = openEdit();
        // An emptied description is the first check to fail.
        type(edit, R.id.post_Desc, "");
        assertEquals("Description should not be empty", nextToast(() -> click(edit, R.id.post_Submit)));
        type(edit, R.id.post_Desc, "Back again");
        // Once the description is back, an empty category list is the next failure.
        type(edit, R.id.edit_category_create_brand, "");
        assertEquals("Please select at least one category", nextToast(() -> click(edit, R.id.post_Submit)));
        // Four categories, one over the limit of three.
        type(edit, R.id.edit_category_create_brand, "Cars,Racing,Travel,Sports");
        assertEquals("Category should not be more then 3.", nextToast(() -> click(edit, R.id.post_Submit)));
    }

    @Test
    public void deletePost() throws Exception {
        String brand = newBrand();
        // The first post gets a photo on the server, so its home row shows a picture; the second
        // post has none.
        call("EditPostApi", "Post_Id", newPost(brand, "Pictured", "Cars"), "UserId", brand, "Post_Title", "Pictured",
                "Post_Category", "Cars", "Photo", "photo.jpg");
        String post = newPost(brand, "Short lived", "Cars");
        View row = rebind(rebind(homeRow(), 1), 0); // the row reused for the pictured post, then for this one again
        // A row bound first to the pictured post and then to this post again shows no leftover
        // picture.
        assertNull(((ImageView) row.findViewById(R.id.brand_Image)).getDrawable());
        // The row's parent is the home list, whose adapter does the search.
        RecyclerView list = (RecyclerView) row.getParent();
        // Only the title "Short lived" matches "Short".
        assertEquals(1, search(list, "Short"));
        // After filtering, position 0 holds the matching post.
        row(list, 0).findViewById(R.id.btn_Delete).performClick();
        ((android.support.v7.app.AlertDialog) shownDialog(d -> d instanceof android.support.v7.app.AlertDialog))
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmation's positive button sends the delete, and the server's reply is shown as
        // an alert.
        assertEquals("Post deleted successfully", alertMessage());
        assertNull(Store.post(post));
        // Store records that the delete call came over HTTPS.
        assertTrue(Store.overHttps("DeletePostApi"));
        // Deleting clears the search, so an empty filter shows every remaining post, which is only
        // the pictured one.
        assertEquals(1, search(list, "")); // the search cleared: the pictured post only
    }

    /** Filters the list's posts by title, as a search does; how many it shows. */
    private static int search(RecyclerView list, String text) {
        // -1 marks that no answer has come yet; the filter reports its count through the callback
        // later, and 0 is a valid count, so the wait is on a count of 0 or more.
        int[] shown = {-1};
        ((Filterable) list.getAdapter()).getFilter().filter(text, count -> shown[0] = count);
        idleUntil(() -> shown[0] >= 0);
        return shown[0];
    }

    /** The first post on the signed-in brand's home screen. */
    private static View homeRow() {
        // A new launch on each call, so the list reflects what the server holds now.
        BrandMainActivity home = launch(BrandMainActivity.class);
        return row(home.findViewById(R.id.rv_brand_posts), 0);
    }

    private static EditPostActivity openEdit() {
        // The edit screen takes the intent the row's Edit button started, which carries the post.
        homeRow().findViewById(R.id.btn_Edit).performClick();
        return launch(EditPostActivity.class, nextStarted(EditPostActivity.class));
    }

    /** The message of the next alert the app shows. */
    private static String alertMessage() {
        // ProgressDialog extends AlertDialog, so it is excluded; requiring a message leaves out
        // dialogs without one, such as lists.
        AlertDialog alert = (AlertDialog) shownDialog(d -> d instanceof AlertDialog && !(d instanceof ProgressDialog)
                && shadowOf((AlertDialog) d).getMessage() != null);
        return shadowOf(alert).getMessage().toString();
    }
}
