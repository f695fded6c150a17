package com.evrivia.common;

import static com.evrivia.TestSupport.idleUntil;
import static com.evrivia.TestSupport.latestDialog;
import static com.evrivia.TestSupport.launch;
import static com.evrivia.TestSupport.nextStarted;
import static com.evrivia.TestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrivia.R;
import com.evrivia.activity.NotificationActivity;
import com.evrivia.activity.PendingActivity;
import com.evrivia.activity.PushcallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J37: the notifications list (data binding, ViewPushNotification over https); J38: the push message dialog. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void notificationListShowsTheUsersMessages() {
        signedIn("I1", "Influencer");
        NotificationActivity activity = launch(NotificationActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_notification);
        idleUntil(() -> list.getChildCount() > 0);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txt_no_data).getVisibility());
        // I1 was assigned P1 and P2 at seeding; other tests' posts may add newer assignments
        assertTrue(list.getAdapter().getItemCount() >= 2);
        View row = list.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.txt_message)).getText().toString().startsWith("New Post Assignment: "));
        assertTrue(((TextView) row.findViewById(R.id.txt_date)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    public void noNotificationsKeepsTheNoDataText() {
        signedIn("B" + System.nanoTime(), "Brand");
        NotificationActivity activity = launch(NotificationActivity.class);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = activity.findViewById(R.id.rv_notification);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_no_data).getVisibility());
        assertNull(list.getAdapter());
    }

    @Test
    public void bindingRejectsARootTaggedForAnotherLayout() {
        LayoutInflater inflater = LayoutInflater.from(app);
        // an inflater that gives the row layout's views where the screen layout is asked for
        LayoutInflater swapped = new LayoutInflater(inflater, app) {
            @Override
            public LayoutInflater cloneInContext(Context context) {
                return this;
            }

            @Override
            public View inflate(int resource, ViewGroup root, boolean attachToRoot) {
                return inflater.inflate(R.layout.adapter_notification, root, attachToRoot);
            }
        };
        try {
            DataBindingUtil.inflate(swapped, R.layout.activity_notification, null, false);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for activity_notification is invalid. Received: layout/adapter_notification_0", e.getMessage());
        }
    }

    @Test
    public void postAssignmentMessageOpensPendingPostsForAnInfluencer() {
        signedIn("I1", "Influencer");
        PushcallActivity activity = launch(PushcallActivity.class, push("New Post Assignment: Summer Collection"));
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertEquals("New Post Assignment: Summer Collection", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextStarted(PendingActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherMessagesAndBrandsOnlyCloseTheDialog() {
        String[][] cases = {{"Influencer", "Jane Doe shared your post Summer Collection"}, {"Brand", "New Post Assignment: Summer Collection"}};
        for (String[] c : cases) {
            signedIn(c[0].equals("Brand") ? "B1" : "I1", c[0]);
            ShadowDialog.reset();
            PushcallActivity activity = launch(PushcallActivity.class, push(c[1]));
            ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleUntil(activity::isFinishing);
            assertNull(c[0], shadowOf(app).getNextStartedActivity());
        }
    }

    private Intent push(String msg) {
        return new Intent(app, PushcallActivity.class).putExtra("msg", msg);
    }
}
