package com.evrivia;

import android.content.Intent;

import com.evrivia.activity.PushcallActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * The app's receiver of push messages: shows each message in PushcallActivity (extra "msg"), its data "message",
 * else its notification's body.
 */
public class PushMessageService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String msg = remoteMessage.getData().get("message");
        if (msg == null && remoteMessage.getNotification() != null) {
            msg = remoteMessage.getNotification().getBody();
        }
        startActivity(new Intent(this, PushcallActivity.class).putExtra("msg", msg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
