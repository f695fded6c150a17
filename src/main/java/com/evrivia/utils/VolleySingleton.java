package com.evrivia.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley queue for the application.
 */
public class VolleySingleton {

    private static VolleySingleton instance;

    private final Context appContext;
    private final RequestQueue requestQueue;

    private VolleySingleton(Context context) {
        appContext = context.getApplicationContext();
        requestQueue = Volley.newRequestQueue(appContext);
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        // A new application (a new process, or a new test) gets a new queue.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestque(Request<T> request) {
        requestQueue.add(request);
    }
}
