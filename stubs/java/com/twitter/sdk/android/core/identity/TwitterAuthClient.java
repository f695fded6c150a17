// Stand-in for Twitter Kit 3.x's TwitterAuthClient: signs in at once, without UI, as the account whose token is DEFAULT_TOKEN
// (seeded on the local server; a test may set another), makes that session active and answers on the main thread.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public static String DEFAULT_TOKEN = "tw-token-jane";

    public void authorize(Activity activity, final Callback<TwitterSession> callback) {
        final TwitterSession session = new TwitterSession(DEFAULT_TOKEN);
        TwitterCore.getInstance().getSessionManager().setActiveSession(session);
        new Handler(Looper.getMainLooper()).post(() -> callback.success(new Result<>(session)));
    }

    /** Nothing to do: this sign-in opens no screen. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
