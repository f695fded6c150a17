/*
 * Signs a user in as an advertiser (sent to the server as "Brand") or as an influencer, either
 * with email and password or through Facebook, Instagram or Twitter, and then opens the matching
 * home screen or a sign-up form. Every path gathers an identity, posts it with Volley to the same
 * login endpoint and copies the returned profile into prefs field by field. The email path stores
 * it whatever the Status; the social paths store it only for a non-zero Status, and treat "0" as
 * "no account", so the gathered Facebookdata goes to the advertiser or influencer sign-up screen
 * instead. The role and social radio buttons are shared state: they gate every social button and
 * decide UserType and Register_By when each request body is built, and a short demo animation
 * cycles through them first. The Facebook, Instagram and Twitter results all arrive in
 * onActivityResult, which passes them to the Facebook callback manager and to the Twitter client.
 */
package com.evrivia.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.iid.FirebaseInstanceId;
import com.evrivia.R;
import com.evrivia.model.Facebookdata;
import com.evrivia.utils.App;
import com.evrivia.utils.ConnectionDetector;
import com.evrivia.utils.PasswordHash;
import com.evrivia.utils.PreferenceUtils;
import com.evrivia.utils.VolleyMultipartRequest;
import com.evrivia.utils.VolleySingleton;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Controller for every sign-in route on this screen. prefs, which stores the signed-in profile
 * throughout, is not declared here and comes from CommonBaseActivity. The class itself listens for
 * clicks on the email login, sign-up, forgot-password and show/hide texts, while the three social
 * images get their own anonymous listeners.
 */
