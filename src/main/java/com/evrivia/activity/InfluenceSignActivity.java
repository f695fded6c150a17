package com.evrivia.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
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
import android.widget.ProgressBar;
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
import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.common.reflect.TypeToken;
import com.google.firebase.iid.FirebaseInstanceId;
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
import com.evrivia.model.Facebookdata;
import com.evrivia.model.InfluenceSignUpModel;
import com.evrivia.model.StatesListModel;
import com.evrivia.utils.App;
import com.evrivia.utils.AppHelper;
import com.evrivia.utils.Constants;
import com.evrivia.utils.ImagePicker;
import com.evrivia.utils.PasswordHash;
import com.evrivia.utils.Utility;
import com.evrivia.utils.VolleyMultipartRequest;
import com.evrivia.utils.VolleySingleton;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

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
import java.util.Random;

import net.ralphpina.permissionsmanager.PermissionsManager;
import net.ralphpina.permissionsmanager.PermissionsResult;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

/**
 * The activity is its own listener for four callbacks: onClick for the views registered with this
 * in intUi, onCheckedChanged for the 29 category check boxes, onDialogPositiveClick for the
 * category dialog result and onGetBitmap for the image picker result. The prefs object used for
 * every persisted value is not declared here, so it comes from CommonBaseActivity.
 */
public class InfluenceSignActivity extends CommonBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CategorySelectionFragment.NoticeDialogListener, ImagePicker.OnGetBitmapListener {
    private static final String TAG = InfluenceSignActivity.class.getSimpleName();
    /**
     * Form inputs. Most are bound in intUi and edit_media is bound in Init. The sign-up builders
     * read their text at send time rather than keeping copies.
     */
    EditText edit_First_Name, edit_Last_Name, edit_Password,edit_Con_Pass, edit_Email, edit_Mobile, edit_Fee,
            edit_Zip_Code, edit_Content, edit_Follower, edit_Following, edit_fb_Follower, edit_twitter_Follower,
            edit_category, edit_City, edit_Dob, edit_paypal_id, edit_Address,edit_media,edit_twitter_username;

    /**
     * Country and state are plain TextViews that open picker dialogs on click instead of taking
     * typed text.
     */
    TextView edit_Country, edit_State;
    ImageView image_Group;
    RadioButton radio_Male, radio_Female;
    LinearLayout ll_paypal_email, llFacebookUserName, llTwitterFollowers;
    ProgressBar progressBar;
    RadioGroup radio_Group_Gender, radio_Group_payment;
    private RadioGroup rgFollowers;
    private RadioButton rbFacebook, rbTwitter, rbInstagram;
    TextView txt_Login;
    	TextView txt_show_hide;
    	TextView txt__confirm_show_hide;
    Spinner spinner_Gender;
    AutoCompleteTextView geo_location;
    String type;
    Button stripe_Oauth;
    /**
     * Social login data passed in as the "data" extra. It is null for a plain email sign-up. When
     * it is set, it hides the password block, locks the name and email fields and makes both
     * sign-up builders send an empty password.
     */
    Facebookdata facebookdata;
    /**
     * Category names filled by CategoryListApi. showCategoryDialog does nothing while this list is
     * empty.
     */
    public ArrayList<String> categorieslist = new ArrayList<>();
    private Context context;
    /**
     * Created afresh by facebookLogin and fetchFriendsList, and null until one of them runs.
     * onActivityResult forwards any result it does not otherwise recognise to this manager.
     */
    private CallbackManager callbackManager;
    private Calendar calendar;
    private int mYear, mMonth, mDay;
    private GoogleApiClient client;
    String gender;
    /**
     * influnce_type holds the chosen categories as comma-separated text; the check boxes build it
     * with a trailing comma, e.g. "Food,Travel,". latitude and longitude are the string forms of
     * lat and lon, and the Stripe and Instagram values are filled from activity results.
     */
    String influnce_type = "", longitude = "", latitude = "",StripeUserId = "",InstagramUserName="",follows="",media="";
    private String userChoosenTask;
    /**
     * Request codes for startActivityForResult. SELECT_STRIP and INSTAGRAM are matched in
     * onActivityResult, while image results arrive under ImagePicker's own request codes.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1,SELECT_STRIP = 2,INSTAGRAM = 3;
    private LinearLayout llInstagramFollowers, llInstagramFollowing,llFacebookFollowers, llInstagramUserName, llInstagramMedia, llTwitterUserName;
    private EditText edit_fb_username, edit_instagram_username;
    private TextView txtCountryCode;
    /**
     * Must receive every activity result, as onActivityResult arranges, so that its authorize
     * callback can fire.
     */
    private TwitterAuthClient twitterAuthClient;
    /**
     * Set to the Twitter display name after a successful credential check.
     */
    private String twitterId="";
    LinearLayout llPassword;
    /**
     * Local file Uri of the chosen or downloaded profile photo. loginWithEmail refuses to submit
     * while it is null or empty, and callSignUpApi uploads the file found at its path.
     */
    Uri profile_image_uri;
    /**
     * Raw coordinates from the geocoder. They stay null until an address suggestion has been
     * chosen.
     */
    Double lat, lon;
    /**
     * Flat list of pairs, each a description followed by its place id. autocomplete appends to it
     * on every query and nothing clears it, so the same description can appear more than once.
     */
    private ArrayList<String> placeidList = new ArrayList<>();
    private String placeid = "";
    /**
     * True means the matching field currently hides its text. Each tap on its toggle flips the
     * flag.
     */
    private boolean showPassword = true,confirmshowPassword = true;
    /**
     * Backend country, state and city lists feeding the three picker dialogs. States and cities
     * are cleared before each reload, so a dialog never mixes entries from two parents.
     */
    private ArrayList<CountyListModel.CountyList> countyLists =new ArrayList<>();
    private ArrayList<CitiesListModel.CityList> citiesLists =new ArrayList<>();
    private ArrayList<StatesListModel.StateList> statesLists =new ArrayList<>();
    /**
     * Country code taken from the backend country list. Only the picker on edit_Country sets it;
     * the dial-code picker does not.
     */
    private String ccode = "";
    /**
     * Selected follower platform: -1 means none yet, 1 Instagram, 2 Facebook and 3 Twitter.
     */
    private int checkedType = -1;
    private String facebookUserName = "";
    /**
     * Shared loading dialog. Each helper that creates one overwrites this field, so onDestroy can
     * only dismiss the most recent one.
     */
    private ProgressDialog progressDialog;
    /**
     * Push token read once in onCreate and sent as DeviceToken.
     */
    String refreshedToken = "";
    /**
     * The 29 category check boxes. Each is routed to onCheckedChanged, which enforces the
     * three-category limit.
     */
    CheckBox radio_First, radio_Second, radio_Third, radio_Fourth, radio_Fifth, radio_six, radio_seven, radio_eight, radio_nine, radio_ten, radio_eleven, radio_twelv,
            radio_thirteen, radio_fourteen, radio_fifthteen, radio_sixteen, radio_seventeen, radio_eighteen, radio_nineteen, radio_twenty, radio_twentyone, radio_twentytwo,
            radio_twentythree, radio_twentyfour, radio_twentyfive, radio_twentysix, radio_twentyseven, radio_twentyeight, radio_twentynine;
    /**
     * Sent as IsVerifiedInstaUser. Only choosing Instagram in the followers group sets it to
     * "false".
     */
    private String isVerifiedInstaUser = "true";


    /**
     * Order matters here. Init must run before the show/hide and payment listeners below, because
     * it binds txt_show_hide, txt__confirm_show_hide, both radio groups, stripe_Oauth and
     * geo_location. intUi binds the form fields those listeners touch before any click can reach
     * them. The network loads only start requests; their results land later in fields that the
     * dialogs read on demand.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.influ_sign_up_layout);
        context = this;
        // Initializes the Facebook SDK before any LoginManager call in facebookLogin or
        // fetchFriendsList.
        FacebookSdk.sdkInitialize(getApplicationContext());
        twitterAuthClient = new TwitterAuthClient();
        // Read once here. callSignUpApi and sendCreatGroup send this value unchanged as
        // DeviceToken.
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Without extras, getExtras() returns null and the resulting exception is swallowed.
        // facebookdata then stays null, which selects the email sign-up path throughout.
        try {
            facebookdata = (Facebookdata) getIntent().getExtras().getSerializable("data");
        } catch (Exception e) {
        }
        // Only starts the request; countyLists fills when the response arrives. If the country
        // picker is opened before then, it shows an empty list.
        getAllCountries();
        Init();
        // Clears the shared static category selection so that picks from an earlier visit do not
        // carry into this form.
        Constants.CATEGORY_SLECTED.clear();
        // Shows a loading dialog and fills categorieslist, which showCategoryDialog needs before
        // it will open.
        CategoryListApi();

        /*** create instance of ImagePicker for selecting single/multiple images ***/
        new ImagePicker.Builder()
                .with(InfluenceSignActivity.this)
                .setAllowMultipleSelect(false)
                .setOnGetBitmapListener(this)
                .build();

