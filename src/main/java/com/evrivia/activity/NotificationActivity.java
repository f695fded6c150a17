/*
 * Shows the user's notifications through data binding: NotificationList is bound to the layout and
 * observed, and loading it for the stored user_id ends in an update call that installs a fresh
 * adapter.
 */
package com.evrivia.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.evrivia.R;
import com.evrivia.adapter.NotificationAdapter;
import com.evrivia.databinding.ActivityNotificationBinding;
import com.evrivia.viewModel.NotificationList;

import java.util.Observable;
import java.util.Observer;

/**
 * The user's push notifications (layout activity_notification). The binding shows the list or the
 * no-data text from NotificationList; the list's adapter is set once NotificationList reports rows.
 */
public class NotificationActivity extends CommonBaseActivity implements Observer {
    ActivityNotificationBinding binding;
    NotificationList notification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification);
        binding.rvNotification.setLayoutManager(new LinearLayoutManager(this));
        notification = new NotificationList(this);
        binding.setNotification(notification);
        // The observer is registered before the load starts, so a result reported at any time
        // afterwards reaches update.
        notification.addObserver(this);
        notification.LoadNotificationList(prefs.getStringValueForTag("user_id"));
    }

    @Override
    public void update(Observable observable, Object arg) {
        NotificationList list = (NotificationList) observable;
        // Every update builds a new adapter from the list as it now stands, replacing the previous
        // adapter.
        binding.rvNotification.setAdapter(new NotificationAdapter(this, list.getNotificationList()));
    }
}
