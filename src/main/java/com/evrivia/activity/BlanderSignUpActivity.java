/*
 * Runs a sign-up form for a brand account. The form takes a profile photo, names, email, phone
 * with a dial code, a password, an address and a country, state and city, and the address box
 * offers autocomplete suggestions that are geocoded to a latitude and longitude. Country, state
 * and city are picked in a chain of dialogs: each choice clears the levels below it and fetches
 * the next list from the server into shared ArrayLists. When the launching intent carries profile
 * data, the form is pre-filled and the password block is hidden. Submitting runs loginWithEmail's
 * checks, then a confirmation dialog, then callSignUpApi; on success the returned account is saved
 * to prefs and sendSMSApi requests a one-time code, which opens the verification screen.
 */
package com.evrivia.activity;

import android.Manifest;
import android.app.AlertDialog;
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
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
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
import com.evrivia.adapter.SpinnerAdapter;
import com.evrivia.adapter.StatesListAdapter;
import com.evrivia.connection.ApiClient;
import com.evrivia.connection.ApiInterface;
import com.evrivia.model.BlanderSignUpModel;
import com.evrivia.model.CitiesListModel;
import com.evrivia.model.CountryModel;
import com.evrivia.model.CountyListModel;
import com.evrivia.model.DataSave;
import com.evrivia.model.Facebookdata;
import com.evrivia.model.SpinnerCheckModel;
import com.evrivia.model.StatesListModel;
import com.evrivia.utils.App;
import com.evrivia.utils.AppHelper;
import com.evrivia.utils.Constants;
import com.evrivia.utils.ImagePicker;
import com.evrivia.utils.PasswordHash;
import com.evrivia.utils.Utility;
import com.evrivia.utils.VolleyMultipartRequest;
import com.evrivia.utils.VolleySingleton;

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
 * Implements View.OnClickListener for the photo, the submit button and the date-of-birth field,
 * and ImagePicker.OnGetBitmapListener to receive the file paths of picked images.
 */
public class BlanderSignUpActivity extends CommonBaseActivity implements View.OnClickListener, ImagePicker.OnGetBitmapListener {
    /**
     * Request code for the combined storage and camera permission request in openImagePicker;
     * onRequestPermissionsResult matches on it before reopening the chooser.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 741;

    ImageView image_Group;
    EditText edit_First_Name, edit_Last_Name, edit_Password, edit_Con_Pass, edit_Email, edit_Mobile, edit_Zip_Code, edit_City, edit_Dob, edit_Comany_Name, edit_Company_URL, edit_Address;
    LinearLayout llPassword;
    TextView txt_Login, txt_show_hide, txt__confirm_show_hide, edit_State, edit_Country;
    AutoCompleteTextView geo_location;
    Spinner spinner_Gender;
    /**
     * Filled by getLatitudeAndLongitude and sent as the Lat and Long fields; both stay empty
     * strings until a suggestion has been picked and the geocoder returns a result.
     */
    String longitude = "", latitude = "";
    /**
     * Non-null only when the intent extras held a serializable "data" entry; it puts the form into
     * social mode, which pre-fills fields, hides the password block and changes which identity
     * fields callSignUpApi sends.
     */
    Facebookdata facebookdata;
    String type;
    String gender;
    /**
     * Boxed values that stay null until geocoding succeeds; callSignUpApi stores them with
     * String.valueOf, so an address never geocoded is saved to prefs as the text "null".
     */
    Double lat, lon;
    ProgressBar progressBar;
    /**
     * Device push token read in onCreate and sent as DeviceToken with the sign-up request.
     */
    String refreshedToken = "";
    private Calendar calendar;
    /**
     * Today's date, captured each time the picker opens so the dialog starts on the current day.
     */
    private int mYear, mMonth, mDay;
    /**
     * Request codes given to startActivityForResult by cameraIntent and galleryIntent.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    private String userChoosenTask;
    /**
     * A flat list that alternates description and place id, for example [descA, idA, descB, idB].
     * autocomplete appends to it on every query, and the suggestion click handler looks up the
     * element that follows a matching description.
     */
    private ArrayList<String> placeidList = new ArrayList<String>();
    private String placeid = "";
    /**
     * True while the password is masked; each tap on the show/hide label flips it and swaps the
     * input type to match.
     */
    private boolean showPassword = true;
    private boolean confirmshowPassword = true;
    private GoogleApiClient client;
    /**
     * Backing lists for the country, state and city dialogs, filled asynchronously by
     * getAllCountries, getAllStates and getAllCities. The state and city lists are cleared before
     * each refetch, so their dialogs stay closed until fresh data arrives.
     */
    private ArrayList<CountyListModel.CountyList> countyLists = new ArrayList<>();
    private ArrayList<StatesListModel.StateList> statesLists = new ArrayList<>();
    private ArrayList<CitiesListModel.CityList> citiesLists = new ArrayList<>();
    /**
     * One field shared by every request; secondProgressBar replaces it each time, and each
     * callback dismisses whichever dialog the field holds when the callback runs.
     */
    private ProgressDialog progressDialog;
    /**
     * Country code of the last country chosen in either picker, sent as CCode.
     */
    private String ccode = "";
    private TextView txtCountryCode;
    /**
     * Photo to upload. onGetBitmap sets it to a file URI, and DownloadImage sets it to a
     * scheme-less URI whose path is the file path. loginWithEmail refuses to submit while it is
     * null or empty, and callSignUpApi turns its path into the uploaded file.
     */
    Uri profile_image_uri;

