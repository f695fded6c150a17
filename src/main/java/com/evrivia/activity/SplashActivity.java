package com.evrivia.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrivia.PushService;
import com.evrivia.R;

/**
 * Launcher screen. Records the time the app was opened for the two-week reminder of PushService,
 * starts the service (now and once a day), then opens the login screen or the stored user's home.
 */
public class SplashActivity extends CommonBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getSharedPreferences("pushservice", Context.MODE_PRIVATE).edit()
                .putLong("time", System.currentTimeMillis()).commit();
        Intent service = new Intent(this, PushService.class);
        startService(service);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, PendingIntent.getService(this, 0, service, PendingIntent.FLAG_UPDATE_CURRENT));

        Class<?> next = LoginActivity.class;
        if (!prefs.getStringValueForTag("user_id").equals("")) {
            if (prefs.getStringValueForTag("USERTYPE").equalsIgnoreCase("Brand")) {
                next = BrandMainActivity.class;
            } else if (prefs.getStringValueForTag("USERTYPE").equalsIgnoreCase("Influencer")) {
                next = MainActivity.class;
            }
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
