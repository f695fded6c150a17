// Stand-in for the YouTube Android Player API's YouTubeInitializationResult. The stand-in player always initializes, so no
// failure is ever reported; the members are those the app's failure branch calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    UNKNOWN_ERROR;

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