public class LoginActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Request code for the Instagram screen. onActivityResult builds Instagram data only when the
     * returned code equals this value and an Intent came back.
     */
    private static final int INSTAGRAM = 3;
    /**
     * Email and password inputs. loginWithEmail validates their trimmed text, and loginApi's
     * getParams reads them again when the request is sent.
     */
    EditText email_Login, email_Password;
    SharedPreferences.Editor welcomeEditor;
    SharedPreferences welcomePreference;
    private SharedPreferences fbPrefs;
    TextView forgotpassword, txt_show_hide;
    /**
     * Role radios. Advertiser maps to "Brand" and anything else to "Influencer" in every request
     * body, and one of the two must be checked before any login starts.
     */
    RadioButton radio_brander, radio_influncer;
    LinearLayout llfacebook;
    ImageView Imgfacebook, ImgInstagram, ImgTwitter;
    boolean loggedIn = AccessToken.getCurrentAccessToken() == null;
    /**
     * Scratch values shared across methods. mobilevalue is sent as Phone by loginApi and is not
     * reassigned in this class, so it goes out as an empty string. follows, InstagramUserName and
     * media are filled from the Instagram result. email, Firstname and LastName are filled by
     * sendCreatGroup before its body is built.
     */
    String emailvalue = "", mobilevalue = "", email = "", Firstname = "",
            LastName = "", InstagramUserName = "", follows = "", media = "";
    /**
     * Firebase messaging token, read once in onCreate and sent as DeviceToken by sendCreatGroup.
     * It can be null if no token was available yet.
     */
    String refreshedToken;
    /**
     * Role string assigned inside the Twitter request's getParams and read by the two-argument
     * showSimpleAlertWithMessage. Volley builds the body before the reply arrives, so on the
     * Twitter path the value is set before that alert can be shown.
     */
    String userType;
    private RadioGroup radio_Group_Gender, rgFollowers;
    private ConnectionDetector connectionDetector;
    private Boolean isInternetPresent;
    private ProgressDialog progressDialog;
    private String TAG = "LoginActivity";
    private CallbackManager callbackManager;
    private LoginButton loginButton;
    private AccessToken accessToken;
    /**
     * True while the password is masked. The show/hide text flips this flag and the input type
     * together.
     */
    private boolean showPassword = true;
    private LinearLayout llBottomLayout, llTopLayout;
    private TwitterAuthClient client;
    /**
     * type carries the role code to the welcome screen, "1" for advertiser and "2" for influencer.
     * registerBy holds the chosen social network: the rgFollowers listener sets it, influencer
     * email login requires it, and loginApi sends it.
     */
    private String type = "", registerBy = "";
    private RadioButton rbFacebook, rbInstagram, rbTwitter;
    /**
     * handler and count drive the one-time demo in highlightRadioButtons. count lives in the field
     * and is never reset, so each demo step runs once per activity instance.
     */
    private Handler handler;
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first-time flag from PreferenceUtils picks one of two layouts. Both layouts must
        // contain every view id looked up below, because the results are used without null checks.
        if (PreferenceUtils.getInstance(this).isFirstTime()) {
            setContentView(R.layout.login_screen_new);
        } else {
            setContentView(R.layout.login_screen);
        }
        // Initialises the Facebook SDK before the callback manager is created and the LoginButton
        // is configured further down.
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Kept in a field because onActivityResult must hand results to this same client instance
        // for Twitter authorisation to complete.
        client = new TwitterAuthClient();
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        connectionDetector = new ConnectionDetector(this);
        TextView loginWithEmail = (TextView) findViewById(R.id.login_button1);
        TextView txt_SignUp = (TextView) findViewById(R.id.txt_SignUp);
        TextView txtSignUpNew = (TextView) findViewById(R.id.txt_SignUp_new);
        llBottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_sign_up);
        llTopLayout = (LinearLayout) findViewById(R.id.ll_top_signup);
        rgFollowers = findViewById(R.id.rgFollowers);
        rgFollowers = findViewById(R.id.rgFollowers);
        radio_Group_Gender = (RadioGroup) findViewById(R.id.radio_Group_Gender);
        rbFacebook = findViewById(R.id.rbFacebook);
        rbInstagram = findViewById(R.id.rbInstagram);
        rbTwitter = findViewById(R.id.rbTwitter);
        forgotpassword = (TextView) findViewById(R.id.textView2);
        email_Login = (EditText) findViewById(R.id.email_Login);
        email_Password = (EditText) findViewById(R.id.pass_Login);
        txt_show_hide = (TextView) findViewById(R.id.txt_show_hide);
        radio_brander = (RadioButton) findViewById(R.id.radio_brander);
        radio_influncer = (RadioButton) findViewById(R.id.radio_influencer);
        llfacebook = (LinearLayout) findViewById(R.id.llfacebook);
        Imgfacebook = (ImageView) findViewById(R.id.Imgfacebook);
        ImgInstagram = (ImageView) findViewById(R.id.ImgInstagram);
        ImgTwitter = (ImageView) findViewById(R.id.ImgTwitter);
        loginWithEmail.setOnClickListener(this);
        txt_SignUp.setOnClickListener(this);
        txtSignUpNew.setOnClickListener(this);
        txt_show_hide.setOnClickListener(this);
        forgotpassword.setOnClickListener(this);
        accessToken = AccessToken.getCurrentAccessToken();
        callbackManager = CallbackManager.Factory.create();
        loginButton = (LoginButton) findViewById(R.id.login_button);
        // Only the email permission is requested, and getProfileData depends on the email field in
        // the Graph response.
        loginButton.setReadPermissions(Arrays.asList("email"));
        // The custom Facebook image does not log in by itself. Once a role is chosen it passes the
        // tap to the SDK LoginButton, so the callback registered below receives the outcome.
        Imgfacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radio_brander.isChecked() || radio_influncer.isChecked()) {
                    loginButton.performClick();
                } else {
                    Toast.makeText(LoginActivity.this, "Please select either Advertiser or Influencer", Toast.LENGTH_SHORT).show();

                }
            }
        });
        // Opens the Instagram screen for a result. onActivityResult turns the returned extras into
        // Facebookdata under request code INSTAGRAM.
        ImgInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radio_brander.isChecked() || radio_influncer.isChecked()) {
                    Intent intent = new Intent(LoginActivity.this, InstaGramActivity.class);
                    startActivityForResult(intent, INSTAGRAM);
                } else {
                    Toast.makeText(LoginActivity.this, "Please select either Advertiser or Influencer", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Applies the same role check as the other social images before starting the Twitter flow.
        ImgTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radio_brander.isChecked() || radio_influncer.isChecked()) {
                    loginWithTwitter();
                } else {
                    Toast.makeText(LoginActivity.this, "Please select either Advertiser or Influencer", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // After a successful SDK login the profile is fetched through the Graph API, and that
        // fetch then posts to the backend. Cancel and error leave the screen as it is, with no
        // message.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.i(TAG, "Login result " + loginResult);
                getProfileData();
                Toast.makeText(LoginActivity.this, R.string.success, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel() {
                //Login Cancel callback
            }

            @Override
            public void onError(FacebookException e) {
                //Login Error callback
            }
        });
        // The welcome dialog appears on every launch until its OK button stores isOpened=true in
        // the PrefWelcome file.
        welcomePreference = getSharedPreferences("PrefWelcome", MODE_PRIVATE);
        welcomeEditor = welcomePreference.edit();
        boolean isOpened = welcomePreference.getBoolean("isOpened", false);
        if (!isOpened) {
            showWelcomeMessage();
        }
        // Keeps registerBy in step with the social radio group. The demo animation also checks
        // these buttons, which fires this listener, so the demo's last step resets registerBy by
        // hand.
        rgFollowers.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbInstagram) {
                    registerBy = "Instagram";
                } else if (checkedId == R.id.rbFacebook) {
                    registerBy = "Facebook";
                } else if (checkedId == R.id.rbTwitter) {
                    registerBy = "Twitter";
                }
            }
        });
        // Started last, so every view field the demo touches has already been assigned.
        highlightRadioButtons();
    }

    /**
     * Plays a one-time hint that checks each choice in turn: advertiser, influencer, Instagram,
     * Facebook, Twitter, then clears everything. The runnable reposts itself every 750 ms and the
     * first step runs 750 ms after this call, so the sixth (clearing) step runs at 6 × 750 = 4500
     * ms. Because count is a field and is not reset, a later call would start past 6, match no
     * case and stop at once. After the clear no role is selected, so the social images and email
     * login ask the user to pick one.
     */
    private void highlightRadioButtons() {
        // Advertiser is shown checked straight away, before the first delayed step confirms it.
        radio_brander.setChecked(true);
       handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                count++;
                switch (count) {
                    case 1:
                        radio_influncer.setChecked(false);
                        radio_brander.setChecked(true);
                        rbInstagram.setChecked(false);
                        rbFacebook.setChecked(false);
                        rbTwitter.setChecked(false);
                        handler.postDelayed(this,750);
                        break;
                    case 2:
                        radio_influncer.setChecked(true);
                        radio_brander.setChecked(false);
                        rbInstagram.setChecked(false);
                        rbFacebook.setChecked(false);
                        rbTwitter.setChecked(false);
                        handler.postDelayed(this,750);
                        break;
                    case 3:
                        radio_influncer.setChecked(false);
                        radio_brander.setChecked(false);
                        rbInstagram.setChecked(true);
                        rbFacebook.setChecked(false);
                        rbTwitter.setChecked(false);
                        handler.postDelayed(this,750);
                        break;
                    case 4:
                        radio_influncer.setChecked(false);
                        radio_brander.setChecked(false);
                        rbInstagram.setChecked(false);
                        rbFacebook.setChecked(true);
                        rbTwitter.setChecked(false);
                        handler.postDelayed(this,750);
                        break;
                    case 5:
                        radio_influncer.setChecked(false);
                        radio_brander.setChecked(false);
                        rbInstagram.setChecked(false);
                        rbFacebook.setChecked(false);
                        rbTwitter.setChecked(true);
                        handler.postDelayed(this,750);
                        break;

                    // Final step. It unchecks all buttons, empties the registerBy that the
                    // rgFollowers listener filled during steps 3 to 5 (ending as "Twitter"),
                    // clears both groups and drops any queued callbacks instead of reposting.
                    case 6:
                        radio_influncer.setChecked(false);
                        radio_brander.setChecked(false);
                        rbInstagram.setChecked(false);
                        rbFacebook.setChecked(false);
                        rbTwitter.setChecked(false);
                        registerBy="";
                        rgFollowers.clearCheck();
                        radio_Group_Gender.clearCheck();
                        handler.removeCallbacksAndMessages(null);
                        break;

                }
            }
        };
        handler.postDelayed(runnable,750);


    }

    /**
     * Starts Twitter sign-in. authorize opens the Twitter login, then verifyCredentials fetches
     * the user, whose data goes to twitterLoginAPi. Any stored session is cleared first so each
     * tap authorises again, and both failure callbacks show the same toast.
     */
    private void loginWithTwitter() {
        TwitterCore.getInstance().getSessionManager().clearActiveSession();
        if (getTwitterSession() == null) {
            client.authorize(this, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> twitterSessionResult) {
                    // The verifyCredentials arguments below include entities, keep the status and
                    // ask for the email address, which twitterLoginAPi sends as EmailId.
                    AccountService service = TwitterCore.getInstance().getApiClient().getAccountService();
                    // Retrieve the current user's data.
                    service.verifyCredentials(true, false, true).enqueue(new com.twitter.sdk.android.core.Callback<User>() {
                        @Override
                        public void success(Result<User> userResult) {
                            User user = userResult.data;
                            twitterLoginAPi(user);
                        }

                        @Override
                        public void failure(TwitterException e) {
                            Toast.makeText(LoginActivity.this, "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void failure(TwitterException e) {
                    Toast.makeText(LoginActivity.this, "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Reached only when a session is still active after the clear above.
            Toast.makeText(this, "User already authenticated", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts a Twitter identity to the login endpoint and acts on the reply. Facebookdata is built
     * first so it can be passed to sign-up if the server reports no account (Status "0"). Its
     * follower count comes from the follows field, which only the Instagram result sets; the real
     * Twitter count is sent as TwitterFollowerCount. For any other Status the profile is stored in
     * prefs and UserType chooses the screen.
     */
    private void twitterLoginAPi(User user) {
        final Facebookdata data = new Facebookdata();
        data.setId(user.idStr);
        data.setLink(user.profileImageUrl);
        data.setName(user.name);
        data.setEmail(user.email);
        data.setFollowerCount(follows);
        data.setType("twitter");
        if (App.getInstance().isConnected()) {
            // Twitter callbacks can arrive after the activity is gone, and showing a
            // ProgressDialog on a destroyed activity would fail, so no request is sent in that
            // case.
            if (isDestroyed()) return;
            progressDialog = setProgressBar();
            String httpURL = "https://app-backend.example/AccountApi/LoginApi?";
            // Volley delivers this listener on the main thread, which is why the toasts and screen
            // starts inside it can run directly.
            StringRequest sr = new StringRequest(Request.Method.POST, httpURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        // Status "0" means no account exists for this identity. Any other value,
                        // including "1", is treated as a found account.
                        if (!jsonObject.getString("Status").equalsIgnoreCase("0")) {
                            String status = jsonObject.getString("Status");
                            String message = jsonObject.getString("Message");
                            Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
                            // getString throws JSONException when its key is absent, so the reply
                            // must carry every key read here. One missing key lands in the catch
                            // block, which only dismisses the dialog; nothing is stored, because
                            // all prefs writes come after these reads. PaypalEmail and
                            // StripeAccountID are the only optional keys, and default to empty
                            // through has().
                            String UserId = jsonObject.getString("UserId");
                            String UserName = jsonObject.getString("UserName");
                            String FirstName = jsonObject.getString("FirstName");
                            String LastName = jsonObject.getString("LastName");
                            String EmailId = jsonObject.getString("EmailId");
                            String UserType = jsonObject.getString("UserType");
                            String DOB = jsonObject.getString("DOB");
                            String Gender = jsonObject.getString("Gender");
                            String Phone = jsonObject.getString("Phone");
                            String Password = jsonObject.getString("Password");
                            String Company_Name = jsonObject.getString("Company_Name");
                            String Company_Url = jsonObject.getString("Company_Url");
                            String Address = jsonObject.getString("Address");
                            String City = jsonObject.getString("City");
                            String State = jsonObject.getString("State");
                            String Country = jsonObject.getString("Country");
                            String PostCode = jsonObject.getString("PostCode");
                            String Lat = jsonObject.getString("Lat");
                            String Long = jsonObject.getString("Long");
                            String PaymentOption = jsonObject.getString("PaymentOption");
                            String PlanId = jsonObject.getString("Plan_Id");
                            String PaymentStatus = jsonObject.getString("Payment_Status");
                            String ProfileImage = jsonObject.getString("ProfileImage");
                            String TypeOfInfluencer = jsonObject.getString("TypeOfInfluencer");
                            String NoOfFollower = jsonObject.getString("NoOfFollower");
                            String Fees = jsonObject.getString("Fees");
                            String userSocialMediaType = jsonObject.getString("userSocialMediaType");
                            String FacebookFriends = jsonObject.getString("FacebookFriends");
                            String TwitterId = jsonObject.getString("TwitterId");
                            String TwitterFollowerCount = jsonObject.getString("TwitterFollowerCount");
                            String InstaUserName = jsonObject.getString("InstaUserName");
                            String detail = jsonObject.getString("Detail") == null ? "" : jsonObject.getString("Detail");
                            String PaypalEmail = jsonObject.has("PaypalEmail") ? jsonObject.getString("PaypalEmail") : "";
                            String StripeAccountID = jsonObject.has("StripeAccountID") ? jsonObject.getString("StripeAccountID") : "";


                            // Tags are plain strings, so every reader must use the same spelling,
                            // such as emaill, statee or fnamel. In this class, sendSMSApi reads
                            // user_id back. FirstName is saved under both fnamel and fullname.
                            prefs.setStringValueForTag("user_id", UserId);
                            prefs.setStringValueForTag("user_social_media_type", userSocialMediaType);
                            prefs.setStringValueForTag("facebookFriends", FacebookFriends);
                            prefs.setStringValueForTag("emaill", EmailId);
                            // The Password from the reply passes through PasswordHash.of before it
                            // is stored.
                            prefs.setStringValueForTag("password", PasswordHash.of(Password));
                            prefs.setStringValueForTag("fnamel", FirstName);
                            prefs.setStringValueForTag("fullname", FirstName);
                            prefs.setStringValueForTag("lnamel", LastName);
                            prefs.setStringValueForTag("dob", DOB);
                            prefs.setStringValueForTag("gender", Gender);
                            prefs.setStringValueForTag("USERTYPE", UserType);
                            prefs.setStringValueForTag("mobile", Phone);
                            prefs.setStringValueForTag("image", ProfileImage);
                            prefs.setStringValueForTag("address", Address);
                            prefs.setStringValueForTag("country", Country);
                            prefs.setStringValueForTag("pincode", PostCode);
                            prefs.setStringValueForTag("city", City);
                            prefs.setStringValueForTag("statee", State);
                            prefs.setStringValueForTag("lat", Lat);
                            prefs.setStringValueForTag("lon", Long);
                            prefs.setStringValueForTag("paymentoption", PaymentOption);
                            prefs.setStringValueForTag("plan_id", PlanId);
                            prefs.setStringValueForTag("paymentstatus", PaymentStatus);
                            prefs.setStringValueForTag("typeoffluence", TypeOfInfluencer);
                            prefs.setStringValueForTag("nooffluence", NoOfFollower);
                            prefs.setStringValueForTag("fee", Fees);
                            prefs.setStringValueForTag("details", detail);
                            prefs.setStringValueForTag("companyname", Company_Name);
                            prefs.setStringValueForTag("companyurl", Company_Url);
                            prefs.setStringValueForTag("paypalid", PaypalEmail);
                            prefs.setStringValueForTag("InstaUserName", InstaUserName);
                            prefs.setStringValueForTag("twitterid", TwitterId);
                            prefs.setStringValueForTag("twitterFollowerCount", TwitterFollowerCount);
                            prefs.setStringValueForTag("StripeAccountID", StripeAccountID);

                            prefs.setBooleanValueForTag("isFirstTime", true);


                            // UserType chooses the home screen, compared ignoring case:
                            // "Influencer" opens MainActivity and "Brand" opens BrandMainActivity.
                            // A value matching neither opens nothing, and the dialog then stays up
                            // unless the status check below dismisses it.
                            if (UserType.equalsIgnoreCase("Influencer")) {
                                prefs.setBooleanValueForTag("user_api", true);
                                prefs.setBooleanValueForTag("InfluAdReqSend", false);
                                progressDialog.dismiss();
                                Intent in = new Intent(LoginActivity.this,
                                        MainActivity.class);
                                startActivity(in);


                            }
                            if (UserType.equalsIgnoreCase("Brand")) {
                                prefs.setBooleanValueForTag("user_api", true);
                                prefs.setBooleanValueForTag("BranderAdReqSend", false);
                                progressDialog.dismiss();
                                Intent in = new Intent(LoginActivity.this,
                                        BrandMainActivity.class);
                                startActivity(in);


                            }

                            // A Status of exactly "1" also shows the server message in an alert.
                            // Its OK button routes by the userType field set when this request was
                            // built, so on "1" the alert appears alongside the screen started
                            // above.
                            if (status.equals("1")) {
                                prefs.setBooleanValueForTag("user_api", true);
                                showSimpleAlertWithMessage(LoginActivity.this, message);
                                progressDialog.dismiss();
                            }
                        } else {

                            // No account. The role radio as it stands when the reply arrives
                            // decides which sign-up screen gets the Twitter data; anything other
                            // than advertiser goes to the influencer form.
                            progressDialog.dismiss();
                            if (radio_brander.isChecked()) {
                                Intent intent = new Intent(LoginActivity.this, BlanderSignUpActivity.class);
                                intent.putExtra("data", data);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(LoginActivity.this, InfluenceSignActivity.class);
                                intent.putExtra("data", data);
                                startActivity(intent);
                            }
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {

                // On a network or server error the Volley error text is shown as a toast and the
                // dialog is hidden. No prefs are written.
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                    progressDialog.hide();
                }
            }) {

                // Volley calls getParams when it builds the body, so the radio state, and the
                // userType field assigned here, reflect send time rather than tap time.
                // followersCount is sent as a decimal string, so 1520 becomes "1520".
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // the POST parameters:
                    params.put("UserId", user.idStr);
                    params.put("UserName", user.name);
                    params.put("ProfileImage", user.profileImageUrl);
                    params.put("type", "Twitter");
                    params.put("EmailId", user.email);
                    params.put("TwitterId", user.idStr);
                    params.put("TwitterFollowerCount", user.followersCount + "");
                    userType = radio_brander.isChecked() ? "Brand" : "Influencer";
                    params.put("UserType", userType);

                    return params;
                }
            };
            // Hands the request to the VolleySingleton queue using the application context. The
            // listeners above run when the reply arrives.
            VolleySingleton.getInstance(getApplicationContext()).addToRequestque(sr);

        } else {
            // With no connection nothing is sent and no dialog is shown.
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    private TwitterSession getTwitterSession() {
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        return session;
    }

    /**
     * True only when a Facebook token exists and carries at least one granted permission.
     */
    private boolean isLoggedIn() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && !accessToken.getPermissions().isEmpty();

    }

    /**
     * Writes the current Facebook profile's first and last name, separated by a space, into the
     * email field. With no cached profile nothing changes.
     */
    private void updateUI() {
        Profile profile = Profile.getCurrentProfile();
        if (profile != null) {
            email_Login.setText(String.format("%s %s", profile.getFirstName(), profile.getLastName()));
        }
    }

    /**
     * Shared handler for the text views registered in onCreate, chosen by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.txt_SignUp:
            case R.id.txt_SignUp_new:
                // Role code for the welcome screen: "1" for advertiser, "2" for influencer. With
                // neither selected, type keeps its previous value, which is "" until one of these
                // branches has run.
                if (radio_brander.isChecked()) {

                    type = "1";

                } else if (radio_influncer.isChecked()) {

                    type = "2";

                }
                Intent intent1 = new Intent(LoginActivity.this, WelcomeActivity.class);
                intent1.putExtra("type", type);
                startActivity(intent1);


                break;

            case R.id.login_button1:
                loginWithEmail();
                break;
            case R.id.textView2:
                // The forgot-password screen receives "Brand" only when advertiser is checked. No
                // selection is sent as "Influencer".
                Intent i = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                i.putExtra("type", radio_brander.isChecked() ?
                        "Brand" : "Influencer");
                startActivity(i);
                break;
            case R.id.txt_show_hide:
                // The toggle does nothing while the password is empty. When showPassword is true
                // the password is masked: the first tap reveals it and labels the button Hide, and
                // the next tap masks it again.
                if (email_Password.getText().toString().length() > 0) {
                    if (showPassword) {
                        showPassword = false;
                        email_Password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        // Changing the input type resets the cursor, so it is moved back to the
                        // end of the text.
                        email_Password.setSelection(email_Password.getText().length());
                        txt_show_hide.setText("Hide");
                    } else {
                        showPassword = true;
                        txt_show_hide.setText("Show");
                        email_Password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        email_Password.setSelection(email_Password.getText().length());
                    }
                }
        }

    }

    /**
     * Handles every returned result. The Facebook callback manager gets it first, then the
     * Instagram branch handles request code INSTAGRAM, and finally the Twitter client receives it.
     * The Facebook callback registered in onCreate and the Twitter authorize callback only fire
     * after their objects see this result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "Login result " + data);

        // An Instagram result is handled only when an Intent came back. Its extras carry the user
        // name, follower and media counts, id and picture link. These are kept in fields and in a
        // new Facebookdata of type instagram, which InstaloginApi then posts.
        if (requestCode == INSTAGRAM && data != null) {
            String token = data.getExtras().getString("data");
            InstagramUserName = data.getExtras().getString("username");
            follows = data.getExtras().getString("follows");
            media = data.getExtras().getString("media");
            Facebookdata insData = new Facebookdata();
            insData.setId(data.getExtras().getString("id"));
            insData.setLink(data.getExtras().getString("profile_picture"));
            insData.setName(InstagramUserName);
            insData.setFollowerCount(follows);
            insData.setType("instagram");
            InstaloginApi(insData);
        }


        // Twitter's authorize flow completes only after its client receives this result.
        if (client != null) {
            client.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Validates the email form before calling loginApi, and stops at the first failing rule with a
     * toast. A role must be selected, the trimmed email must be non-empty and match the email
     * pattern, the password must be non-empty, and an influencer must also have picked a social
     * network. Example: influencer checked, valid email and password, no network radio gives
     * "Please select social media type".
     */
    private void loginWithEmail() {
        String email = email_Login.getText().toString().trim();
        String password = email_Password.getText().toString().trim();
        if (radio_brander.isChecked() || radio_influncer.isChecked()) {
            if (email.equalsIgnoreCase("")) {
                Toast.makeText(this, "Email should not be empty", Toast.LENGTH_SHORT).show();
            } else if (!isValidEmail(email)) {
                Toast.makeText(LoginActivity.this, "Invalid Email", Toast.LENGTH_SHORT).show();
            } else if (password.equalsIgnoreCase("")) {
                Toast.makeText(LoginActivity.this, "Password should not be empty", Toast.LENGTH_SHORT).show();
            } else if (radio_influncer.isChecked() && registerBy.equals("")) {
                Toast.makeText(this, "Please select social media type", Toast.LENGTH_SHORT).show();
            } else {
                loginApi();
            }

        } else {
            Toast.makeText(this, "Please select either Advertiser or Influencer", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Accepts a non-empty value that fully matches Android's EMAIL_ADDRESS pattern. null or ""
     * returns false.
     */
    public boolean isValidEmail(CharSequence email) {
        return (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }

    /**
     * Posts email credentials to the login endpoint. Unlike the social paths, it reads and stores
     * the full profile whatever the Status, then acts on UserType, Status and IsVerify. A verified
     * account opens its home screen, an unverified one is sent an SMS code through sendSMSApi, and
     * Status "0" shows a message instead.
     */
    private void loginApi() {

        if (App.getInstance().isConnected()) {
            progressDialog = setProgressBar();
            String httpURL = "https://app-backend.example/AccountApi/LoginApi?";
            StringRequest sr = new StringRequest(Request.Method.POST, httpURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Every getString and getBoolean here throws when its key is absent,
                        // including Register_By, IsExtraPost, IsNewUser, CCode, CountryCode and
                        // IsVerify. A reply missing any of them reaches the catch block with
                        // nothing stored.
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("Status");
                        String message = jsonObject.getString("Message");
                        Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
                        String UserId = jsonObject.getString("UserId");
                        String UserName = jsonObject.getString("UserName");
                        String FirstName = jsonObject.getString("FirstName");
                        String LastName = jsonObject.getString("LastName");
                        String EmailId = jsonObject.getString("EmailId");
                        String UserType = jsonObject.getString("UserType");
                        String DOB = jsonObject.getString("DOB");
                        String Gender = jsonObject.getString("Gender");
                        String FacebookUserName = jsonObject.getString("FacebookUserName");
                        String Phone = jsonObject.getString("Phone");
                        String Password = jsonObject.getString("Password");
                        String Company_Name = jsonObject.getString("Company_Name");
                        String Company_Url = jsonObject.getString("Company_Url");
                        String Address = jsonObject.getString("Address");
                        String City = jsonObject.getString("City");
                        String State = jsonObject.getString("State");
                        String Country = jsonObject.getString("Country");
                        String PostCode = jsonObject.getString("PostCode");
                        String Lat = jsonObject.getString("Lat");
                        String Long = jsonObject.getString("Long");
                        String PaymentOption = jsonObject.getString("PaymentOption");
                        String PlanId = jsonObject.getString("Plan_Id");
                        String PaymentStatus = jsonObject.getString("Payment_Status");
                        String ProfileImage = jsonObject.getString("ProfileImage");
                        String TypeOfInfluencer = jsonObject.getString("TypeOfInfluencer");
                        String NoOfFollower = jsonObject.getString("NoOfFollower");
                        String Fees = jsonObject.getString("Fees");
                        String userSocialMediaType = jsonObject.getString("userSocialMediaType");
                        String FacebookFriends = jsonObject.getString("FacebookFriends");
                        String TwitterId = jsonObject.getString("TwitterId");
                        String TwitterFollowerCount = jsonObject.getString("TwitterFollowerCount");
                        String InstaUserName = jsonObject.getString("InstaUserName");
                        String detail = jsonObject.getString("Detail") == null ? "" : jsonObject.getString("Detail");
                        String PaypalEmail = jsonObject.has("PaypalEmail") ? jsonObject.getString("PaypalEmail") : "";
                        String StripeAccountID = jsonObject.has("StripeAccountID") ? jsonObject.getString("StripeAccountID") : "";
                        String Register_By = jsonObject.getString("Register_By");
                        String IsExtraPost = jsonObject.getString("IsExtraPost");

                        String IsNewUser = jsonObject.getString("IsNewUser");
                        String ccode = jsonObject.getString("CCode");
                        String countryCode = jsonObject.getString("CountryCode");
                        boolean isverify = jsonObject.getBoolean("IsVerify");
                        // user_id must be stored before sendSMSApi is called below, because that
                        // request reads it back from prefs.
                        prefs.setStringValueForTag("user_id", UserId);
                        prefs.setStringValueForTag("twitterid", TwitterId);
                        prefs.setStringValueForTag("twitterFollowerCount", TwitterFollowerCount);
                        prefs.setStringValueForTag("user_social_media_type", userSocialMediaType);
                        prefs.setStringValueForTag("FacebookUserName", FacebookUserName);

                        prefs.setStringValueForTag("facebookFriends", FacebookFriends);
                        prefs.setStringValueForTag("emaill", EmailId);
                        prefs.setStringValueForTag("password", PasswordHash.of(Password));
                        prefs.setStringValueForTag("fnamel", FirstName);
                        prefs.setStringValueForTag("fullname", FirstName);
                        prefs.setStringValueForTag("lnamel", LastName);
                        prefs.setStringValueForTag("dob", DOB);
                        prefs.setStringValueForTag("gender", Gender);
                        prefs.setStringValueForTag("USERTYPE", UserType);
                        prefs.setStringValueForTag("mobile", Phone);
                        prefs.setStringValueForTag("image", ProfileImage);
                        prefs.setStringValueForTag("address", Address);
                        prefs.setStringValueForTag("country", Country);
                        prefs.setStringValueForTag("pincode", PostCode);
                        prefs.setStringValueForTag("city", City);
                        prefs.setStringValueForTag("statee", State);
                        prefs.setStringValueForTag("lat", Lat);
                        prefs.setStringValueForTag("lon", Long);
                        prefs.setStringValueForTag("paymentoption", PaymentOption);
                        prefs.setStringValueForTag("plan_id", PlanId);
                        prefs.setStringValueForTag("paymentstatus", PaymentStatus);
                        prefs.setStringValueForTag("typeoffluence", TypeOfInfluencer);
                        prefs.setStringValueForTag("nooffluence", NoOfFollower);
                        prefs.setStringValueForTag("fee", Fees);
                        prefs.setStringValueForTag("details", detail);
                        prefs.setStringValueForTag("companyname", Company_Name);
                        prefs.setStringValueForTag("companyurl", Company_Url);
                        prefs.setStringValueForTag("paypalid", PaypalEmail);
                        prefs.setStringValueForTag("InstaUserName", InstaUserName);
                        prefs.setStringValueForTag("StripeAccountID", StripeAccountID);
                        prefs.setStringValueForTag("IsExtraPost", IsExtraPost);
                        prefs.setStringValueForTag("IsNewUser", IsNewUser);
                        prefs.setStringValueForTag("ccode", ccode);
                        prefs.setBooleanValueForTag("isFirstTime", true);
                        prefs.setStringValueForTag("CountryCode", countryCode);

                        // Dismissed before routing. sendSMSApi shows no dialog of its own.
                        progressDialog.dismiss();
                        // Routing rules. Brand (any case) with a non-zero Status opens
                        // BrandMainActivity if IsVerify is true, and otherwise requests an SMS
                        // code tagged "brander". Any other UserType with a non-zero Status does
                        // the same with MainActivity and "influe". Status "0" shows a fixed notice
                        // for non-Brand accounts and the server message for Brand.
                        if (UserType.equalsIgnoreCase("Brand") && !status.equals("0")) {
                            if (isverify) {
                                prefs.setBooleanValueForTag("user_api", true);
                                // The first-time-login flag is set only for verified logins, not
                                // before the SMS step.
                                PreferenceUtils.getInstance(LoginActivity.this).setFisrtTimeLogin(true);
                                Intent in = new Intent(LoginActivity.this,
                                        BrandMainActivity.class);
                                startActivity(in);
                            } else {
                                sendSMSApi(Phone, countryCode, "brander");

                            }

                        } else if (!UserType.equalsIgnoreCase("Brand") && !status.equals("0")) {
                            if (isverify) {
                                prefs.setBooleanValueForTag("user_api", true);
                                progressDialog.dismiss();
                                PreferenceUtils.getInstance(LoginActivity.this).setFisrtTimeLogin(true);
                                Intent in = new Intent(LoginActivity.this,
                                        MainActivity.class);
                                startActivity(in);
                            } else

                                sendSMSApi(Phone, countryCode, "influe");

                        } else if (!UserType.equalsIgnoreCase("Brand") && status.equals("0")) {
                            prefs.setBooleanValueForTag("user_api", true);
                            progressDialog.dismiss();
                            Toast.makeText(LoginActivity.this, "From your Email id already One Influencer is registered", Toast.LENGTH_SHORT).show();
                        } else if (UserType.equalsIgnoreCase("Brand") && status.equals("0")) {
                            prefs.setBooleanValueForTag("user_api", true);
                            progressDialog.dismiss();
                            Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                        } else if (!UserType.equalsIgnoreCase("Brand") && !status.equals("0")) {
                            prefs.setBooleanValueForTag("user_api", true);
                            progressDialog.dismiss();
                            Toast.makeText(LoginActivity.this, "Please try with  Influencer Login", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        progressDialog.dismiss();
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                    progressDialog.hide();
                }
            }) {

                // The body is built at send time. Phone is mobilevalue, UserType follows the
                // advertiser radio, and Register_By is added only for influencers. Example:
                // EmailId, Phone "", UserType "Influencer", Password and Register_By "Twitter".
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // the POST parameters:
                    params.put("EmailId", email_Login.getText().toString().trim());
                    params.put("Phone", mobilevalue);
                    String userType = radio_brander.isChecked() ? "Brand" : "Influencer";
                    params.put("UserType", userType);
                    params.put("Password", email_Password.getText().toString().trim());
                    if (radio_influncer.isChecked()) {
                        params.put("Register_By", registerBy);
                    }
                    return params;
                }


            };

            VolleySingleton.getInstance(getApplicationContext()).addToRequestque(sr);

        } else {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Asks the server to text a verification code to phone. On Status "1" it opens
     * OTPVerificationActivity with the phone and the from tag ("brander" or "influe") and finishes
     * this screen, so Back does not return to the login form. Any other Status shows the server
     * message as a toast; network errors only show a toast.
     */
    private void sendSMSApi(final String phone, final String countryCode, final String from) {

        if (App.getInstance().isConnected()) {

            String httpURL = "http://app-backend.example/AccountApi/SendSMS?";
            StringRequest sr = new StringRequest(Request.Method.POST, httpURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("respose", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("Status");
                        String message = jsonObject.getString("Message");

                        if (status.equalsIgnoreCase("1")) {
                            Intent intent = new Intent(LoginActivity.this, OTPVerificationActivity.class);
                            intent.putExtra("phone", phone);
                            intent.putExtra("from", from);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    // UserID comes from prefs, written by loginApi just before this call, and the
                    // country code is sent exactly as the login reply gave it.
                    Map<String, String> params = new HashMap<String, String>();
                    // the POST parameters:
                    params.put("UserID", prefs.getStringValueForTag("user_id"));
                    params.put("ToNumber", phone);
                    params.put("CountryCode", countryCode);
                    return params;
                }


            };

            VolleySingleton.getInstance(getApplicationContext()).addToRequestque(sr);

        } else {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates, shows and stores a new dialog in the shared progressDialog field, and callers
     * assign the result as well. The response and error listeners later dismiss or hide whatever
     * dialog the field holds at that moment.
     */
    private ProgressDialog setProgressBar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Alert whose OK button starts MainActivity when userType is "Influencer" and
     * BrandMainActivity when it is "Brand", ignoring case. It reads the userType field, which only
     * the Twitter request's getParams assigns.
     */
    public void showSimpleAlertWithMessage(Context context, String message) {

        new AlertDialog.Builder(context).setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (userType.equalsIgnoreCase("Influencer")) {
                            Intent in = new Intent(LoginActivity.this,
                                    MainActivity.class);
                            startActivity(in);
                        } if (userType.equalsIgnoreCase("Brand")) {
                            Intent in = new Intent(LoginActivity.this,
                                    BrandMainActivity.class);
                            startActivity(in);
                        }


                    }
                }).show();

    }

    /**
     * Non-cancelable alert. When status is "1", OK opens the home screen for userTypeName with
     * fromSignUp and facebook extras set to "True" and closes this activity. Any other status just
     * closes the dialog. It uses the support-library AlertDialog, unlike the overload above.
     */
    public void showSimpleAlertWithMessage(Context context, String message, final String status, final String userTypeName) {

        new android.support.v7.app.AlertDialog.Builder(context).setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (status.equalsIgnoreCase("1")) {
                            dialog.dismiss();
                            if (userTypeName.equalsIgnoreCase("Influencer")) {
                                Intent in = new Intent(LoginActivity.this,
                                        MainActivity.class);
                                in.putExtra("fromSignUp", "True");
                                in.putExtra("facebook", "True");
                                startActivity(in);
                            }
                            if (userTypeName.equalsIgnoreCase("Brand")) {
                                Intent in = new Intent(LoginActivity.this,
                                        BrandMainActivity.class);
                                in.putExtra("fromSignUp", "True");
                                in.putExtra("facebook", "True");
                                startActivity(in);
                            }
                            finish();

                        } else {
                            dialog.dismiss();
                        }


                    }
                }
                ).show();

    }

    /**
     * Asks the Graph API for the logged-in user's id, name, link, gender, email and picture. When
     * the reply arrives it builds Facebookdata and posts it through FacebbokloginApi. The picture
     * link is not taken from the reply; it is built from the id as the large-picture address for
     * that user.
     */
    public void getProfileData() {
        try {

            //currentAccessToken is the current active AccessToken Variable
            accessToken = AccessToken.getCurrentAccessToken();

            GraphRequest request = GraphRequest.newMeRequest(
                    accessToken,
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {

                            Log.d(TAG, "Graph Object :" + object);

                            try {
                                // getString throws if the reply has no email, so such a login
                                // falls into the catch block and nothing is posted.
                                String name = object.getString("name");
                                String email = object.getString("email");
                                Facebookdata faceBookData = new Facebookdata();
                                faceBookData.setId(object.getString("id"));
                                faceBookData.setName(object.getString("name"));
                                faceBookData.setLink("https://graph.facebook.com/" + object.getString("id") + "/picture?type=large");
                                faceBookData.setEmail(object.getString("email"));
                                faceBookData.setType("facebook");
                                if (email != null) {
                                    FacebbokloginApi(faceBookData);
                                    // Logs out of the Facebook SDK right after the backend request
                                    // is queued. The needed values are already in faceBookData,
                                    // and the next tap starts a fresh SDK login.
                                    LoginManager.getInstance().logOut();
                                }

                                Log.d(TAG, "Name :" + name);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
            // Graph returns only the fields named here, and id, name and email are the ones read
            // above.
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,name,link,gender,email,picture"); // Parámetros que pedimos a facebook
            request.setParameters(parameters);
            request.executeAsync();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Same flow as twitterLoginAPi, for a Facebook identity. Status "0" sends facebookdata to the
     * role's sign-up screen. Otherwise the profile, including FacebookUserName, is stored and
     * UserType chooses the home screen. Unlike the Twitter path, there is no extra alert for
     * Status "1".
     */
    private void FacebbokloginApi(final Facebookdata facebookdata) {
        if (App.getInstance().isConnected()) {
            // The Graph callback can run after the activity is destroyed, and then both the
            // request and its dialog are skipped.
            if (isDestroyed()) return;
            progressDialog = setProgressBar();
            String httpURL = "https://app-backend.example/AccountApi/LoginApi?";
            StringRequest sr = new StringRequest(Request.Method.POST, httpURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.getString("Status").equalsIgnoreCase("0")) {
                            String status = jsonObject.getString("Status");
                            String message = jsonObject.getString("Message");
                            Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
                            String UserId = jsonObject.getString("UserId");
                            String UserName = jsonObject.getString("UserName");
                            String FirstName = jsonObject.getString("FirstName");
                            String LastName = jsonObject.getString("LastName");
                            String EmailId = jsonObject.getString("EmailId");
                            String UserType = jsonObject.getString("UserType");
                            String DOB = jsonObject.getString("DOB");
                            String Gender = jsonObject.getString("Gender");
                            String Phone = jsonObject.getString("Phone");
                            String Password = jsonObject.getString("Password");
                            String Company_Name = jsonObject.getString("Company_Name");
                            String Company_Url = jsonObject.getString("Company_Url");
                            String Address = jsonObject.getString("Address");
                            String City = jsonObject.getString("City");
                            String State = jsonObject.getString("State");
                            String Country = jsonObject.getString("Country");
                            String PostCode = jsonObject.getString("PostCode");
                            String Lat = jsonObject.getString("Lat");
                            String Long = jsonObject.getString("Long");
                            String PaymentOption = jsonObject.getString("PaymentOption");
                            String PlanId = jsonObject.getString("Plan_Id");
                            String PaymentStatus = jsonObject.getString("Payment_Status");
                            String ProfileImage = jsonObject.getString("ProfileImage");
                            String TypeOfInfluencer = jsonObject.getString("TypeOfInfluencer");
                            String NoOfFollower = jsonObject.getString("NoOfFollower");
                            String Fees = jsonObject.getString("Fees");
                            String userSocialMediaType = jsonObject.getString("userSocialMediaType");
                            String FacebookFriends = jsonObject.getString("FacebookFriends");
                            String FacebookUserName = jsonObject.getString("FacebookUserName");
                            String TwitterId = jsonObject.getString("TwitterId");
                            String TwitterFollowerCount = jsonObject.getString("TwitterFollowerCount");
                            String InstaUserName = jsonObject.getString("InstaUserName");
                            String detail = jsonObject.getString("Detail") == null ? "" : jsonObject.getString("Detail");
                            String PaypalEmail = jsonObject.has("PaypalEmail") ? jsonObject.getString("PaypalEmail") : "";
                            String StripeAccountID = jsonObject.has("StripeAccountID") ? jsonObject.getString("StripeAccountID") : "";


                            prefs.setStringValueForTag("user_id", UserId);
                            prefs.setStringValueForTag("twitterid", TwitterId);
                            prefs.setStringValueForTag("twitterFollowerCount", TwitterFollowerCount);
                            prefs.setStringValueForTag("user_social_media_type", userSocialMediaType);
                            prefs.setStringValueForTag("facebookFriends", FacebookFriends);
                            prefs.setStringValueForTag("FacebookUserName", FacebookUserName);

                            prefs.setStringValueForTag("emaill", EmailId);
                            prefs.setStringValueForTag("password", PasswordHash.of(Password));
                            prefs.setStringValueForTag("fnamel", FirstName);
                            prefs.setStringValueForTag("fullname", FirstName);
                            prefs.setStringValueForTag("lnamel", LastName);
                            prefs.setStringValueForTag("dob", DOB);
                            prefs.setStringValueForTag("gender", Gender);
                            prefs.setStringValueForTag("USERTYPE", UserType);
                            prefs.setStringValueForTag("mobile", Phone);
                            prefs.setStringValueForTag("image", ProfileImage);
                            prefs.setStringValueForTag("address", Address);
                            prefs.setStringValueForTag("country", Country);
                            prefs.setStringValueForTag("pincode", PostCode);
                            prefs.setStringValueForTag("city", City);
                            prefs.setStringValueForTag("statee", State);
                            prefs.setStringValueForTag("lat", Lat);
                            prefs.setStringValueForTag("lon", Long);
                            prefs.setStringValueForTag("paymentoption", PaymentOption);
                            prefs.setStringValueForTag("plan_id", PlanId);
                            prefs.setStringValueForTag("paymentstatus", PaymentStatus);
                            prefs.setStringValueForTag("typeoffluence", TypeOfInfluencer);
                            prefs.setStringValueForTag("nooffluence", NoOfFollower);
                            prefs.setStringValueForTag("fee", Fees);
                            prefs.setStringValueForTag("details", detail);
                            prefs.setStringValueForTag("companyname", Company_Name);
                            prefs.setStringValueForTag("companyurl", Company_Url);
                            prefs.setStringValueForTag("paypalid", PaypalEmail);
                            prefs.setStringValueForTag("InstaUserName", InstaUserName);
                            prefs.setStringValueForTag("StripeAccountID", StripeAccountID);
                            prefs.setBooleanValueForTag("isFirstTime", true);


                            // Same UserType routing as the Twitter path: only "Influencer" or
                            // "Brand" (any case) dismiss the dialog and move on.
                            if (UserType.equalsIgnoreCase("Influencer")) {
                                prefs.setBooleanValueForTag("user_api", true);
                                progressDialog.dismiss();
                                Intent in = new Intent(LoginActivity.this,
                                        MainActivity.class);
                                startActivity(in);
                            }
                            if (UserType.equalsIgnoreCase("Brand")) {
                                prefs.setBooleanValueForTag("user_api", true);
                                progressDialog.dismiss();
                                Intent in = new Intent(LoginActivity.this,
                                        BrandMainActivity.class);
                                startActivity(in);
                            }
                        } else {
                            // No account. The Facebook data pre-fills the sign-up screen that
                            // matches the role radio at reply time.
                            progressDialog.dismiss();
                            if (radio_brander.isChecked()) {
                                Intent intent = new Intent(LoginActivity.this, BlanderSignUpActivity.class);
                                intent.putExtra("data", facebookdata);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(LoginActivity.this, InfluenceSignActivity.class);
                                intent.putExtra("data", facebookdata);
                                startActivity(intent);
                            }

                        }


                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        progressDialog.dismiss();
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                    progressDialog.hide();
                }
            }) {

                // Only the email identifies the user here. For influencers Register_By is always
                // "Facebook", whatever the rgFollowers choice.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // the POST parameters:
                    params.put("EmailId", facebookdata.getEmail());
                    params.put("type", "Facebook");
                    String userType = radio_brander.isChecked() ? "Brand" : "Influencer";
                    params.put("UserType", userType);
                    if (radio_influncer.isChecked()) {
                        params.put("Register_By", "Facebook");
                    }

                    return params;
                }
            };
            VolleySingleton.getInstance(getApplicationContext()).addToRequestque(sr);

        } else {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Instagram version of the social login, called from onActivityResult. The reply handling
     * matches FacebbokloginApi, but the body identifies the user by InstaId with an empty EmailId.
     */
    private void InstaloginApi(final Facebookdata instadata) {
        if (App.getInstance().isConnected()) {
            progressDialog = setProgressBar();
            String httpURL = "https://app-backend.example/AccountApi/LoginApi?";
            StringRequest sr = new StringRequest(Request.Method.POST, httpURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        // Same rule as the other paths: every key read below must be present, and
                        // FacebookUserName is also required here.
                        if (!jsonObject.getString("Status").equalsIgnoreCase("0")) {
                            String status = jsonObject.getString("Status");
                            String message = jsonObject.getString("Message");
                            Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
                            String UserId = jsonObject.getString("UserId");
                            String UserName = jsonObject.getString("UserName");
                            String FirstName = jsonObject.getString("FirstName");
                            String LastName = jsonObject.getString("LastName");
                            String EmailId = jsonObject.getString("EmailId");
                            String UserType = jsonObject.getString("UserType");
                            String DOB = jsonObject.getString("DOB");
                            String Gender = jsonObject.getString("Gender");
                            String Phone = jsonObject.getString("Phone");
                            String Password = jsonObject.getString("Password");
                            String Company_Name = jsonObject.getString("Company_Name");
                            String Company_Url = jsonObject.getString("Company_Url");
                            String Address = jsonObject.getString("Address");
                            String City = jsonObject.getString("City");
                            String State = jsonObject.getString("State");
                            String Country = jsonObject.getString("Country");
                            String PostCode = jsonObject.getString("PostCode");
                            String FacebookUserName = jsonObject.getString("FacebookUserName");
                            String Lat = jsonObject.getString("Lat");
                            String Long = jsonObject.getString("Long");
                            String PaymentOption = jsonObject.getString("PaymentOption");
                            String PlanId = jsonObject.getString("Plan_Id");
                            String PaymentStatus = jsonObject.getString("Payment_Status");
                            String ProfileImage = jsonObject.getString("ProfileImage");
                            String TypeOfInfluencer = jsonObject.getString("TypeOfInfluencer");
                            String NoOfFollower = jsonObject.getString("NoOfFollower");
                            String Fees = jsonObject.getString("Fees");
                            String TwitterId = jsonObject.getString("TwitterId");
                            String TwitterFollowerCount = jsonObject.getString("TwitterFollowerCount");
                            String userSocialMediaType = jsonObject.getString("userSocialMediaType");
                            String FacebookFriends = jsonObject.getString("FacebookFriends");
                            String InstaUserName = jsonObject.getString("InstaUserName");
                            String detail = jsonObject.getString("Detail") == null ? "" : jsonObject.getString("Detail");
                            String PaypalEmail = jsonObject.has("PaypalEmail") ? jsonObject.getString("PaypalEmail") : "";
                            String StripeAccountID = jsonObject.has("StripeAccountID") ? jsonObject.getString("StripeAccountID") : "";


                            prefs.setStringValueForTag("user_id", UserId);
                            prefs.setStringValueForTag("twitterid", TwitterId);
                            prefs.setStringValueForTag("twitterFollowerCount", TwitterFollowerCount);
                            prefs.setStringValueForTag("user_social_media_type", userSocialMediaType);
                            prefs.setStringValueForTag("facebookFriends", FacebookFriends);
                            prefs.setStringValueForTag("FacebookUserName", FacebookUserName);

                            prefs.setStringValueForTag("emaill", EmailId);
                            prefs.setStringValueForTag("password", PasswordHash.of(Password));
                            prefs.setStringValueForTag("fnamel", FirstName);
                            prefs.setStringValueForTag("fullname", FirstName);
                            prefs.setStringValueForTag("lnamel", LastName);
                            prefs.setStringValueForTag("dob", DOB);
                            prefs.setStringValueForTag("gender", Gender);
                            prefs.setStringValueForTag("USERTYPE", UserType);
                            prefs.setStringValueForTag("mobile", Phone);
                            prefs.setStringValueForTag("image", ProfileImage);
                            prefs.setStringValueForTag("address", Address);
                            prefs.setStringValueForTag("country", Country);
                            prefs.setStringValueForTag("pincode", PostCode);
                            prefs.setStringValueForTag("city", City);
                            prefs.setStringValueForTag("statee", State);
                            prefs.setStringValueForTag("lat", Lat);
                            prefs.setStringValueForTag("lon", Long);
                            prefs.setStringValueForTag("paymentoption", PaymentOption);
                            prefs.setStringValueForTag("plan_id", PlanId);
                            prefs.setStringValueForTag("paymentstatus", PaymentStatus);
                            prefs.setStringValueForTag("typeoffluence", TypeOfInfluencer);
                            prefs.setStringValueForTag("nooffluence", NoOfFollower);
                            prefs.setStringValueForTag("fee", Fees);
                            prefs.setStringValueForTag("details", detail);
                            prefs.setStringValueForTag("companyname", Company_Name);
                            prefs.setStringValueForTag("companyurl", Company_Url);
                            prefs.setStringValueForTag("paypalid", PaypalEmail);
                            prefs.setStringValueForTag("InstaUserName", InstaUserName);
                            prefs.setStringValueForTag("StripeAccountID", StripeAccountID);
                            prefs.setBooleanValueForTag("isFirstTime", true);


                            if (UserType.equalsIgnoreCase("Influencer")) {
                                prefs.setBooleanValueForTag("user_api", true);
                                progressDialog.dismiss();
                                Intent in = new Intent(LoginActivity.this,
                                        MainActivity.class);
                                startActivity(in);


                            }
                            if (UserType.equalsIgnoreCase("Brand")) {
                                prefs.setBooleanValueForTag("user_api", true);
                                progressDialog.dismiss();
                                Intent in = new Intent(LoginActivity.this,
                                        BrandMainActivity.class);
                                startActivity(in);
                            }
                        } else {
                            // No account. The Instagram data pre-fills the sign-up screen that
                            // matches the role radio at reply time.
                            progressDialog.dismiss();
                            if (radio_brander.isChecked()) {
                                Intent intent = new Intent(LoginActivity.this, BlanderSignUpActivity.class);
                                intent.putExtra("data", instadata);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(LoginActivity.this, InfluenceSignActivity.class);
                                intent.putExtra("data", instadata);
                                startActivity(intent);
                            }

                        }


                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        progressDialog.dismiss();
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                    progressDialog.hide();
                }
            }) {

                // EmailId is sent as an empty string because the Instagram result supplies no
                // email. For influencers Register_By is always "Instagram".
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // the POST parameters:
                    params.put("InstaId", instadata.getId());
                    params.put("EmailId", "");
                    params.put("type", "Instagram");
                    String userType = radio_brander.isChecked() ? "Brand" : "Influencer";
                    params.put("UserType", userType);
                    if (radio_influncer.isChecked()) {
                        params.put("Register_By", "Instagram");
                    }
                    return params;
                }
            };
            VolleySingleton.getInstance(getApplicationContext()).addToRequestque(sr);

        } else {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Signs up a user through a multipart POST to the influencer OTP sign-up endpoint. It fills
     * only the names, email, device details and Register_By, and sends most other fields empty. It
     * reuses the dialog already held in progressDialog instead of creating one, so it depends on
     * an earlier setProgressBar call.
     */
    private void sendCreatGroup(final Facebookdata instadata) {
        if (App.getInstance().isConnected()) {
            progressDialog.show();
            email = instadata.getEmail();
            // Names are split on single spaces. "Ann Lee Ray" gives Firstname "Ann" and LastName
            // "Lee", and the third part is dropped. A one-word name sets only Firstname and leaves
            // LastName at its previous field value.
            if (instadata.getName().contains(" ")) {
                String[] splited = instadata.getName().split(" ");
                Firstname = splited[0];
                LastName = splited[1];
            } else {
                Firstname = instadata.getName();
            }

            VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, "http://app-backend.example/AccountApi/SignUpInfluencerApiOTP?",

                    new Response.Listener<NetworkResponse>() {
                        @Override
                        public void onResponse(NetworkResponse response) {
                            String resultResponse = new String(response.data);
                            JSONObject jsonObj;
                            try {
                                jsonObj = new JSONObject(resultResponse);
                                String status = jsonObj.getString("Status");
                                String message = jsonObj.getString("Message");

                                // On Status "1" the new account's profile is stored, user_api is
                                // set and the home screen opens with fromSignUp and facebook
                                // extras. Otherwise the message is shown as a toast. The dialog is
                                // dismissed in both cases, but not when parsing fails.
                                if (status.equalsIgnoreCase("1")) {
                                    String UserId = jsonObj.getString("Message");
                                    String UserId1 = jsonObj.getString("UserId");
                                    String UserName = jsonObj.getString("UserName");
                                    String FirstName = jsonObj.getString("FirstName");
                                    String LastName = jsonObj.getString("LastName");
                                    String EmailId = jsonObj.getString("EmailId");
                                    String UserType = jsonObj.getString("UserType");
                                    String DOB = jsonObj.getString("DOB");
                                    String Gender = jsonObj.getString("Gender");
                                    String Phone = jsonObj.getString("Phone");
                                    String Password = jsonObj.getString("Password");
                                    String Company_Name = jsonObj.getString("Company_Name");
                                    String Company_Url = jsonObj.getString("Company_Url");
                                    String Address = jsonObj.getString("Address");
                                    String City = jsonObj.getString("City");
                                    String State = jsonObj.getString("State");
                                    String Country = jsonObj.getString("Country");
                                    String PostCode = jsonObj.getString("PostCode");
                                    String Lat = jsonObj.getString("Lat");
                                    String Long = jsonObj.getString("Long");
                                    String PaymentOption = jsonObj.getString("PaymentOption");
                                    String PlanId = jsonObj.getString("Plan_Id");
                                    String PaymentStatus = jsonObj.getString("Payment_Status");
                                    String ProfileImage = jsonObj.getString("ProfileImage");
                                    String TypeOfInfluencer = jsonObj.getString("TypeOfInfluencer");
                                    String NoOfFollower = jsonObj.getString("NoOfFollower");
                                    String Fees = jsonObj.getString("Fees");
                                    String detail = jsonObj.getString("Detail");
                                    String PaypalEmail = jsonObj.getString("PaypalEmail");
                                    String StripeAccountID = jsonObj.getString("StripeAccountID");

                                    prefs.setStringValueForTag("user_id", UserId1);
                                    prefs.setStringValueForTag("emaill", EmailId);
                                    prefs.setStringValueForTag("password", PasswordHash.of(Password));
                                    prefs.setStringValueForTag("fnamel", FirstName);
                                    prefs.setStringValueForTag("fullname", FirstName);
                                    prefs.setStringValueForTag("lnamel", LastName);
                                    prefs.setStringValueForTag("dob", DOB);
                                    prefs.setStringValueForTag("gender", Gender);
                                    prefs.setStringValueForTag("USERTYPE", UserType);
                                    prefs.setStringValueForTag("mobile", Phone);
                                    prefs.setStringValueForTag("image", ProfileImage);
                                    prefs.setStringValueForTag("address", Address);
                                    prefs.setStringValueForTag("country", Country);
                                    prefs.setStringValueForTag("pincode", PostCode);
                                    prefs.setStringValueForTag("city", City);
                                    prefs.setStringValueForTag("statee", State);
                                    prefs.setStringValueForTag("lat", Lat);
                                    prefs.setStringValueForTag("lon", Long);
                                    prefs.setStringValueForTag("paymentoption", PaymentOption);
                                    prefs.setStringValueForTag("plan_id", PlanId);
                                    prefs.setStringValueForTag("paymentstatus", PaymentStatus);
                                    prefs.setStringValueForTag("typeoffluence", TypeOfInfluencer);
                                    prefs.setStringValueForTag("nooffluence", NoOfFollower);
                                    prefs.setStringValueForTag("fee", Fees);
                                    prefs.setStringValueForTag("details", detail);
                                    prefs.setStringValueForTag("companyname", Company_Name);
                                    prefs.setStringValueForTag("companyurl", Company_Url);
                                    prefs.setStringValueForTag("paypalid", PaypalEmail);
                                    prefs.setStringValueForTag("InstaUserName", "");
                                    prefs.setStringValueForTag("StripeAccountID", StripeAccountID);
                                    prefs.setBooleanValueForTag("user_api", true);
                                    prefs.setBooleanValueForTag("isFirstTime", true);


                                    if (UserType.equalsIgnoreCase("Influencer")) {
                                        Intent in = new Intent(LoginActivity.this,
                                                MainActivity.class);
                                        in.putExtra("fromSignUp", "True");
                                        in.putExtra("facebook", "True");
                                        startActivity(in);
                                    }
                                    if (UserType.equalsIgnoreCase("Brand")) {
                                        Intent in = new Intent(LoginActivity.this,
                                                BrandMainActivity.class);
                                        in.putExtra("fromSignUp", "True");
                                        in.putExtra("facebook", "True");
                                        startActivity(in);
                                    }
                                } else {
                                    Toast.makeText(LoginActivity.this,
                                            "" + message, Toast.LENGTH_SHORT).show();
                                }
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The error text built here only goes to the log. Without a response, timeouts
                    // and connection failures get their own text. With a response, the JSON status
                    // and message plus the HTTP code (404, 401, 400 or 500) decide the text; for
                    // example, 401 with message "Expired" logs "Expired Please login again". The
                    // dialog is hidden only when a response was present.
                    NetworkResponse networkResponse = error.networkResponse;
                    String errorMessage = "Unknown error";
                    if (networkResponse == null) {
                        if (error.getClass().equals(TimeoutError.class)) {
                            errorMessage = "Request timeout";
                        } else if (error.getClass().equals(NoConnectionError.class)) {
                            errorMessage = "Failed to connect server";
                        }
                    } else {
                        String result = new String(networkResponse.data);
                        try {
                            JSONObject response = new JSONObject(result);
                            String status = response.getString("status");
                            String message = response.getString("message");

                            Log.e("Error Status", status);
                            Log.e("Error Message", message);

                            if (networkResponse.statusCode == 404) {
                                errorMessage = "Resource not found";
                            } else if (networkResponse.statusCode == 401) {
                                errorMessage = message + " Please login again";
                            } else if (networkResponse.statusCode == 400) {
                                errorMessage = message + " Check your inputs";
                            } else if (networkResponse.statusCode == 500) {
                                errorMessage = message + " Something is getting wrong";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        progressDialog.hide();
                    }
                    Log.i("Error", errorMessage);
                    error.printStackTrace();
                }
            }) {
                // DeviceType is always Android, and DeviceToken is the Firebase token read in
                // onCreate. Rid carries the email whenever instadata is non-null.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    String userType = radio_brander.isChecked() ? "Brand" : "Influencer";
                    params.put("UserType", userType);
                    params.put("FirstName", Firstname);
                    params.put("LastName", LastName);
                    params.put("EmailId", email);
                    params.put("Gender", "");
                    params.put("Phone", "");
                    params.put("Password", "");
                    params.put("Address", "");
                    params.put("Lat", "");
                    params.put("Long", "");
                    params.put("City", "");
                    params.put("State", "");
                    params.put("Country", "");
                    params.put("PostCode", "");
                    params.put("DOB", "");
                    params.put("NoOfFollower", "");
                    params.put("Detail", "");
                    params.put("Fees", "");
                    params.put("PaypalEmail", "");
                    params.put("StripeAccountID", "");
                    params.put("DeviceType", "Android");
                    params.put("DeviceToken", refreshedToken);
                    params.put("InstaUserName", "");
                    params.put("TypeOfInfluencer", "");
                    if (instadata != null) {
                        params.put("Register_By", "Facebook");
                        params.put("Rid", instadata.getEmail());
                    }


                    return params;
                }

            };
            VolleySingleton.getInstance(getBaseContext()).addToRequestque(multipartRequest);
        } else {
            Toast.makeText(LoginActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the influencer welcome text. commit writes isOpened synchronously when OK is pressed,
     * so onCreate skips this dialog on later launches.
     */
    private void showWelcomeMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("EvriVia");
        builder.setMessage(getResources().getString(R.string.str_welcome_message_influencer)).setCancelable(false).setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        welcomeEditor.putBoolean("isOpened", true).commit();
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }


}
