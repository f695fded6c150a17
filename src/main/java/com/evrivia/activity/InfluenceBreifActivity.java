package com.evrivia.activity;

import android.os.Bundle;

import com.evrivia.R;

/**
 * The influencer brief: how posts are assigned, shared and paid.
 */
public class InfluenceBreifActivity extends CommonBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_influence_breif);
    }
}