    /**
     * Order matters here: the token and SDKs are set up first, the image picker is registered, and
     * the intent extras are read before intUi because intUi decides between social and plain mode
     * from facebookdata. The country fetch starts before the views are bound, and its list is only
     * read later, when the country field is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blander_sign_up_layout);

        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(getApplication());

        // Passes this activity as the OnGetBitmapListener, so images picked through
        // ImagePicker.getInstance() later come back through onGetBitmap.
        new com.evrivia.utils.ImagePicker.Builder()
                .with(this)
                .setAllowMultipleSelect(false)
                .setOnGetBitmapListener(this)
                .build();

        // getExtras() is null when the intent has no extras. The resulting exception, like a
        // missing "data" key, is swallowed and leaves facebookdata null, so the form opens in
        // plain email mode.
        try {
            facebookdata = (Facebookdata) getIntent().getExtras().getSerializable("data");
        } catch (Exception e) {
        }
        // The client is only connected between onStart and onStop.
        client = new GoogleApiClient.Builder(BlanderSignUpActivity.this).addApi(AppIndex.API).build();

        geo_location = findViewById(R.id.geo_Location);
        findViewById(R.id.menu_img).setVisibility(View.GONE);
        ImageView back_Arrow = findViewById(R.id.back_Arrow);
        back_Arrow.setVisibility(View.VISIBLE);
        back_Arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView header_Text = findViewById(R.id.header_title);
        header_Text.setText("Brander Sign Up");

        getAllCountries();

        intUi();
        // The adapter's filter calls autocomplete for each typed prefix. Android runs
        // Filter.performFiltering on a worker thread, so the blocking HTTP call stays off the main
        // thread.
        geo_location.setAdapter(new GooglePlacesAutocompleteAdapter(BlanderSignUpActivity.this, R.layout.autocomplitelist_item));
        geo_location.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String str = (String) parent.getItemAtPosition(position);
                // Fills lat/lon and the latitude/longitude strings from the chosen description
                // before its place id is looked up.
                getLatitudeAndLongitude(str);
                try {
                    // placeidList holds description / place id pairs
                    for (int k = 0; k < placeidList.size(); k++) {
                        // Every entry is compared and the loop does not stop at the first match,
                        // so a description repeated by a later query resolves to the id that was
                        // appended last. An index that runs past the end is caught below.
                        if (str.equalsIgnoreCase(placeidList.get(k))) {
                            placeid = placeidList.get(k + 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Binds the form views, applies social pre-fill, and wires the dial-code, country, state and
     * city dialogs, the gender spinner, the password toggles and the click targets handled by
     * onClick.
     */
    private void intUi() {
        image_Group = findViewById(R.id.profile_Image);
        edit_First_Name = findViewById(R.id.edit_First_Name);
        edit_Last_Name = findViewById(R.id.edit_Last_Name);
        edit_Password = findViewById(R.id.edit_Pass);
        edit_Con_Pass = findViewById(R.id.edit_con_P);
        edit_Email = findViewById(R.id.edit_Email);
        edit_Mobile = findViewById(R.id.edit_Mobile);
        edit_State = findViewById(R.id.edit_State);
        edit_Country = findViewById(R.id.edit_Country);
        edit_Zip_Code = findViewById(R.id.edit_Zip_Code);
        edit_City = findViewById(R.id.edit_City);
        edit_Dob = findViewById(R.id.edit_Dob);
        edit_Comany_Name = findViewById(R.id.edit_Comany_Name);
        edit_Company_URL = findViewById(R.id.edit_Company_URL);
        txt_show_hide = findViewById(R.id.txt_show_hide);
        txt__confirm_show_hide = findViewById(R.id.txt__confirm_show_hide);
        Button user_Sign_Button = findViewById(R.id.user_Sign_Button);
        llPassword = (LinearLayout) findViewById(R.id.llPassword);
        spinner_Gender = findViewById(R.id.spinner_Gender);
        // Must run after the fields it writes and hides have been found above.
        if (facebookdata != null) {
            setDataFromFB();
        }
        Gson gson = new Gson();

        Type listType = new TypeToken<List<CountryModel>>() {
        }.getType();
        // The dial-code dialog is backed by the bundled countries.json asset, parsed into
        // CountryModel items. The country dialog, by contrast, uses the server list countyLists.
        final ArrayList<CountryModel> finalCountryList = gson.fromJson(readJSONFromAsset(), listType);

        txtCountryCode = findViewById(R.id.txtCountryCode);
        txtCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // FEATURE_ACTION_BAR has to be requested before setContentView, which is why it
                // comes first.
                final Dialog dialog = new Dialog(BlanderSignUpActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_ACTION_BAR);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_country_code);


                final TextView txtCancel = dialog.findViewById(R.id.txtCancel);
                final TextView txtDone = dialog.findViewById(R.id.txtDone);
                RecyclerView rcvCodeList = dialog.findViewById(R.id.rcvCodeList);
                rcvCodeList.setLayoutManager(new LinearLayoutManager(BlanderSignUpActivity.this));

                rcvCodeList.setAdapter(new CountryAdapter(finalCountryList, BlanderSignUpActivity.this, new OnItemClickListener() {
                    @Override
                    public void onClick(@NotNull View view, int position) {
                        dialog.dismiss();
                        // Choosing a dial code also sets the country name and ccode. The dial-code
                        // picker and the country picker both write these fields, so whichever was
                        // used last decides what is sent.
                        txtCountryCode.setText(finalCountryList.get(position).getDialCode());
                        edit_Country.setText(finalCountryList.get(position).getName());
                        ccode = finalCountryList.get(position).getCode();
                        edit_State.setText("");
                        edit_City.setText("");
                        // Clearing the cities keeps the city dialog closed until a state of the
                        // new country is picked; statesLists itself is cleared inside
                        // getAllStates.
                        citiesLists.clear();
                        getAllStates(finalCountryList.get(position).getCode());
                    }
                }));

                // Done and Cancel only close the dialog; a selection is applied solely by tapping
                // a row.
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