        // Toggles password visibility. It does nothing while the field is empty.
        txt_show_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edit_Password.getText().toString().length() > 0) {
                    if (showPassword) {
                        showPassword = false;
                        // Switches to the visible-password variation. The else branch restores the
                        // text class plus the password variation to mask the text again.
                        edit_Password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        // Changing the input type can move the cursor, so it is put back at the
                        // end of the text.
                        edit_Password.setSelection(edit_Password.getText().length());
                        txt_show_hide.setText("Hide");
                    } else {
                        showPassword = true;
                        txt_show_hide.setText("Show");
                        edit_Password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        edit_Password.setSelection(edit_Password.getText().length());
                    }
                }
            }
        });

        // The same toggle for the confirm field, tracked by its own flag so that the two fields
        // switch independently.
        txt__confirm_show_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edit_Con_Pass.getText().toString().length() > 0) {
                    if (confirmshowPassword) {
                        confirmshowPassword = false;
                        edit_Con_Pass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        edit_Con_Pass.setSelection(edit_Con_Pass.getText().length());
                        txt__confirm_show_hide.setText("Hide");
                    } else {
                        confirmshowPassword = true;
                        txt__confirm_show_hide.setText("Show");
                        edit_Con_Pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        edit_Con_Pass.setSelection(edit_Con_Pass.getText().length());
                    }
                }
            }
        });

        intUi();
        // Suggestions come from GooglePlacesAutocompleteAdapter, whose filter queries the places
        // service off the UI thread.
        geo_location.setAdapter(new GooglePlacesAutocompleteAdapter(this, R.layout.autocomplitelist_item));
        geo_location.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The chosen description, as returned by the adapter's getItem.
                String str = (String) parent.getItemAtPosition(position);
                // Fills lat, lon, latitude and longitude synchronously before the place id is
                // looked up.
                getLatitudeAndLongitude(str);
                try {
                    // placeidList holds description and place id in pairs
                    for (int j = 0; j < placeidList.size(); j++) {
                        // Every entry is compared, ids included, and the loop does not stop at the
                        // first match. With repeated queries the last matching description wins,
                        // e.g. ["Paris, France", "p1", "Paris, France", "p2"] leaves placeid =
                        // "p2".
                        if (str.equalsIgnoreCase(placeidList.get(j))) {
                            placeid = placeidList.get(j + 1);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        // Keeps gender in step with the radio buttons, using their label text. The spinner in
        // intUi writes the same field, so whichever changed last wins.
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

        // PayPal and Stripe are exclusive. Choosing one clears the other's value so that only one
        // payout id is submitted.
        radio_Group_payment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_payal:
                        ll_paypal_email.setVisibility(View.VISIBLE);
                        StripeUserId = "";
                        break;

                    // Choosing Stripe clears the PayPal email and immediately opens the
                    // authorization screen. Its code comes back under SELECT_STRIP.
                    case R.id.radio_stripe:
                        ll_paypal_email.setVisibility(View.GONE);
                        edit_paypal_id.setText("");

                        Intent StripeOauth = new Intent(InfluenceSignActivity.this, StripeOauthActivity.class);
                        startActivityForResult(StripeOauth, SELECT_STRIP);
                        break;
                }
            }
        });

        // Restarts Stripe authorization without toggling the radio group, because re-selecting the
        // already checked button does not fire the group listener.
        stripe_Oauth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent StripeOauth = new Intent(InfluenceSignActivity.this, StripeOauthActivity.class);
                startActivityForResult(StripeOauth, SELECT_STRIP);
            }
        });

    }

    /**
     * Binds the header, the gender and payment groups, the category boxes and the
     * follower-platform views, then installs the follower listener and applies any social-login
     * lock. The listener is installed before the lock so that the setChecked calls below fire it.
     */
    private void Init() {

        // App-indexing client, connected in onStart and disconnected in onStop.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        geo_location = (AutoCompleteTextView) findViewById(R.id.geo_Location);

        ImageView menu_img = (ImageView) findViewById(R.id.menu_img);
        menu_img.setVisibility(View.GONE);
        ImageView back_Arrow = (ImageView) findViewById(R.id.back_Arrow);
        radio_Group_Gender = (RadioGroup) findViewById(R.id.radio_Group_Gender);
        radio_Group_payment = (RadioGroup) findViewById(R.id.radio_Group_payment);
        ll_paypal_email = (LinearLayout) findViewById(R.id.ll_paypal_email);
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


        // Platform chooser. Its listener below sets checkedType and shows only that platform's
        // inputs.
        rgFollowers = (RadioGroup) findViewById(R.id.rgFollowers);
        rbInstagram = (RadioButton) findViewById(R.id.rbInstagram);
        rbFacebook = (RadioButton) findViewById(R.id.rbFacebook);
        rbTwitter = (RadioButton) findViewById(R.id.rbTwitter);
        llFacebookFollowers = (LinearLayout) findViewById(R.id.llFacebookFollowers);
        llTwitterFollowers = (LinearLayout) findViewById(R.id.llTwitterFollowers);
        llFacebookUserName = (LinearLayout) findViewById(R.id.llFacebookUserName);
        llInstagramFollowers = (LinearLayout) findViewById(R.id.llInstagramFollower);
        llInstagramFollowing = (LinearLayout) findViewById(R.id.llInstagramFollowing);
        llInstagramUserName = (LinearLayout) findViewById(R.id.llInstagramUserName);
        llInstagramMedia = (LinearLayout) findViewById(R.id.llInstagramMedia);
        llTwitterUserName = (LinearLayout) findViewById(R.id.llTwitterUserName);
        edit_instagram_username = (EditText) findViewById(R.id.edit_instagram_username);
        edit_media = (EditText) findViewById(R.id.edit_media);

        rgFollowers.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbFacebook:
                        // Facebook shows only the user-name and followers inputs.
                        checkedType = 2;
                        llFacebookFollowers.setVisibility(View.VISIBLE);
                        llFacebookUserName.setVisibility(View.VISIBLE);
                        llInstagramFollowers.setVisibility(View.GONE);
                        llInstagramFollowing.setVisibility(View.GONE);
                        llInstagramUserName.setVisibility(View.GONE);
                        llInstagramMedia.setVisibility(View.GONE);
                        llTwitterFollowers.setVisibility(View.GONE);
                        llTwitterUserName.setVisibility(View.GONE);
                        isVerifiedInstaUser = "true";
                        break;

                    // Instagram shows the followers, following, user-name and media inputs and
                    // marks the account as unverified.
                    case R.id.rbInstagram:
                        checkedType = 1;
                        llFacebookFollowers.setVisibility(View.GONE);
                        llInstagramFollowers.setVisibility(View.VISIBLE);
                        llInstagramFollowing.setVisibility(View.VISIBLE);
                        llInstagramUserName.setVisibility(View.VISIBLE);
                        llInstagramMedia.setVisibility(View.VISIBLE);
                        llFacebookUserName.setVisibility(View.GONE);
                        llTwitterFollowers.setVisibility(View.GONE);
                        llTwitterUserName.setVisibility(View.GONE);
                        isVerifiedInstaUser = "false";
                        break;

                    // Any other id, including the Twitter button, selects Twitter. This branch
                    // shows the Twitter user-name and followers rows and hides the rest.
                    default:
                        checkedType = 3;
                        llFacebookFollowers.setVisibility(View.GONE);
                        llInstagramFollowers.setVisibility(View.GONE);
                        llInstagramFollowing.setVisibility(View.GONE);
                        llInstagramUserName.setVisibility(View.GONE);
                        llInstagramMedia.setVisibility(View.GONE);
                        llFacebookUserName.setVisibility(View.GONE);
                        llTwitterFollowers.setVisibility(View.VISIBLE);
                        llTwitterUserName.setVisibility(View.VISIBLE);
                        isVerifiedInstaUser = "true";
                        break;
                }
            }
        });

        // Social-login lock. The platform that supplied facebookdata is checked and the other two
        // buttons are disabled, so the follower choice cannot change.
        if (facebookdata != null) {

            if (facebookdata.getType().equalsIgnoreCase("facebook")) {
                rbFacebook.setEnabled(true);
                // Because the group listener is already installed, this also fires it. The
                // listener sets checkedType, isVerifiedInstaUser and the same visibilities, and
                // the lines after repeat part of that work.
                rbFacebook.setChecked(true);
                rbInstagram.setEnabled(false);
                rbTwitter.setEnabled(false);
                checkedType = 2;
                llFacebookFollowers.setVisibility(View.VISIBLE);
                llFacebookUserName.setVisibility(View.VISIBLE);
                llInstagramFollowers.setVisibility(View.GONE);
                llTwitterFollowers.setVisibility(View.GONE);
                llTwitterUserName.setVisibility(View.GONE);

            } else if (facebookdata.getType().equalsIgnoreCase("instagram")) {
                rbFacebook.setEnabled(false);
                rbInstagram.setEnabled(true);
                // As above, the listener sets isVerifiedInstaUser to "false" and shows all four
                // Instagram rows before the lines below run.
                rbInstagram.setChecked(true);
                rbTwitter.setEnabled(false);
                checkedType = 1;
                llFacebookFollowers.setVisibility(View.GONE);
                llInstagramFollowers.setVisibility(View.VISIBLE);
                llFacebookUserName.setVisibility(View.GONE);
                llTwitterFollowers.setVisibility(View.GONE);
                llTwitterUserName.setVisibility(View.GONE);
            }
        }

        // Bound here so that they exist when onCreate attaches their click listeners after Init
        // returns.
        txt_show_hide = (TextView) findViewById(R.id.txt_show_hide);
        txt__confirm_show_hide = (TextView) findViewById(R.id.txt__confirm_show_hide);
        stripe_Oauth = (Button) findViewById(R.id.stripe_Oauth);

        // All boxes share onCheckedChanged, which keeps influnce_type in step and refuses a fourth
        // category.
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

        // The back arrow finishes the activity directly through this listener.
        back_Arrow.setVisibility(View.VISIBLE);
        back_Arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView title = (TextView)findViewById(R.id.header_title);
        title.setText("Influencer Sign Up");
        ArrayList<String> finalCountryList = new ArrayList<>();

        // Parses the bundled countries.json into CountryModel objects for the dial-code dialog.
        // This list is separate from the backend countyLists.
        Gson gson = new Gson();
        Type type = new TypeToken<List<CountryModel>>() {
        }.getType();
        // If the asset cannot be read, readJSONFromAsset returns null and Gson then yields null
        // here.
        ArrayList<CountryModel> countryList = gson.fromJson(readJSONFromAsset(), type);

        txtCountryCode = (TextView) findViewById(R.id.txtCountryCode);
        // Dial-code picker. A row click sets the dial code and the country name and loads states;
        // Done and Cancel only close the dialog.
        txtCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Dialog dialog = new Dialog(InfluenceSignActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_ACTION_BAR);
                // The dialog is not cancelable, so outside taps and the back key leave it open.
                // Only Done, Cancel or a row pick closes it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_country_code);

                TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
                TextView txtDone = (TextView) dialog.findViewById(R.id.txtDone);
                RecyclerView rcvCodeList = (RecyclerView) dialog.findViewById(R.id.rcvCodeList);

                rcvCodeList.setLayoutManager(new LinearLayoutManager(InfluenceSignActivity.this));
                CountryAdapter countryAdapter = new CountryAdapter(countryList, InfluenceSignActivity.this, new OnItemClickListener() {
                    @Override
                    public void onClick(@NotNull View v, int index) {
                        dialog.dismiss();
                        // index is the adapter position in countryList.
                        txtCountryCode.setText(countryList.get(index).getDialCode());
                        edit_Country.setText(countryList.get(index).getName());
                        // Loads states by this country's code. Unlike the edit_Country picker,
                        // this path leaves ccode and the current state and city text untouched.
                        getAllStates(countryList.get(index).getCode());
                    }
                });
                rcvCodeList.setAdapter(countryAdapter);

                txtDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                txtCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
    }

    /**
     * Reads the whole asset into memory as UTF-8 text. It returns null when opening or reading
     * fails.
     */
    public String readJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("countries.json");

            // available() is taken as the full size and read is called once, so the buffer is
            // filled in a single pass.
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
     * Binds the profile and form views and pre-fills them from social data. It then sets up the
     * gender spinner and attaches the click handlers, including the cascading country, state and
     * city pickers.
     */
    private void intUi() {
        image_Group = (ImageView) findViewById(R.id.profile_Image);
        //Edit View
        edit_First_Name = (EditText) findViewById(R.id.edit_First_Name);
        edit_Last_Name = (EditText) findViewById(R.id.edit_Last_Name);
        edit_Password = (EditText) findViewById(R.id.edit_Pass);
        edit_Con_Pass = (EditText) findViewById(R.id.edit_con_P);
        edit_Email = (EditText) findViewById(R.id.edit_Email);
        edit_Mobile = (EditText) findViewById(R.id.edit_Mobile);
        edit_State = (TextView) findViewById(R.id.edit_State);
        edit_Country = (TextView) findViewById(R.id.edit_Country);
        edit_Zip_Code = (EditText) findViewById(R.id.edit_Zip_Code);
        edit_City = (EditText) findViewById(R.id.edit_City);
        edit_Dob = (EditText) findViewById(R.id.edit_Dob);


        edit_Follower = (EditText) findViewById(R.id.edit_Follower);
        edit_Following = (EditText) findViewById(R.id.edit_Following);
        edit_fb_Follower = (EditText) findViewById(R.id.edit_fb_Follower);
        edit_twitter_Follower = (EditText) findViewById(R.id.edit_twitter_Follower);
        edit_fb_username = (EditText) findViewById(R.id.edit_fb_username);
        edit_twitter_username = (EditText) findViewById(R.id.edit_twitter_username);
        edit_Content = (EditText) findViewById(R.id.edit_Content);
        edit_paypal_id = (EditText) findViewById(R.id.edit_paypal_id);
        edit_category = (EditText) findViewById(R.id.edit_category);
        edit_Fee = (EditText) findViewById(R.id.edit_Fee);
        // llPassword must be bound before setDataFromFB runs, because that method hides it for
        // social sign-ups.
        llPassword = (LinearLayout) findViewById(R.id.llPassword);

        Button button = (Button) findViewById(R.id.user_Sign_Button);
        spinner_Gender = (Spinner) findViewById(R.id.spinner_Gender);

        //Set Facebook Data
        if (facebookdata != null) {
            // Runs after the name, email, follower, password and image views it writes to have
            // been bound.
            setDataFromFB();
        }

        // Spinner Drop down elements
        final List<String> categories = new ArrayList<String>();
        // Position 0 is a prompt, not a gender. The item listener maps it to an empty string.
        categories.add("--Select Gender--");
        categories.add("Male");
        categories.add("Female");
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner_Gender.setAdapter(dataAdapter);

        //On click here
        image_Group.setOnClickListener(this);
        button.setOnClickListener(this);
        edit_Dob.setOnClickListener(this);
        edit_category.setOnClickListener(this);

        spinner_Gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 gives "", so loginWithEmail's gender check keeps failing until a real
                // choice is made; position 2, for example, gives "Female".
                gender = position == 0 ? "" : categories.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Tapping the field starts Facebook login instead of allowing typing. The fetched profile
        // name then fills the field.
        edit_fb_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFbInstuctionMessage(InfluenceSignActivity.this);
            }
        });

        // Tapping opens an explanatory alert. Its OK button clears the follower count and starts
        // Twitter login.
        edit_twitter_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTwitterInstuctionMessage(InfluenceSignActivity.this);
            }
        });

        // Backend country picker. It reads countyLists, which may still be empty while
        // getAllCountries is pending.
        edit_Country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog Contdialog;
                Contdialog = new Dialog(InfluenceSignActivity.this, R.style.myDialog);
                Contdialog.setCancelable(false);
                Contdialog.setContentView(R.layout.dialog_country_code);
                TextView txtCancel = (TextView) Contdialog.findViewById(R.id.txtCancel);
                TextView txtDone = (TextView) Contdialog.findViewById(R.id.txtDone);
                RecyclerView rcvCodeList = (RecyclerView) Contdialog.findViewById(R.id.rcvCodeList);

                rcvCodeList.setLayoutManager(new LinearLayoutManager(InfluenceSignActivity.this));
                CountryListAdapter countryAdapter = new CountryListAdapter(InfluenceSignActivity.this, countyLists, new OnItemClickListener() {
                    @Override
                    public void onClick(@NotNull View v, int index) {
                        Contdialog.dismiss();
                        // Choosing a country stores its code in ccode and clears state and city,
                        // since they belonged to the previous country, then reloads the states.
                        edit_Country.setText(countyLists.get(index).getName());
                        ccode = countyLists.get(index).getCode();
                        edit_State.setText("");
                        edit_City.setText("");
                        getAllStates(countyLists.get(index).getCode());
                    }
                });
                rcvCodeList.setAdapter(countryAdapter);
                txtDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Contdialog.dismiss();
                    }
                });

                txtCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Contdialog.dismiss();
                    }
                });

                Contdialog.show();
            }
        });

        edit_State.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens only after a state list has arrived for the chosen country; until then the
                // tap does nothing.
                if (statesLists.size() != 0){
                    Dialog Contdialog;
                    Contdialog = new Dialog(InfluenceSignActivity.this, R.style.myDialog);
                    Contdialog.setCancelable(false);
                    Contdialog.setContentView(R.layout.dialog_country_code);
                    TextView txtCancel = (TextView) Contdialog.findViewById(R.id.txtCancel);
                    TextView txtDone = (TextView) Contdialog.findViewById(R.id.txtDone);
                    RecyclerView rcvCodeList = (RecyclerView) Contdialog.findViewById(R.id.rcvCodeList);

                    rcvCodeList.setLayoutManager(new LinearLayoutManager(InfluenceSignActivity.this));
                    StatesListAdapter countryAdapter = new StatesListAdapter(InfluenceSignActivity.this, statesLists, new OnItemClickListener() {
                        @Override
                        public void onClick(@NotNull View v, int index) {
                            Contdialog.dismiss();
                            edit_State.setText(statesLists.get(index).getRegion());
                            edit_City.setText("");
                            // Clears the city and reloads cities using the state's country and
                            // region, because each state entry carries both.
                            getAllCities(statesLists.get(index).getCountry(), statesLists.get(index).getRegion());
                        }
                    });
                    rcvCodeList.setAdapter(countryAdapter);
                    txtDone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Contdialog.dismiss();
                        }
                    });

                    txtCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Contdialog.dismiss();
                        }
                    });

                    Contdialog.show();
                }

            }
        });

        edit_City.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens only once getAllCities has filled citiesLists.
                if (citiesLists.size() != 0){
                    Dialog Contdialog;
                    Contdialog = new Dialog(InfluenceSignActivity.this, R.style.myDialog);
                    Contdialog.setCancelable(false);
                    Contdialog.setContentView(R.layout.dialog_country_code);
                    TextView txtCancel = (TextView) Contdialog.findViewById(R.id.txtCancel);
                    TextView txtDone = (TextView) Contdialog.findViewById(R.id.txtDone);
                    RecyclerView rcvCodeList = (RecyclerView) Contdialog.findViewById(R.id.rcvCodeList);

                    rcvCodeList.setLayoutManager(new LinearLayoutManager(InfluenceSignActivity.this));
                    CitiesListAdapter countryAdapter = new CitiesListAdapter(InfluenceSignActivity.this, citiesLists, new OnItemClickListener() {
                        @Override
                        public void onClick(@NotNull View v, int index) {
                            Contdialog.dismiss();
                            // Only the city name is kept.
                            edit_City.setText(citiesLists.get(index).getCity());
                        }
                    });
                    rcvCodeList.setAdapter(countryAdapter);

                    txtDone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Contdialog.dismiss();
                        }
                    });

                    txtCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Contdialog.dismiss();
                        }
                    });

                    Contdialog.show();
                }

            }
        });



    }

    /**
     * Builds the dialog on the context field. OK clears any old follower count before twitterLogin
     * fills in a fresh one.
     */
    private void showTwitterInstuctionMessage(InfluenceSignActivity influenceSignActivity) {

        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.signup_twitter_alert))
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        edit_twitter_Follower.setText("");
                        twitterLogin();
                    }
                }).show();
    }

    /**
     * Forces a fresh Twitter sign-in. Any active session is cleared first, so the check below
     * finds none and authorize runs. The authorize result comes back through onActivityResult,
     * which forwards it to twitterAuthClient.
     */
    private void twitterLogin() {
        //if twitter session exist remove active twitter session.
        TwitterCore.getInstance().getSessionManager().clearActiveSession();

        if (getTwitterSession() == null) {
            //authenticate twitter user
            twitterAuthClient.authorize(InfluenceSignActivity.this, new com.twitter.sdk.android.core.Callback<TwitterSession>() {

                @Override
                public void success(com.twitter.sdk.android.core.Result<TwitterSession> result) {
                    // After authorization, verifyCredentials fetches the account to read its
                    // display name and follower count.
                    AccountService accountService = TwitterCore.getInstance().getApiClient().getAccountService();
                    Call<User> userResult = accountService.verifyCredentials(true, false, true);
                    userResult.enqueue(new com.twitter.sdk.android.core.Callback<User>() {
                        @Override
                        public void success(com.twitter.sdk.android.core.Result<User> result) {
                            User user = result.data;
                            // The display name fills both twitterId and the user-name field.
                            // callSignUpApi sends the field's text as TwitterId.
                            twitterId = user.name;
                            // Prefixing "" turns the int count into text, e.g. 1520 is shown as
                            // "1520".
                            edit_twitter_Follower.setText("" + user.followersCount);
                            edit_twitter_username.setText(user.name);
                        }

                        @Override
                        public void failure(TwitterException exception) {
                            Toast.makeText(InfluenceSignActivity.this, "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void failure(TwitterException exception) {
                    Toast.makeText(InfluenceSignActivity.this, "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Reached only if a session survives the clear above.
            Toast.makeText(this, "User already authenticated", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the current active Twitter session, or null when there is none.
     */
    private TwitterSession getTwitterSession() {
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        return session;
    }

    /**
     * Dispatch for the views registered with this. The back arrow is handled by its own listener
     * set in Init.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_Arrow:
                finish();
                break;

            case R.id.profile_Image:
                // Checks runtime permissions before opening the image chooser.
                openImagePicker();
                break;

            case R.id.user_Sign_Button:
                //start method
                loginWithEmail();
                // Runs validation. Only when every check passes does the confirmation dialog lead
                // on to callSignUpApi.
                break;

            case R.id.edit_Dob:
                initDatePickerForTextView();
                break;

            case R.id.edit_category:
                // Opens the category dialog only once the categories have loaded.
                showCategoryDialog();
                break;

        }
    }

    /**
     * Starts Facebook login straight away without showing a dialog.
     */
    public void showFbInstuctionMessage(Context context) {
        facebookLogin();
    }

    /**
     * Creates a new callback manager, logs out any previous Facebook session, asks for email and
     * public_profile, and registers the callback. The login result reaches the callback only
     * through onActivityResult's last branch, which needs RESULT_OK and forwards to
     * callbackManager.
     */
    private void facebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        // Logging out first discards any existing access token, so the login below starts from
        // scratch.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(InfluenceSignActivity.this, Arrays.asList("email", "public_profile"));
        // Registering after logInWithReadPermissions still works, because the result is delivered
        // later through onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // On success, a Graph "me" request fetches the profile, and only its name is used.
                GraphRequest request = GraphRequest.newMeRequest(
                        AccessToken.getCurrentAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                try {
                                    // If the response lacks "name", the JSONException is swallowed
                                    // and the field stays unchanged.
                                    facebookUserName = object.getString("name");
                                    edit_fb_username.setText(facebookUserName);
                                    Log.e("fbUserName>>>", facebookUserName);
                                } catch (JSONException e) {
                                }
                            }
                        });
                // Runs asynchronously; the callback above updates the field when it completes.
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
     * Logs in with the email permission, requests the user's friends edge and writes the summary
     * total into the Facebook followers field, then logs out again.
     */
    private void fetchFriendsList() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(InfluenceSignActivity.this, Arrays.asList("email"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest friendsRequest = new GraphRequest(
                        AccessToken.getCurrentAccessToken(),
                        "/" + AccessToken.getCurrentAccessToken().getUserId() + "/friends?", null, HttpMethod.GET, new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        JSONObject result = response.getJSONObject();
                        Log.e("res", result.toString());
                        try {
                            if (result != null) {
                                JSONArray arry = result.getJSONArray("data");
                                JSONObject obj = result.getJSONObject("summary");
                                // The count shown comes from summary.total_count, not from the
                                // length of the data array.
                                int totalCount = obj.getInt("total_count");
                                edit_fb_Follower.setText("" + totalCount);
                                for (int i = 0; i < arry.length(); i++) {
                                    String id, name;
                                    JSONObject jo = arry.getJSONObject(i);
                                    id = jo.getString("id");
                                    name = jo.getString("name");

                                }
                            }
                            // Logs out after reading, whether or not the result was null. A
                            // JSONException skips this line.
                            LoginManager.getInstance().logOut();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                friendsRequest.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.e("facebook Login", "On cancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("facebook Login", error.toString());
            }
        });
    }

    /**
     * Fetches the backend country list when online. Offline it does nothing, which leaves the
     * country picker empty.
     */
    private void getAllCountries() {
        if (App.getInstance().isConnected()) {
            ApiClient.getClient().create(ApiInterface.class).getAllCountries()
                    .enqueue(new Callback<CountyListModel>() {
                        @Override
                        public void onResponse(Call<CountyListModel> call, Response<CountyListModel> response) {
                            if (response.body() != null) {
                                // Status "1" marks success. Any other value shows the server
                                // message and adds nothing, and a null body is ignored silently.
                                if (response.body().getStatus().equalsIgnoreCase("1")) {
                                    countyLists.addAll(response.body().getCountyList());
                                } else {
                                    Toast.makeText(InfluenceSignActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }

                            }
                        }

                        @Override
                        public void onFailure(Call<CountyListModel> call, Throwable t) {
                            t.printStackTrace();
                            Toast.makeText(InfluenceSignActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Shows a loading dialog and clears statesLists before requesting, so the state picker stays
     * closed until the new list arrives.
     */
    private void getAllStates(String code) {
        if (App.getInstance().isConnected()) {
            progressDialog = secondProgressBar();
            statesLists.clear();
            ApiClient.getClient().create(ApiInterface.class).getAllStates(code)
                    .enqueue(new Callback<StatesListModel>() {
                        @Override
                        public void onResponse(Call<StatesListModel> call, Response<StatesListModel> response) {
                            if (response.body() != null) {
                                if (response.body().getStatus().equalsIgnoreCase("1")) {
                                    statesLists.addAll(response.body().getStateList());
                                } else {
                                    Toast.makeText(InfluenceSignActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }

                            }
                            // The dialog is dismissed on both the success path and the failure
                            // path.
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<StatesListModel> call, Throwable t) {
                            t.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(InfluenceSignActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Same pattern for cities, keyed by country code and region name.
     */
    private void getAllCities(String countryCode, String region) {
        if (App.getInstance().isConnected()) {
            progressDialog = secondProgressBar();
            citiesLists.clear();
            ApiClient.getClient().create(ApiInterface.class).getAllCities(countryCode, region)
                    .enqueue(new Callback<CitiesListModel>() {
                        @Override
                        public void onResponse(Call<CitiesListModel> call, Response<CitiesListModel> response) {
                            if (response.body() != null) {
                                if (response.body().getStatus().equalsIgnoreCase("1")) {
                                    citiesLists.addAll(response.body().getCityList());
                                } else {
                                    Toast.makeText(InfluenceSignActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }

                            }
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<CitiesListModel> call, Throwable t) {
                            t.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(InfluenceSignActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /*
    Set Facebook Data into Activity
     */
    private void setDataFromFB() {
        // Social sign-ups have no password, so the password block is hidden. loginWithEmail then
        // skips the password checks because the block is no longer visible.
        llPassword.setVisibility(View.GONE);
        // A non-empty email from the provider is shown read-only.
        if (facebookdata.getEmail() != null && !facebookdata.getEmail().equals("")) {
            edit_Email.setText(facebookdata.getEmail());
            edit_Email.setTextColor(getResources().getColor(R.color.black_down));
            edit_Email.setFocusable(false);
            edit_Email.setClickable(false);
        }
        // Splits on single spaces and uses the first two parts. For example, "Ann Marie Lee" gives
        // first name "Ann" and last name "Marie", while a one-word name fills only the first name.
        if (facebookdata.getName().contains(" ")) {
            String[] parts = facebookdata.getName().split(" ");
            edit_First_Name.setText(parts[0]);
            edit_Last_Name.setText(parts[1]);
            edit_Last_Name.setTextColor(getResources().getColor(R.color.black_down));
            edit_Last_Name.setFocusable(false);
            edit_Last_Name.setClickable(false);
        } else {
            edit_First_Name.setText(facebookdata.getName());
        }
        // Only Instagram data carries a follower count to pre-fill.
        if (facebookdata.getType().equalsIgnoreCase("instagram")) {
            edit_Follower.setText(facebookdata.getFollowerCount());
        }
        //Set false -- Not Clickable & no enabled
        edit_First_Name.setTextColor(getResources().getColor(R.color.black_down));
        // The first name is locked for every social sign-up, whether or not the name was split.
        edit_First_Name.setFocusable(false);
        edit_First_Name.setClickable(false);
        // Download and show the profile image
        if ((facebookdata.getLink() != null) && !(facebookdata.getLink().equalsIgnoreCase(""))) {
            // The upload file needs storage permission. Once it is granted, DownloadImage saves
            // the image and sets profile_image_uri.
            PermissionsManager.get().requestExternalPermission()
                    .subscribe(new Action1<PermissionsResult>() {
                        @Override
                        public void call(PermissionsResult permissionsResult) {
                            if (permissionsResult.isGranted()) {
                                new DownloadImage().execute(facebookdata.getLink());
                            }
                            if (permissionsResult.hasAskedForPermissions()) {
                                // there are still permission we need to request
                            }
                        }
                    });
            // Picasso displays the image straight away, independent of the permission result, so
            // the preview can appear before the upload file exists.
            Picasso.with(this).load(facebookdata.getLink()).placeholder(R.drawable.profile_ph)
                    .error(R.drawable.profile_ph).into(image_Group);
        }
    }


    /**
     * Offers camera, gallery or cancel. Utility.checkPermission gates both image sources, and the
     * chosen label is kept in userChoosenTask.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Utility.checkPermission(InfluenceSignActivity.this);

                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    // The camera path also needs camera permission, which is requested here and
                    // again inside cameraIntent.
                    if (result)
                        PermissionsManager.get().requestCameraPermission()
                                .subscribe(new Action1<PermissionsResult>() {
                                    @Override
                                    public void call(PermissionsResult permissionsResult) {
                                        if (permissionsResult.isGranted()) {
                                            cameraIntent();
                                        }
                                        if (permissionsResult.hasAskedForPermissions()) {
                                            // there are still permission we need to request
                                        }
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
     * Standard content chooser for any image type. Its result comes back under SELECT_FILE.
     */
    private void galleryIntent()
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"),SELECT_FILE);
    }

    /**
     * Opens the ImagePicker chooser once camera permission is granted. Results return through
     * onGetBitmap.
     */
    private void cameraIntent()
    {

        PermissionsManager.get().requestCameraPermission()
                .subscribe(new Action1<PermissionsResult>() {
                    @Override
                    public void call(PermissionsResult permissionsResult) {
                        if (permissionsResult.isGranted()) {
                            ImagePicker.getInstance().createImageChooser();
                        }
                        if (permissionsResult.hasAskedForPermissions()) {
                            // there are still permission we need to request
                        }
                    }
                });

    }

    /**
     * Rotates the camera thumbnail by the EXIF orientation of the file at profile_image_uri and
     * shows it. Any failure leaves the image view unchanged.
     */
    private void onCaptureImageResult1(Intent data) {
        try {
            Bitmap bm = (Bitmap) data.getExtras().get("data");
            // profile_image_uri must already point at the captured file, because EXIF data is read
            // from its path.
            ExifInterface ei = new ExifInterface(profile_image_uri.getPath());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            // Only 90, 180 and 270 degree rotations are corrected. Other orientations, including
            // mirrored ones, show the bitmap as it is.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bm = Constants.rotateImage(bm, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bm = Constants.rotateImage(bm, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bm = Constants.rotateImage(bm, 270);
                    break;
            }
            image_Group.setImageBitmap(bm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the camera thumbnail as a JPEG on external storage, then reads EXIF data from that
     * saved copy to rotate the preview.
     */
    private void onCaptureImageResult(Intent data) {
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The thumbnail is encoded as a quality-90 JPEG and held in memory before being written.
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);


        // The file name is the current time in milliseconds, so repeated captures do not overwrite
        // each other.
        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");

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
            Bitmap bm = (Bitmap) data.getExtras().get("data");
            // EXIF data is read from the freshly written copy of the bitmap.
            ExifInterface ei = new ExifInterface(destination.getAbsolutePath());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bm = Constants.rotateImage(bm, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bm = Constants.rotateImage(bm, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bm = Constants.rotateImage(bm, 270);
                    break;
            }
            image_Group.setImageBitmap(bm);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure falls back to showing the unrotated thumbnail.
            image_Group.setImageBitmap(thumbnail);
        }

    }

    /**
     * Decodes the picked image through the content resolver. With no data or a read error, the
     * view gets a null bitmap, which clears it.
     */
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
     * Routes activity results. Twitter sees every result first. After that, only RESULT_OK results
     * go on, to the image picker, the Stripe exchange, the Instagram fields or, for anything else,
     * the Facebook callback manager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (twitterAuthClient != null) {
            // Twitter must see every result, canceled ones included, so that its authorize
            // callback can succeed or fail.
            twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }

        if (resultCode == Activity.RESULT_OK) {
            // Image results are handed to ImagePicker, which reports back through onGetBitmap.
            if (requestCode == ImagePicker.REQUEST_CAMERA || requestCode == ImagePicker.REQUEST_GALLERY) {
                ImagePicker.getInstance().onActivityResult(requestCode, data);
            } else if (requestCode == SELECT_STRIP) {
                if (data != null) {
                    // Stripe returns an authorization code under "code", which GetClientUserId
                    // exchanges for an account id.
                    GetClientUserId(data.getExtras().getString("code"));
                }
            } else if (requestCode == INSTAGRAM) {
                if (data != null) {
                    // Instagram returns the follower count under "data" plus username, follows and
                    // media. The username and the count fill the visible fields.
                    String followers = data.getExtras().getString("data");
                    InstagramUserName = data.getExtras().getString("username");
                    follows = data.getExtras().getString("follows");
                    media = data.getExtras().getString("media");
                    edit_instagram_username.setText(InstagramUserName);
                    edit_Follower.setText(followers);

                }
            } else {
                try {
                    // callbackManager is null before any Facebook login has started. The resulting
                    // exception is caught and logged.
                    callbackManager.onActivityResult(requestCode, resultCode, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * provide request body for retrofit call
     *
     * @param value String parameter
     * @return RequestBody
     */
    public RequestBody converRequestBody(String value) {
        // Wraps one text value as a JSON-typed part. The value must not be null, because building
        // the body reads its characters.
        return RequestBody.create(MediaType.parse("application/json"), value);
    }

    /*
    Sign up Retrofit Call
     */
    private void callSignUpApi() {
        // Builds the multipart sign-up body from the current form and flags, attaches the photo
        // file and posts it. It does nothing offline.
        if (App.getInstance().isConnected()) {
            // The loading dialog is dismissed in both response callbacks.
            progressDialog = secondProgressBar();
            HashMap<String, RequestBody> fields = new HashMap<>();
            fields.put("UserType", converRequestBody("Influencer"));
            fields.put("FirstName", converRequestBody(edit_First_Name.getText().toString()));
            fields.put("LastName", converRequestBody(edit_Last_Name.getText().toString()));
            fields.put("EmailId", converRequestBody(edit_Email.getText().toString()));
            // loginWithEmail has already checked that gender is non-empty before this call can be
            // reached.
            fields.put("Gender", converRequestBody(gender));
            fields.put("Phone", converRequestBody(edit_Mobile.getText().toString()));
            fields.put("Address", converRequestBody(geo_location.getText().toString()));
            // Lat and Long stay as empty strings when no address suggestion was chosen.
            fields.put("Lat", converRequestBody(latitude));
            fields.put("Long", converRequestBody(longitude));
            fields.put("City", converRequestBody(edit_City.getText().toString()));
            fields.put("State", converRequestBody(edit_State.getText().toString()));
            fields.put("Country", converRequestBody(edit_Country.getText().toString()));
            fields.put("PostCode", converRequestBody(edit_Zip_Code.getText().toString()));
            fields.put("DOB", converRequestBody(edit_Dob.getText().toString()));
            fields.put("Detail", converRequestBody(edit_Content.getText().toString()));
            fields.put("Fees", converRequestBody(edit_Fee.getText().toString()));
            fields.put("PaypalEmail", converRequestBody(edit_paypal_id.getText().toString()));
            fields.put("StripeAccountID", converRequestBody(StripeUserId));
            fields.put("DeviceType", converRequestBody("Android"));
            fields.put("DeviceToken", converRequestBody(refreshedToken));
            fields.put("InstaUserName", converRequestBody(edit_instagram_username.getText().toString().trim()));
            fields.put("FacebookUserName", converRequestBody(edit_fb_username.getText().toString()));
            fields.put("Follows", converRequestBody(edit_Following.getText().toString().trim()));
            fields.put("Media", converRequestBody(edit_media.getText().toString().trim()));
            fields.put("CCode", converRequestBody(ccode));
            // Sent as the text "true" or "false", depending on the follower-platform choice.
            fields.put("IsVerifiedInstaUser", converRequestBody(isVerifiedInstaUser));

            // Each platform sends its own count and "-1" for the others. For example, Twitter with
            // 1520 followers sends NoOfFollower -1, FacebookFriends -1, TwitterFollowerCount 1520
            // and Register_By Twitter.
            if (checkedType == 1) {
                fields.put("NoOfFollower", converRequestBody(edit_Follower.getText().toString().trim()));
                fields.put("FacebookFriends", converRequestBody("-1"));
                fields.put("TwitterId", converRequestBody(""));
                fields.put("TwitterFollowerCount", converRequestBody("-1"));
                fields.put("Register_By", converRequestBody("Instagram"));

            }
            // This if-else is separate from the Instagram check above. With checkedType 1 neither
            // branch here matches, so the Instagram values stand.
            if (checkedType == 2) {
                fields.put("NoOfFollower", converRequestBody("-1"));
                fields.put("FacebookFriends", converRequestBody(edit_fb_Follower.getText().toString().trim()));
                fields.put("TwitterId", converRequestBody(""));
                fields.put("TwitterFollowerCount", converRequestBody("-1"));
                fields.put("Register_By", converRequestBody("Facebook"));

            } else if (checkedType == 3) {
                fields.put("NoOfFollower", converRequestBody("-1"));
                fields.put("FacebookFriends", converRequestBody("-1"));
                fields.put("TwitterId", converRequestBody(edit_twitter_username.getText().toString().trim()));
                fields.put("TwitterFollowerCount", converRequestBody(edit_twitter_Follower.getText().toString().trim()));
                fields.put("Register_By", converRequestBody("Twitter"));
            }
            // Dial code from the picker, e.g. "+44".
            fields.put("CountryCode", converRequestBody(txtCountryCode.getText().toString().trim()));
            // The category field text that loginWithEmail copied into influnce_type.
            fields.put("TypeOfInfluencer", converRequestBody(influnce_type));

            // Social sign-ups send an empty password, and the extra identifier depends on the
            // data. Twitter data sends none, data without a follower count sends the email as Rid,
            // and data with a count sends its id as InstaId.
            if (facebookdata != null) {

                if (facebookdata.getType().equalsIgnoreCase("twitter")) {
                    fields.put("Password", converRequestBody(""));
                } else {
                    if (facebookdata.getFollowerCount() == null) {
                        fields.put("Rid", converRequestBody(facebookdata.getEmail()));
                        fields.put("Password", converRequestBody(""));
                    } else {
                        fields.put("InstaId", converRequestBody(facebookdata.getId()));
                        fields.put("Password", converRequestBody(""));
                    }
                }
            } else {
                // Email sign-up sends the typed password.
                fields.put("Password", converRequestBody(edit_Password.getText().toString()));
            }
            MultipartBody.Part filePart = null;
            // Attaches the photo as the "Photo" part, named after the file at the Uri path. The
            // part is skipped when no image was chosen.
            if (profile_image_uri != null) {
                File file = new File(profile_image_uri.getPath());
                filePart = MultipartBody.Part.createFormData(
                        "Photo",
                        file.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            ApiClient.getClient().create(ApiInterface.class).callSignInflue(fields, filePart)
                    .enqueue(new Callback<InfluenceSignUpModel>() {
                        @Override
                        public void onResponse(Call<InfluenceSignUpModel> call, Response<InfluenceSignUpModel> response) {
                            // Success requires a body whose status is "1". The returned profile is
                            // then stored in prefs before SMS verification starts.
                            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {

                                prefs.setStringValueForTag("user_id", response.body().getUserId());
                                prefs.setStringValueForTag("emaill", response.body().getEmailId());
                                // The returned password is passed through PasswordHash.of before
                                // it is stored.
                                prefs.setStringValueForTag("password", PasswordHash.of(response.body().getPassword()));

                                prefs.setStringValueForTag("fnamel", response.body().getFirstName());
                                prefs.setStringValueForTag("fullname", response.body().getFirstName());
                                prefs.setStringValueForTag("lnamel", response.body().getLastName());
                                prefs.setStringValueForTag("dob", response.body().getDOB());
                                // Written as "" here and overwritten further down with the local
                                // gender value, so the stored gender is the one chosen on this
                                // form.
                                prefs.setStringValueForTag("gender", "");
                                prefs.setStringValueForTag("USERTYPE", response.body().getUserType());
                                prefs.setStringValueForTag("mobile", response.body().getPhone());
                                prefs.setStringValueForTag("image", response.body().getProfileImage());

                                prefs.setStringValueForTag("address", response.body().getAddress());
                                prefs.setStringValueForTag("country", response.body().getCountry());
                                prefs.setStringValueForTag("pincode", response.body().getPostCode());
                                prefs.setStringValueForTag("city", response.body().getCity());
                                prefs.setStringValueForTag("statee", response.body().getState());
                                // lat and lon are Doubles. If no suggestion was chosen they are
                                // null, and String.valueOf stores the text "null".
                                prefs.setStringValueForTag("lat", (String.valueOf(lat)));
                                prefs.setStringValueForTag("lon", (String.valueOf(lon)));

                                prefs.setStringValueForTag("paymentoption", response.body().getPaymentOption());
                                prefs.setStringValueForTag("plan_id", response.body().getPlan_Id());
                                prefs.setStringValueForTag("paymentstatus", response.body().getPayment_Status());

                                prefs.setStringValueForTag("typeoffluence", response.body().getTypeOfInfluencer());
                                prefs.setStringValueForTag("nooffluence", response.body().getNoOfFollower());
                                prefs.setStringValueForTag("media", response.body().getMedia());
                                prefs.setStringValueForTag("follows", response.body().getFollows());
                                prefs.setStringValueForTag("fee", response.body().getFees());
                                prefs.setStringValueForTag("user_social_media_type", response.body().getUserSocialMediaType());
                                prefs.setStringValueForTag("details", response.body().getDetail());
                                prefs.setStringValueForTag("companyname", response.body().getCompany_Name());
                                prefs.setStringValueForTag("companyurl", response.body().getCompany_Url());
                                prefs.setStringValueForTag("paypalid", response.body().getPaypalEmail());
                                prefs.setStringValueForTag("InstaUserName", response.body().getInstaUserName());
                                prefs.setStringValueForTag("StripeAccountID", response.body().getStripeAccountID());
                                prefs.setStringValueForTag("IsExtraPost", response.body().getIsExtraPost());
                                prefs.setStringValueForTag("IsNewUser", response.body().getIsNewUser());
                                prefs.setStringValueForTag("gender", gender);
                                prefs.setStringValueForTag("CountryCode", response.body().getCountryCode());

                                // Flags for the new account: isFirstTime is set true and
                                // InfluAdReqSend false.
                                prefs.setBooleanValueForTag("isFirstTime", true);

                                prefs.setStringValueForTag("twitterid", response.body().getTwitterId());
                                prefs.setStringValueForTag("twitterFollowerCount", response.body().getTwitterFollowerCount());
                                prefs.setStringValueForTag("facebookFriends", response.body().getFacebookFriends());
                                prefs.setStringValueForTag("FacebookUserName", response.body().getFacebookUserName());

                                prefs.setBooleanValueForTag("InfluAdReqSend", false);

                                // The verification SMS goes to the phone and country code the
                                // server returned. "influe" is passed on as the OTP screen's
                                // "from" extra.
                                sendSMSApi(response.body().getPhone(), response.body().getCountryCode(), "influe", response.body().getUserId());

                            } else {
                                // Shows the server message, or the HTTP status message when there
                                // is no body.
                                Toast.makeText(InfluenceSignActivity.this, "" + (response.body() != null ? response.body().getMessage() : response.message()), Toast.LENGTH_SHORT).show();
                            }

                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<InfluenceSignUpModel> call, Throwable t) {
                            t.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(InfluenceSignActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }


    }

    /**
     * Alternative sign-up path over a Volley multipart request that posts the form fields and an
     * optional photo. On status "1" it saves the user id, phone and dial code, then requests the
     * SMS.
     */
    private void sendCreatGroup() {
        if (App.getInstance().isConnected()) {
            progressDialog = secondProgressBar();
            // The response body is parsed as JSON with Status and Message, plus UserId on success.
            VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, "https://app-backend.example/AccountApi/SignUpInfluencerApiOTP?",
                    new com.android.volley.Response.Listener<NetworkResponse>() {

                        @Override
                        public void onResponse(NetworkResponse response) {
                            String resultResponse = new String(response.data);
                            try {
                                JSONObject result = new JSONObject(resultResponse);
                                String status = result.getString("Status");
                                String message = result.getString("Message");

                                if (status.equalsIgnoreCase("1")) {
                                    String userId = result.getString("UserId");
                                    prefs.setStringValueForTag("user_id", userId);
                                    String code = txtCountryCode.getText().toString().trim();
                                    String phone = edit_Mobile.getText().toString();
                                    prefs.setStringValueForTag("mobile", phone);
                                    prefs.setStringValueForTag("CountryCode", code);
                                    // Uses the locally typed phone and dial code, whereas
                                    // callSignUpApi uses the values the server returned.
                                    sendSMSApi(phone, code, "influe", userId);

                                } else {
                                    Toast.makeText(InfluenceSignActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                }
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(
                        VolleyError error) {
                    // Builds a log message. Without a network response it reports a timeout or a
                    // connection failure. Otherwise the body's status and message are logged and
                    // the HTTP code picks a suffix, e.g. 400 with message "Bad phone" gives "Bad
                    // phone Check your inputs". The message is only logged.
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
                    }
                    // hide() keeps the dialog object alive, so onDestroy can still dismiss it
                    // through the shared field.
                    progressDialog.hide();
                    Log.i("Error", errorMessage);
                    error.printStackTrace();

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Text fields of the multipart form, read when Volley builds the request.
                    Map<String, String> params = new HashMap<>();
                    params.put("UserType", "Influencer");
                    params.put("FirstName", edit_First_Name.getText().toString());
                    params.put("LastName", edit_Last_Name.getText().toString());
                    params.put("EmailId", edit_Email.getText().toString());
                    params.put("Gender", gender);
                    params.put("Phone", edit_Mobile.getText().toString());
                    params.put("Address", geo_location.getText().toString());
                    params.put("Lat", latitude);
                    params.put("Long", longitude);
                    params.put("City", edit_City.getText().toString());
                    params.put("State", edit_State.getText().toString());
                    params.put("Country", edit_Country.getText().toString());
                    params.put("PostCode", edit_Zip_Code.getText().toString());
                    params.put("DOB", edit_Dob.getText().toString());
                    params.put("NoOfFollower", edit_Follower.getText().toString());
                    params.put("Detail", edit_Content.getText().toString());
                    params.put("Fees", edit_Fee.getText().toString());
                    params.put("PaypalEmail", edit_paypal_id.getText().toString());
                    params.put("StripeAccountID", StripeUserId);
                    params.put("DeviceType", "Android");
                    params.put("DeviceToken", refreshedToken);
                    params.put("InstaUserName", InstagramUserName);

                    params.put("Follows", follows);
                    params.put("Media", media);
                    params.put("CountryCode", txtCountryCode.getText().toString().trim());
                    params.put("TypeOfInfluencer", influnce_type);
                    // Social sign-ups send an empty password. Data without a follower count
                    // registers as Facebook with the email as Rid; otherwise the id is sent as
                    // InstaId.
                    if (facebookdata != null) {

                        if (facebookdata.getFollowerCount() == null) {
                            params.put("Register_By", "Facebook");
                            params.put("Rid", facebookdata.getEmail());
                            params.put("Password", "");
                        } else {
                            params.put("InstaId", facebookdata.getId());
                            params.put("Password", "");
                        }
                    } else {
                        params.put("Password", edit_Password.getText().toString());
                    }

                    return params;
                }


                @Override
                protected Map<String, DataPart> getByteData() {
                    // The photo is decoded again from profile_image_uri through the content
                    // resolver and sent as image.jpg. Without a Uri, no file parts are sent.
                    if (profile_image_uri != null) {
                        Map<String, DataPart> params = new HashMap<>();
                        Bitmap bm = null;
                        try {
                            bm = MediaStore.Images.Media.getBitmap(getContentResolver(), profile_image_uri);
                            params.put("Photo", new DataPart("image.jpg", AppHelper.getFileDataFromDrawable(getBaseContext(), bm), "image/jpeg"));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        return params;
                    } else {
                        return null;
                    }
                }
            };
            // 10-second timeout and zero retries, so Volley never posts the same sign-up twice.
            volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            VolleySingleton.getInstance(getBaseContext()).addToRequestque(volleyMultipartRequest);
        } else {
            Toast.makeText(InfluenceSignActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates, shows and returns a non-cancelable dialog and also stores it in the shared field.
     * All of its callers run on the UI thread.
     */
    private ProgressDialog secondProgressBar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /*
    Show Successful Dialog
     */
    public void showSimpleAlertWithMessage(Context context, String alertMessage, final String status) {
        // Status "1" only closes the dialog. Any other status also finishes this screen and opens
        // LoginActivity.
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(alertMessage)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (status.equalsIgnoreCase("1")) {
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            // finish() comes before startActivity, but both take effect only after
                            // this handler returns.
                            Intent intent = new Intent(InfluenceSignActivity.this, LoginActivity.class);
                            finish();
                            startActivity(intent);
                        }
                    }
                })
                .show();
    }

    /*
    Request a verification SMS and open the OTP screen on success
     */
    private void sendSMSApi(final String mobilenumber, final String code, final String from, final String userID) {
        // Posts UserID, ToNumber and CountryCode. On status "1" it opens OTPVerificationActivity
        // with the phone and from extras and finishes this screen; otherwise it shows the server
        // message.
        if (App.getInstance().isConnected()) {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://app-backend.example/AccountApi/SendSMS?", new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("respose", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("Status");
                                String message = jsonObject.getString("Message");
                                if (status.equalsIgnoreCase("1")) {
                                    Intent intent = new Intent(InfluenceSignActivity.this, OTPVerificationActivity.class);
                                    intent.putExtra("phone", mobilenumber);
                                    intent.putExtra("from", from);
                                    // The phone number passed in, not the form field, is what goes
                                    // to the OTP screen.
                                    startActivity(intent);
                                    finish();

                                } else {
                                    Toast.makeText(InfluenceSignActivity.this, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    , new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley errors are shown as the error's text.
                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                }
            }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("UserID", userID);
                    params.put("ToNumber", mobilenumber);
                    params.put("CountryCode", code);

                    return params;
                }
            };
            VolleySingleton.getInstance(getApplicationContext()).addToRequestque(stringRequest);
        } else {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Final confirmation before submitting. OK calls callSignUpApi, and Re-type only closes the
     * dialog so the user can edit.
     */
    public void showEmailvalidateWithMessage(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.signup_email_alert))
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        callSignUpApi();
                    }
                }).setNegativeButton(R.string.Re_Type, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Clears the follower count, then opens InstaGramActivity. Its result arrives under INSTAGRAM
     * in onActivityResult.
     */
    public void showInstaInstuctionMessage(Context context) {

        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.signup_insta_alert))
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        edit_Follower.setText("");
                        Intent intent = new Intent(InfluenceSignActivity.this, InstaGramActivity.class);
                        startActivityForResult(intent, INSTAGRAM);
                    }
                }).show();
    }


    /**
     * Checks every field in one pass and marks each failure on its own view, so all errors show
     * together. It returns false if any field check or the image check fails. Its password rule (4
     * to 10 characters, and the confirmation must match) is stricter than loginWithEmail's.
     */
    public boolean validate() {
        boolean valid = true;

        String fname = edit_First_Name.getText().toString();
        String lname = edit_Last_Name.getText().toString();
        String mobile = edit_Mobile.getText().toString();
        String password = edit_Password.getText().toString();
        String confirm_password = edit_Con_Pass.getText().toString();
        String email = edit_Email.getText().toString();
        String address = geo_location.getText().toString();
        String city = edit_City.getText().toString();
        String state = edit_State.getText().toString();
        String zipcode = edit_Zip_Code.getText().toString();
        String country = edit_Country.getText().toString();


        // Only first name, mobile, email, both passwords, city, country and the image decide the
        // result.
        if (fname.isEmpty()) {
            edit_First_Name.setError("Name is Required");
            valid = false;
        } else {
            edit_First_Name.setError(null);
        }


        if (mobile.isEmpty()) {
            edit_Mobile.setError("Mobile Number is Required");
            valid = false;
        } else {
            edit_Mobile.setError(null);
        }

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            edit_Email.setError("enter a valid email address");
            valid = false;
        } else {
            edit_Email.setError(null);
        }

        // The length bounds are inclusive: "abcd" and a 10-character password pass, while "abc"
        // and an 11-character password fail.
        if (password.isEmpty() || password.length() < 4 || password.length() > 10) {
            edit_Password.setError("between 4 and 10 alphanumeric characters");
            valid = false;
        } else {
            edit_Password.setError(null);
        }

        // Fails when empty, when outside 4 to 10 characters, or when it differs from the password.
        if (confirm_password.isEmpty() || confirm_password.length() < 4 || confirm_password.length() > 10 || !(confirm_password.equals(password))) {
            edit_Con_Pass.setError("Password Do not match");
            valid = false;
        } else {
            edit_Con_Pass.setError(null);
        }

        if (city.isEmpty()) {
            edit_City.setError("City is Required");
            valid = false;
        } else {
            edit_City.setError(null);
        }

        if (country.isEmpty()) {
            edit_Country.setError("Country is Required");
            valid = false;
        } else {
            edit_Country.setError(null);
        }
        // Uri.EMPTY is treated the same as null.
        if (profile_image_uri == null || profile_image_uri.equals(Uri.EMPTY)) {

            Toast.makeText(InfluenceSignActivity.this, "Please Select Profile Image", Toast.LENGTH_SHORT).show();
            valid = false;
        }

        return valid;
    }

    /*
       Show a spinner date picker for the date of birth
        */
    @SuppressWarnings("deprecation")
    private void initDatePickerForTextView() {
        // Opens a spinner-style date picker that starts at today's date and writes the chosen date
        // to edit_Dob as year-month-day.
        calendar = Calendar.getInstance();
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mMonth = calendar.get(Calendar.MONTH);
        mYear = calendar.get(Calendar.YEAR);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Panel, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                //show chosen date on screen
                String eDate = year + "-" + checkDigit(month + 1) + "-" + checkDigit(day);
                // DatePicker months are zero-based, hence month + 1. For example, 5 March 1990
                // arrives as (1990, 2, 5) and becomes "1990-03-05".
                edit_Dob.setText(eDate);
            }
        }, mYear, mMonth, mDay);


        // Shows the spinners and hides the calendar view.
        datePickerDialog.getDatePicker().setSpinnersShown(true);
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.show();
    }

    /*
        Pad single digit numbers with a leading zero
         */
    private String checkDigit(int number) {
        // Numbers up to 9 get a leading zero: 7 gives "07" and 12 stays "12".
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    //Get Latitude And Longitude
    private void getLatitudeAndLongitude(String strAddress) {
        // Geocodes the text to at most one address and stores its coordinates in lat and lon and
        // in their string forms. On IOException or when nothing matches, the previous values
        // remain.
        Log.e("aa", "============" + strAddress);
        Geocoder coder = new Geocoder(this);
        List<Address> address;

        try {
            address = coder.getFromLocationName(strAddress, 1);
            // With a maximum of one result, this loop runs at most once.
            for (Address addres : address) {
                lon = addres.getLongitude();
                lat = addres.getLatitude();
                longitude = String.valueOf(lon);
                latitude = String.valueOf(lat);
                String coordinates = latitude + "," + longitude;

            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Keeps suggestions in its own resultList, supplied by the filter, instead of the
     * ArrayAdapter's internal list. That is why getCount and getItem are overridden.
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
        public String getItem(int index) {
            // Each entry is a place description string.
            return resultList.get(index).toString();
        }

        @Override
        public Filter getFilter() {
            // A new Filter is built on each call. performFiltering runs on a worker thread, so
            // autocomplete's network call is allowed there, and publishResults runs on the UI
            // thread.
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    if (constraint != null) {
                        // Retrieve the autocomplete results (the list is handed to the adapter in publishResults, on the UI thread).
                        ArrayList list = autocomplete(constraint.toString());
                        // Assign the data to the FilterResults
                        filterResults.values = list;
                        // A null constraint leaves the results empty with a count of 0.
                        filterResults.count = list.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Only a non-null query replaces the list; a null one keeps the previous
                    // suggestions.
                    if (constraint != null) {
                        resultList = (ArrayList) results.values;
                    }
                    // notifyDataSetChanged refreshes the dropdown when there are matches.
                    // Otherwise notifyDataSetInvalidated marks the data invalid.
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

    @Override
    public void onStart() {
        super.onStart();
        // Connected here and disconnected in onStop, which pairs the client with the visible part
        // of the lifecycle.
        client.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        client.disconnect();
    }

    /**
     * Queries the places autocomplete endpoint with the URL-encoded input and returns the
     * prediction descriptions. It also appends each description and place_id pair to placeidList.
     */
    public ArrayList autocomplete(String input) {
        ArrayList resultList = new ArrayList();
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            StringBuilder sb = new StringBuilder("https://maps.googleapis.com/maps/api/place/autocomplete/json?key=YOUR_GOOGLE_PLACES_API_KEY");
            // URL-encodes the typed text, e.g. "New York" becomes "New+York".
            sb.append("&input=" + URLEncoder.encode(input, "utf8"));

            URL url = new URL(sb.toString());
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());

            int read;
            char[] buff = new char[1024];
            // Reads the response in chunks of 1024 characters until the end of the stream.
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {
            // A bad URL or a network failure returns an empty list and adds nothing to
            // placeidList.
            return resultList;
        } catch (IOException e) {
            return resultList;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        try {
            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            // A missing predictions array or malformed JSON is swallowed, and whatever was
            // collected so far is returned.
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");

            // Extract the Place descriptions from the results
            resultList = new ArrayList(predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                System.out.println(predsJsonArray.getJSONObject(i).getString("description"));
                System.out.println("============================================================");
                resultList.add(predsJsonArray.getJSONObject(i).getString("description"));
                // Pairs are appended in order, description then place_id, which the item click
                // loop relies on when it reads j + 1.
                placeidList.add(predsJsonArray.getJSONObject(i).getString("description"));
                placeidList.add(predsJsonArray.getJSONObject(i).getString("place_id"));
            }
        } catch (JSONException e) {
        }

        return resultList;
    }

    /**
     * Keeps influnce_type as the checked labels, each followed by a comma. Checking a box when
     * three are already listed is refused: the box is unchecked again, which calls this method
     * with b false for the same box. Unchecking removes "label," wherever it appears, e.g.
     * "Art,Tech," minus Art gives "Tech,".
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.radio_First:
                // CheckSelectedCategory is consulted only when a box is checked, so unchecking is
                // always allowed.
                if (b && !CheckSelectedCategory()) {
                    radio_First.setChecked(false);
                } else {
                    if (b) {
                        // Starting from "", the first pick gives "Art," and the next appends to
                        // give "Art,Tech,".
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_First.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_First.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_First.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_Second:
                if (b && !CheckSelectedCategory()) {
                    radio_Second.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_Second.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_Second.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_Second.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_Third:
                if (b && !CheckSelectedCategory()) {
                    radio_Third.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_Third.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_Third.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_Third.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_Fourth:
                if (b && !CheckSelectedCategory()) {
                    radio_Fourth.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_Fourth.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_Fourth.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_Fourth.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_Fifth:
                if (b && !CheckSelectedCategory()) {
                    radio_Fifth.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_Fifth.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_Fifth.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_Fifth.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_six:
                if (b && !CheckSelectedCategory()) {
                    radio_six.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_six.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_six.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_six.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_seven:
                if (b && !CheckSelectedCategory()) {
                    radio_seven.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_seven.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_seven.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_seven.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_eight:
                if (b && !CheckSelectedCategory()) {
                    radio_eight.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_eight.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_eight.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_eight.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_nine:
                if (b && !CheckSelectedCategory()) {
                    radio_nine.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_nine.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_nine.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_nine.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_ten:
                if (b && !CheckSelectedCategory()) {
                    radio_ten.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_ten.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_ten.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_ten.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_eleven:
                if (b && !CheckSelectedCategory()) {
                    radio_eleven.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_eleven.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_eleven.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_eleven.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_twelv:
                if (b && !CheckSelectedCategory()) {
                    radio_twelv.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_twelv.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_twelv.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_twelv.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_thirteen:
                if (b && !CheckSelectedCategory()) {
                    radio_thirteen.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_thirteen.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_thirteen.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_thirteen.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_fourteen:
                if (b && !CheckSelectedCategory()) {
                    radio_fourteen.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_fourteen.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_fourteen.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_fourteen.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_fifthteen:
                if (b && !CheckSelectedCategory()) {
                    radio_fifthteen.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_fifthteen.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_fifthteen.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_fifthteen.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_sixteen:
                if (b && !CheckSelectedCategory()) {
                    radio_sixteen.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_sixteen.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_sixteen.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_sixteen.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_seventeen:
                if (b && !CheckSelectedCategory()) {
                    radio_seventeen.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_seventeen.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_seventeen.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_seventeen.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_eighteen:
                if (b && !CheckSelectedCategory()) {
                    radio_eighteen.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_eighteen.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_eighteen.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_eighteen.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_nineteen:
                if (b && !CheckSelectedCategory()) {
                    radio_nineteen.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_nineteen.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_nineteen.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_nineteen.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_twenty:
                if (b && !CheckSelectedCategory()) {
                    radio_twenty.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_twenty.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_twenty.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_twenty.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_twentyone:
                if (b && !CheckSelectedCategory()) {
                    radio_twentyone.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_twentyone.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_twentyone.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_twentyone.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_twentytwo:
                if (b && !CheckSelectedCategory()) {
                    radio_twentytwo.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_twentytwo.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_twentytwo.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_twentytwo.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_twentythree:
                if (b && !CheckSelectedCategory()) {
                    radio_twentythree.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_twentythree.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_twentythree.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_twentythree.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_twentyfour:
                if (b && !CheckSelectedCategory()) {
                    radio_twentyfour.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_twentyfour.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_twentyfour.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_twentyfour.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_twentyfive:
                if (b && !CheckSelectedCategory()) {
                    radio_twentyfive.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_twentyfive.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_twentyfive.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_twentyfive.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_twentysix:
                if (b && !CheckSelectedCategory()) {
                    radio_twentysix.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_twentysix.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_twentysix.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_twentysix.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_twentyseven:
                if (b && !CheckSelectedCategory()) {
                    radio_twentyseven.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_twentyseven.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_twentyseven.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_twentyseven.getText().toString() + ",", "");
                    }

                }
                break;
            case R.id.radio_twentyeight:
                if (b && !CheckSelectedCategory()) {
                    radio_twentyeight.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_twentyeight.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_twentyeight.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_twentyeight.getText().toString() + ",", "");
                    }

                }
                break;
            // Same rule as every other box; the cases differ only in which box they read.
            case R.id.radio_twentynine:
                if (b && !CheckSelectedCategory()) {
                    radio_twentynine.setChecked(false);
                } else {
                    if (b) {
                        if (influnce_type.equalsIgnoreCase("")) {
                            influnce_type = radio_twentynine.getText().toString() + ",";
                        } else {
                            influnce_type = influnce_type + radio_twentynine.getText().toString() + ",";
                        }
                    } else {
                        influnce_type = influnce_type.replace(radio_twentynine.getText().toString() + ",", "");
                    }

                }
                break;

        }
    }

    /**
     * Receives the category dialog's picks and shows them joined with commas, e.g. [Art, Tech]
     * becomes "Art,Tech". loginWithEmail later copies this text into influnce_type.
     */
    @Override
    public void onDialogPositiveClick(ArrayList<String> data) {
        edit_category.setText(TextUtils.join(",", data));
    }

    /**
     * Inserts the bitmap into the media store with the title "Title" and returns the Uri it
     * reports. Returns null when insertion fails or gives back no path.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        String path = "";

        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // insertImage returns the new item's content Uri as text, or null on failure.
            path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return path == null ? null : Uri.parse(path);
    }


    /**
     * Validates the form in a fixed order and stops at the first failure with a toast: name, email
     * and its format, a 10-character mobile number, dial code, passwords when visible, country,
     * city, gender, 1 to 3 categories, and a platform with its fields, then the photo. Only when
     * all checks pass does it show the confirmation dialog.
     */
    private void loginWithEmail() {
        String fname = edit_First_Name.getText().toString();
        String lname = edit_Last_Name.getText().toString();
        String mobile = edit_Mobile.getText().toString();
        String password = edit_Password.getText().toString();
        String confirm_password = edit_Con_Pass.getText().toString();
        String email = edit_Email.getText().toString();
        String address = geo_location.getText().toString();
        String city = edit_City.getText().toString();
        String state = edit_State.getText().toString();
        String zipcode = edit_Zip_Code.getText().toString();
        String country = edit_Country.getText().toString();
        String dob = edit_Dob.getText().toString();
        String paypalId = edit_paypal_id.getText().toString();
        String category = edit_category.getText().toString();
        String follower = edit_Follower.getText().toString();
        String following = edit_Following.getText().toString();
        String fbFollower = edit_fb_Follower.getText().toString();
        String twitterFollower = edit_twitter_Follower.getText().toString().trim();


        // The category field's text replaces whatever the check boxes built, so the checks below
        // count its comma-separated entries.
        influnce_type = category;


        if (fname != null && !fname.equalsIgnoreCase("")) {

            if (email != null && !email.equalsIgnoreCase("")) {
                if (!isValidEmail(email)) {
                    Toast.makeText(this, "Invalid Email", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mobile != null && !mobile.equalsIgnoreCase("")) {

                    // Exactly 10 characters as typed. For example, 9876543210 passes, but a number
                    // with a leading + or with spaces does not.
                    if ((mobile.length() == 10)) {

                        if (txtCountryCode.getText().toString().length() == 0) {
                            Toast.makeText(this, "Country code  should not be empty ", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Password checks run only while the password block is visible;
                        // setDataFromFB hides it for social sign-ups.
                        if (llPassword.getVisibility() == View.VISIBLE) {
                            if (password == null || password.equalsIgnoreCase("")) {
                                Toast.makeText(this, "Password should not be empty", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (confirm_password == null || confirm_password.equalsIgnoreCase("")) {
                                Toast.makeText(this, "Confirm your password before proceed", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (!(password.equals(confirm_password))) {
                                Toast.makeText(this, "Confirm Password does not match", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        if (country == null || country.equalsIgnoreCase("")) {
                            Toast.makeText(this, "Country should not be empty", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (city == null || city.equalsIgnoreCase("")) {
                            Toast.makeText(this, "City should not be empty", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // gender comes from the radio group or the spinner. Null or "" means
                        // nothing has been chosen.
                        if (gender != null && !gender.equalsIgnoreCase("")) {


                            if (influnce_type.equalsIgnoreCase("")) {
                                Toast.makeText(this, "Please select at least one category", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Splitting on commas counts the entries. For example, "Art,Tech,Food"
                            // has 3 and passes, while "Art,Tech,Food,Cars" has 4 and fails.
                            if (influnce_type.split(",").length > 3) {
                                Toast.makeText(this, "Category should not be more then 3.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // -1 means no platform has been picked in the followers group.
                            if (checkedType == -1) {
                                Toast.makeText(this, "Please select Followers", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Instagram requires user name, followers, following and media.
                            // Facebook and Twitter each require a user name and followers.
                            if (checkedType == 1) {
                                if (edit_instagram_username.getText().toString().trim().isEmpty()) {
                                    Toast.makeText(this, "Instagram username should not be empty", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (follower == null || follower.equalsIgnoreCase("")) {
                                    Toast.makeText(this, "Instagram Follower should not be empty", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (following == null || following.equalsIgnoreCase("")) {
                                    Toast.makeText(this, "Instagram Following should not be empty", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (edit_media.getText().toString().trim().isEmpty()) {
                                    Toast.makeText(this, "Instagram media should not be empty", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                            }

                            if (checkedType == 2) {

                                if (edit_fb_username.getText().toString().trim().isEmpty()) {
                                    Toast.makeText(this, "Facebook username should not be empty", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (fbFollower == null || fbFollower.equalsIgnoreCase("")) {
                                    Toast.makeText(this, "Facebook Follower should not be empty", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                            }
                            if (checkedType == 3) {
                                if (edit_twitter_username.getText().toString().trim().isEmpty()) {
                                    Toast.makeText(this, "Twitter username should not be empty", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (twitterFollower == null || twitterFollower.equalsIgnoreCase("")) {
                                    Toast.makeText(this, "Twitter Follower should not be empty", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            // The photo is the last check. Passing it leads to the confirmation
                            // dialog rather than to an immediate send.
                            if (profile_image_uri == null || profile_image_uri.equals(Uri.EMPTY)) {
                                Toast.makeText(this, "Please select your Profile Image", Toast.LENGTH_SHORT).show();
                            } else {
                                showEmailvalidateWithMessage(InfluenceSignActivity.this);
                            }
                        } else {
                            Toast.makeText(this, "Please select your gender", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Please enter valid number ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Mobile Number  should not be empty ", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Email should not be empty", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Name should not be empty", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty or null input is invalid; otherwise the platform's email address pattern decides.
     */
    public boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Scales the bitmap to 200 by 200, writes it as a JPEG under a random name in app files and
     * returns a file Uri. Any exception is logged and null is returned.
     */
    public Uri getImageUri1(Context inContext, Bitmap bitmap) {
        Bitmap OutImage = null;
        Uri uri = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // Scaled to exactly 200x200 with filtering, ignoring the source aspect ratio.
            OutImage = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
            File file = new File(this.getFilesDir(), "Image"
                    + new Random().nextInt() + ".jpeg");
            // openFileOutput takes only the bare name and writes into the same files directory as
            // the File built above, so the returned Uri points at the written file.
            FileOutputStream out = this.openFileOutput(file.getName(),
                    Context.MODE_WORLD_READABLE);
            OutImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();


            String path = file.getAbsolutePath();
            File fileNew = new File(path);
            uri = Uri.fromFile(fileNew);


        } catch (Exception e) {
            Log.e("Your Error Message", e.getMessage());
        }

        return uri;
    }

    /**
     * Exchanges the Stripe authorization code for the connected account id. It posts the code with
     * grant_type authorization_code and the client secret read from prefs, then stores
     * stripe_user_id in StripeUserId.
     */
    private void GetClientUserId(final String code) {
        if (App.getInstance().isConnected()) {
            progressDialog = secondProgressBar();
            VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, "https://connect.stripe.com/oauth/token",
                    new com.android.volley.Response.Listener<NetworkResponse>() {
                        @Override
                        public void onResponse(NetworkResponse response) {
                            String resultResponse = new String(response.data);
                            try {
                                JSONObject result = new JSONObject(resultResponse);
                                // A missing stripe_user_id throws JSONException, and StripeUserId
                                // then keeps its previous value.
                                StripeUserId = result.getString("stripe_user_id");
                                // Status "1" makes the alert only close, which leaves the user on
                                // this form.
                                showSimpleAlertWithMessage(InfluenceSignActivity.this, "Authorization successfully", "1");
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(
                        VolleyError error) {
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
                    }
                    // The error text is logged, not shown.
                    progressDialog.hide();
                    Log.i("Error", errorMessage);
                    error.printStackTrace();

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // The form fields the token endpoint expects for an authorization-code grant.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("client_secret", prefs.getStringValueForTag("stripeSecretKey"));
                    params.put("code", code);
                    params.put("grant_type", "authorization_code");

                    return params;
                }
            };
            VolleySingleton.getInstance(getBaseContext()).addToRequestque(volleyMultipartRequest);

        } else {
            Toast.makeText(InfluenceSignActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false, with a warning, when influnce_type already holds 3 or more entries. The
     * trailing comma is stripped before splitting: "Art,Tech,Food," gives 3 entries and refuses a
     * fourth, while "Art,Tech," gives 2 and allows another.
     */
    public boolean CheckSelectedCategory() {
        String[] get_arr;
        String sel = influnce_type;
        // Without a comma nothing is listed yet, so any pick is allowed.
        if (sel.contains(",")) {
            get_arr = influnce_type.substring(0, influnce_type.length() - 1).split(",");
            if (get_arr.length >= 3) {
                Toast.makeText(this, "Category should not be more then 3.", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Passes the loaded names and a "categoryFrom" tag to CategorySelectionFragment. The choice
     * returns through onDialogPositiveClick, and nothing happens until CategoryListApi has filled
     * the list.
     */
    public void showCategoryDialog() {
        if (categorieslist != null && !categorieslist.isEmpty()) {
            DialogFragment newFragment = new CategorySelectionFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("data", categorieslist);
            bundle.putString("categoryFrom", "InfluSign");
            newFragment.setArguments(bundle);
            newFragment.show(getSupportFragmentManager(), "NoticeDialogFragment");
        }
    }

    /**
     * Image picker callback. A single path becomes profile_image_uri and is shown with Glide;
     * several paths or none are only logged, which leaves the previous image in place.
     */
    @Override
    public void onGetBitmap(ArrayList<String> list) {
        if (list != null && !list.isEmpty()) {
            if (list.size() == 1) {
                String imagePath = list.get(0);
                Log.e(getClass().getSimpleName(), "onGetBitmap: " + imagePath);
                profile_image_uri = Uri.fromFile(new File(imagePath));

                Glide.with(this)
                        .load(imagePath).into(image_Group);
            } else {
                Log.e(getClass().getSimpleName(), "multiple onGetBitmap: " + list.size());
            }
        } else {
            Log.e(getClass().getSimpleName(), "onGetBitmap: images not found");
        }
    }

    /**
     * On API 23 and above, both storage-write and camera permissions must be granted before the
     * chooser opens; otherwise both are requested with request code 741. Older versions open the
     * chooser directly.
     */
    private void openImagePicker() {
        int perWRes = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int perCRes = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (perWRes == PackageManager.PERMISSION_GRANTED && perCRes == PackageManager.PERMISSION_GRANTED) {
                ImagePicker.getInstance().createImageChooser();
            } else {
                // the result arrives in onRequestPermissionsResult with request code 741
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 741);
            }
        } else {
            //no runtime permissions needed, open the chooser directly
            ImagePicker.getInstance().createImageChooser();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 741: {
                if (grantResults.length == 0) {
                    Toast.makeText(this, "You are not able to pick photo from gallery", Toast.LENGTH_SHORT).show();
                } else {
                    // grantResults follows the order requested in openImagePicker: index 0 is
                    // storage write and index 1 is camera. Both must be granted.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                            grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        ImagePicker.getInstance().createImageChooser();
                    } else {
                        Toast.makeText(this, "You are not able to pick photo from gallery", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;
            default:
                // Other request codes go to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }

    /**
     * GETs the post category list and keeps only each category's name in categorieslist. The
     * loading dialog is hidden after success or after a parse failure.
     */
    private void CategoryListApi() {
        if (App.getInstance().isConnected()) {
            progressDialog = setProgressBar();
            StringRequest categoryRequest = new StringRequest(Request.Method.GET, "http://app-backend.example/AccountApi/PostCategoryListApi",
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                Gson gson = new Gson();
                                // Gson parses the same body into CategoryList. The JSONObject
                                // above only serves to throw early on text that is not JSON.
                                CategoryList categoryList = gson.fromJson(response, new com.google.gson.reflect.TypeToken<CategoryList>() {
                                }.getType());
                                categorieslist.clear();
                                // The list is cleared first so that a repeated call does not
                                // duplicate names.
                                for (int i = 0; i < categoryList.getPostCategoryList().size(); i++) {
                                    categorieslist.add(categoryList.getPostCategoryList().get(i).getCategoryNm());
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.hide();
                            }

                            progressDialog.hide();
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(final VolleyError volleyError) {
                    // Network errors show a generic retry message.
                    Toast.makeText(InfluenceSignActivity.this, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                }
            }
            ) {
            };
            VolleySingleton.getInstance(this).addToRequestque(categoryRequest);
        } else {
            Toast.makeText(InfluenceSignActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /*
    Set Progress bar into Activity
     */
    private ProgressDialog setProgressBar() {
        // Builds a local dialog, shows it through runOnUiThread and returns it. Unlike
        // secondProgressBar, it is cancelable and does not set the shared field itself.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
            }
        });
        return progressDialog;
    }


    /*
    Download the social profile image and store it in the gallery
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Decodes the image straight from the URL stream on a worker thread. Any failure returns
         * null.
         */
        @Override
        protected Bitmap doInBackground(String... urls) {

            String imageURL = urls[0];
            Bitmap bimg = null;
            try {

                URL url = new URL(imageURL);
                bimg = BitmapFactory.decodeStream(url.openStream());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bimg;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                // On the UI thread, the bitmap is stored in the media store and its real file path
                // becomes profile_image_uri, so the sign-up upload reads a plain file path.
                Uri uri = getImageUri(InfluenceSignActivity.this, result);
                if (uri != null && !uri.equals(Uri.EMPTY)) {
                    profile_image_uri = Uri.parse(Utility.getRealPathFromUri(InfluenceSignActivity.this, uri));
                }
            }
        }
    }

    /**
     * Opens an HTTP connection and decodes the body into a bitmap, returning null on IOException.
     * The call blocks, so it runs on a worker thread, as DownloadImageFromTherad does.
     */
    public Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    //Private Task Class for downloading bitmaps from URL
    private class DownloadImageFromTherad extends AsyncTask<String, Integer, Bitmap> {
        /**
         * Its own horizontal progress dialog, separate from the shared field.
         */
        private ProgressDialog progressDialog;
        String url;
        Bitmap bitmap;

        /**
         * The URL comes from the constructor, and doInBackground reads it from this field.
         */
        public DownloadImageFromTherad(String url) {
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(InfluenceSignActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(final String... args) {
            bitmap = getBitmapFromURL(url);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Saves the bitmap, closes the dialog and sets profile_image_uri to the saved file, or
            // to null if saving failed.
            Uri uri = saveToInternalStorage(bitmap, url);
            progressDialog.dismiss();

            profile_image_uri = uri;
        }
    }

    /**
     * Writes the bitmap into the public Downloads directory as fileName plus ".jpg", creating
     * parent folders as needed. Returns a file Uri, or null on IOException.
     */
    private Uri saveToInternalStorage(Bitmap bitmapImage, String fileName) {

        Uri uri = null;
        try {
            File mypath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName+".jpg");
            mypath.getParentFile().mkdirs();
            FileOutputStream fos = new FileOutputStream(mypath);
            // PNG is lossless, so the quality value of 80 has no effect.
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fos.close();
            uri = Uri.fromFile(new File(mypath.getAbsolutePath()));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return uri;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the dialog currently held in the field can be dismissed here.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
