/*
 * Covers the notification list and push handling against the server reached through call(). One
 * case signs up a brand and an influencer and has the brand post twenty times. It then checks the
 * influencer's list contents after scrolling. Another case checks the empty state. Two more either
 * feed a message into PushMessageService or launch PushcallActivity directly, then follow the
 * dialog's positive button. Signed-in state comes from signedIn, and started activities are read
 * back in order with nextStarted.
 */
package com.evrivia.common;

import static com.evrivia.TestSupport.call;
import static com.evrivia.TestSupport.idleUntil;
import static com.evrivia.TestSupport.latestDialog;
import static com.evrivia.TestSupport.launch;
import static com.evrivia.TestSupport.nextStarted;
import static com.evrivia.TestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrivia.PushMessageService;
import com.evrivia.R;
import com.evrivia.activity.NotificationActivity;
import com.evrivia.activity.PendingActivity;
import com.evrivia.activity.PushcallActivity;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J37: the notifications list (data binding, ViewPushNotification over https); J38: the push message and its dialog. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** More messages than a screen holds: after a scroll, every row (recycled ones too) shows its own message. */
    @Test
    public void notificationListShowsTheUsersMessages() throws Exception {
        // The nanosecond suffix makes both e-mail addresses differ on every run, so each run signs
        // up new accounts.
        String n = Long.toString(System.nanoTime());
        String brand = call("SignUpBrandApiOTP", "FirstName", "Nell", "Phone", "5125550196", "EmailId", "nell" + n + "@example.com")
                .getString("UserId");
        String influencer = call("SignUpInfluencerApiOTP", "FirstName", "Ned", "Phone", "5125550195", "Register_By", "Instagram",
                "EmailId", "ned" + n + "@example.com", "TypeOfInfluencer", "RV & Boats").getString("UserId");
        // Every post uses the influencer's category and start and end dates in the future. Twenty
        // rows is more than fit on screen, which the child-count check below confirms.
        for (int i = 0; i < 20; i++) {
            call("PostApi", "UserId", brand, "Post_Title", "Boat " + i, "Post_Category", "RV & Boats", "Plan_Id", "1",
                    "Payment_Status", "True", "Post_Start_DateTime", "2030-01-01", "Post_End_Datetime", "2030-02-01");
        }
        signedIn(influencer, "Influencer");
        NotificationActivity activity = launch(NotificationActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_notification);
        idleUntil(() -> list.getChildCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.txt_no_data).getVisibility());
        // One adapter item per post, so the count must be exactly 20.
        assertEquals(20, list.getAdapter().getItemCount());
        // The date is shown as year-month-day and a 24-hour time with seconds, for example
        // 2030-01-01 00:00:00.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.txt_date)).getText().toString()
                .matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertTrue(list.getChildCount() < 20);
        // Scrolling 100 pixels at a time until the last position has a view holder forces rows to
        // be recycled and bound to new positions.
        while (list.findViewHolderForAdapterPosition(19) == null) {
            list.scrollBy(0, 100);
        }
        shadowOf(Looper.getMainLooper()).idle(); // the rows' pending rebinds
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Newest first: position p shows post 19 - p. For example, position 0 shows "Boat 19"
            // and position 19 shows "Boat 0".
            assertEquals("New Post Assignment: Boat " + (19 - list.getChildAdapterPosition(row)),
                    ((TextView) row.findViewById(R.id.txt_message)).getText().toString());
        }
    }

    @Test
    public void noNotificationsKeepsTheNoDataText() {
        // A user id built from the current nanosecond has no notifications on the server.
        signedIn("B" + System.nanoTime(), "Brand");
        NotificationActivity activity = launch(NotificationActivity.class);
        // Waits until the latest dialog, shown while loading, is dismissed, so the empty result
        // has been handled before the views are checked.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = activity.findViewById(R.id.rv_notification);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_no_data).getVisibility());
        // With no rows, no adapter is set at all, not an empty one.
        assertNull(list.getAdapter());
    }

    /** The push of a post assignment, as Firebase hands it to the app: the dialog, then the pending posts. */
    @Test
    public void postAssignmentPushOpensPendingPostsForAnInfluencer() throws Exception {
        signedIn("I1", "Influencer");
        // Takes the first message the server holds for I1, so the push carries text the server
        // really produced for a post assignment.
        String msg = call("ViewPushNotification", "UserId", "I1").getJSONArray("Pushnotifications").getJSONObject(0).getString("Message");
        assertTrue(msg, msg.startsWith("New Post Assignment: "));
        // setupService creates the service, and onMessageReceived is called directly with the text
        // under the "message" data key.
        Robolectric.setupService(PushMessageService.class)
                .onMessageReceived(new RemoteMessage.Builder("evrivia@fcm.googleapis.com").addData("message", msg).build());
        Intent started = nextStarted(PushcallActivity.class);
        // The service starts the activity from a non-activity context, which Android allows only
        // with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        PushcallActivity activity = launch(PushcallActivity.class, started);
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals(msg, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // For an influencer and an assignment message, the positive button opens PendingActivity
        // and finishes the dialog's activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextStarted(PendingActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherMessagesAndBrandsOnlyCloseTheDialog() {
        // Each pair is a user type and a message that should not navigate: a share message for an
        // influencer, and an assignment for a brand.
        String[][] cases = {{"Influencer", "Jane Doe shared your post Summer Collection"}, {"Brand", "New Post Assignment: Summer Collection"}};
        for (String[] c : cases) {
            signedIn(c[0].equals("Brand") ? "B1" : "I1", c[0]);
            // Clearing the shadow dialogs makes latestDialog return this iteration's dialog rather
            // than the one from the previous case.
            ShadowDialog.reset();
            PushcallActivity activity = launch(PushcallActivity.class, push(c[1]));
            ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleUntil(activity::isFinishing);
            // The case's user type is the failure message, naming which case started an activity.
            assertNull(c[0], shadowOf(app).getNextStartedActivity());
        }
    }

    private Intent push(String msg) {
        return new Intent(app, PushcallActivity.class).putExtra("msg", msg);
    }
}
