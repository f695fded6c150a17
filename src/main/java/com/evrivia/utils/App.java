package com.evrivia.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

/**
 * The application object (manifest android:name). Screens reach it through getInstance() to test
 * the network before each request.
 */
public class App extends Application {

    private static App instance;

    /**
     * Platform picked for a new post: "0" Instagram, "2" Twitter. Sent as Post_Type.
     */
    public static String postType;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // What the SDKs' own content providers start on a device.
        FacebookSdk.sdkInitialize(getApplicationContext());
        FirebaseApp.initializeApp(this);
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * True when the active network is connected.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
