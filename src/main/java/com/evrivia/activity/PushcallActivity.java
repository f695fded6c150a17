/*
 * Shows the message from the launching intent in a dialog that closes only through its OK button;
 * OK opens PendingActivity for influencer users when the message mentions a post assignment, then
 * closes this activity.
 */
package com.evrivia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.evrivia.R;

public class PushcallActivity extends CommonBaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
// The intent must carry extras with a "msg" string; it is final so the button listener can read
// it.
final String msg = getIntent().getExtras().getString("msg");
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The phrase match is case-sensitive while the USERTYPE comparison ignores
                        // case, so "post assignment" in lower case would not open PendingActivity.
                        if(msg.contains("Post Assignment") && prefs.getStringValueForTag("USERTYPE").equalsIgnoreCase("Influencer")) {
                            Intent intent = new Intent(PushcallActivity.this,PendingActivity.class);
                            startActivity(intent);
                        }
                        finish();
                    }
                })

                .show();

    }
}
