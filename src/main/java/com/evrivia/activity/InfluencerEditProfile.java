/*
 * Edits an influencer's saved profile. The screen is filled from stored preferences, and the user
 * changes fields and picks a location, categories, a photo and a payment method. A multipart POST
 * then sends everything to the account server, and the server's reply is written back to
 * preferences. Country, state and city lists come from chained Retrofit calls: choosing a country
 * fetches its states, and choosing a state fetches its cities. At most one social network section
 * is switched visible, and followerType then decides which follower fields are checked and sent.
 * Login and payment results arrive through onActivityResult or SDK callbacks and land in fields
 * that the save path reads; network callbacks share one progressDialog field.
 */
package com.evrivia.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.evrivia.Interfaces.OnItemClickListener;
import com.evrivia.R;
import com.evrivia.adapter.CitiesListAdapter;
import com.evrivia.adapter.CountryAdapter;
import com.evrivia.adapter.CountryListAdapter;
import com.evrivia.adapter.StatesListAdapter;
import com.evrivia.connection.ApiClient;
import com.evrivia.connection.ApiInterface;
import com.evrivia.fragment.CategorySelectionFragment;
import com.evrivia.model.CategoryList;
import com.evrivia.model.CitiesListModel;
import com.evrivia.model.CountryModel;
import com.evrivia.model.CountyListModel;
import com.evrivia.model.StatesListModel;
import com.evrivia.utils.App;
import com.evrivia.utils.AppHelper;
import com.evrivia.utils.Constants;
import com.evrivia.utils.ImagePicker;
import com.evrivia.utils.Utility;
import com.evrivia.utils.VolleyMultipartRequest;
import com.evrivia.utils.VolleySingleton;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralphpina.permissionsmanager.PermissionsManager;
import net.ralphpina.permissionsmanager.PermissionsResult;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import rx.functions.Action1;

/**
 * Acts as its own click listener for the photo, save button, birth date and category field, and as
 * the listener for the 29 category checkboxes. It also receives the names chosen in the category
 * dialog and the image paths picked through ImagePicker. Most state lives in plain fields, so the
 * asynchronous login, location and upload callbacks can all read and write it. The save path in
 * onClick and sendCreatGroup reads those fields at the moment the request is built.
 */
public class InfluencerEditProfile extends CommonBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CategorySelectionFragment.NoticeDialogListener, ImagePicker.OnGetBitmapListener {
    /**
     * Address field with Place suggestions; choosing a suggestion geocodes it into the coordinates
     * and looks up its place id in placeidList.
     */
    AutoCompleteTextView geo_location;
    ImageView image_Group;
    /**
     * Last geocoded coordinates as numbers; getLatitudeAndLongitude keeps them in step with the
     * latitude and longitude strings, which are the values actually sent.
     */
    Double lat, lon;
    TextView txt_Login, edit_City, edit_State, edit_Country;
    private TextView txtCountryCode;
    EditText edit_Dob, edit_Follower, edit_Content, edit_Fee, edit_First_Name, edit_Last_Name, edit_Zip_Code, edit_Address, edit_Email, edit_Password, edit_Con_Pass, edit_Mobile, edit_fb_Follower, edit_twitter_Follower, edit_following, edit_media, edit_fb_username, edit_twitter_username, edit_paypal_id, edit_category;
    String gender;
    String type;
    Spinner spinner_Gender;
    private Calendar calendar;
    private int mDay, mMonth, mYear;
    /**
     * Comma-terminated list of checked category labels built by onCheckedChanged, e.g.
     * "Fashion,Travel,". CheckSelectedCategory counts its entries. The save handler overwrites it
     * with the category field text before getParams sends it as TypeOfInfluencer.
     */
    String influnce_type = "";
    RadioGroup radio_Group, radio_Group_Gender, radio_Group_payment;
    RadioButton radio_Male, radio_Female;
    CheckBox radio_First, radio_Second, radio_Third, radio_Fourth, radio_Fifth, radio_six, radio_seven, radio_eight, radio_nine, radio_ten, radio_eleven, radio_twelv, radio_thirteen, radio_fourteen, radio_fifthteen, radio_sixteen, radio_seventeen, radio_eighteen, radio_nineteen, radio_twenty, radio_twentyone, radio_twentytwo, radio_twentythree, radio_twentyfour, radio_twentyfive, radio_twentysix, radio_twentyseven, radio_twentyeight, radio_twentynine;

    /**
     * Start from the stored lat and lon preferences and change only when a suggestion is geocoded;
     * the literal text "null" is sent as an empty string.
     */
    String longitude = "";
    String latitude = "";
    LinearLayout ll_paypal_email, llPayment, llInstagramFollower, llInstagramFollowing, llInstagramMedia, llFacebookFollower, llFacebookUserName, llTwitterFollower, llTwitterUserName;
    String s_name, s_last, s_email, s_password, s_reEnterPassword, s_city, s_state, s_address, s_zip_code, s_country, s_fee, s_dob, s_folower, s_image, s_deatils, s_mobile;
    String Paypal_id;
    /**
     * Stripe connected account id. It is loaded from preferences and cleared when PayPal is
     * chosen. GetClientUserId replaces it after the OAuth code exchange, and a successful save
     * sends and stores it again.
     */
    String StripeUserId = "";
    private ProgressDialog progressDialog;
    /**
     * Instagram values that onActivityResult refreshes from the Instagram activity.
     * InstagramUserName is sent and saved as it is. follows and media are sent only for Facebook
     * and Twitter users, because the Instagram branch of getParams reads the edit fields instead.
     */
    String InstagramUserName = "", follows = "", media = "";
    String FacebookUserName = "";
    /**
     * Stored account type text. Matching "Instagram User", "Facebook User" or "Twitter User" in
     * any case picks the visible follower section and the value of followerType.
     */
    String userSocialMediaType = "";
    /**
     * Category names loaded by CategoryListApi; showCategoryDialog opens nothing while this list
     * is still empty.
     */
    ArrayList<String> categorieslist = new ArrayList<>();
    /**
     * Request codes for startActivityForResult, which must differ so that results can be told
     * apart. onActivityResult matches INSTAGRAM and SELECT_STRIP. Photos picked through
     * openImagePicker come back under ImagePicker's own codes, while cameraIntent and
     * galleryIntent use REQUEST_CAMERA and SELECT_FILE.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1, INSTAGRAM = 3, SELECT_STRIP = 2;
    /**
     * File uri of the photo picked through ImagePicker. Null means no new photo: the save check
     * then falls back to the stored image, and the upload renders whatever the ImageView currently
     * shows.
     */
    Uri profile_image_uri;
    Bitmap bitmap;
    private String userChoosenTask;
    /**
     * Flat list of description/place id pairs that autocomplete appends on every query and that is
     * never cleared, e.g. ["Place A", "idA", "Place B", "idB"]. The suggestion handler finds a
     * description and takes the next element as placeid.
     */
    private ArrayList<String> placeidList = new ArrayList<>();
    private String placeid = "";
    /**
     * Cached results of the location calls. Each list is cleared before its call refills it, so
     * the state and city pickers treat an empty list as not loaded and fetch instead of opening.
     */
    private ArrayList<CountyListModel.CountyList> countyLists = new ArrayList<>();
    private ArrayList<StatesListModel.StateList> statesLists = new ArrayList<>();
    private ArrayList<CitiesListModel.CityList> citiesLists = new ArrayList<>();
    /**
     * Country code used by the state and city calls. It starts from the stored ccode preference,
     * is replaced when a country is picked and is written back on a successful save.
     */
    private String ccode = "";
    /**
     * twitterId receives the Twitter display name. following holds the stored lowercase follows
     * value, which is shown in the Instagram following field.
     */
    private String facebookUserName = "", twitterId = "", following = "";
    /**
     * 1 for Instagram, 2 for Facebook, 3 for Twitter, and 0 when the stored type matches none. It
     * decides which follower fields onClick requires and which values getParams sends.
     */
    private int followerType;
    /**
     * Created by facebookLogin on each tap and null until then; the catch in onActivityResult
     * absorbs the null case.
     */
    private CallbackManager callbackManager;
    /**
     * Google API client for app indexing, connected in onStart and disconnected in onStop.
     */
    private GoogleApiClient client;
    /**
     * Created in onCreate before any login. onActivityResult forwards every result to it so that
     * the Twitter authorize flow can complete.
     */
    private TwitterAuthClient twitterAuthClient;

