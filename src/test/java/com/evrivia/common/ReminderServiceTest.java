/*
 * Stores a "time" value in the "pushservice" preferences, starts PushService once, and checks
 * whether a notification appears. When the stored time is exactly 336 hours back, one reminder is
 * posted with the app_not_open_alert text and a tap target of SplashActivity, and the stored time
 * moves forward. One minute short of that, nothing is posted and the time stays as it was.
 */
package com.evrivia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.evrivia.PushService;
import com.evrivia.R;
import com.evrivia.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** J39: the two-week reminder, run by the system as a started service. */
@RunWith(RobolectricTestRunner.class)
public class ReminderServiceTest {
    /**
     * Milliseconds per hour. 336 hours is 14 days of 24 hours, the two-week threshold.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences stored = app.getSharedPreferences("pushservice", Context.MODE_PRIVATE);
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void twoWeeksAfterTheStoredTimeTheReminderIsPosted() {
        long start = System.currentTimeMillis();
        // commit rather than apply writes the value synchronously, so it is stored before the
        // service reads it.
        stored.edit().putLong("time", start - 336 * HOUR).commit();
        // create followed by startCommand(0, 1) runs the service's start path with no flags and
        // start id 1, as the system would.
        Robolectric.buildService(PushService.class).create().startCommand(0, 1);
        assertEquals(1, notifications.size());
        Notification reminder = notifications.getNotification(0);
        assertEquals(app.getString(R.string.app_not_open_alert), shadowOf(reminder).getContentText().toString());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        // the next two weeks count from now
        assertTrue(stored.getLong("time", 0) >= start);
    }

    @Test
    public void beforeTwoWeeksNothingIsPosted() {
        // 60000 ms is one minute, so the elapsed time is 336 hours less one minute, just under the
        // threshold.
        long time = System.currentTimeMillis() - 336 * HOUR + 60000;
        stored.edit().putLong("time", time).commit();
        Robolectric.buildService(PushService.class).create().startCommand(0, 1);
        assertEquals(0, notifications.size());
        // An unchanged stored time shows the clock is reset only when a reminder is posted.
        assertEquals(time, stored.getLong("time", 0));
    }
}
