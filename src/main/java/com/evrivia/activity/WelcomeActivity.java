/*
 * Lets a new user pick brand or influencer sign-up; each choice opens that sign-up screen and
 * closes this one.
 */
package com.evrivia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrivia.R;

/**
 * Sign-up chooser. Extra "type": "1" brand, "2" influencer (the role picked on the login screen,
 * which goes straight on to its email sign-up), "" to choose here.
 */
public class WelcomeActivity extends CommonBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        findViewById(R.id.btn_brand).setOnClickListener(this);
        findViewById(R.id.btn_influencer).setOnClickListener(this);

        // With "1" or "2" the chooser is skipped: the sign-up opens from onCreate and this screen
        // finishes before it is seen. null or any other value leaves both buttons for the user to
        // choose.
        String type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            openSignUp(BlanderSignUpActivity.class);
        } else if ("2".equals(type)) {
            openSignUp(InfluenceSignActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_brand:
                openSignUp(BlanderSignUpActivity.class);
                break;
            case R.id.btn_influencer:
                openSignUp(InfluenceSignActivity.class);
                break;
        }
    }

    /**
     * finish keeps the chooser off the back stack, so Back from sign-up does not return here.
     */
    private void openSignUp(Class<?> signUp) {
        startActivity(new Intent(this, signUp));
        finish();
    }
}
