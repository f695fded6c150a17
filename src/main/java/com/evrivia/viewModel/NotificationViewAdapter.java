/*
 * Wraps one push notification for data binding and exposes its message and date through getters.
 * setPush replaces the wrapped item so a reused row can show another notification.
 */
package com.evrivia.viewModel;

import android.content.Context;
import android.databinding.BaseObservable;

import com.evrivia.model.Notification;

public class NotificationViewAdapter extends BaseObservable {
    Context context;
    Notification.Pushnotification pushnotification;

    public NotificationViewAdapter(Context context, Notification.Pushnotification pushnotification) {
        this.context = context;
        this.pushnotification = pushnotification;
    }

    /**
     * Swaps the item and notifies the change, so bound views show the new values.
     */
    public void setPush(Notification.Pushnotification pushnotification) {
        this.pushnotification = pushnotification;
        notifyChange();
    }


    /**
     * Reads from the currently held item on each call, so bound values follow the latest setPush.
     */
    public String getMsg() {
        return pushnotification.getMessage();
    }

    public String getDate() {
        return pushnotification.getMessageDatetime();
    }
}
