/*
 * Base activity that the screens extend, so each gets an AppPreference built on the application
 * context in onCreate. Subclasses must call super.onCreate before reading prefs.
 */
package com.evrivia.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.evrivia.utils.AppPreference;

/**
 * The type Common base activity.
 */
public class CommonBaseActivity extends AppCompatActivity {

    /**
     * The Is error response.
     */
    public boolean isErrorResponse;
    /**
     * The Prefs.
     */
    public AppPreference prefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new AppPreference(getApplicationContext());
        isErrorResponse = false;
    }
}