        edit_Country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the server country list; if getAllCountries was skipped offline or failed,
                // the list is empty and the dialog shows no rows.
                final Dialog Contdialog = new Dialog(BlanderSignUpActivity.this, R.style.myDialog);
                Contdialog.setCancelable(false);
                Contdialog.setContentView(R.layout.dialog_country_code);

                final TextView txtCancel = Contdialog.findViewById(R.id.txtCancel);
                final TextView txtDone = Contdialog.findViewById(R.id.txtDone);
                RecyclerView rcvCodeList = Contdialog.findViewById(R.id.rcvCodeList);
                rcvCodeList.setLayoutManager(new LinearLayoutManager(BlanderSignUpActivity.this));

                rcvCodeList.setAdapter(new CountryListAdapter(BlanderSignUpActivity.this, countyLists, new OnItemClickListener() {
                    @Override
                    public void onClick(@NotNull View view, int position) {
                        Contdialog.dismiss();
                        edit_Country.setText(countyLists.get(position).getName());
                        ccode = countyLists.get(position).getCode();
                        edit_State.setText("");
                        edit_City.setText("");
                        citiesLists.clear();
                        // Fetches the states for the chosen country's code, replacing the previous
                        // state list once the response arrives.
                        getAllStates(countyLists.get(position).getCode());
                    }
                }));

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
            public void onClick(View view) {
                // Opens only once getAllStates has returned at least one state, that is, after a
                // country has been picked online.
                if (statesLists.size() != 0) {
                    final Dialog Contdialog = new Dialog(BlanderSignUpActivity.this, R.style.myDialog);
                    Contdialog.setCancelable(false);
                    Contdialog.setContentView(R.layout.dialog_country_code);

                    final TextView txtCancel = Contdialog.findViewById(R.id.txtCancel);
                    final TextView txtDone = Contdialog.findViewById(R.id.txtDone);
                    RecyclerView rcvCodeList = Contdialog.findViewById(R.id.rcvCodeList);
                    rcvCodeList.setLayoutManager(new LinearLayoutManager(BlanderSignUpActivity.this));

                    rcvCodeList.setAdapter(new StatesListAdapter(BlanderSignUpActivity.this, statesLists, new OnItemClickListener() {
                        @Override
                        public void onClick(@NotNull View view, int position) {
                            Contdialog.dismiss();
                            edit_State.setText(statesLists.get(position).getRegion());
                            edit_City.setText("");
                            // Cities are requested with the state's own country value and region
                            // name, not with the ccode field.
                            getAllCities(statesLists.get(position).getCountry(), statesLists.get(position).getRegion());
                        }
                    }));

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
            public void onClick(View view) {
                // Opens only once getAllCities has returned rows for the chosen state.
                if (citiesLists.size() != 0) {
                    final Dialog Contdialog = new Dialog(BlanderSignUpActivity.this, R.style.myDialog);
                    Contdialog.setCancelable(false);
                    Contdialog.setContentView(R.layout.dialog_country_code);

                    final TextView txtCancel = Contdialog.findViewById(R.id.txtCancel);
                    final TextView txtDone = Contdialog.findViewById(R.id.txtDone);
                    RecyclerView rcvCodeList = Contdialog.findViewById(R.id.rcvCodeList);
                    rcvCodeList.setLayoutManager(new LinearLayoutManager(BlanderSignUpActivity.this));

                    rcvCodeList.setAdapter(new CitiesListAdapter(BlanderSignUpActivity.this, citiesLists, new OnItemClickListener() {
                        @Override
                        public void onClick(@NotNull View view, int position) {
                            Contdialog.dismiss();
                            // Choosing a city only sets the text; no further fetch follows.
                            edit_City.setText(citiesLists.get(position).getCity());
                        }
                    }));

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

        // Position 0 is a placeholder, and gender stores the selected label as is, placeholder
        // included. callSignUpApi sends Gender as an empty string whatever the spinner shows.
        final List<String> categories = new ArrayList<String>();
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
        // These three views share the activity's onClick, which dispatches on the view id.
        image_Group.setOnClickListener(this);
        user_Sign_Button.setOnClickListener(this);
        edit_Dob.setOnClickListener(this);


        txt_show_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles only when the field has text. The cursor is moved back to the end
                // because changing the input type can reset the selection.
                if (edit_Password.getText().toString().length() > 0) {
                    if (showPassword) {
                        showPassword = false;
                        edit_Password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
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
        // Same toggle for the confirmation field, driven by its own confirmshowPassword flag.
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


        // Spinner item selection Listener
        spinner_Gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Storing string Gender in string variable
                gender = categories.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Pairs DataSave.nameArray[i] with DataSave.desc[i] by index, so desc needs at least as
        // many entries as nameArray or the loop throws ArrayIndexOutOfBoundsException.
        spinnerModel = new ArrayList<>();
        for (int i = 0; i < DataSave.nameArray.length; i++) {
            spinnerModel.add(new SpinnerCheckModel(DataSave.nameArray[i], DataSave.desc[i]));
        }
        spinnerAdapter = new SpinnerAdapter(this, spinnerModel);
    }

    /**
     * Offline, nothing happens and countyLists stays empty. Online, a status of "1" appends the
     * server list, any other status toasts the server message, and a null body (a failed HTTP
     * status) is passed over silently.
     */
    private void getAllCountries() {
        if (App.getInstance().isConnected()) {

            progressDialog = secondProgressBar();

            ApiInterface api = ApiClient.getClient().create(ApiInterface.class);

            Call<CountyListModel> call = api.getAllCountries();
            call.enqueue(new Callback<CountyListModel>() {
                @Override
                public void onResponse(Call<CountyListModel> call, Response<CountyListModel> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("1")) {
                            // Appends without clearing; onCreate is its only caller, so the list
                            // is filled at most once.
                            countyLists.addAll(response.body().getCountyList());
                        } else {
                            Toast.makeText(BlanderSignUpActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    progressDialog.dismiss();
                }


                @Override
                public void onFailure(Call<CountyListModel> call, Throwable t) {
                    t.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(BlanderSignUpActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * The ccode parameter shadows the field of the same name. The old states are cleared before
     * the call, so the state dialog stays closed while the request is in flight.
     */
    private void getAllStates(String ccode) {
        if (App.getInstance().isConnected()) {

            progressDialog = secondProgressBar();
            statesLists.clear();
            ApiInterface api = ApiClient.getClient().create(ApiInterface.class);

            Call<StatesListModel> call = api.getAllStates(ccode);
            call.enqueue(new Callback<StatesListModel>() {
                @Override
                public void onResponse(Call<StatesListModel> call, Response<StatesListModel> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("1")) {
                            statesLists.addAll(response.body().getStateList());
                        } else {
                            Toast.makeText(BlanderSignUpActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<StatesListModel> call, Throwable t) {
                    t.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(BlanderSignUpActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * Same flow as getAllStates, keyed by country and region; the city list is emptied before the
     * request.
     */
    private void getAllCities(String ccode, String state) {
        if (App.getInstance().isConnected()) {

            progressDialog = secondProgressBar();
            citiesLists.clear();

            ApiInterface api = ApiClient.getClient().create(ApiInterface.class);

            Call<CitiesListModel> call = api.getAllCities(ccode, state);
            call.enqueue(new Callback<CitiesListModel>() {
                @Override
                public void onResponse(Call<CitiesListModel> call, Response<CitiesListModel> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("1")) {
                            citiesLists.addAll(response.body().getCityList());
                        } else {
                            Toast.makeText(BlanderSignUpActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<CitiesListModel> call, Throwable t) {
                    t.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(BlanderSignUpActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });
        }

    }


    /**
     * Sizes the buffer from available() and decodes the bytes as UTF-8; returns null if the asset
     * cannot be read.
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
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Hiding llPassword is what makes loginWithEmail skip the password checks and callSignUpApi
     * send an empty Password. Email is locked only when the profile supplies one; the first name
     * is always locked.
     */
    private void setDataFromFB() {
        llPassword.setVisibility(View.GONE);
        if (facebookdata.getEmail() != null) {
            edit_Email.setText(facebookdata.getEmail());
            edit_Email.setTextColor(getResources().getColor(R.color.black_down));
            edit_Email.setFocusable(false);
            edit_Email.setClickable(false);
        }
        // Only the first two space-separated pieces are used: "Ann Marie Lee" gives first name
        // "Ann" and last name "Marie". The last name is locked only in this branch.
        if (facebookdata.getName().contains(" ")) {
            String[] split = facebookdata.getName().split(" ");
            edit_First_Name.setText(split[0]);
            edit_Last_Name.setText(split[1]);
            edit_Last_Name.setTextColor(getResources().getColor(R.color.black_down));
            edit_Last_Name.setFocusable(false);
            edit_Last_Name.setClickable(false);
        } else {
            edit_First_Name.setText(facebookdata.getName());
        }

        edit_First_Name.setTextColor(getResources().getColor(R.color.black_down));
        edit_First_Name.setFocusable(false);
        edit_First_Name.setClickable(false);

        // Picasso shows the remote photo right away, but profile_image_uri is set only after
        // storage permission is granted and DownloadImage finishes. Without that permission the
        // validation still asks for a profile image.
        if (facebookdata.getLink() != null && !facebookdata.getLink().equalsIgnoreCase("")) {
            PermissionsManager.get().requestExternalPermission().subscribe(new Action1<PermissionsResult>() {
                @Override
                public void call(PermissionsResult permissionsResult) {
                    if (permissionsResult.isGranted()) {
                        //Calling AsyncTask class
                        new DownloadImage().execute(facebookdata.getLink());
                    }
                    permissionsResult.hasAskedForPermissions();
                }
            });

            Picasso.with(this)
                    .load(facebookdata.getLink())
                    .placeholder(R.drawable.profile_ph)
                    .error(R.drawable.profile_ph)
                    .into(image_Group);
        }
    }

    /**
     * Dispatches the clicks registered in intUi: the photo opens the picker, the button starts
     * validation, and the birth-date field opens the date dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profile_Image:
                openImagePicker();
                break;

            case R.id.user_Sign_Button:
                loginWithEmail();
                break;

            case R.id.edit_Dob:
                initDatePickerForTextView();
                break;

            case R.id.back_Arrow:
                finish();
                break;


        }
    }

    /**
     * Shows a three-item photo dialog. Utility.checkPermission gates both the camera and the
     * gallery actions, and the camera action additionally asks for camera permission before
     * cameraIntent.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(BlanderSignUpActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Utility.checkPermission(BlanderSignUpActivity.this);

                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        PermissionsManager.get().requestCameraPermission().subscribe(new Action1<PermissionsResult>() {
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

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Launches the system camera only once camera permission is reported as granted.
     */
    private void cameraIntent() {
        PermissionsManager.get().requestCameraPermission().subscribe(new Action1<PermissionsResult>() {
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
     * The "data" extra of a camera result is a small thumbnail Bitmap. It is saved as JPEG at
     * quality 90 to a file in external storage named after the current time in milliseconds, then
     * that file's EXIF orientation decides a rotation of 90, 180 or 270 degrees through
     * Constants.rotateImage.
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

        Bitmap bmRotated = null;
        try {

            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            ExifInterface exif = new ExifInterface(destination.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bmRotated = Constants.rotateImage(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bmRotated = Constants.rotateImage(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bmRotated = Constants.rotateImage(bitmap, 270);
                    break;
                default:
                    bmRotated = bitmap;
                    break;

            }

            image_Group.setImageBitmap(bmRotated);
        } catch (Exception e) {
            e.printStackTrace();
            image_Group.setImageBitmap(thumbnail);
        }

    }

    /**
     * With null data or a failed read, bm stays null and the image view is cleared.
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
     * Only successful results are forwarded, so a cancelled pick or capture leaves the current
     * photo untouched; ImagePicker routes by requestCode and reports back through onGetBitmap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            ImagePicker.getInstance().onActivityResult(requestCode, data);
        }
    }

    /**
     * Downloads the social profile photo off the main thread and keeps a local copy for upload.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Bitmap doInBackground(String... URL) {
            // Only the first URL argument is used.
            String imageURL = URL[0];
            Bitmap bitmap = null;
            try {
                // Download Image from URL
                InputStream input = new java.net.URL(imageURL).openStream();
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // null when the download or decode fails, in which case onPostExecute leaves
            // profile_image_uri unchanged.
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bm) {


            if (bm != null) {
                // The bitmap is inserted into MediaStore, and the resulting content URI is
                // converted to a filesystem path by Utility.getRealPathFromUri. Uri.parse of that
                // bare path gives a URI whose getPath() is the same path, which callSignUpApi
                // turns into a File.
                profile_image_uri = getImageUri(BlanderSignUpActivity.this, bm);
                profile_image_uri = Uri.parse(Utility.getRealPathFromUri(BlanderSignUpActivity.this, profile_image_uri));
            }
        }
    }

    /**
     * Wraps a string as a request body labelled application/json; the text is sent as it is,
     * without JSON quoting.
     */
    public RequestBody converRequestBody(String data) {
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json"), data);
        return requestBody;
    }

    private void callSignUpApi() {
        if (App.getInstance().isConnected()) {
            progressDialog = secondProgressBar();

            // Each form value becomes one multipart body keyed by the server's field name. Rid
            // starts empty and is replaced by the profile id in the social branch, because
            // HashMap.put overwrites the earlier value.
            HashMap<String, RequestBody> body = new HashMap<String, RequestBody>();
            body.put("UserType", converRequestBody("Brand"));
            body.put("Rid", converRequestBody(""));
            body.put("FirstName", converRequestBody(edit_First_Name.getText().toString()));
            body.put("LastName", converRequestBody(edit_Last_Name.getText().toString()));
            body.put("EmailId", converRequestBody(edit_Email.getText().toString()));
            body.put("Gender", converRequestBody(""));
            body.put("Phone", converRequestBody(edit_Mobile.getText().toString()));
            body.put("Address", converRequestBody(geo_location.getText().toString()));
            body.put("Lat", converRequestBody(latitude));
            body.put("Long", converRequestBody(longitude));
            body.put("City", converRequestBody(edit_City.getText().toString()));
            body.put("State", converRequestBody(edit_State.getText().toString()));
            body.put("Country", converRequestBody(edit_Country.getText().toString()));
            body.put("PostCode", converRequestBody(edit_Zip_Code.getText().toString()));
            body.put("DOB", converRequestBody(edit_Dob.getText().toString()));
            body.put("Company_Name", converRequestBody(edit_Comany_Name.getText().toString()));
            body.put("Company_Url", converRequestBody(edit_Company_URL.getText().toString()));
            body.put("DeviceType", converRequestBody("Android"));
            body.put("DeviceToken", converRequestBody(refreshedToken));
            body.put("CountryCode", converRequestBody(txtCountryCode.getText().toString().trim()));
            body.put("CCode", converRequestBody(ccode));

            if (facebookdata != null) {
                // A null follower count selects the "Facebook" registration, which sends
                // Register_By and the id as Rid. Otherwise the id is sent as InstaId with no
                // Register_By. Both social cases send an empty Password; only plain mode sends the
                // typed one.
                if (facebookdata.getFollowerCount() == null) {
                    body.put("Register_By", converRequestBody("Facebook"));
                    body.put("Rid", converRequestBody(facebookdata.getId()));
                    body.put("Password", converRequestBody(""));
                } else {
                    body.put("InstaId", converRequestBody(facebookdata.getId()));
                    body.put("Password", converRequestBody(""));
                }
            } else {
                body.put("Password", converRequestBody(edit_Password.getText().toString()));
            }

            okhttp3.MultipartBody.Part partImage = null;
            // Attaches the photo file as the "Photo" part, named after the file. loginWithEmail
            // has already required profile_image_uri before this point.
            if (profile_image_uri != null) {
                File file = new File(profile_image_uri.getPath());
                partImage = MultipartBody.Part.createFormData("Photo", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }

            ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
            Call<BlanderSignUpModel> call = api.callSignBlander(body, partImage);
            call.enqueue(new Callback<BlanderSignUpModel>() {
                @Override
                public void onResponse(Call<BlanderSignUpModel> call, Response<BlanderSignUpModel> response) {
                    // Success needs both a parsed body and status "1". The returned account is
                    // then copied field by field into prefs and the one-time-code request starts;
                    // navigation happens in sendSMSApi's callback, not here.
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                        prefs.setStringValueForTag("user_id", response.body().getUserId());
                        prefs.setStringValueForTag("emaill", response.body().getEmailId());
                        // Stores the output of PasswordHash.of for the returned password rather
                        // than the returned value itself.
                        prefs.setStringValueForTag("password", PasswordHash.of(response.body().getPassword()));
                        prefs.setStringValueForTag("fnamel", response.body().getFirstName());
                        prefs.setStringValueForTag("fullname", response.body().getFirstName());
                        prefs.setStringValueForTag("lnamel", response.body().getLastName());
                        prefs.setStringValueForTag("dob", response.body().getDOB());
                        prefs.setStringValueForTag("gender", "");
                        prefs.setStringValueForTag("USERTYPE", response.body().getUserType());
                        prefs.setStringValueForTag("mobile", response.body().getPhone());
                        prefs.setStringValueForTag("image", response.body().getProfileImage());
                        prefs.setStringValueForTag("address", response.body().getAddress());
                        prefs.setStringValueForTag("country", response.body().getCountry());
                        prefs.setStringValueForTag("pincode", response.body().getPostCode());
                        prefs.setStringValueForTag("city", response.body().getCity());
                        prefs.setStringValueForTag("statee", response.body().getState());
                        // Taken from the geocoding fields, not from the response.
                        prefs.setStringValueForTag("lat", String.valueOf(lat));
                        prefs.setStringValueForTag("lon", String.valueOf(lon));
                        prefs.setStringValueForTag("paymentoption", response.body().getPaymentOption());
                        prefs.setStringValueForTag("plan_id", response.body().getPlan_Id());
                        prefs.setStringValueForTag("paymentstatus", response.body().getPayment_Status());
                        prefs.setStringValueForTag("typeoffluence", response.body().getTypeOfInfluencer());
                        prefs.setStringValueForTag("nooffluence", response.body().getNoOfFollower());
                        prefs.setStringValueForTag("fee", response.body().getFees());
                        prefs.setStringValueForTag("details", response.body().getDetail());
                        prefs.setStringValueForTag("companyname", response.body().getCompany_Name());
                        prefs.setStringValueForTag("companyurl", response.body().getCompany_Url());
                        prefs.setStringValueForTag("paypalid", response.body().getPaypalEmail());
                        prefs.setStringValueForTag("InstaUserName", response.body().getInstaUserName());
                        prefs.setStringValueForTag("StripeAccountID", response.body().getStripeAccountID());
                        prefs.setStringValueForTag("IsExtraPost", response.body().getIsExtraPost());
                        prefs.setStringValueForTag("IsNewUser", response.body().getIsNewUser());
                        prefs.setStringValueForTag("CountryCode", response.body().getCountryCode());
                        // Starts the new account with this flag set to false.
                        prefs.setBooleanValueForTag("BranderAdReqSend", false);
                        sendSMSApi(response.body().getPhone(), response.body().getCountryCode(), "brander", response.body().getUserId());

                    } else {
                        // Uses the server's message when a body was parsed, otherwise the HTTP
                        // status message.
                        Toast.makeText(BlanderSignUpActivity.this, response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                    }

                    // Dismissed on both branches, so the dialog closes before the SMS request
                    // completes.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<BlanderSignUpModel> call, Throwable t) {
                    t.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(BlanderSignUpActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Volley variant of the sign-up request. It posts the form as plain string params plus
     * optional Photo bytes, and on status "1" saves the user id, mobile and dial code from the
     * form and requests the one-time code.
     */
    private void sendCreatGroup() {
        if (App.getInstance().isConnected()) {
            progressDialog = secondProgressBar();

            VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                    "http://signup-service.example/AccountApi/SignUpBrandApiOTP?",
                    new com.android.volley.Response.Listener<NetworkResponse>() {
                        @Override
                        public void onResponse(NetworkResponse response) {
                            // Decodes the body with the platform default charset.
                            String resultResponse = new String(response.data);
                            try {


                                JSONObject result = new JSONObject(resultResponse);
                                String status = result.getString("Status");
                                String message = result.getString("Message");
                                Toast.makeText(BlanderSignUpActivity.this, "" + message, Toast.LENGTH_SHORT).show();

                                if (status.equalsIgnoreCase("1")) {
                                    String user_id = result.getString("UserId");

                                    prefs.setStringValueForTag("user_id", user_id);
                                    String cCode = txtCountryCode.getText().toString().trim();

                                    String number = edit_Mobile.getText().toString();
                                    prefs.setStringValueForTag("mobile", number);
                                    prefs.setStringValueForTag("CountryCode", cCode);
                                    sendSMSApi(number, cCode, "brander", user_id);

                                }

                                // Reached only when the body parses as JSON; a JSONException goes
                                // to the catch, which only logs.
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new com.android.volley.Response.ErrorListener() {
                        // Builds errorMessage for logging only, nothing is shown to the user. With
                        // no response it is "Request timeout", "Failed to connect server" or
                        // "Unknown error". With a response, the body's message is extended by
                        // status: a 400 with message "Email taken" becomes "Email taken Check your
                        // inputs". If that body is not valid JSON, errorMessage stays "Unknown
                        // error".
                        @Override
                        public void onErrorResponse(VolleyError error) {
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
                                // Hidden only in the branch where the server answered.
                                progressDialog.hide();
                            }
                            Log.i("Error", errorMessage);
                            error.printStackTrace();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    params.put("UserType", "Brand");
                    params.put("Rid", "");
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
                    params.put("Company_Name", edit_Comany_Name.getText().toString());
                    params.put("Company_Url", edit_Company_URL.getText().toString());
                    params.put("DeviceType", "Android");
                    params.put("DeviceToken", refreshedToken);
                    params.put("CountryCode", txtCountryCode.getText().toString().trim());

                    if (facebookdata != null) {
                        if (facebookdata.getFollowerCount() == null) {
                            params.put("Register_By", "Facebook");
                            params.put("Rid", facebookdata.getId());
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
                    if (profile_image_uri != null) {
                        Map<String, DataPart> params = new HashMap<>();

                        try {
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), profile_image_uri);
                            params.put("Photo", new DataPart("image.jpg", AppHelper.getFileDataFromDrawable(getBaseContext(), bitmap), "image/jpeg"));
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

            // Ten-second timeout with zero retries.
            multipartRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(getBaseContext()).addToRequestque(multipartRequest);
        } else {
            Toast.makeText(BlanderSignUpActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts UserID, ToNumber and CountryCode. A status of "1" opens OTPVerificationActivity with
     * the phone number and the caller tag passed as "from", then finishes this screen; any other
     * status toasts the server message. A body that is not JSON is only logged, and network errors
     * are toasted as error.toString().
     */
    private void sendSMSApi(final String number, final String countryCode, final String from, final String id) {
        if (App.getInstance().isConnected()) {

            StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://signup-service.example/AccountApi/SendSMS?",
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("respose", response);
                            try {

                                JSONObject result = new JSONObject(response);
                                String status = result.getString("Status");
                                String message = result.getString("Message");
                                if (status.equalsIgnoreCase("1")) {
                                    Intent intent = new Intent(BlanderSignUpActivity.this, OTPVerificationActivity.class);
                                    intent.putExtra("phone", number);
                                    intent.putExtra("from", from);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Toast.makeText(BlanderSignUpActivity.this, message, Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },

                    new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("UserID", id);
                    params.put("ToNumber", number);
                    params.put("CountryCode", countryCode);
                    return params;
                }
            };
            VolleySingleton.getInstance(getApplicationContext()).addToRequestque(stringRequest);
        } else {
            Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates, shows and returns a fresh non-cancelable dialog, also storing it in progressDialog;
     * callers assign the same object back to the field.
     */
    private ProgressDialog secondProgressBar() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Simple alert titled with the app name; the OK handler calls dismiss only when status is not
     * "1".
     */
    public void showSimpleAlertWithMessage(Context context, final String message, final String status, final String dob) {
        new android.support.v7.app.AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.app_name)).setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!status.equalsIgnoreCase("1")) {
                            dialog.dismiss();
                        }
                    }
                })
                .show();
    }

    /**
     * Non-cancelable confirmation shown after validation passes. OK submits through callSignUpApi;
     * the Re_Type button closes this screen and opens LoginActivity instead.
     */
    public void showEmailvalidateWithMessage(Context context) {
        new android.support.v7.app.AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.app_name))
                .setMessage(getResources().getString(R.string.signup_email_alert))
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callSignUpApi();
                    }
                })
                .setNegativeButton(R.string.Re_Type, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent login_Screen = new Intent(BlanderSignUpActivity.this, LoginActivity.class);
                        // finish() only marks the activity to close, so the startActivity call
                        // after it still launches the login screen.
                        finish();
                        startActivity(login_Screen);
                    }
                })

                .show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is toasted: first name,
     * email presence and format, mobile presence and an exact length of 10 characters
     * ("9876543210" passes, "+19876543210" does not), dial code, then the password pair when the
     * password block is visible, city, country, and finally the photo. Passing everything opens
     * the confirmation dialog rather than submitting directly.
     */
    private void loginWithEmail() {
        String name = edit_First_Name.getText().toString();
        String last = edit_Last_Name.getText().toString();
        String phone = edit_Mobile.getText().toString();
        String paaas = edit_Password.getText().toString();
        String con_pass = edit_Con_Pass.getText().toString();
        String email = edit_Email.getText().toString();
        String dob = edit_Dob.getText().toString();
        String company = geo_location.getText().toString();
        String city = edit_City.getText().toString();
        String state = edit_State.getText().toString();
        String zpcode = edit_Zip_Code.getText().toString();
        String country = edit_Country.getText().toString();
        String comany = edit_Comany_Name.getText().toString();
        String compnyurl = edit_Company_URL.getText().toString();

        if (name != null && !name.equalsIgnoreCase("")) {
            if (email != null && !email.equalsIgnoreCase("")) {
                if (isValidEmail(email)) {
                    if (phone != null && !phone.equalsIgnoreCase("")) {
                        if (phone.length() == 10) {

                            // Reads the dial-code label set by the dial-code dialog.
                            if (txtCountryCode.getText().toString().length() == 0) {
                                Toast.makeText(this, "Country code  should not be empty ", Toast.LENGTH_SHORT).show();
                            } else {
                                // password fields are hidden for social sign up
                                if (llPassword.getVisibility() == View.VISIBLE) {
                                    if (paaas != null && !paaas.equalsIgnoreCase("")) {
                                        if (con_pass != null && !con_pass.equalsIgnoreCase("")) {
                                            if (!paaas.equals(con_pass)) {
                                                Toast.makeText(this, "Confirm Password does not match", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                        } else {
                                            Toast.makeText(this, "Confirm your password before proceed", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } else {
                                        Toast.makeText(this, "Password should not be empty", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                }

                                if (city != null && !city.equalsIgnoreCase("")) {
                                    if (country != null && !country.equalsIgnoreCase("")) {
                                        // Uri.EMPTY is rejected as well as null.
                                        if (profile_image_uri != null && !profile_image_uri.equals(Uri.EMPTY)) {
                                            showEmailvalidateWithMessage(BlanderSignUpActivity.this);
                                        } else {
                                            Toast.makeText(this, "Please select your Profile Image", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(this, "Country should not be empty", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(this, "City should not be empty", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(this, "Please enter valid number ", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Mobile Number  should not be empty ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Invalid Email", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Email should not be empty", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Name should not be empty", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Suggestion adapter whose rows come from resultList, which is replaced whenever the filter
     * publishes new results.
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
            return resultList.get(index).toString();
        }

        @Override
        public Filter getFilter() {
            // performFiltering runs on a worker thread and blocks on the network through
            // autocomplete; publishResults runs on the UI thread and swaps the list in.
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // A null constraint yields empty results with null values and a count of 0.
                    if (constraint != null) {
                        ArrayList list = autocomplete(constraint.toString());

                        filterResults.values = list;
                        filterResults.count = list.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    if (constraint != null) {
                        // The list is swapped only for a non-null constraint. A count of 0
                        // invalidates the adapter, and anything else refreshes it.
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
     * URL-encodes the typed text (so "new york" becomes "new+york"), fetches the autocomplete JSON
     * and reads it in 1024-character chunks. Any connection or read error returns an empty list.
     */
    public ArrayList autocomplete(String input) {
        ArrayList resultList = new ArrayList();

        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            String input1 = URLEncoder.encode(input, "utf8");
            StringBuilder sb = new StringBuilder("https://maps.googleapis.com/maps/api/place/autocomplete/json?key=YOUR_API_KEY");
            sb.append("&input=" + input1);
            URL url = new URL(sb.toString());
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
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
        try {
            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            // Each prediction adds its description to the returned list and a description/place_id
            // pair to placeidList. A JSON error partway through returns the descriptions parsed so
            // far; a missing "predictions" array returns the empty list.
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


    public boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    /**
     * Inserts the bitmap into MediaStore under the title "Title" and returns the content URI
     * string that MediaStore gives back, parsed as a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    private boolean isValid(String URL) {

        try
        {
            new URL(URL);
            if (URLUtil.isValidUrl(URL) && Patterns.WEB_URL.matcher(URL).matches()) {
                return true;
            } else {
                return false;
            }
        }catch (MalformedURLException e)
        {
            return false;
        }

    }

    /**
     * Scales the bitmap to exactly 200 by 200, ignoring its aspect ratio, and saves it as a JPEG
     * in app-private storage. The file name carries a random int that may be negative, such as
     * "Image-42.jpeg".
     */
    public Uri getImageUri1(Context inContext, Bitmap inImage) {

        Uri uri = null;

        try {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = false;
            Bitmap bitmap = Bitmap.createScaledBitmap(inImage, 200, 200, true);

            String fileNameToSave = "Image" + new Random().nextInt() + ".jpeg";
            File storageDir = getFilesDir();
            File file = new File(storageDir, fileNameToSave);

            FileOutputStream stream = openFileOutput(file.getName(), Context.MODE_WORLD_READABLE);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            String imagePath = file.getAbsolutePath();
            uri = Uri.fromFile(new File(imagePath));
        } catch (Exception e) {
            Log.e("Your Error Message", e.getMessage());
        }
        return uri;

    }

    @Override
    public void onGetBitmap(ArrayList<String> bitmapArrayList) {
        if (bitmapArrayList == null || bitmapArrayList.isEmpty()) {
            Log.e(this.getClass().getSimpleName(), "onGetBitmap: images not found");
            return;
        }

        if (bitmapArrayList.size() == 1) {
            // case only single image
            String profilePhoto = bitmapArrayList.get(0);
            Log.e(this.getClass().getSimpleName(), "onGetBitmap: " + profilePhoto);

            profile_image_uri = Uri.fromFile(new File(profilePhoto));

            Glide.with(this)
                    .load(profilePhoto)
                    .into(image_Group);

        } else {
            // case multiple image
            Log.e(this.getClass().getSimpleName(), "multiple onGetBitmap: " + bitmapArrayList.size());
        }
    }

    /**
     * On API 23 and above both storage and camera permissions must already be granted, otherwise
     * they are requested and the chooser opens from onRequestPermissionsResult. Older versions
     * grant permissions at install, so the chooser opens directly.
     */
    private void openImagePicker() {
        int permissionStorageCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCameraCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissionStorageCheck == PackageManager.PERMISSION_GRANTED && permissionCameraCheck == PackageManager.PERMISSION_GRANTED) {
                ImagePicker.getInstance().createImageChooser();
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CODE_PICK_IMAGE);
            }
        } else {
            ImagePicker.getInstance().createImageChooser();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                // Indices 0 and 1 follow the request array order, storage then camera, and both
                // must be granted.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    ImagePicker.getInstance().createImageChooser();
                } else {
                    Toast.makeText(this, "You are not able to pick photo from gallery", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Opens a spinner-style date dialog preset to today and writes the chosen date as
     * year-month-day, zero-padded. DatePicker months are zero-based, so month index 2 is written
     * as "03".
     */
    private void initDatePickerForTextView() {

        // Get Current Date
        calendar = Calendar.getInstance();
        mDay = calendar.get(Calendar.DATE);
        mMonth = calendar.get(Calendar.MONTH);
        mYear = calendar.get(Calendar.YEAR);

        DatePickerDialog datePickerDialog = new DatePickerDialog(BlanderSignUpActivity.this, android.R.style.Theme_Holo_Light_Panel, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                String data = String.format("%s-%s-%s", String.valueOf(year), checkDigit(month + 1), checkDigit(day));
                edit_Dob.setText(data);

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.getDatePicker().setSpinnersShown(true);
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.show();
    }


    /**
     * Pads single digits: 3 becomes "03", 12 stays "12".
     */
    private String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    /**
     * Asks the geocoder for at most one match and copies its coordinates into both the Double and
     * String fields. An empty result or an IOException leaves the previous values in place.
     */
    private void getLatitudeAndLongitude(String str) {
        Log.e("aa", "============" + str);
        Geocoder coder = new Geocoder(this);
        List<Address> address;
        try {
            address = coder.getFromLocationName(str, 1);

            for (Address add : address) {
                lon = add.getLongitude();
                lat = add.getLatitude();

                longitude = String.valueOf(lon);
                latitude = String.valueOf(lat);
                String laLong = latitude + "," + longitude;
            }
        } catch (IOException ex) {

            ex.printStackTrace();
        }

    }

    /**
     * Built in intUi from DataSave's parallel arrays.
     */
    SpinnerAdapter spinnerAdapter;
    ArrayList<SpinnerCheckModel> spinnerModel;

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the disconnect in onStop, so the client is connected only while the activity
        // is visible.
        client.connect();

    }

    @Override
    public void onStop() {
        super.onStop();
        client.disconnect();
    }
}
