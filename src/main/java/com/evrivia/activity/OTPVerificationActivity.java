/*
 * Verifies the code the user types, with a POST that carries the stored user_id. A reply with
 * Status "1" overwrites the session values in the preferences and opens the home screen in a fresh
 * task. Any other Status shows the server's Message and leaves the user here to try again. The
 * "from" extra only picks the home: "brander" in any case goes to BrandMainActivity, and anything
 * else, including a missing extra, goes to MainActivity.
 */
package com.evrivia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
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
 * Checks the SMS code sent to "phone" for the stored user_id; on success stores the user's id, type,
 * email, first and last name, photo, phone and country codes (prefs user_id, USERTYPE, emaill, fnamel,
 * lnamel, image, mobile, CountryCode, ccode) and opens the home of "from" ("brander" or "influe").
 */
public class OTPVerificationActivity extends CommonBaseActivity implements View.OnClickListener {

    private EditText edit_Otp;
    private ProgressDialog progressDialog;
    /**
     * The field starts as "", so the equalsIgnoreCase call in the success path never runs on null
     * when the extra is missing.
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        if (getIntent().getStringExtra("from") != null) {
            from = getIntent().getStringExtra("from");
        }
        TextView txt_Phone = (TextView) findViewById(R.id.txt_Phone);
        // A missing "phone" extra is concatenated as the text "null".
        txt_Phone.setText("Enter the code sent to " + getIntent().getStringExtra("phone"));
        edit_Otp = (EditText) findViewById(R.id.edit_Otp);
        findViewById(R.id.btn_Verify).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The code is trimmed but not otherwise checked; an empty code is still sent, and the
        // server's reply decides.
        verifyOtpApi(edit_Otp.getText().toString().trim());
    }

    private void verifyOtpApi(final String otp) {
        if (App.getInstance().isConnected()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            StringRequest sr = new StringRequest(Request.Method.POST, "http://app-backend.example/AccountApi/VerifyOTP?", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The dialog is dismissed before parsing, so it closes for every reply,
                    // including one that fails to parse.
                    progressDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.getString("Status").equals("1")) {
                            Toast.makeText(OTPVerificationActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The values are written one at a time. If a key is missing, getString
                        // throws partway through: the earlier keys stay written, no screen opens,
                        // and no message is shown.
                        prefs.setStringValueForTag("user_id", jsonObject.getString("UserId"));
                        prefs.setStringValueForTag("USERTYPE", jsonObject.getString("UserType"));
                        prefs.setStringValueForTag("emaill", jsonObject.getString("EmailId"));
                        prefs.setStringValueForTag("fnamel", jsonObject.getString("FirstName"));
                        prefs.setStringValueForTag("lnamel", jsonObject.getString("LastName"));
                        prefs.setStringValueForTag("image", jsonObject.getString("ProfileImage"));
                        prefs.setStringValueForTag("mobile", jsonObject.getString("Phone"));
                        prefs.setStringValueForTag("CountryCode", jsonObject.getString("CountryCode"));
                        prefs.setStringValueForTag("ccode", jsonObject.getString("CCode"));

                        Intent in = new Intent(OTPVerificationActivity.this,
                                from.equalsIgnoreCase("brander") ? BrandMainActivity.class : MainActivity.class);
                        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from
                        // the home screen cannot return to this screen or to sign-up.
                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(in);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Toast.makeText(OTPVerificationActivity.this, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // user_id is read when the request body is built, so it must already be stored
                    // when Verify is tapped.
                    params.put("UserId", prefs.getStringValueForTag("user_id"));
                    params.put("OTP", otp);
                    return params;
                }
            };
            VolleySingleton.getInstance(getApplicationContext()).addToRequestque(sr);
        } else {
            // Offline, only a toast is shown and no request is sent.
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
