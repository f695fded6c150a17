/*
 * Lets the user change their password through a three-field form that is checked in order before a
 * POST is sent. submitForm stops at the first empty field or at a mismatch between the new and
 * retyped passwords. Each failure marks the field's layout with an error and focuses an input.
 * Otherwise changePasswordApi posts the user id from preferences with the old and new passwords. A
 * reply with Status "1" shows an alert whose OK closes the screen; any other status toasts the
 * server message.
 */
package com.evrivia.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evrivia.R;
import com.evrivia.utils.ConnectionDetector;
import com.evrivia.utils.Constants;
import com.evrivia.utils.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Change password activity.
 */
public class ChangePasswordActivity extends CommonBaseActivity {
    /**
     * The Connection detector.
     */
    private ConnectionDetector connectionDetector;
    /**
     * The Isinternet present.
     */
    private Boolean isinternetPresent;
    /**
     * The Progress dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * The User.
     */
    private HashMap<String, String> user;
    /**
     * The User email.
     */
    private String user_email, /**
     * The App base url.
     */
    app_base_url, /**
     * The Status.
     */
    status, /**
     * The Message.
     */
    message;
    /**
     * The Input old password edt.
     */
    EditText input_old_password_edt, /**
     * The New password edt.
     */
    new_password_edt, /**
     * The Retype password edt.
     */
    retype_password_edt;
    /**
     * The Save btn.
     */
    private Button save_btn;
    /**
     * The Input layout old password.
     */
    private TextInputLayout input_layout_old_password, /**
     * The Input layout new password.
     */
    input_layout_new_password, /**
     * The Input layout retype password.
     */
    input_layout_retype_password;
    /**
     * The Toolbar.
     */
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        iniTView();
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // The keyboard is hidden after finish() is called, using the clicked toolbar view.
                Constants.hideKeypad(view,ChangePasswordActivity.this);
            }
        });

    }

    /**
     * Init t view.
     */
    private void iniTView() {

        connectionDetector = new ConnectionDetector(this);

        input_old_password_edt = (EditText) findViewById(R.id.input_old_password_edt);

        new_password_edt = (EditText) findViewById(R.id.new_password_edt);

        retype_password_edt = (EditText) findViewById(R.id.retype_password_edt);

        save_btn = (Button) findViewById(R.id.save_btn);

        input_layout_old_password = (TextInputLayout) findViewById(R.id.input_layout_old_password);
        input_layout_new_password = (TextInputLayout) findViewById(R.id.input_layout_new_password);
        input_layout_retype_password = (TextInputLayout) findViewById(R.id.input_layout_retype_password);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Change Password");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Submit form.
     */
    private void submitForm() {

        if (!validateField(input_old_password_edt, input_layout_old_password)) {

            return;
        }

        if (!validateField(new_password_edt, input_layout_new_password)) {

            return;
        }

        if (!validateField(retype_password_edt, input_layout_retype_password)) {

            return;
        }

        if (!reTypePassword(new_password_edt, retype_password_edt, input_layout_retype_password)) {

            return;
        }
        changePasswordApi();
    }

    /**
     * Validate field boolean.
     *
     * @param editText   the edit text
     * @param inputLayut the input layut
     * @return the boolean
     */
    private boolean validateField(EditText editText, TextInputLayout inputLayut) {

        // A field holding only spaces counts as empty because the text is trimmed first. Passing a
        // check clears any earlier error on that layout.
        if (editText.getText().toString().trim().isEmpty()) {
            inputLayut.setError("Please provide the necessary details.");
            requestFocus(editText);
            return false;
        } else {
            inputLayut.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Re type password boolean.
     *
     * @param editText             the edit text
     * @param edit_retype          the edit retype
     * @param input_layout_retypes the input layout retypes
     * @return the boolean
     */
    private boolean reTypePassword(EditText editText, EditText edit_retype, TextInputLayout input_layout_retypes) {

        // Both values are trimmed before the comparison, so "abc " and "abc" match. On a mismatch
        // the error goes on the retype layout, but focus goes to the first EditText passed in,
        // which is the new-password field.
        if (!editText.getText().toString().trim().equals(edit_retype.getText().toString().trim())) {
            input_layout_retypes.setError("Password does't match with new password !!");
            requestFocus(editText);
            return false;
        } else {

            input_layout_retypes.setErrorEnabled(false);
        }

        return true;
    }

    private void requestFocus(View view) {
        if (view.requestFocus()) {
            // The soft keyboard is forced visible only when the view actually took focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    // Api for change password

    private void changePasswordApi() {


        isinternetPresent = connectionDetector.isConnectingToInternet();
        if (isinternetPresent) {

            // The progress dialog is shown only once a connection is confirmed, and both callbacks
            // below close it.
            progressDialog = setProgressBar();
            String Url = "https://app.example/AccountApi/ChangePasswordApi?";

            StringRequest changePassRequest = new StringRequest(Request.Method.POST,
                    Url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        status = jsonObject.getString("Status");
                        message = jsonObject.getString("Message");
                        // Only a Status of exactly "1" counts as success and leads to the alert
                        // that finishes the activity. Any other status keeps the user on the form
                        // with a toast of the server message.
                        if (status.equals("1")) {
                            showSimpleAlertWithMessage(ChangePasswordActivity.this,message);
                        } else {
                            Toast.makeText(ChangePasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Outside the try, so the dialog is dismissed even when the reply is not valid
                    // JSON.
                    progressDialog.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                    progressDialog.hide();
                }
            }) {

                @Override
                protected Map<String, String> getParams() {

                    // The new password is trimmed, matching the retype check, but the old password
                    // is sent exactly as typed.
                    String newPassword = new_password_edt.getText().toString().trim();
                    String oldPassword = input_old_password_edt.getText().toString();

                    Map<String, String> params = new HashMap<>();
                    params.put("UserId", prefs.getStringValueForTag("user_id"));
                    params.put("OldPassword", oldPassword);
                    params.put("NewPassword", newPassword);

                    return params;

                }
            };
            VolleySingleton.getInstance(getApplicationContext()).addToRequestque(changePassRequest);

        } else {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sets progress bar.
     *
     * @return the progress bar
     */
    private ProgressDialog setProgressBar() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        return progressDialog;

    }

    /**
     * Show simple alert with message.
     *
     * @param context the context
     * @param message the message
     */
    public void showSimpleAlertWithMessage(Context context, String message){
        new android.app.AlertDialog.Builder(context).setTitle(context.getResources().getString(R.string.app_name)).
                setMessage(message).
                setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                alertOkButtonClick();
                            }
                        }).
                show();
    }

    /**
     * Alert ok button click.
     */
    public void alertOkButtonClick() {
        // Closing the screen is the only action after a successful password change.
        finish();
    }

}
