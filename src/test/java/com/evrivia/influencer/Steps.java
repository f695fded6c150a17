package com.evrivia.influencer;

import static com.evrivia.TestSupport.await;
import static com.evrivia.TestSupport.call;
import static com.evrivia.TestSupport.click;
import static com.evrivia.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrivia.R;


import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

/**
 * Steps of the influencer job tests. Setup goes through the local server's own endpoints, as the brand B1 and the
 * influencer I1 would: a new Fashion post of B1 (so Pending for I1), then I1's answer or share of it.
 */
final class Steps {
    private Steps() {
    }

    /** A title no other post has. */
    static String title(String job) {
        return job + " post " + System.nanoTime();
    }

    /** B1's new paid Fashion post, Pending for I1: its id. */
    static String newPost(String title) throws Exception {
        JSONObject o = call("PostApi", "UserId", "B1", "Post_Title", title, "Post_Description", "Wear it and tell", "Post_Category", "Fashion",
                "Post_Start_DateTime", "2024-01-01", "Post_End_Datetime", "2030-12-31", "Plan_Id", "1", "PaymentOption", "NotPlan",
                "Payment_Status", "True", "IsExtraPost", "false", "Post_Type", "0");
        assertEquals(o.toString(), "1", o.getString("Status"));
        return o.getString("Post_Id");
    }

    /** A new post I1 has accepted: its id. */
    static String accepted(String title) throws Exception {
        String id = newPost(title);
        assertEquals("1", call("AcceptRejectPostApi", "UserId", "I1", "Post_Id", id, "Status", "Accept").getString("Status"));
        return id;
    }

    /** A new post I1 has accepted and shared: its id. */
    static String shared(String title) throws Exception {
        String id = accepted(title);
        assertEquals("1", call("SharePostApi", "UserId", "I1", "Post_Id", id).getString("Status"));
        return id;
    }

    /** Gives B1's post the media file of that name (clip.mp4 makes it a video post). */
    static void media(String id, String title, String file) throws Exception {
        assertEquals("1", call("EditPostApi", "Post_Id", id, "UserId", "B1", "Post_Title", title, "Post_Category", "Fashion",
                "Photo", file).getString("Status"));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Lays the view out on a 1080x1920 screen, so that lists and pagers make their rows. */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The first row of the list, once it shows the post of this title. */
    static View firstRow(RecyclerView list, String title) {
        return await(() -> {
            if (list.getAdapter() == null) {
                return null;
            }
            layOut(list);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            return row != null && title.equals(text(row.itemView, R.id.textViewName)) ? row.itemView : null;
        });
    }

    /** Searches the screen's loaded list for the title (search icon, then the search box); the one row found. */
    static View searchRow(Activity screen, String title) {
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        await(list::getAdapter);
        click(screen, R.id.search_icon);
        type(screen, R.id.edit_Search, title);
        View row = firstRow(list, title);
        assertEquals(1, list.getAdapter().getItemCount());
        return row;
    }

    /** The message of the newest alert (not a progress dialog), once one shows. */
    static String alertMessage() {
        return await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()
                    ? String.valueOf(shadowOf((AlertDialog) d).getMessage()) : null;
        });
    }
}
