/*
 * Started service that posts a reminder notification once at least two weeks have passed since the
 * last one. Each start command reads the last reminder time from the private "pushservice"
 * preferences and turns the gap into whole hours. onCreate opens those preferences before any
 * command arrives. sendpush builds a notification that opens SplashActivity when tapped, then
 * stores the current time, which restarts the two-week count.
 */
package com.evrivia;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.evrivia.activity.SplashActivity;

public class PushService  extends Service {

    private Looper looper;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    int currentNotificationID = 0;

    @Override
    public void onCreate() {
        // The editor is kept so that sendpush can write the "time" key later.
        preferences = getSharedPreferences("pushservice", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("Push Service","in service");
        // With no stored "time" the default equals now, so hours is 0 and nothing fires. The
        // division truncates: a gap of 1,209,599,999 ms gives 335 hours, still under the
        // threshold.
        long hours = (java.util.Calendar.getInstance().getTimeInMillis() - preferences.getLong("time", java.util.Calendar.getInstance().getTimeInMillis()))/(60 * 60 * 1000l);
        Log.d("Push Service","in service "+hours);
        Log.d("Push Service","in service preferance "+preferences.getLong("time", java.util.Calendar.getInstance().getTimeInMillis()));
        Log.d("Push Service","in service current "+java.util.Calendar.getInstance().getTimeInMillis());

        // Remind the user once 336 hours (two weeks) have passed since the last reminder
        if(hours>=336){
            sendpush();
        }
        // START_STICKY asks the system to recreate the service after it is killed, so the check
        // can run again.
        return START_STICKY;
    }

    public void sendpush() {
        Log.d("Push Service","in service in push");
        Bitmap bigPicture = BitmapFactory.decodeResource(getResources(), R.drawable.logonew);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).
                setSmallIcon(R.drawable.logonew).setLargeIcon(bigPicture)
                .setContentTitle("EvriVia").
                        setStyle(new NotificationCompat.BigTextStyle().bigText(getResources().getString(R.string.app_not_open_alert)))
                .setContentText(getResources().getString(R.string.app_not_open_alert));

        Intent resultIntent = new Intent(this, SplashActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for every reminder.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        mBuilder.setContentIntent(resultPendingIntent);
        Notification notification = mBuilder.build();
        // Auto-cancel clears the notification once tapped, and the default sound plays when it is
        // posted.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // commit writes synchronously, so the next start command already sees the new time.
        editor.putLong("time", java.util.Calendar.getInstance().getTimeInMillis()).commit();
        // The fixed id 0 makes a new reminder replace any earlier one still showing.
        notificationManager.notify(0,notification );
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service only runs when started.
        return null;
    }
}
