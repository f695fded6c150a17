/*
 * Asks the server to reset a password. The click handler checks that the typed email is non-empty
 * and matches Android's email pattern, then posts it with the user type taken from the intent. The
 * server's Message is shown whatever the status, and the screen closes only when Status is "1",
 * leaving the user free to retry otherwise.
 */
package com.evrivia.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evrivia.R;
import com.evrivia.utils.App;
import com.evrivia.utils.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Password reset by email. Extra "type": "Brand" or "Influencer", sent as UserType.
 */
public class ForgotPasswordActivity extends CommonBaseActivity implements View.OnClickListener {

    private EditText edit_Email;
    private ProgressDialog progressDialog;
    /**
     * Stays empty when the intent has no "type" extra, and is then sent as an empty UserType.
     */
    private String userType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        if (getIntent().getStringExtra("type") != null) {
            userType = getIntent().getStringExtra("type");
        }
        edit_Email = (EditText) findViewById(R.id.edit_Email);
        // The only clickable view here, so onClick does not check which view fired.
        findViewById(R.id.btn_Submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed before both checks and before it is sent, so spaces around the address are
        // dropped.
        String email = edit_Email.getText().toString().trim();
        if (email.equalsIgnoreCase("")) {
            Toast.makeText(this, "Email should not be empty", Toast.LENGTH_SHORT).show();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(this, "Invalid Email", Toast.LENGTH_SHORT).show();
        } else {
            forgotPasswordApi(email);
        }
    }

    private void forgotPasswordApi(final String email) {
        if (App.getInstance().isConnected()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            // Both listeners dismiss it, the success one before parsing, so a bad response cannot
            // leave it open.
            progressDialog.show();
            StringRequest sr = new StringRequest(Request.Method.POST, "http://app-backend.example/AccountApi/ForgotPasswordApi?", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    progressDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A missing Message key throws before any toast; a missing Status shows
                        // the message and then throws, and in both cases the screen stays open.
                        Toast.makeText(ForgotPasswordActivity.this, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                        if (jsonObject.getString("Status").equals("1")) {
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Toast.makeText(ForgotPasswordActivity.this, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("EmailId", email);
                    params.put("UserType", userType);
                    return params;
                }
            };
            VolleySingleton.getInstance(getApplicationContext()).addToRequestque(sr);
        } else {
            // Offline, nothing is sent and no dialog is shown.
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