    /**
     * Builds the screen in a fixed order. The country request starts, intUi binds views and fills
     * them from preferences, and the image picker is configured with this activity as its
     * listener. Then the header, the category request, the place suggestions and the remaining
     * listeners are attached. intUi must run before anything touches the view fields, because they
     * stay null until it assigns them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_layout);

        twitterAuthClient = new TwitterAuthClient();

        // Needs no views because it only fills countyLists, so it can run before intUi. The
        // country dialog shows whatever has arrived by the time it is opened.
        getAllCountries();
        intUi();
        // Configures the picker for single selection with this activity as context and listener.
        // openImagePicker and onActivityResult later go through ImagePicker.getInstance(), and
        // picked paths return to onGetBitmap.
        new ImagePicker.Builder()
                .with(this)
                .setAllowMultipleSelect(false)
                .setOnGetBitmapListener(this)
                .build();


        // Built here, but it connects only in onStart, which the platform calls after onCreate.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        ((ImageView) findViewById(R.id.menu_img)).setVisibility(View.GONE);

        ImageView back_btn = ((ImageView) findViewById(R.id.back_Arrow));
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Constants.hideKeypad(v, InfluencerEditProfile.this);
            }
        });
        ((TextView) findViewById(R.id.header_title)).setText("Influencer Edit  Profile");

        CategoryListApi();
        // Suggestions come from GooglePlacesAutocompleteAdapter, whose filter calls autocomplete
        // off the main thread for each piece of typed text.
        geo_location.setAdapter(new GooglePlacesAutocompleteAdapter(this, R.layout.autocomplitelist_item));
        geo_location.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Geocodes the chosen text and then scans placeidList, where the element after a
                // matching description is its id. For ["Place A", "idA", "Place B", "idB"],
                // choosing "Place B" matches index 2 and sets placeid to "idB". The loop runs to
                // the end, so the last matching pair wins, and the catch absorbs an index beyond
                // the list.
                String str = (String) parent.getItemAtPosition(position);
                getLatitudeAndLongitude(str);
                try {
                    for (int i = 0; i < placeidList.size(); i++) {
                        if (str.equalsIgnoreCase(placeidList.get(i))) {
                            placeid = placeidList.get(i + 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // gender takes the checked button's label text, so the sent Gender value is whatever text
        // the layout gives those buttons. Until a button changes, it keeps the stored gender
        // preference.
        radio_Group_Gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_Male:
                        gender = radio_Male.getText().toString();
                        break;
                    case R.id.radio_Female:
                        gender = radio_Female.getText().toString();
                        break;
                }
            }
        });


        // PayPal shows the email field and clears the Stripe id. Stripe hides and empties the
        // PayPal field and starts StripeOauthActivity. That activity's code comes back under
        // SELECT_STRIP and is exchanged by GetClientUserId.
        radio_Group_payment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_payal:
                        ll_paypal_email.setVisibility(View.VISIBLE);
                        StripeUserId = "";
                        break;
                    case R.id.radio_stripe:
                        ll_paypal_email.setVisibility(View.GONE);
                        edit_paypal_id.setText("");
                        Intent in = new Intent(InfluencerEditProfile.this, StripeOauthActivity.class);
                        startActivityForResult(in, SELECT_STRIP);
                        break;
                }
            }
        });

        //facebook login
        edit_fb_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the Facebook name field runs a login rather than accepting typed text;
                // the name from the Graph request fills the field.
                facebookLogin();
            }
        });
    }

    /**
     * Starts a fresh Facebook login: a new CallbackManager, a logout that clears any current
     * session, then a login asking for email and public_profile. The login result arrives through
     * onActivityResult, which hands it to callbackManager, so registering the callback after
     * starting the login still catches it. On success an asynchronous Graph "me" request fills the
     * username field. Cancel and error change nothing.
     */
    private void facebookLogin() {

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {

                GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {

                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                try {
                                    // getString throws JSONException when "name" is absent, and
                                    // the empty catch then leaves the field as it was. The friends
                                    // count is not fetched here, so edit_fb_Follower keeps its
                                    // current text.
                                    facebookUserName = object.getString("name");
                                    edit_fb_username.setText(facebookUserName);
                                    Log.e("fbUserName>>>", facebookUserName);
                                } catch (JSONException e) {
                                }
                            }
                        });
                request.executeAsync();

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {

            }

        });
    }


    /**
     * Binds every view, then copies the saved profile from preferences into the fields and
     * widgets. It also chooses the visible social section, restores the category checkboxes and
     * gender, loads the stored photo and wires the location pickers. Checkbox listeners are
     * attached before the boxes are restored, so each restored box runs onCheckedChanged and
     * rebuilds influnce_type.
     */
    private void intUi() {
        geo_location = (AutoCompleteTextView) findViewById(R.id.geo_Location);
        image_Group = (ImageView) findViewById(R.id.profile_Image);
        edit_First_Name = (EditText) findViewById(R.id.edit_First_Name);
        edit_Last_Name = (EditText) findViewById(R.id.edit_Last_Name);
        edit_Password = (EditText) findViewById(R.id.edit_Pass);
        edit_Con_Pass = (EditText) findViewById(R.id.edit_con_P);
        edit_Email = (EditText) findViewById(R.id.edit_Email);
        edit_Mobile = (EditText) findViewById(R.id.edit_Mobile);
        edit_State = (TextView) findViewById(R.id.edit_State);
        edit_Country = (TextView) findViewById(R.id.edit_Country);
        edit_fb_Follower = (EditText) findViewById(R.id.edit_fb_Follower);
        edit_twitter_Follower = (EditText) findViewById(R.id.edit_twitter_Follower);
        edit_fb_username = (EditText) findViewById(R.id.edit_fb_username);
        edit_twitter_username = (EditText) findViewById(R.id.edit_twitter_username);
        edit_media = (EditText) findViewById(R.id.edit_media);
        edit_following = (EditText) findViewById(R.id.edit_Following);
        edit_Zip_Code = (EditText) findViewById(R.id.edit_Zip_Code);
        edit_City = (TextView) findViewById(R.id.edit_City);
        edit_Dob = (EditText) findViewById(R.id.edit_Dob);
        edit_Follower = (EditText) findViewById(R.id.edit_Follower);
        edit_Content = (EditText) findViewById(R.id.edit_Content);
        edit_Fee = (EditText) findViewById(R.id.edit_Fee);
        edit_paypal_id = (EditText) findViewById(R.id.edit_paypal_id);
        edit_category = (EditText) findViewById(R.id.edit_category);
        radio_Group_Gender = (RadioGroup) findViewById(R.id.radio_Group_Gender);
        radio_Group_payment = (RadioGroup) findViewById(R.id.radio_Group_payment);
        ll_paypal_email = (LinearLayout) findViewById(R.id.ll_paypal_email);


        // instagram follower,following,media
        llInstagramFollower = (LinearLayout) findViewById(R.id.llInstagramFollower);
        llInstagramFollowing = (LinearLayout) findViewById(R.id.llInstagramFollowing);
        llInstagramMedia = (LinearLayout) findViewById(R.id.llInstagramMedia);

        //facebook and twitter follower,username
        llFacebookFollower = (LinearLayout) findViewById(R.id.llFacebookFollower);
        llTwitterFollower = (LinearLayout) findViewById(R.id.llTwitterFollower);
        llFacebookUserName = (LinearLayout) findViewById(R.id.llFacebookUserName);
        llTwitterUserName = (LinearLayout) findViewById(R.id.llTwitterUserName);

        radio_Male = (RadioButton) findViewById(R.id.radio_Male);
        radio_Female = (RadioButton) findViewById(R.id.radio_Female);
        radio_First = (CheckBox) findViewById(R.id.radio_First);
        radio_Second = (CheckBox) findViewById(R.id.radio_Second);
        radio_Third = (CheckBox) findViewById(R.id.radio_Third);
        radio_Fourth = (CheckBox) findViewById(R.id.radio_Fourth);
        radio_Fifth = (CheckBox) findViewById(R.id.radio_Fifth);
        radio_six = (CheckBox) findViewById(R.id.radio_six);
        radio_seven = (CheckBox) findViewById(R.id.radio_seven);
        radio_eight = (CheckBox) findViewById(R.id.radio_eight);
        radio_nine = (CheckBox) findViewById(R.id.radio_nine);
        radio_ten = (CheckBox) findViewById(R.id.radio_ten);
        radio_eleven = (CheckBox) findViewById(R.id.radio_eleven);
        radio_twelv = (CheckBox) findViewById(R.id.radio_twelv);
        radio_thirteen = (CheckBox) findViewById(R.id.radio_thirteen);
        radio_fourteen = (CheckBox) findViewById(R.id.radio_fourteen);
        radio_fifthteen = (CheckBox) findViewById(R.id.radio_fifthteen);
        radio_sixteen = (CheckBox) findViewById(R.id.radio_sixteen);
        radio_seventeen = (CheckBox) findViewById(R.id.radio_seventeen);
        radio_eighteen = (CheckBox) findViewById(R.id.radio_eighteen);
        radio_nineteen = (CheckBox) findViewById(R.id.radio_nineteen);
        radio_twenty = (CheckBox) findViewById(R.id.radio_twenty);
        radio_twentyone = (CheckBox) findViewById(R.id.radio_twentyone);
        radio_twentytwo = (CheckBox) findViewById(R.id.radio_twentytwo);
        radio_twentythree = (CheckBox) findViewById(R.id.radio_twentythree);
        radio_twentyfour = (CheckBox) findViewById(R.id.radio_twentyfour);
        radio_twentyfive = (CheckBox) findViewById(R.id.radio_twentyfive);
        radio_twentysix = (CheckBox) findViewById(R.id.radio_twentysix);
        radio_twentyseven = (CheckBox) findViewById(R.id.radio_twentyseven);
        radio_twentyeight = (CheckBox) findViewById(R.id.radio_twentyeight);
        radio_twentynine = (CheckBox) findViewById(R.id.radio_twentynine);

        llPayment = (LinearLayout) findViewById(R.id.llPayment);


        // Registered before the restore further down, so restoring a box also appends its label to
        // influnce_type and the three-entry limit applies to restored boxes too.
        radio_First.setOnCheckedChangeListener(this);
        radio_Second.setOnCheckedChangeListener(this);
        radio_Third.setOnCheckedChangeListener(this);
        radio_Fourth.setOnCheckedChangeListener(this);
        radio_Fifth.setOnCheckedChangeListener(this);
        radio_six.setOnCheckedChangeListener(this);
        radio_seven.setOnCheckedChangeListener(this);
        radio_eight.setOnCheckedChangeListener(this);
        radio_nine.setOnCheckedChangeListener(this);
        radio_ten.setOnCheckedChangeListener(this);
        radio_eleven.setOnCheckedChangeListener(this);
        radio_twelv.setOnCheckedChangeListener(this);
        radio_thirteen.setOnCheckedChangeListener(this);
        radio_fourteen.setOnCheckedChangeListener(this);
        radio_fifthteen.setOnCheckedChangeListener(this);
        radio_sixteen.setOnCheckedChangeListener(this);
        radio_seventeen.setOnCheckedChangeListener(this);
        radio_eighteen.setOnCheckedChangeListener(this);
        radio_nineteen.setOnCheckedChangeListener(this);
        radio_twenty.setOnCheckedChangeListener(this);
        radio_twentyone.setOnCheckedChangeListener(this);
        radio_twentytwo.setOnCheckedChangeListener(this);
        radio_twentythree.setOnCheckedChangeListener(this);
        radio_twentyfour.setOnCheckedChangeListener(this);
        radio_twentyfive.setOnCheckedChangeListener(this);
        radio_twentysix.setOnCheckedChangeListener(this);
        radio_twentyseven.setOnCheckedChangeListener(this);
        radio_twentyeight.setOnCheckedChangeListener(this);
        radio_twentynine.setOnCheckedChangeListener(this);


        edit_category.setOnClickListener(this);

        Button user_Sign_Button = (Button) findViewById(R.id.user_Sign_Button);
        // Preference keys such as emaill, fnamel, statee and pincode must match the keys
        // sendCreatGroup writes, or a saved edit would not reload here.
        s_email = prefs.getStringValueForTag("emaill");
        s_dob = prefs.getStringValueForTag("dob");
        s_name = prefs.getStringValueForTag("fnamel");
        s_last = prefs.getStringValueForTag("lnamel");
        s_mobile = prefs.getStringValueForTag("mobile");
        s_address = prefs.getStringValueForTag("address");
        s_state = prefs.getStringValueForTag("statee");
        s_city = prefs.getStringValueForTag("city");
        gender = prefs.getStringValueForTag("gender");
        s_country = prefs.getStringValueForTag("country");
        s_zip_code = prefs.getStringValueForTag("pincode");
        s_image = prefs.getStringValueForTag("image");
        latitude = prefs.getStringValueForTag("lat");
        longitude = prefs.getStringValueForTag("lon");
        s_folower = prefs.getStringValueForTag("nooffluence");
        s_deatils = prefs.getStringValueForTag("details");
        s_fee = prefs.getStringValueForTag("fee");
        Paypal_id = prefs.getStringValueForTag("paypalid");
        StripeUserId = prefs.getStringValueForTag("StripeAccountID");
        InstagramUserName = prefs.getStringValueForTag("InstaUserName");
        FacebookUserName = prefs.getStringValueForTag("FacebookUserName");
        // follows is filled from nooffluence, the follower count key, and following reads the
        // lowercase follows key. sendCreatGroup writes both Follows and follows, so this lowercase
        // read sees the latest save.
        follows = prefs.getStringValueForTag("nooffluence");
        following = prefs.getStringValueForTag("follows");
        media = prefs.getStringValueForTag("media");

        userSocialMediaType = prefs.getStringValueForTag("user_social_media_type");
        // The stored list gets a trailing comma here, but the checks below still match category
        // names by plain substring.
        String influence_typeOld = prefs.getStringValueForTag("typeoffluence") + ",";
        ccode = prefs.getStringValueForTag("ccode");

        edit_First_Name.setText(s_name);
        edit_Last_Name.setText(s_last);
        edit_Email.setText(s_email);
        edit_Mobile.setText(s_mobile);
        geo_location.setText(s_address);
        edit_State.setText(s_state);
        edit_Country.setText(s_country);
        edit_Zip_Code.setText(s_zip_code);
        edit_City.setText(s_city);
        edit_Dob.setText(s_dob);
        edit_Follower.setText(s_folower);
        edit_Content.setText(s_deatils);
        edit_Fee.setText(s_fee);
        edit_paypal_id.setText(Paypal_id);
        edit_fb_username.setText(FacebookUserName);
        edit_Follower.setText(follows);
        edit_media.setText(media);
        edit_following.setText(following);


        // This Instagram test stands apart from the if/else-if below. equalsIgnoreCase compares
        // whole strings, so the stored type can match at most one of the three texts and at most
        // one section is shown. A type matching none leaves followerType at 0 and the sections as
        // the layout sets them.
        if (userSocialMediaType.equalsIgnoreCase("Instagram User")) {

            followerType = 1;

            llFacebookFollower.setVisibility(View.GONE);
            llFacebookUserName.setVisibility(View.GONE);

            llInstagramFollower.setVisibility(View.VISIBLE);
            llInstagramFollowing.setVisibility(View.VISIBLE);
            llInstagramMedia.setVisibility(View.VISIBLE);

            llTwitterFollower.setVisibility(View.GONE);
            llTwitterUserName.setVisibility(View.GONE);

            edit_Follower.setText(s_folower);
        }
        if (userSocialMediaType.equalsIgnoreCase("Facebook User")) {
            followerType = 2;
            llFacebookFollower.setVisibility(View.VISIBLE);
            llFacebookUserName.setVisibility(View.VISIBLE);

            llInstagramFollower.setVisibility(View.GONE);
            llInstagramFollowing.setVisibility(View.GONE);
            llInstagramMedia.setVisibility(View.GONE);

            llTwitterFollower.setVisibility(View.GONE);
            llTwitterUserName.setVisibility(View.GONE);

            edit_fb_username.setText(prefs.getStringValueForTag("FacebookUserName"));
            edit_fb_Follower.setText(prefs.getStringValueForTag("facebookFriends"));
        } else if (userSocialMediaType.equalsIgnoreCase("Twitter User")) {
            followerType = 3;

            llFacebookFollower.setVisibility(View.GONE);
            llFacebookUserName.setVisibility(View.GONE);

            llInstagramFollower.setVisibility(View.GONE);
            llInstagramFollowing.setVisibility(View.GONE);
            llInstagramMedia.setVisibility(View.GONE);

            llTwitterFollower.setVisibility(View.VISIBLE);
            llTwitterUserName.setVisibility(View.VISIBLE);
            edit_twitter_Follower.setText(prefs.getStringValueForTag("twitterFollowerCount"));
            edit_twitter_username.setText(prefs.getStringValueForTag("twitterid"));
        }


        // Hides the payment section when no Instagram user name is stored; an empty value or the
        // literal text "null" counts as none.
        if (prefs.getStringValueForTag("InstaUserName") == null || prefs.getStringValueForTag("InstaUserName").equalsIgnoreCase("") || prefs.getStringValueForTag("InstaUserName").equalsIgnoreCase("null")) {
            llPayment.setVisibility(View.GONE);
        }

        // Tapping the Twitter field shows the instruction dialog, and that dialog's OK button
        // starts the Twitter login.
        edit_twitter_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTwitterInstuctionMessage(InfluencerEditProfile.this);
            }
        });

        //category selected tick mark
        Constants.CATEGORY_SLECTED.clear();
        // CATEGORY_SLECTED is a static list in Constants, so it is cleared and refilled from the
        // stored categories each time this screen opens, and its contents outlive this activity.
        // With no stored categories, split returns one empty string, which is added as an entry.
        String[] TYPEOFFLUENCE_ALL = prefs.getStringValueForTag("typeoffluence").split(",");
        Constants.CATEGORY_SLECTED.clear();
        for (int i = 0; i < TYPEOFFLUENCE_ALL.length; i++) {
            Constants.CATEGORY_SLECTED.add(TYPEOFFLUENCE_ALL[i]);
        }
        // The category field shows the stored list unchanged. The save handler reads this field,
        // not the checkboxes.
        edit_category.setText(prefs.getStringValueForTag("typeoffluence"));

        // A stored gender other than Male or Female, in any case, leaves both buttons unchecked
        // while gender still holds the stored text.
        if (gender.equalsIgnoreCase("Male")) {
            radio_Male.setChecked(true);
            radio_Male.setActivated(true);
        } else if (gender.equalsIgnoreCase("Female")) {
            radio_Female.setChecked(true);
            radio_Female.setActivated(true);
        }


        // Each check is a substring match on the stored text, so a stored name that contains
        // another box's name also ticks that box. Each setChecked(true) passes through
        // onCheckedChanged, whose three-entry limit unticks any box restored after the third.
        if (influence_typeOld.contains("Fashion")) {
            radio_First.setChecked(true);
            radio_First.setActivated(true);
        }
        if (influence_typeOld.contains("Hair And Make up")) {
            radio_Second.setChecked(true);
            radio_Second.setActivated(true);
        }
        if (influence_typeOld.contains("Finance")) {
            radio_Third.setChecked(true);
            radio_Third.setActivated(true);
        }
        if (influence_typeOld.contains("Sports")) {
            radio_Fourth.setChecked(true);
            radio_Fourth.setActivated(true);
        }
        if (influence_typeOld.contains("Health And Fitness")) {
            radio_Fifth.setChecked(true);
            radio_Fifth.setActivated(true);
        }
        if (influence_typeOld.contains("Gamers")) {
            radio_six.setChecked(true);
            radio_six.setActivated(true);
        }
        if (influence_typeOld.contains("Real Estate")) {
            radio_seven.setChecked(true);
            radio_seven.setActivated(true);
        }
        if (influence_typeOld.contains("Photography")) {
            radio_eight.setChecked(true);
            radio_eight.setActivated(true);
        }
        if (influence_typeOld.contains("Musician/Band")) {
            radio_nine.setChecked(true);
            radio_nine.setActivated(true);
        }
        if (influence_typeOld.contains("Celebrity And Gossip")) {
            radio_ten.setChecked(true);
            radio_ten.setActivated(true);
        }
        if (influence_typeOld.contains("Cars")) {
            radio_eleven.setChecked(true);
            radio_eleven.setActivated(true);
        }
        if (influence_typeOld.contains("Models")) {
            radio_twelv.setChecked(true);
            radio_twelv.setActivated(true);
        }
        if (influence_typeOld.contains("Cooking/Foodie")) {
            radio_thirteen.setChecked(true);
            radio_thirteen.setActivated(true);
        }
        if (influence_typeOld.contains("Travel")) {
            radio_fourteen.setChecked(true);
            radio_fourteen.setActivated(true);
        }
        if (influence_typeOld.contains("Political")) {
            radio_fifthteen.setChecked(true);
            radio_fifthteen.setActivated(true);
        }
        if (influence_typeOld.contains("Hip Hop and DJ's")) {
            radio_sixteen.setChecked(true);
            radio_sixteen.setActivated(true);
        }
        if (influence_typeOld.contains("Medical And Pharmaceutical")) {
            radio_seventeen.setChecked(true);
            radio_seventeen.setActivated(true);
        }
        if (influence_typeOld.contains("Jewelry")) {
            radio_eighteen.setChecked(true);
            radio_eighteen.setActivated(true);
        }
        if (influence_typeOld.contains("Hospitality")) {
            radio_nineteen.setChecked(true);
            radio_nineteen.setActivated(true);
        }
        if (influence_typeOld.contains("Wealth Lifestyle")) {
            radio_twenty.setChecked(true);
            radio_twenty.setActivated(true);
        }
        if (influence_typeOld.contains("Physicians")) {
            radio_twentyone.setChecked(true);
            radio_twentyone.setActivated(true);
        }
        if (influence_typeOld.contains("Religion & Spirituality")) {
            radio_twentytwo.setChecked(true);
            radio_twentytwo.setActivated(true);
        }
        if (influence_typeOld.contains("Mental Wellness")) {
            radio_twentythree.setChecked(true);
            radio_twentythree.setActivated(true);
        }
        if (influence_typeOld.contains("Restaurant & Nightlife")) {
            radio_twentyfour.setChecked(true);
            radio_twentyfour.setActivated(true);
        }
        if (influence_typeOld.contains("Racing")) {
            radio_twentyfive.setChecked(true);
            radio_twentyfive.setActivated(true);
        }
        if (influence_typeOld.contains("Hunting & Fishing")) {
            radio_twentysix.setChecked(true);
            radio_twentysix.setActivated(true);
        }
        if (influence_typeOld.contains("RV & Boats")) {
            radio_twentyseven.setChecked(true);
            radio_twentyseven.setActivated(true);
        }
        if (influence_typeOld.contains("Motorcycles")) {
            radio_twentyeight.setChecked(true);
            radio_twentyeight.setActivated(true);
        }
        if (influence_typeOld.contains("Science &amp; Tech")) {
            radio_twentynine.setChecked(true);
            radio_twentynine.setActivated(true);
        }


        // Loads the stored photo with Picasso, showing the placeholder while it loads and on
        // failure. With no stored URL the layout's image stays, and that image is what the upload
        // renders when no new photo is picked.
        if (s_image != null && !s_image.equalsIgnoreCase("")) {
            Picasso.with(this).load(s_image).placeholder(R.drawable.profile_ph).error(R.drawable.profile_ph).into(image_Group);
        }
        image_Group.setOnClickListener(this);
        user_Sign_Button.setOnClickListener(this);
        edit_Dob.setOnClickListener(this);

        // The dial code shown comes from the CountryCode preference and is sent as CountryCode on
        // save.
        txtCountryCode = findViewById(R.id.txtCountryCode);
        txtCountryCode.setText(prefs.getStringValueForTag("CountryCode"));

        txtCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the countries.json asset with Gson each time the dial code is tapped. The
                // anonymous TypeToken subclass carries the generic List<CountryModel> type so that
                // Gson builds CountryModel elements. Picking a row closes the dialog and shows
                // that entry's dial code; Done and Cancel only close it.
                ArrayList<CountryModel> countryList = new ArrayList<>();
                Gson gson = new Gson();
                Type listType = new TypeToken<List<CountryModel>>() {
                }.getType();

                final ArrayList<CountryModel> finalCountryList = gson.fromJson(readJSONFromAsset(), listType);

                // The dialog cannot be cancelled by back or by an outside touch, so Done, Cancel
                // or a row tap are the only ways out.
                Dialog dialog = new Dialog(InfluencerEditProfile.this);
                dialog.requestWindowFeature(Window.FEATURE_ACTION_BAR);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_country_code);

                TextView txtCancel = dialog.findViewById(R.id.txtCancel), txtDone = dialog.findViewById(R.id.txtDone);

                RecyclerView rcvCodeList = dialog.findViewById(R.id.rcvCodeList);
                rcvCodeList.setLayoutManager(new LinearLayoutManager(InfluencerEditProfile.this));
                rcvCodeList.setAdapter(new CountryAdapter(finalCountryList, InfluencerEditProfile.this, new OnItemClickListener() {
                    @Override
                    public void onClick(@NotNull View view, int position) {
                        dialog.dismiss();
                        txtCountryCode.setText(finalCountryList.get(position).getDialCode());
                    }
                }));

                txtDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                txtCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        // Shows the countries received by getAllCountries. Picking one clears the state, the city
        // and the cached cities, and stores its code in ccode. It then preloads that country's
        // states without opening the state list, because bShow is false.
        edit_Country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog Contdialog = new Dialog(InfluencerEditProfile.this, R.style.myDialog);
                Contdialog.setCancelable(false);
                Contdialog.setContentView(R.layout.dialog_country_code);
                TextView txtCancel = (TextView) Contdialog.findViewById(R.id.txtCancel), txtDone = (TextView) Contdialog.findViewById(R.id.txtDone);
                RecyclerView rcvCodeList = (RecyclerView) Contdialog.findViewById(R.id.rcvCodeList);
                rcvCodeList.setLayoutManager(new LinearLayoutManager(InfluencerEditProfile.this));
                rcvCodeList.setAdapter(new CountryListAdapter(InfluencerEditProfile.this, countyLists, new OnItemClickListener() {
                    @Override
                    public void onClick(@NotNull View view, int position) {
                        Contdialog.dismiss();
                        edit_Country.setText(countyLists.get(position).getName());
                        edit_State.setText("");
                        edit_City.setText("");
                        citiesLists.clear();
                        ccode = countyLists.get(position).getCode();
                        getAllStates(ccode, false);
                    }
                }));

                txtDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Contdialog.dismiss();
                    }
                });

                txtCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Contdialog.dismiss();
                    }
                });

                Contdialog.show();
            }
        });


        edit_State.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty states list means no load has finished for the current country. The
                // click then fetches with bShow true, and the list opens when the reply arrives.
                if (statesLists.size() != 0) {
                    satepopup();
                } else {
                    getAllStates(ccode, true);
                }

            }
        });

        edit_City.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cities are fetched for ccode and the state text currently shown. An empty cache
                // triggers the fetch, which opens the list when it arrives.
                if (citiesLists.size() != 0) {
                    citypopup();
                } else {
                    getAllCities(ccode, edit_State.getText().toString(), true);
                }
            }
        });
    }

    /**
     * Shows a non-cancellable instruction alert. Its OK button empties the follower field, so a
     * failed login leaves no old count, and then starts twitterLogin.
     */
    private void showTwitterInstuctionMessage(Context mContext) {
        new android.support.v7.app.AlertDialog.Builder(mContext).setTitle(mContext.getResources().getString(R.string.app_name)).
                setMessage(getResources().getString(R.string.signup_twitter_alert)).setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        edit_twitter_Follower.setText("");
                        twitterLogin();
                    }
                })
                .show();
    }

    /**
     * Clears the stored Twitter session and authorizes again through twitterAuthClient, whose
     * result onActivityResult routes back. After authorization, verifyCredentials loads the user
     * with entities included, status kept and email requested. The display name and follower count
     * then fill the two Twitter fields. The else branch runs only if a session is still reported
     * after clearing it.
     */
    private void twitterLogin() {

        TwitterCore.getInstance().getSessionManager().clearActiveSession();
        TwitterSession twitterSession = getTwitterSession();
        if (twitterSession == null) {
            twitterAuthClient.authorize(this, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    TwitterApiClient twitterApiClient = TwitterCore.getInstance().getApiClient();
                    Call<User> call = twitterApiClient.getAccountService().verifyCredentials(true, false, true);
                    call.enqueue(new com.twitter.sdk.android.core.Callback<User>() {
                        @Override
                        public void success(Result<User> result) {
                            User user = result.data;
                            // twitterId gets the display name, not the screen handle. The sent
                            // TwitterId is read from the username field, which shows that same
                            // name.
                            twitterId = user.name;
                            edit_twitter_Follower.setText(user.followersCount + "");
                            edit_twitter_username.setText(user.name);
                        }

                        @Override
                        public void failure(TwitterException exception) {
                            Toast.makeText(InfluencerEditProfile.this, "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    });

                }

                @Override
                public void failure(TwitterException e) {
                    Toast.makeText(InfluencerEditProfile.this, "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });

        } else {

            Toast.makeText(InfluencerEditProfile.this, "User already authenticated", Toast.LENGTH_SHORT).show();


        }
    }

    /**
     * Returns the active Twitter session, or null when none is stored.
     */
    private TwitterSession getTwitterSession() {
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        return session;
    }


    /**
     * Opens the state picker over statesLists only when it has entries. A row tap shows its
     * region, clears the city and fetches that region's cities, opening the city list when they
     * arrive.
     */
    public void satepopup() {
        if (statesLists.size() != 0) {

            final Dialog Contdialog = new Dialog(InfluencerEditProfile.this, R.style.myDialog);
            Contdialog.setCancelable(false);
            Contdialog.setContentView(R.layout.dialog_country_code);
            TextView txtCancel = (TextView) Contdialog.findViewById(R.id.txtCancel), txtDone = (TextView) Contdialog.findViewById(R.id.txtDone);
            RecyclerView rcvCodeList = (RecyclerView) Contdialog.findViewById(R.id.rcvCodeList);
            rcvCodeList.setLayoutManager(new LinearLayoutManager(InfluencerEditProfile.this));
            rcvCodeList.setAdapter(new StatesListAdapter(InfluencerEditProfile.this, statesLists, new OnItemClickListener() {
                @Override
                public void onClick(@NotNull View view, int i) {
                    Contdialog.dismiss();
                    edit_State.setText(statesLists.get(i).getRegion());
                    edit_City.setText("");
                    getAllCities(ccode, statesLists.get(i).getRegion(), true);

                }
            }));
            txtDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Contdialog.dismiss();


                }
            });

            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Contdialog.dismiss();
                }
            });

            Contdialog.show();

        }
    }

    /**
     * Opens the city picker over citiesLists only when it has entries. A row tap only sets the
     * city text, since no other field depends on the city.
     */
    public void citypopup() {
        if (citiesLists.size() != 0) {

            final Dialog Contdialog = new Dialog(InfluencerEditProfile.this, R.style.myDialog);
            Contdialog.setCancelable(false);
            Contdialog.setContentView(R.layout.dialog_country_code);
            TextView txtCancel = (TextView) Contdialog.findViewById(R.id.txtCancel), txtDone = (TextView) Contdialog.findViewById(R.id.txtDone);

            RecyclerView rcvCodeList = (RecyclerView) Contdialog.findViewById(R.id.rcvCodeList);
            rcvCodeList.setLayoutManager(new LinearLayoutManager(InfluencerEditProfile.this));

            rcvCodeList.setAdapter(new CitiesListAdapter(InfluencerEditProfile.this, citiesLists, new OnItemClickListener() {
                @Override
                public void onClick(@NotNull View view, int i) {
                    Contdialog.dismiss();
                    edit_City.setText(citiesLists.get(i).getCity());

                }
            }));

            txtDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Contdialog.dismiss();


                }
            });

            txtCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Contdialog.dismiss();
                }
            });

            Contdialog.show();

        }
    }

    /**
     * Fetches the countries when online, clearing countyLists first. Status "1" appends them, any
     * other status shows the server message, and a null body is ignored. Offline it does nothing,
     * so the country dialog opens empty.
     */
    private void getAllCountries() {

        if (App.getInstance().isConnected()) {
            countyLists.clear();
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<CountyListModel> call = apiService.getAllCountries();
            call.enqueue(new retrofit2.Callback<CountyListModel>() {
                @Override
                public void onResponse(Call<CountyListModel> call, Response<CountyListModel> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("1")) {
                            countyLists.addAll(response.body().getCountyList());
                        } else {
                            Toast.makeText(InfluencerEditProfile.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CountyListModel> call, Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(InfluencerEditProfile.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Clears the state cache, shows a progress dialog and asks for the states of the given country
     * code. On status "1" the states are cached and, when bShow is true, the picker opens; other
     * statuses show the server message. The dialog is dismissed on every reply and failure.
     * Offline nothing happens, not even a message.
     */
    private void getAllStates(String ccode, boolean bShow) {

        if (App.getInstance().isConnected()) {
            statesLists.clear();
            progressDialog = secondProgressBar();
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<StatesListModel> call = apiService.getAllStates(ccode);
            call.enqueue(new retrofit2.Callback<StatesListModel>() {
                @Override
                public void onResponse(Call<StatesListModel> call, Response<StatesListModel> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("1")) {
                            statesLists.addAll(response.body().getStateList());
                            if (bShow) satepopup();
                        } else {
                            Toast.makeText(InfluencerEditProfile.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<StatesListModel> call, Throwable t) {
                    t.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(InfluencerEditProfile.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Mirrors getAllStates for cities, keyed by country code and state name. isclick decides
     * whether the city picker opens once the list arrives.
     */
    private void getAllCities(String countryCode, String stateName, boolean isclick) {

        if (App.getInstance().isConnected()) {
            citiesLists.clear();
            progressDialog = secondProgressBar();
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<CitiesListModel> call = apiService.getAllCities(countryCode, stateName);
            call.enqueue(new retrofit2.Callback<CitiesListModel>() {
                @Override
                public void onResponse(Call<CitiesListModel> call, Response<CitiesListModel> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("1")) {
                            citiesLists.addAll(response.body().getCityList());
                            if (isclick) citypopup();
                        } else {
                            Toast.makeText(InfluencerEditProfile.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<CitiesListModel> call, Throwable t) {
                    t.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(InfluencerEditProfile.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * Reads the countries.json asset into one string by sizing a buffer with available(), reading
     * once and decoding as UTF-8. An IOException is printed and null is returned.
     */
    public String readJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("countries.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Dispatches clicks for the views registered with this activity. The save branch copies each
     * field into the s_ strings, then checks required values in a fixed order and shows only the
     * first failure: first name, email, mobile, gender, category count, city, country, the active
     * network's fields and a photo. Passing all of them calls sendCreatGroup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_Image:
                openImagePicker();
                break;
            case R.id.user_Sign_Button:
                s_email = edit_Email.getText().toString();
                s_name = edit_First_Name.getText().toString();
                s_last = edit_Last_Name.getText().toString();
                s_address = geo_location.getText().toString();
                s_city = edit_City.getText().toString();
                s_state = edit_State.getText().toString();
                s_zip_code = edit_Zip_Code.getText().toString();
                s_country = edit_Country.getText().toString();
                s_dob = edit_Dob.getText().toString();
                s_folower = edit_Follower.getText().toString();
                s_deatils = edit_Content.getText().toString();
                s_fee = edit_Fee.getText().toString();
                s_mobile = edit_Mobile.getText().toString();
                Paypal_id = edit_paypal_id.getText().toString();
                // influnce_type is replaced with the category field text here, so the
                // checkbox-built text is not what gets sent. This is also the value getParams
                // sends as TypeOfInfluencer.
                influnce_type = edit_category.getText().toString();
                String instafollower_count = edit_Follower.getText().toString().trim();
                String fbfollower_count = edit_fb_Follower.getText().toString().trim();
                String tweeterfollower_count = edit_twitter_Follower.getText().toString().trim();

                // These checks test only for null or empty, so text made only of spaces passes.
                // Last name, state and zip code are not required here.
                if (s_name != null && !s_name.equalsIgnoreCase("")) {
                    if (s_email != null && !s_email.equalsIgnoreCase("")) {
                        if (s_mobile != null && !s_mobile.equalsIgnoreCase("")) {
                            if (gender != null && !gender.equalsIgnoreCase("")) {
                                if (influnce_type.equalsIgnoreCase("")) {
                                    Toast.makeText(InfluencerEditProfile.this, "Please select at least one category", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Drops the last character, which is the trailing comma when
                                    // the text ends with one, then counts the comma-separated
                                    // pieces. "A,B,C,D," becomes "A,B,C,D", four pieces, and is
                                    // rejected; "Fashion,Travel," gives two pieces and passes.
                                    String catval = influnce_type.substring(0, influnce_type.length() - 1);
                                    String[] CATEGORY_SLECTED = catval.split(",");
                                    if (CATEGORY_SLECTED.length > 3) {
                                        Toast.makeText(InfluencerEditProfile.this, "Category should not be more then 3.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (s_city != null && !s_city.equalsIgnoreCase("")) {
                                            if (s_country != null && !s_country.equalsIgnoreCase("")) {

                                                // Only the active network's fields are required: the
                                                // three Instagram counts for followerType 1, the
                                                // Facebook name and friends count for 2, and the
                                                // Twitter name and follower count for 3. Each
                                                // failure shows a toast and returns, which also
                                                // skips the break.
                                                if (followerType == 1) {
                                                    if (instafollower_count == null || instafollower_count.equalsIgnoreCase("")) {
                                                        Toast.makeText(InfluencerEditProfile.this, "Instagram Follower should not be empty", Toast.LENGTH_SHORT).show();
                                                        return;
                                                    } else if (edit_following.getText().toString().trim().isEmpty()) {
                                                        Toast.makeText(InfluencerEditProfile.this, "Instagram Following should not be empty", Toast.LENGTH_SHORT).show();
                                                        return;
                                                    } else if (edit_media.getText().toString().trim().isEmpty()) {
                                                        Toast.makeText(InfluencerEditProfile.this, "Instagram media should not be empty", Toast.LENGTH_SHORT).show();
                                                        return;
                                                    }
                                                }
                                                if (followerType == 2) {
                                                    if (edit_fb_username.getText().toString().trim().isEmpty()) {
                                                        Toast.makeText(InfluencerEditProfile.this, "Facebook username should not be empty", Toast.LENGTH_SHORT).show();
                                                        return;
                                                    } else if (fbfollower_count == null || fbfollower_count.equalsIgnoreCase("")) {
                                                        Toast.makeText(InfluencerEditProfile.this, "Facebook Follower should not be empty", Toast.LENGTH_SHORT).show();
                                                        return;
                                                    }
                                                }
                                                if (followerType == 3) {
                                                    if (edit_twitter_username.getText().toString().trim().isEmpty()) {
                                                        Toast.makeText(InfluencerEditProfile.this, "Twitter username should not be empty", Toast.LENGTH_SHORT).show();
                                                        return;
                                                    } else if (tweeterfollower_count == null || tweeterfollower_count.equalsIgnoreCase("")) {
                                                        Toast.makeText(InfluencerEditProfile.this, "Twitter Follower should not be empty", Toast.LENGTH_SHORT).show();
                                                        return;
                                                    }
                                                }

                                                // A new photo is needed only when none is stored.
                                                // With no picked uri, the stored image preference
                                                // must be non-empty, or the user is asked to pick
                                                // one.
                                                if (profile_image_uri == null || profile_image_uri.equals(Uri.EMPTY)) {
                                                    if (prefs.getStringValueForTag("image").equalsIgnoreCase("")) {
                                                        Toast.makeText(InfluencerEditProfile.this, "Please select your Profile Image", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        sendCreatGroup();
                                                    }
                                                } else {
                                                    sendCreatGroup();
                                                }
                                            } else {
                                                Toast.makeText(InfluencerEditProfile.this, "Country should not be empty", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(InfluencerEditProfile.this, "City should not be empty", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(InfluencerEditProfile.this, "Gender should not be empty", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // When this screen was opened with a fromPayment extra, a missing
                            // phone number gets a message about setting up payment instead.
                            if (getIntent().getStringExtra("fromPayment") != null) {
                                Toast.makeText(InfluencerEditProfile.this, "Enter phone number then choose PayPal or Credit Card to receive payment and enter info.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(InfluencerEditProfile.this, "Mobile Number should not be empty", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(InfluencerEditProfile.this, "Email  should not be empty", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(InfluencerEditProfile.this, "Name should not be empty", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.edit_Dob:
                initDatePickerForTextView();
                break;
            case R.id.back_Arrow:
                finish();
                break;
            case R.id.edit_category:
                showCategoryDialog();
                break;
        }
    }

    /**
     * Offers camera, library or cancel. Both real options run only when Utility.checkPermission
     * returns true. The camera choice asks PermissionsManager for camera permission, and
     * cameraIntent then asks again before launching. userChoosenTask records the chosen option's
     * text.
     */
    private void selectImage() {

        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Utility.checkPermission(InfluencerEditProfile.this);
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        PermissionsManager.get().requestCameraPermission()
                                .subscribe(new Action1<PermissionsResult>() {
                                    @Override
                                    public void call(PermissionsResult permissionsResult) {
                                        if (permissionsResult.isGranted()) {
                                            cameraIntent();
                                        }

                                        permissionsResult.hasAskedForPermissions();
                                    }
                                });
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if (result)
                        galleryIntent();

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Asks any app that handles ACTION_GET_CONTENT for one image through a chooser, with result
     * code SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Launches the system camera with REQUEST_CAMERA once camera permission is granted; a denial
     * does nothing. The capture intent carries no output uri, so the camera returns only a small
     * bitmap in the "data" extra.
     */
    private void cameraIntent() {

        PermissionsManager.get().requestCameraPermission()
                .subscribe(new Action1<PermissionsResult>() {
                    @Override
                    public void call(PermissionsResult permissionsResult) {
                        if (permissionsResult.isGranted()) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, REQUEST_CAMERA);
                        }
                        permissionsResult.hasAskedForPermissions();
                    }
                });
    }


    /**
     * Shows the camera's "data" bitmap rotated by the EXIF orientation read from
     * profile_image_uri's path: 90, 180 or 270 degrees for the matching tags, and unchanged for
     * normal, undefined or any other value. Any exception, such as a null uri or an unreadable
     * file, is printed and leaves the image view as it was.
     */
    private void onCaptureImageResult1(Intent data) {
        Bitmap thumbnail = null;
        try {
            thumbnail = (Bitmap) data.getExtras().get("data");
            ExifInterface ei = new ExifInterface(profile_image_uri.getPath());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            Bitmap rotatedBitmap = null;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = Constants.rotateImage(thumbnail, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = Constants.rotateImage(thumbnail, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = Constants.rotateImage(thumbnail, 270);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    rotatedBitmap = thumbnail;
            }
            image_Group.setImageBitmap(rotatedBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the camera thumbnail as a JPEG at quality 90 in the external storage root, under a
     * name made from the current time in milliseconds. It then reads the EXIF orientation from
     * that file and rotates by 90, 180 or 270 degrees. If the EXIF read or the rotation throws,
     * the catch shows the unrotated thumbnail.
     */
    private void onCaptureImageResult(Intent data) {
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        FileOutputStream fo;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            ExifInterface ei = new ExifInterface(destination.getAbsolutePath());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            Bitmap rotatedBitmap = null;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = Constants.rotateImage(photo, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = Constants.rotateImage(photo, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = Constants.rotateImage(photo, 270);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    rotatedBitmap = photo;
            }
            image_Group.setImageBitmap(rotatedBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            image_Group.setImageBitmap(thumbnail);
        }
    }

    /**
     * Decodes the chosen content uri through MediaStore. With null data or a failed read, bm stays
     * null, and setting null clears the image view.
     */
    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        image_Group.setImageBitmap(bm);
    }

    /**
     * Every result first goes to twitterAuthClient. Successful results are then matched by request
     * code: ImagePicker's camera and gallery codes go to the picker, INSTAGRAM to the follower
     * fields and SELECT_STRIP to the Stripe code exchange. Finally every result, successful or
     * not, is offered to the Facebook callbackManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (twitterAuthClient != null) {
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);

        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ImagePicker.REQUEST_CAMERA || requestCode == ImagePicker.REQUEST_GALLERY) {
                ImagePicker.getInstance().onActivityResult(requestCode, data);
            } else if (requestCode == INSTAGRAM) {
                if (data != null) {
                    // The Instagram activity returns the follower count as "data", plus username,
                    // follows and media. Only the count is shown. InstagramUserName is what
                    // sendCreatGroup sends and stores.
                    String followers = data.getExtras().getString("data");
                    InstagramUserName = data.getExtras().getString("username");
                    follows = data.getExtras().getString("follows");
                    media = data.getExtras().getString("media");
                    edit_Follower.setText(followers);
                }
            } else if (requestCode == SELECT_STRIP) {
                if (data != null) {
                    String code = data.getExtras().getString("code");
                    GetClientUserId(code);
                }
            }
        }

        try {
            // callbackManager is null until facebookLogin has run. The catch absorbs the exception
            // raised for results that arrive before any Facebook login.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Exchanges the authorization code from StripeOauthActivity at Stripe's OAuth token endpoint,
     * posting a stored key, the code and grant_type authorization_code. On success stripe_user_id
     * becomes StripeUserId, is saved under StripeAccountID, and an alert reports it without
     * closing the screen. Errors become a message shown as a toast. Offline only a toast is shown.
     */
    private void GetClientUserId(final String code) {
        if (App.getInstance().isConnected()) {
            progressDialog = secondProgressBar();
            VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, "https://connect.stripe.com/oauth/token",
                    new com.android.volley.Response.Listener<NetworkResponse>() {
                        @Override
                        public void onResponse(NetworkResponse response) {
                            String resultResponse = new String(response.data);
                            try {
                                JSONObject jsonObject = new JSONObject(resultResponse);
                                // getString throws JSONException when stripe_user_id is absent,
                                // which skips the save and the alert.
                                StripeUserId = jsonObject.getString("stripe_user_id");
                                prefs.setStringValueForTag("StripeAccountID", StripeUserId);
                                showSimpleAlertWithMessage(InfluencerEditProfile.this, "Authorization successfully", false);
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Without a network response, the error class chooses the timeout or
                            // connection text. With one, the body is parsed for status and
                            // message, and codes 404, 401, 400 and 500 pick a text. For example, a
                            // 400 with message "Bad code" shows "Bad code Check your inputs". A
                            // body that is not such JSON, or any other status code, keeps "Unknown
                            // error".
                            String errorMessage = "Unknown error";
                            if (error.networkResponse == null) {
                                if (error.getClass().equals(TimeoutError.class)) {
                                    errorMessage = "Request timeout";
                                } else if (error.getClass().equals(NoConnectionError.class)) {
                                    errorMessage = "Failed to connect server";
                                }
                            } else {
                                String result = new String(error.networkResponse.data);
                                try {
                                    JSONObject response = new JSONObject(result);
                                    String status = response.getString("status");
                                    String message = response.getString("message");
                                    Log.e("Error Status", status);
                                    Log.e("Error Message", message);
                                    if (error.networkResponse.statusCode == 404) {
                                        errorMessage = "Resource not found";
                                    } else if (error.networkResponse.statusCode == 401) {
                                        errorMessage = message + " Please login again";
                                    } else if (error.networkResponse.statusCode == 400) {
                                        errorMessage = message + " Check your inputs";
                                    } else if (error.networkResponse.statusCode == 500) {
                                        errorMessage = message + " Something is getting wrong";
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            progressDialog.hide();
                            Log.i("Error", errorMessage);
                            Toast.makeText(InfluencerEditProfile.this, errorMessage, Toast.LENGTH_SHORT).show();
                            error.printStackTrace();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("client_secret", prefs.getStringValueForTag("stripeSecretKey"));
                    params.put("code", code);
                    params.put("grant_type", "authorization_code");
                    return params;
                }
            };
            //adding the request to volley
            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The retry policy sets a 5000 ms timeout with Volley's default retry count and
            // backoff. A new request queue is created for this one call instead of using the
            // shared singleton.
            Volley.newRequestQueue(this).add(multipartRequest);
        } else {
            Toast.makeText(InfluencerEditProfile.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }


    // INSTAGRAM

    public void showInstaInstuctionMessage(Context mContext) {
        // Shows a non-cancellable Instagram instruction alert whose OK button starts
        // InstaGramActivity with code INSTAGRAM; onActivityResult then reads the returned values.
        new android.support.v7.app.AlertDialog.Builder(mContext)
                .setTitle(mContext.getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.signup_insta_alert))
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent in = new Intent(InfluencerEditProfile.this, InstaGramActivity.class);
                        startActivityForResult(in, INSTAGRAM);
                    }
                })

                .show();

    }


    /**
     * Posts the edited profile as a multipart request through the shared VolleySingleton queue.
     * Text fields come from getParams and the photo from getByteData, both evaluated when Volley
     * builds the body. On status "1" the returned profile is written to preferences and a closing
     * alert is shown. Otherwise the server message is shown and the screen stays. Offline a toast
     * is shown and nothing is sent.
     */
    private void sendCreatGroup() {
        if (App.getInstance().isConnected()) {
            progressDialog = secondProgressBar();
            VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, "https://appserver.example/AccountApi/EditInfluencerApi?", new com.android.volley.Response.Listener<NetworkResponse>() {
                @Override
                public void onResponse(NetworkResponse response) {
                    String resultResponse = new String(response.data);
                    // Dismissed first, so every success reply closes the dialog whatever its body
                    // holds.
                    progressDialog.dismiss();
                    // An empty body is ignored. A body that is not JSON, or that lacks one of the
                    // keys read with getString, throws JSONException and nothing is saved.
                    if (!resultResponse.equalsIgnoreCase("")) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String status1 = jsonObject.getString("Status");
                            String message1 = jsonObject.getString("Message");
                            if (status1.equalsIgnoreCase("1")) {
                                String userId = jsonObject.getString("UserId");
                                String fNm = jsonObject.getString("FirstName");
                                String lNm = jsonObject.getString("LastName");
                                String EMail = jsonObject.getString("EmailId");
                                String userTypeNm = jsonObject.getString("UserType");
                                String DOB = jsonObject.getString("DOB");
                                String gender = jsonObject.getString("Gender");
                                String phoneNo = jsonObject.getString("Phone");
                                String address = jsonObject.getString("Address");
                                String city = jsonObject.getString("City");
                                String state = jsonObject.getString("State");
                                String country = jsonObject.getString("Country");
                                String postCode = jsonObject.getString("PostCode");
                                String lat = jsonObject.getString("Lat");
                                String lon = jsonObject.getString("Long");
                                String userImge = jsonObject.getString("ProfileImage");
                                String typeOfInfluencer = jsonObject.getString("TypeOfInfluencer");
                                String noOfFollower = jsonObject.getString("NoOfFollower");
                                String fees = jsonObject.getString("Fees");
                                String socialMedia = jsonObject.getString("userSocialMediaType");
                                String FacebookFriends = jsonObject.getString("FacebookFriends");
                                String TwitterId = jsonObject.getString("TwitterId");
                                String TwitterFollowerCount = jsonObject.getString("TwitterFollowerCount");
                                String detail = jsonObject.getString("Detail");
                                String PaypalEmail = jsonObject.getString("PaypalEmail");
                                // StripeAccountID and InstaUserName are saved from this screen's
                                // fields, not from the reply. FacebookUserName uses optString, so
                                // a missing key saves an empty string instead of failing.
                                String StripeAccountID = StripeUserId;
                                String follows1 = jsonObject.getString("Follows");
                                String media1 = jsonObject.getString("Media");
                                String FacebookUserName = jsonObject.optString("FacebookUserName");

                                prefs.setStringValueForTag("user_id", userId);
                                prefs.setStringValueForTag("user_social_media_type", socialMedia);
                                prefs.setStringValueForTag("facebookFriends", FacebookFriends);
                                prefs.setStringValueForTag("FacebookUserName", FacebookUserName);
                                prefs.setStringValueForTag("emaill", EMail);
                                prefs.setStringValueForTag("fnamel", fNm);
                                prefs.setStringValueForTag("fullname", fNm);
                                prefs.setStringValueForTag("lnamel", lNm);
                                prefs.setStringValueForTag("dob", DOB);
                                prefs.setStringValueForTag("gender", gender);
                                prefs.setStringValueForTag("USERTYPE", userTypeNm);
                                prefs.setStringValueForTag("mobile", phoneNo);
                                prefs.setStringValueForTag("image", userImge);
                                prefs.setStringValueForTag("address", address);
                                prefs.setStringValueForTag("country", country);
                                prefs.setStringValueForTag("pincode", postCode);
                                prefs.setStringValueForTag("city", city);
                                prefs.setStringValueForTag("statee", state);
                                prefs.setStringValueForTag("lat", lat);
                                prefs.setStringValueForTag("lon", lon);
                                prefs.setStringValueForTag("typeoffluence", typeOfInfluencer);
                                prefs.setStringValueForTag("nooffluence", noOfFollower);
                                prefs.setStringValueForTag("fee", fees);
                                prefs.setStringValueForTag("details", detail);
                                prefs.setStringValueForTag("paypalid", PaypalEmail);
                                prefs.setStringValueForTag("InstaUserName", InstagramUserName);
                                prefs.setStringValueForTag("Follows", follows1);
                                prefs.setStringValueForTag("Media", media1);
                                prefs.setStringValueForTag("StripeAccountID", StripeAccountID);
                                prefs.setStringValueForTag("twitterid", TwitterId);
                                prefs.setStringValueForTag("twitterFollowerCount", TwitterFollowerCount);
                                // CountryCode is read with getString among the writes, so a reply
                                // lacking it throws after the earlier keys are already saved.
                                prefs.setStringValueForTag("CountryCode", jsonObject.getString("CountryCode"));

                                // ccode is saved from this screen, and nooffluence is written a
                                // second time. The lowercase media and follows keys are written
                                // alongside Media and Follows because intUi reads the lowercase
                                // ones.
                                prefs.setStringValueForTag("ccode", ccode);
                                prefs.setStringValueForTag("nooffluence", noOfFollower);
                                prefs.setStringValueForTag("media", media1);
                                prefs.setStringValueForTag("follows", follows1);

                                // isFinish is true, so the alert's OK button closes the screen.
                                showSimpleAlertWithMessage(InfluencerEditProfile.this, message1, true);

                            } else {
                                progressDialog.dismiss();
                                showSimpleAlertWithMessage(InfluencerEditProfile.this, message1, false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Same mapping as in GetClientUserId: the error class picks a timeout or
                    // connection text, and otherwise the JSON body's message is combined with a
                    // text for 404, 401, 400 or 500. For example, a 401 with message "Expired"
                    // shows "Expired Please login again". Anything else keeps "Unknown error".
                    String errorMessage = "Unknown error";
                    if (error.networkResponse == null) {
                        if (error.getClass().equals(TimeoutError.class)) {
                            errorMessage = "Request timeout";
                        } else if (error.getClass().equals(NoConnectionError.class)) {
                            errorMessage = "Failed to connect server";
                        }
                    } else {
                        String result = new String(error.networkResponse.data);
                        try {
                            JSONObject response = new JSONObject(result);
                            String status = response.getString("status");
                            String message = response.getString("message");

                            Log.e("Error Status", status);
                            Log.e("Error Message", message);

                            if (error.networkResponse.statusCode == 404) {
                                errorMessage = "Resource not found";
                            } else if (error.networkResponse.statusCode == 401) {
                                errorMessage = message + " Please login again";
                            } else if (error.networkResponse.statusCode == 400) {
                                errorMessage = message + " Check your inputs";
                            } else if (error.networkResponse.statusCode == 500) {
                                errorMessage = message + " Something is getting wrong";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    progressDialog.hide();
                    Log.i("Error", errorMessage);
                    Toast.makeText(InfluencerEditProfile.this, errorMessage, Toast.LENGTH_SHORT).show();
                    error.printStackTrace();
                }
            }) {

                // Rereads the form when Volley asks for the body, so the values sent are those on
                // screen at that moment. UserId comes from preferences and UserType is fixed to
                // Influencer.
                @Override
                protected Map<String, String> getParams() {
                    s_email = edit_Email.getText().toString();
                    s_name = edit_First_Name.getText().toString();
                    s_last = edit_Last_Name.getText().toString();
                    s_mobile = edit_Mobile.getText().toString();
                    s_address = geo_location.getText().toString();
                    s_city = edit_City.getText().toString();
                    s_state = edit_State.getText().toString();
                    s_zip_code = edit_Zip_Code.getText().toString();
                    s_country = edit_Country.getText().toString();
                    s_dob = edit_Dob.getText().toString();
                    s_folower = edit_Follower.getText().toString();
                    s_deatils = edit_Content.getText().toString();
                    s_fee = edit_Fee.getText().toString();

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("UserId", prefs.getStringValueForTag("user_id"));
                    params.put("FirstName", s_name);
                    params.put("LastName", s_last);
                    params.put("EmailId", s_email);
                    params.put("Phone", s_mobile);
                    // A latitude or longitude stored as the text "null" is sent as an empty
                    // string; any other value, geocoded or stored, is sent as it is.
                    if (latitude.equalsIgnoreCase("null")) {
                        params.put("Lat", "");
                    } else {
                        params.put("Lat", latitude);
                    }
                    if (longitude.equalsIgnoreCase("null")) {
                        params.put("Long", "");
                    } else {
                        params.put("Long", longitude);
                    }
                    params.put("UserType", "Influencer");
                    params.put("Address", s_address);
                    params.put("City", s_city);
                    params.put("State", s_state);
                    params.put("Country", s_country);
                    params.put("PostCode", s_zip_code);
                    params.put("DOB", s_dob);
                    params.put("Gender", gender);
                    params.put("TypeOfInfluencer", influnce_type);
                    params.put("Fees", s_fee);
                    params.put("Detail", s_deatils);
                    params.put("StripeAccountID", StripeUserId);
                    params.put("PaypalEmail", edit_paypal_id.getText().toString());
                    params.put("InstaUserName", InfluencerEditProfile.this.InstagramUserName);

                    // The active network sends its own values and the others are sent as "-1" or
                    // empty. For example, a Twitter user sends NoOfFollower and FacebookFriends as
                    // "-1", with the Twitter name and count from the fields. With followerType 0
                    // none of these keys are sent.
                    if (followerType == 1) {
                        params.put("NoOfFollower", edit_Follower.getText().toString());
                        params.put("Follows", edit_following.getText().toString().trim());
                        params.put("Media", edit_media.getText().toString().trim());
                        params.put("FacebookFriends", "-1");
                        params.put("FacebookUserName", "");
                        params.put("TwitterId", "");
                        params.put("TwitterFollowerCount", "-1");
                    }
                    if (followerType == 2) {
                        params.put("NoOfFollower", "-1");
                        params.put("FacebookFriends", edit_fb_Follower.getText().toString().trim());
                        params.put("FacebookUserName", edit_fb_username.getText().toString().trim());
                        params.put("TwitterId", "");
                        params.put("TwitterFollowerCount", "-1");
                        params.put("Follows", follows);
                        params.put("Media", media);
                    } else if (followerType == 3) {
                        params.put("NoOfFollower", "-1");
                        params.put("FacebookFriends", "-1");
                        params.put("FacebookUserName", "");
                        params.put("TwitterId", edit_twitter_username.getText().toString().trim());
                        params.put("TwitterFollowerCount", edit_twitter_Follower.getText().toString().trim());
                        params.put("Follows", follows);
                        params.put("Media", media);
                    }

                    params.put("CountryCode", txtCountryCode.getText().toString());

                    return params;

                }

                // Attaches a Photo part named image.jpg as image/jpeg. Without a picked uri, it
                // draws the ImageView at its current size into an ARGB_8888 bitmap, so the
                // displayed stored photo or placeholder is sent. With a uri, it decodes the picked
                // file. A file or I/O failure leaves the map empty and the request goes without a
                // photo.
                @Override
                protected Map<String, DataPart> getByteData() {
                    Map<String, DataPart> params = new HashMap<>();
                    try {
                        if (profile_image_uri == null || profile_image_uri.equals(Uri.EMPTY)) {
                            bitmap = Bitmap.createBitmap(image_Group.getWidth(), image_Group.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            image_Group.draw(canvas);
                            params.put("Photo", new DataPart("image.jpg", AppHelper.getFileDataFromDrawable(getBaseContext(), bitmap), "image/jpeg"));
                        } else {
                            bitmap = MediaStore.Images.Media.getBitmap(InfluencerEditProfile.this.getContentResolver(), profile_image_uri);
                            params.put("Photo", new DataPart("image.jpg", AppHelper.getFileDataFromDrawable(getBaseContext(), bitmap), "image/jpeg"));
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };

            VolleySingleton.getInstance(getBaseContext()).addToRequestque(multipartRequest);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Creates, shows and stores a new Loading dialog in the shared progressDialog field and
     * returns it. Each call replaces the field, so later dismiss calls act on the most recent
     * dialog.
     */
    private ProgressDialog secondProgressBar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        return progressDialog;
    }


    /**
     * Shows an alert titled with the app name. With isFinish true its OK button finishes the
     * activity; otherwise it only closes the alert. The alert keeps the builder's default
     * cancelable setting, so back closes it without finishing.
     */
    public void showSimpleAlertWithMessage(Context mContext, String message, final boolean isFinish) {
        new android.support.v7.app.AlertDialog.Builder(mContext).setTitle(mContext.getResources().getString(R.string.app_name)).
                setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (isFinish) {
                            finish();
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .show();
    }


    /**
     * Checks every field and marks each failing one with an error, returning false if any failed,
     * so all problems show at once. Names, mobile, city, state, zip and country must be non-empty,
     * and the email must match Patterns.EMAIL_ADDRESS. The password must be 4 to 10 characters
     * long, and the confirmation must pass the same length check and equal it. Fields that pass
     * have their error cleared.
     */
    public boolean validate() {
        boolean valid = true;
        s_name = edit_First_Name.getText().toString();
        s_last = edit_Last_Name.getText().toString();
        s_mobile = edit_Mobile.getText().toString();
        s_password = edit_Password.getText().toString();
        s_reEnterPassword = edit_Con_Pass.getText().toString();
        s_email = edit_Email.getText().toString();
        s_address = geo_location.getText().toString();
        s_city = edit_City.getText().toString();
        s_state = edit_State.getText().toString();
        s_zip_code = edit_Zip_Code.getText().toString();
        s_country = edit_Country.getText().toString();

        if (s_name.isEmpty()) {
            edit_First_Name.setError(" First Name is Required");
            valid = false;
        } else {
            edit_First_Name.setError(null);
        }
        if (s_last.isEmpty()) {
            edit_Last_Name.setError("Last Name  is Required");
            valid = false;
        } else {
            edit_Last_Name.setError(null);
        }
        if (s_mobile.isEmpty()) {
            edit_Mobile.setError("Mobile Number is Required");
            valid = false;
        } else {
            edit_Mobile.setError(null);
        }

        if (s_email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(s_email).matches()) {
            edit_Email.setError("enter a valid email address");
            valid = false;
        } else {
            edit_Email.setError(null);
        }

        if (s_password.isEmpty() || s_password.length() < 4 || s_password.length() > 10) {
            edit_Password.setError("between 4 and 10 alphanumeric characters");
            valid = false;
        } else {
            edit_Password.setError(null);
        }

        if (s_reEnterPassword.isEmpty() || s_reEnterPassword.length() < 4 || s_reEnterPassword.length() > 10 || !(s_reEnterPassword.equals(s_password))) {
            edit_Con_Pass.setError("Password Do not match");
            valid = false;
        } else {
            edit_Con_Pass.setError(null);
        }

        if (s_city.isEmpty()) {
            edit_City.setError("City is Required");
            valid = false;
        } else {
            edit_City.setError(null);
        }
        if (s_state.isEmpty()) {
            edit_State.setError("State is Required");
            valid = false;
        } else {
            edit_State.setError(null);
        }

        if (s_zip_code.isEmpty()) {
            edit_Zip_Code.setError("Zip Code is Required");
            valid = false;
        } else {
            edit_Zip_Code.setError(null);
        }
        if (s_country.isEmpty()) {
            edit_Country.setError("Country  is Required");
            valid = false;
        } else {
            edit_Country.setError(null);
        }
        return valid;
    }


    /**
     * Opens a Holo spinner date picker at today's date, with the calendar view hidden. The chosen
     * date is written as year-MM-dd, with the zero-based month shifted by one; month index 0 and
     * day 7 give "-01-07" after the year.
     */
    private void initDatePickerForTextView() {

        calendar = Calendar.getInstance();
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mMonth = calendar.get(Calendar.MONTH);
        mYear = calendar.get(Calendar.YEAR);
        DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Panel,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String completeDate = year + "-" + checkDigit((month + 1)) + "-" + checkDigit(dayOfMonth);
                        edit_Dob.setText(completeDate);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.getDatePicker().setSpinnersShown(true);
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.show();
    }


    /**
     * Pads to two digits by prefixing "0" to values up to 9: 7 gives "07" and 12 gives "12".
     */
    private String checkDigit(int number) {

        return number <= 9 ? "0" + number : String.valueOf(number);
    }


    /**
     * Asks the platform Geocoder for at most one match to the chosen text and stores its
     * coordinates in both the Double and String fields. No match, or an IOException from the
     * geocoder, leaves the previous coordinates, so the stored or last geocoded ones are sent. It
     * runs on the main thread, from the suggestion click.
     */
    private void getLatitudeAndLongitude(String str) {
        Log.e("aa", "============" + str);
        List<Address> addresses;
        Geocoder geocoder = new Geocoder(this);
        try {
            addresses = geocoder.getFromLocationName(str, 1);
            if (addresses != null) {
                for (Address adress : addresses) {
                    lon = adress.getLongitude();
                    lat = adress.getLatitude();
                    longitude = String.valueOf(lon);
                    latitude = String.valueOf(lat);
                    String Location = latitude + "," + longitude;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Connects the app indexing client while the activity is started; onStop disconnects it,
     * pairing with this call.
     */
    @Override
    public void onStart() {
        super.onStart();
        client.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        client.disconnect();
    }

    /**
     * Called from the adapter's filter on its worker thread, so blocking network I/O is allowed
     * here. Requests Place predictions for the URL-encoded input, reads the reply in
     * 1024-character chunks and returns each prediction's description. A bad URL or an I/O failure
     * returns an empty list. Each prediction also appends its description and place_id to
     * placeidList.
     */
    public ArrayList autocomplete(String input) {
        ArrayList resultList = new ArrayList();

        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            StringBuilder sb = new StringBuilder("https://maps.googleapis.com/maps/api/place/autocomplete/json?key=YOUR_GOOGLE_API_KEY");
            sb.append("&input=" + URLEncoder.encode(input, "utf8"));

            URL url = new URL(sb.toString());
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());

            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {

            return resultList;
        } catch (IOException e) {

            return resultList;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        // A JSON error stops the loop and returns the descriptions gathered so far, because
        // resultList is replaced before the loop begins.
        try {
            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");

            // Extract the Place descriptions from the results
            resultList = new ArrayList(predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                System.out.println(predsJsonArray.getJSONObject(i).getString("description"));
                System.out.println("============================================================");
                resultList.add(predsJsonArray.getJSONObject(i).getString("description"));
                placeidList.add(predsJsonArray.getJSONObject(i).getString("description"));
                placeidList.add(predsJsonArray.getJSONObject(i).getString("place_id"));
            }
        } catch (JSONException e) {
        }

        return resultList;
    }


    /**
     * Receives the names chosen in CategorySelectionFragment and shows them joined by commas with
     * no trailing comma, e.g. ["Fashion", "Travel"] gives "Fashion,Travel". The save handler reads
     * this text.
     */
    @Override
    public void onDialogPositiveClick(ArrayList<String> arrayList) {
        String categoryNms = TextUtils.join(",", arrayList);
        edit_category.setText(categoryNms);
    }

    /**
     * All 29 cases follow one pattern on influnce_type. A check is refused when
     * CheckSelectedCategory reports three entries; otherwise a check appends the box label plus a
     * comma, and an uncheck removes every occurrence of label plus comma. For example, "Fashion,"
     * plus Travel gives "Fashion,Travel,", and then unchecking Fashion leaves "Travel,".
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            case R.id.radio_First:
                // Refusing calls setChecked(false), which re-enters this method with isChecked
                // false. The replace then finds nothing, because this box's label was never added.
                if (isChecked && !CheckSelectedCategory()) {
                    radio_First.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_First.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_First.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_First.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_Second:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_Second.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_Second.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_Second.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_Second.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_Third:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_Third.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_Third.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_Third.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_Third.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_Fourth:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_Fourth.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_Fourth.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_Fourth.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_Fourth.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_Fifth:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_Fifth.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_Fifth.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_Fifth.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_Fifth.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_six:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_six.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_six.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_six.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_six.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_seven:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_seven.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_seven.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_seven.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_seven.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_eight:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_eight.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_eight.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_eight.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_eight.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_nine:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_nine.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_nine.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_nine.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_nine.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_ten:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_ten.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_ten.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_ten.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_ten.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_eleven:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_eleven.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_eleven.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_eleven.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_eleven.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_twelv:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_twelv.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_twelv.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_twelv.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_twelv.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_thirteen:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_thirteen.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_thirteen.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_thirteen.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_thirteen.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_fourteen:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_fourteen.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_fourteen.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_fourteen.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_fourteen.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_fifthteen:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_fifthteen.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_fifthteen.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_fifthteen.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_fifthteen.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_sixteen:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_sixteen.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_sixteen.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_sixteen.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_sixteen.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_seventeen:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_seventeen.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_seventeen.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_seventeen.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_seventeen.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_eighteen:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_eighteen.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_eighteen.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_eighteen.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_eighteen.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_nineteen:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_nineteen.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_nineteen.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_nineteen.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_nineteen.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_twenty:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_twenty.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_twenty.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_twenty.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_twenty.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_twentyone:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_twentyone.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_twentyone.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_twentyone.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_twentyone.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_twentytwo:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_twentytwo.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_twentytwo.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_twentytwo.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_twentytwo.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_twentythree:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_twentythree.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_twentythree.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_twentythree.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_twentythree.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_twentyfour:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_twentyfour.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_twentyfour.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_twentyfour.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_twentyfour.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_twentyfive:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_twentyfive.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_twentyfive.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_twentyfive.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_twentyfive.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_twentysix:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_twentysix.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_twentysix.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_twentysix.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_twentysix.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_twentyseven:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_twentyseven.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_twentyseven.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_twentyseven.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_twentyseven.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_twentyeight:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_twentyeight.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_twentyeight.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_twentyeight.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_twentyeight.getText().toString() + ",", "");

                    }
                }
                break;
            case R.id.radio_twentynine:
                if (isChecked && !CheckSelectedCategory()) {
                    radio_twentynine.setChecked(false);
                } else {
                    if (isChecked) {
                        if (influnce_type.equalsIgnoreCase(""))
                            influnce_type = radio_twentynine.getText().toString() + ",";
                        else
                            influnce_type = influnce_type + radio_twentynine.getText().toString() + ",";
                    } else {
                        influnce_type = influnce_type.replace(radio_twentynine.getText().toString() + ",", "");

                    }
                }
                break;
        }
    }

    /**
     * Returns false with a toast when influnce_type already holds three or more entries, and true
     * otherwise. With "A,B,C," the trailing comma is cut, "A,B,C" splits into three and the answer
     * is false. "A," gives one entry and true, and text without any comma counts as empty.
     */
    public boolean CheckSelectedCategory() {

        boolean ischeck = true;

        if (influnce_type.contains(",")) {

            String catval = influnce_type.substring(0, influnce_type.length() - 1);
            String[] CATEGORY_SLECTED = catval.split(",");
            if (CATEGORY_SLECTED.length >= 3) {
                ischeck = false;
                Toast.makeText(InfluencerEditProfile.this, "Category should not be more then 3.", Toast.LENGTH_SHORT).show();
            }

        } else {
            ischeck = true;
        }

        return ischeck;
    }

    /**
     * Opens CategorySelectionFragment with the loaded names under "data" and the caller tag
     * "InfluSign"; the picked names come back through onDialogPositiveClick. Nothing opens until
     * CategoryListApi has filled categorieslist.
     */
    public void showCategoryDialog() {
        if (categorieslist != null && categorieslist.size() > 0) {
            DialogFragment newFragment = new CategorySelectionFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("data", categorieslist);
            bundle.putString("categoryFrom", "InfluSign");
            newFragment.setArguments(bundle);
            newFragment.show(getSupportFragmentManager(), "NoticeDialogFragment");
        }
    }

    /**
     * ImagePicker delivers picked file paths here. A single path becomes profile_image_uri and is
     * shown with Glide. More than one path, or none, is only logged and leaves the previous choice
     * in place.
     */
    @Override
    public void onGetBitmap(ArrayList<String> arrayList) {

        if (arrayList != null && !arrayList.isEmpty()) {
            if (arrayList.size() == 1) {
                String path = arrayList.get(0);
                Log.e(this.getClass().getSimpleName(), "onGetBitmap: " + path);
                profile_image_uri = Uri.fromFile(new File(path));
                Glide.with(this).load(path).into(image_Group);
            } else {
                Log.e(this.getClass().getSimpleName(), "multiple onGetBitmap: " + arrayList.size());

            }
        } else {
            Log.e(this.getClass().getSimpleName(), "onGetBitmap: images not found");
        }
    }

    /**
     * On Android 6.0 and later, storage write and camera permissions must both be granted at
     * runtime before the chooser opens. Missing ones are requested with code 741, and the chooser
     * then opens from onRequestPermissionsResult. Earlier versions grant them at install time, so
     * the chooser opens directly.
     */
    private void openImagePicker() {

        int readExternalPer = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPer = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (readExternalPer == PackageManager.PERMISSION_GRANTED && cameraPer == PackageManager.PERMISSION_GRANTED) {
                ImagePicker.getInstance().createImageChooser();
            } else {
                requestPermissions(new String[]{
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA
                }, 741);
            }
        } else {
            ImagePicker.getInstance().createImageChooser();
        }
    }

    /**
     * Handles only code 741. The chooser opens when both requested permissions, in request order
     * storage then camera, are granted; otherwise a toast is shown. Other codes go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 741) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                ImagePicker.getInstance().createImageChooser();
            } else {
                Toast.makeText(this, "You are not able to pick photo from gallery", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Adapter whose filter fetches Place suggestions. performFiltering runs autocomplete off the
     * main thread, and publishResults, on the main thread, swaps in the new list and refreshes the
     * dropdown. resultList stays null until the first results are published.
     */
    class GooglePlacesAutocompleteAdapter extends ArrayAdapter implements Filterable {
        private ArrayList resultList;

        public GooglePlacesAutocompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {
            return resultList.size();
        }

        @Override
        public String getItem(int position) {
            return (String) resultList.get(position);
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // A null constraint, as when the text is cleared, returns results with no
                    // values and a count of 0.
                    if (constraint != null) {
                        // Retrieve the autocomplete results.
                        ArrayList list = autocomplete(constraint.toString());
                        // Assign the data to the FilterResults
                        filterResults.values = list;
                        filterResults.count = list.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The list is replaced only for a non-null constraint. A count of 0
                    // invalidates the dropdown instead of refreshing it.
                    if (constraint != null) {
                        resultList = (ArrayList) results.values;
                    }
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return filter;
        }
    }


    /**
     * Loads category names with a GET through the shared Volley queue while a progress dialog
     * shows. The reply is first parsed as a JSONObject, which makes non-object text throw
     * JSONException. Gson then maps it into CategoryList, and its entries' names refill
     * categorieslist. A network error shows a connection toast; offline only a toast is shown.
     */
    private void CategoryListApi() {
        if (App.getInstance().isConnected()) {
            progressDialog = setProgressBar();
            StringRequest str = new StringRequest(Request.Method.GET, "http://appserver.example/AccountApi/PostCategoryListApi", new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Dismissed before parsing, so the dialog closes even when the reply
                        // cannot be parsed.
                        progressDialog.dismiss();
                        JSONObject jsonObject = new JSONObject(response);

                        Gson gson = new Gson();
                        Type listType = new com.google.gson.reflect.TypeToken<CategoryList>() {
                        }.getType();
                        CategoryList list = gson.fromJson(response, listType);
                        categorieslist.clear();
                        for (int i = 0; i < list.getPostCategoryList().size(); i++) {
                            categorieslist.add(list.getPostCategoryList().get(i).getCategoryNm());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.hide();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(InfluencerEditProfile.this, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();

                }
            }) {
            };
            VolleySingleton.getInstance(this).addToRequestque(str);

        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dismisses a still-showing progress dialog so it does not stay attached to the destroyed
     * activity's window, as can happen when a request is still running as the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Works like secondProgressBar but shows the dialog through runOnUiThread. It stores the
     * dialog in the same shared progressDialog field that the other callbacks dismiss.
     */
    private ProgressDialog setProgressBar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        this.runOnUiThread(new Runnable() {
            public void run() {
                progressDialog.show();
            }
        });
        return progressDialog;
    }
}
