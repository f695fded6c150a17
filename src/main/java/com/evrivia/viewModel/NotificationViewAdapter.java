package com.evrivia.viewModel;

import android.content.Context;
import android.databinding.BaseObservable;

import com.evrivia.model.Notification;

/**
 * Binding wrapper for one push notification. Getters read whichever item is current when called.
 */
public class NotificationViewAdapter extends BaseObservable {
    Context context;
    Notification.Pushnotification pushnotification;

    public NotificationViewAdapter(Context context, Notification.Pushnotification pushnotification) {
        this.context = context;
        this.pushnotification = pushnotification;
    }

    /**
     * Raises no change notification, so bound views keep old values until rebound.
     */
    public void setPush(Notification.Pushnotification pushnotification) {
        this.pushnotification = pushnotification;
    }


    public String getMsg() {
        return pushnotification.getMessage();
    }

    public String getDate() {
        return pushnotification.getMessageDatetime();
    }
}
