/*
 * Lets a brand user edit a stored profile and send it to the server. The form starts filled from
 * values kept in prefs. Country, state and city are picked from dialog lists that Retrofit calls
 * load in a cascade, all keyed by the shared country code in ccode. The address field suggests
 * Google Places results and geocodes the chosen one into latitude and longitude, and the profile
 * image comes from ImagePicker after a permission check. On submit the required fields are
 * checked, a Volley multipart POST sends the fields and a photo, and a success response is written
 * back into the same prefs keys. A single progressDialog field is shared by every network call.
 */
package com.evrivia.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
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
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.picasso.Picasso;
import com.evrivia.Interfaces.OnItemClickListener;
import com.evrivia.R;
import com.evrivia.adapter.CitiesListAdapter;
import com.evrivia.adapter.CountryListAdapter;
import com.evrivia.adapter.StatesListAdapter;
import com.evrivia.connection.ApiClient;
import com.evrivia.connection.ApiInterface;
import com.evrivia.model.CitiesListModel;
import com.evrivia.model.CountyListModel;
import com.evrivia.model.StatesListModel;
import com.evrivia.utils.App;
import com.evrivia.utils.AppHelper;
import com.evrivia.utils.Constants;
import com.evrivia.utils.ImagePicker;
import com.evrivia.utils.Utility;
import com.evrivia.utils.VolleyMultipartRequest;
import com.evrivia.utils.VolleySingleton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as the click listener for the profile image, date of birth and submit views through
 * onClick(View), and as ImagePicker's callback, where a picked file path becomes
 * profile_image_uri.
 */
public class BranderEditProfileActivity extends CommonBaseActivity implements View.OnClickListener, ImagePicker.OnGetBitmapListener {
    // this program is for Brand Edit Profile  like first name,last name,email,password,phone no etc.
    EditText   edit_Email,edit_Con_Pass,edit_Password,edit_First_Name,
            edit_Last_Name,edit_Mobile,edit_Address,
            edit_Zip_Code,edit_Dob,edit_Comany_Name,edit_Company_URL,edit_Follower,edit_Content,edit_Fee;
    /**
     * These three are TextViews that open picker dialogs when tapped instead of taking typed
     * input; choosing a country clears state and city, and choosing a state clears city, so the
     * three stay consistent.
     */
    TextView edit_State,edit_Country,edit_City;

    // Android Layout Declaration....

    RadioGroup radio_Group,radio_Group_Gender;
    RadioButton radio_Male,radio_Female,radio_Fifth,radio_Fourth, radio_First, radio_Second, radio_Third;
    Spinner spinner_Gender;
    AutoCompleteTextView geo_location;
    android.widget.TextView txt_Login;
    ImageView image_Group;

    //variable declaration....
    String  s_email,s_password,s_reEnterPassword,s_name,s_last,s_mobile,
            s_address,s_state,s_zip_code,s_city,s_country,s_dob,gender,company_name,company_url,s_fee;
    /**
     * Set only in onGetBitmap. While it is null no new image was picked, so validation falls back
     * on the stored "image" pref and getByteData uploads whatever the ImageView currently draws.
     */
    Uri profile_image_uri;
    Bitmap bitmap;
    String influnce_type,type;
    String s_image;
    ProgressBar progressBar;
    /**
     * Last coordinates found by the Geocoder; the string fields latitude and longitude hold the
     * values that are actually sent.
     */
    Double lat,lon;
    /**
     * One dialog field serves every request; each secondProgressBar call replaces it, so a
     * callback dismisses whichever dialog the field holds when that callback runs.
     */
    private ProgressDialog progressDialog;
    /**
     * The calendar and the day, month and year fields are refilled with today's date each time the
     * date picker opens, and only seed its first position.
     */
    private Calendar calendar;
    private int mYear;
    private int mMonth;
    private int mDay;

    private String userChoosenTask;
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Start with the stored "lat" and "lon" prefs and are replaced when a suggestion is geocoded;
     * getParams sends the literal text "null" as an empty string.
     */
    String longitude="";
    String latitude="";
    private GoogleApiClient client;
    /**
     * Flat list of pairs filled by autocomplete: each description is followed by its place_id, so
     * a description at index 2k has its id at 2k+1. Nothing here clears it, so pairs from every
     * query pile up.
     */
    private ArrayList<String> placeidList=new ArrayList<>();
    /**
     * Holds the place_id of the suggestion the user last picked, looked up in placeidList by the
     * item click handler.
     */
    private String placeid="";
    /**
     * Backing lists for the three picker dialogs; the adapters get these same list objects, and
     * each loader clears its list before refilling it.
     */
    private ArrayList<CountyListModel.CountyList>countyLists=new ArrayList<>();
    private ArrayList<StatesListModel.StateList>statesLists=new ArrayList<>();
    private ArrayList<CitiesListModel.CityList>citiesLists=new ArrayList<>();

    /**
     * Country code that links the pickers: read from prefs, replaced when a country is picked,
     * passed to the state and city requests, and written back to prefs after a successful save
     * because the response does not return it.
     */
    private String ccode="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brander_edit_profile_layout);
        // The country request starts before the views are bound; its callback only fills
        // countyLists, and the country dialog reads that list when it is opened, so a dialog
        // opened before the response arrives shows an empty list.
        getAllCountries();
        // Must run before the code below, because geo_location and radio_Group_Gender are only
        // assigned inside intUi.
        intUi();

        // Configures the image picker for a single selection with this activity as the listener;
        // openImagePicker and onActivityResult reach it later through ImagePicker.getInstance().
        new ImagePicker.Builder()
            .with(BranderEditProfileActivity.this)
            .setAllowMultipleSelect(false)
            .setOnGetBitmapListener(BranderEditProfileActivity.this)
            .build();

        // The App Indexing client is connected in onStart and disconnected in onStop.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        // The shared header layout shows a menu icon by default; this screen hides it and shows a
        // back arrow that closes the activity.
        ImageView menuIcon=findViewById(R.id.menu_img);
        menuIcon.setVisibility(View.GONE);
        ImageView imageView=findViewById(R.id.back_Arrow);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Constants.hideKeypad(view, BranderEditProfileActivity.this);
            }
        });

        TextView txtTitle=findViewById(R.id.header_title);
        txtTitle.setText("Brander  Edit  Profile");
        // Suggestions come from the adapter's filter, which calls autocomplete with the typed text
        // each time the dropdown filters.
        geo_location.setAdapter(new GooglePlacesAutocompleteAdapter(BranderEditProfileActivity.this, R.layout.autocomplitelist_item));

        geo_location.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen description is geocoded to fill latitude and longitude, then matched
                // in placeidList to find its place id.
                String str = (String) parent.getItemAtPosition(position);
                getLatitudeAndLongitude(str);
                try {
                    // Since entries alternate description and id, the element right after a
                    // matching description is taken as the id. The loop runs to the end, so if the
                    // same description was stored more than once the last pair wins; any exception
                    // is caught and only printed.
                    for (int i=0;i<placeidList.size();i++){
                        if(str.equalsIgnoreCase(placeidList.get(i).toString())){
                            placeid=placeidList.get(i+1).toString();
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
  /* Multiple Radio Button for male and female */

        radio_Group_Gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // gender takes the radio button's label text, the same text that is sent as the
                // "Gender" parameter and compared with "Male" and "Female" in intUi.
                switch (checkedId) {
                    case R.id.radio_Female:
                        gender = radio_Female.getText().toString();
                        break;

                    case R.id.radio_Male:
                        gender = radio_Male.getText().toString();
                        break;
                }
            }
        });
    }

    /* variable declaration and layout id's and strings declaration  ....*/
    private void intUi() {
        // Binds the views, copies the stored profile from prefs into fields and the form, and
        // wires the click listeners, including the cascading country, state and city pickers.
        geo_location=findViewById(R.id.geo_Location);
        image_Group=findViewById(R.id.profile_Image);
        edit_First_Name=findViewById(R.id.edit_First_Name);
        edit_Last_Name=findViewById(R.id.edit_Last_Name);
        edit_Password=findViewById(R.id.edit_Pass);
        edit_Con_Pass=findViewById(R.id.edit_con_P);
        edit_Email=findViewById(R.id.edit_Email);
        edit_Mobile=findViewById(R.id.edit_Mobile);
        edit_State=findViewById(R.id.edit_State);
        edit_Country=findViewById(R.id.edit_Country);
        edit_Zip_Code=findViewById(R.id.edit_Zip_Code);
        edit_City=findViewById(R.id.edit_City);
        edit_Dob=findViewById(R.id.edit_Dob);
        edit_Follower=findViewById(R.id.edit_Follower);
        edit_Content=findViewById(R.id.edit_Content);
        edit_Fee = findViewById(R.id.edit_Fee);
        radio_Group_Gender=findViewById(R.id.radio_Group_Gender);
        radio_Male=findViewById(R.id.radio_Male);
        radio_Female=findViewById(R.id.radio_Female);
        edit_Comany_Name=findViewById(R.id.edit_Comany_Name_B);
        edit_Company_URL=findViewById(R.id.edit_Company_URL_B);
        Button submit_btn=findViewById(R.id.user_Sign_Button);

        // These keys match those written by the success branch of sendCreatGroup, so a saved edit
        // shows up here the next time the screen opens.
        s_email=prefs.getStringValueForTag("emaill");
        s_dob=prefs.getStringValueForTag("dob");
        s_name=prefs.getStringValueForTag("fnamel");
        s_last=prefs.getStringValueForTag("lnamel");
        s_mobile=prefs.getStringValueForTag("mobile");
        s_address=prefs.getStringValueForTag("address");
        s_state=prefs.getStringValueForTag("statee");
        s_city=prefs.getStringValueForTag("city");
        gender=prefs.getStringValueForTag("gender");
        s_country=prefs.getStringValueForTag("country");
        s_zip_code=prefs.getStringValueForTag("pincode");
        s_image=prefs.getStringValueForTag("image");
        latitude=prefs.getStringValueForTag("lat");
        longitude=prefs.getStringValueForTag("lon");
        company_name=prefs.getStringValueForTag("companyname");
        company_url=prefs.getStringValueForTag("companyurl");
        ccode=prefs.getStringValueForTag("ccode");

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
        edit_Comany_Name.setText(company_name);
        edit_Company_URL.setText(company_url);

        // The stored gender is compared without case; a value that is neither "Male" nor "Female"
        // leaves both buttons unchecked while gender keeps the stored text, which is still sent on
        // submit.
        if (gender.equalsIgnoreCase("Male")){
            radio_Male.setChecked(true);
            radio_Male.setActivated(true);
        }else if (gender.equalsIgnoreCase("Female")){
            radio_Female.setChecked(true);
            radio_Female.setActivated(true);
        }
        // Only a non-empty image URL is loaded; Picasso shows the profile_ph drawable while
        // loading and if the load fails.
        if (s_image!=null && !s_image.equalsIgnoreCase("")) {
            Picasso.with(this).load(s_image)
                    .placeholder(R.drawable.profile_ph)
                    .error(R.drawable.profile_ph)
                    .into(image_Group);
        }


        // These three views are handled by the activity's onClick(View) switch.
        image_Group.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        edit_Dob.setOnClickListener(this);

        edit_Country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap; setCancelable(false) blocks the back key and
                // outside touches, so only Done, Cancel or picking a country closes it.
                final Dialog Contdialog=new Dialog(BranderEditProfileActivity.this, R.style.myDialog);
                Contdialog.setCancelable(false);
                Contdialog.setContentView(R.layout.dialog_country_code);
                TextView cancel=Contdialog.findViewById(R.id.txtCancel);
                TextView done=Contdialog.findViewById(R.id.txtDone);
                RecyclerView rcvCodeList =Contdialog.findViewById(R.id.rcvCodeList);
                rcvCodeList.setLayoutManager(new LinearLayoutManager(BranderEditProfileActivity.this));
                // Picking a country stores its name and code, clears the state and city text and
                // the cached cities, and reloads states with isFromClick false, so the list is
                // ready for the next state tap without opening a popup now.
                CountryListAdapter stateListAdapter=new CountryListAdapter(BranderEditProfileActivity.this, countyLists, new OnItemClickListener() {
                    @Override
                    public void onClick(@NotNull View v, int pos) {
                        Contdialog.dismiss();
                        edit_Country.setText(countyLists.get(pos).getName());
                        edit_State.setText("");
                        edit_City.setText("");
                        citiesLists.clear();
                        ccode=countyLists.get(pos).getCode();
                        getAllStates(ccode,false);
                    }
                });
                rcvCodeList.setAdapter(stateListAdapter);

                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Contdialog.dismiss();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View view) {
                // If states are already cached the popup opens at once; otherwise they are fetched
                // for ccode and the popup opens once they arrive. For example, right after the
                // screen opens statesLists is empty, so the first tap calls getAllStates(ccode,
                // true) and satepopup runs from its callback.
                if (statesLists.size()!=0){
                    satepopup();
                }
                else {
                    getAllStates(ccode,true);
                }
            }
        });

        edit_City.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for cities, using the state text currently shown; a country change
                // clears citiesLists, so the next city tap fetches again.
                if (citiesLists.size()!=0){
                    citypopup();
                }
                else {
                    getAllCities(ccode,edit_State.getText().toString(),true);
                }
            }
        });

    }

    /**
     * Shows statesLists in the shared picker layout. Choosing a state sets its region name, clears
     * the city text and fetches that state's cities, opening the city popup once they load.
     */
    public void satepopup() {
        final Dialog Contdialog = new Dialog(BranderEditProfileActivity.this, R.style.myDialog);
        Contdialog.setCancelable(false);
        Contdialog.setContentView(R.layout.dialog_country_code);
        TextView cancel = Contdialog.findViewById(R.id.txtCancel);
        TextView done = Contdialog.findViewById(R.id.txtDone);
        RecyclerView rcvCodeList = Contdialog.findViewById(R.id.rcvCodeList);
        rcvCodeList.setLayoutManager(new LinearLayoutManager(BranderEditProfileActivity.this));
        StatesListAdapter stateListAdapter = new StatesListAdapter(BranderEditProfileActivity.this, statesLists, new OnItemClickListener() {
            @Override
            public void onClick(@NotNull View v, int pos) {
                Contdialog.dismiss();
                edit_State.setText(statesLists.get(pos).getRegion());
                edit_City.setText("");
                getAllCities(ccode,statesLists.get(pos).getRegion(),true);
            }
        });
        rcvCodeList.setAdapter(stateListAdapter);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Contdialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Contdialog.dismiss();
            }
        });

        Contdialog.show();
    }

    /**
     * Shows citiesLists in the same picker layout; choosing an entry only sets the city text.
     */
    public void citypopup() {
        final Dialog Contdialog = new Dialog(BranderEditProfileActivity.this, R.style.myDialog);
        Contdialog.setCancelable(false);
        Contdialog.setContentView(R.layout.dialog_country_code);
        TextView cancel = Contdialog.findViewById(R.id.txtCancel);
        TextView done = Contdialog.findViewById(R.id.txtDone);
        RecyclerView rcvCodeList = Contdialog.findViewById(R.id.rcvCodeList);
        rcvCodeList.setLayoutManager(new LinearLayoutManager(BranderEditProfileActivity.this));
        CitiesListAdapter stateListAdapter = new CitiesListAdapter(BranderEditProfileActivity.this, citiesLists, new OnItemClickListener() {
            @Override
            public void onClick(@NotNull View v, int pos) {
                Contdialog.dismiss();
                edit_City.setText(citiesLists.get(pos).getCity());
            }
        });
        rcvCodeList.setAdapter(stateListAdapter);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Contdialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Contdialog.dismiss();
            }
        });

        Contdialog.show();
    }

    @Override
    public void onClick(View v) {
        // The profile image opens the permission-gated picker, the date field opens the date
        // picker, and the submit button runs validation and then the upload.
        switch (v.getId()){
            case R.id.back_Arrow:
                finish();
                break;
            case R.id.profile_Image:
                openImagePicker();
                break;
            case R.id.edit_Dob:
                initDatePickerForTextView();
                break;

            case R.id.user_Sign_Button:
                sendEditApi();
                break;

        }
    }

    /**
     * Reads every field, then checks the required ones in this order: first name, email, mobile,
     * city, country. The first empty one shows a toast and stops. Last name, state, post code,
     * date of birth and company fields are not checked here.
     */
    private void sendEditApi() {
        s_email=edit_Email.getText().toString();
        s_name=edit_First_Name.getText().toString();
        s_last=edit_Last_Name.getText().toString();
        s_address=geo_location.getText().toString();
        s_city=edit_City.getText().toString();
        s_state=edit_State.getText().toString();
        s_zip_code=edit_Zip_Code.getText().toString();
        s_country=edit_Country.getText().toString();
        s_dob= edit_Dob.getText().toString();
        s_mobile=edit_Mobile.getText().toString();
        company_name=edit_Comany_Name.getText().toString();
        company_url=edit_Company_URL.getText().toString();


        if (s_name==null || s_name.equalsIgnoreCase("")){
            Toast.makeText(BranderEditProfileActivity.this,"First Name should not be empty",Toast.LENGTH_SHORT).show();
            return;
        }
        if (s_email==null || s_email.equalsIgnoreCase("")){
            Toast.makeText(this,"Email  should not be empty",Toast.LENGTH_SHORT).show();
            return;
        }
        if (s_mobile==null || s_mobile.equalsIgnoreCase("")){
            Toast.makeText(this,"Mobile Number should not be empty",Toast.LENGTH_SHORT).show();
            return;
        }
        if (s_city==null || s_city.equalsIgnoreCase("")){
            Toast.makeText(this,"City should not be empty",Toast.LENGTH_SHORT).show();
            return;
        }
        if (s_country==null || s_country.equalsIgnoreCase("")){
            Toast.makeText(this,"Country should not be empty",Toast.LENGTH_SHORT).show();
            return;
        }
        // A photo is needed only when none was picked and none is stored. For example, with no
        // pick and an empty "image" pref the toast appears and nothing is sent; with a stored URL
        // the request goes ahead and getByteData uploads the picture the ImageView is showing.
        if (profile_image_uri==null || profile_image_uri.equals(Uri.EMPTY)) {
            if (prefs.getStringValueForTag("image").equalsIgnoreCase("")){
                Toast.makeText(BranderEditProfileActivity.this,"Please select your Post Image",Toast.LENGTH_SHORT).show();
                return;
            }
        }

        sendCreatGroup();
    }


    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(BranderEditProfileActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {

                boolean result= Utility.checkPermission(BranderEditProfileActivity.this);
                if (items[item].equals("Take Photo")) {
                    userChoosenTask ="Take Photo";
                    if(result)
                        cameraIntent();

                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask ="Choose from Library";
                    if(result)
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

    private void cameraIntent()
    {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void onCaptureImageResult(Intent data) {
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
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
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            ExifInterface ei = new ExifInterface(destination.getAbsolutePath());
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Bitmap rotatedBitmap = bitmap;

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = Constants.rotateImage(bitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = Constants.rotateImage(bitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = Constants.rotateImage(bitmap, 270);
            }

            image_Group.setImageBitmap(rotatedBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            image_Group.setImageBitmap(thumbnail);
        }
    }
    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data){
        Bitmap bm=null;
        if (data != null) {

            try {
                bm = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        image_Group.setImageBitmap(bm);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are forwarded; ImagePicker then reports the chosen paths to
        // onGetBitmap. Cancelled results are ignored, so the current image stays.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            ImagePicker.getInstance().onActivityResult(requestCode, data);
        }
    }



    /**
     * Does nothing but show a toast when offline. Otherwise it shows the progress dialog and
     * queues a multipart POST whose text fields come from getParams and whose photo part comes
     * from getByteData, both called by the request when it builds its body.
     */
    private void sendCreatGroup() {
        if (App.getInstance().isConnected()) {
            progressDialog = secondProgressBar();
            VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, "https://brandapp.example/AccountApi/EditBrandApi?", new Response.Listener<NetworkResponse>() {
                @Override
                public void onResponse(NetworkResponse response) {
                    // The body is decoded into a String and parsed as JSON; a "Status" of "1"
                    // means the save succeeded, and "Message" is shown to the user in both
                    // branches.
                    String resultResponse = new String(response.data);
                    try {
                        JSONObject result = new JSONObject(resultResponse);
                        String status = result.getString("Status");
                        String message = result.getString("Message");
                        if (status.equalsIgnoreCase("1")) {
                            // Every key read below must be present, because getString throws
                            // JSONException when one is missing; that jumps to the catch, which
                            // only prints, so no prefs are written.
                            result.getString("UserId");
                            String FirstName = result.getString("FirstName");
                            String LastName = result.getString("LastName");
                            String EmailId = result.getString("EmailId");
                            String Phone = result.getString("Phone");
                            String ProfileImage = result.getString("ProfileImage");
                            String UserType = result.getString("UserType");
                            String Lat = result.getString("Lat");
                            String Lon = result.getString("Long");
                            String Address = result.getString("Address");
                            String City = result.getString("City");
                            String State = result.getString("State");
                            String Country = result.getString("Country");
                            String PostCode = result.getString("PostCode");
                            String DOB = result.getString("DOB");
                            String Gender = result.getString("Gender");
                            String Company_Name = result.getString("Company_Name");
                            String Company_Url = result.getString("Company_Url");


                            // Writes back the keys intUi reads, plus "fullname" and "USERTYPE";
                            // "ccode" is saved from the activity's own field rather than from the
                            // response.
                            prefs.setStringValueForTag("emaill", EmailId);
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
                            prefs.setStringValueForTag("lon", Lon);
                            prefs.setStringValueForTag("companyname", Company_Name);
                            prefs.setStringValueForTag("companyurl", Company_Url);
                            prefs.setStringValueForTag("ccode", ccode);

                            // Passing true makes the alert's OK button open BrandMainActivity.
                            showSimpleAlertWithMessage(BranderEditProfileActivity.this, message,true);
                            progressDialog.dismiss();
                        } else{
                            progressDialog.dismiss();
                            showSimpleAlertWithMessage(BranderEditProfileActivity.this, message,false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // With no network response the error class picks the text: a timeout gives
                    // "Request timeout", no connection gives "Failed to connect server", and
                    // anything else stays "Unknown error".
                    NetworkResponse networkResponse = error.networkResponse;
                    String errorMessage = "Unknown error";
                    if (networkResponse == null) {
                        if (error.getClass().equals(TimeoutError.class)) {
                            errorMessage = "Request timeout";
                        } else if (error.getClass().equals(NoConnectionError.class)) {
                            errorMessage = "Failed to connect server";
                        }
                    } else {
                        // When the server did answer, its body is read with lowercase "status" and
                        // "message" keys, and the HTTP code picks the text. For example, a 401
                        // with message "Token expired" gives "Token expired Please login again". A
                        // body that is not JSON leaves "Unknown error".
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
                    progressDialog.hide();
                    Log.i("Error", errorMessage);
                    Toast.makeText(BranderEditProfileActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    error.printStackTrace();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {

                    // Fields are read again here, when the request builds its body, so the values
                    // sent are those on screen at that moment.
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
                    company_name = edit_Comany_Name.getText().toString();
                    company_url = edit_Company_URL.getText().toString();

                    Map<String, String> params = new HashMap<>();

                    // The user id comes from the "user_id" pref, a key this activity does not
                    // write.
                    params.put("UserId", prefs.getStringValueForTag("user_id"));
                    params.put("FirstName", s_name);
                    params.put("LastName", s_last);
                    params.put("EmailId", s_email);
                    params.put("Phone", s_mobile);
                    // A stored coordinate of the literal text "null" is sent as an empty string;
                    // any other text, including an empty one, is sent as it is.
                    if (latitude.equals("null"))
                        params.put("Lat", "");
                    else
                        params.put("Lat", latitude);
                    if (longitude.equals("null"))
                        params.put("Long", "");
                    else
                        params.put("Long", longitude);
                    // UserType is always sent as "Brand", whatever the stored "USERTYPE" value is.
                    params.put("UserType", "Brand");
                    params.put("Address", s_address);
                    params.put("City", s_city);
                    params.put("State", s_state);
                    params.put("Country", s_country);
                    params.put("PostCode", s_zip_code);
                    params.put("DOB", s_dob);
                    params.put("Gender", gender);
                    params.put("Company_Name", company_name);
                    params.put("Company_Url", company_url);

                    return params;
                }

                @Override
                protected Map<String, DataPart> getByteData() {
                    Map<String, DataPart> params = new HashMap<>();

                    try {
                        if (profile_image_uri != null && !profile_image_uri.equals(Uri.EMPTY)) {

                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), profile_image_uri);
                            params.put("Photo", new DataPart("image.jpg", AppHelper.getFileDataFromDrawable(getBaseContext(), bitmap), "image/jpeg"));
                        } else {
                            bitmap = Bitmap.createBitmap(image_Group.getWidth(), image_Group.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas c = new Canvas(bitmap);
                            image_Group.draw(c);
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
            // Queued on the app-wide Volley queue; Volley delivers onResponse and onErrorResponse
            // on the main thread, so the views and dialogs can be touched there.
            VolleySingleton.getInstance(getBaseContext()).addToRequestque(multipartRequest);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates and shows a new dialog on every call and also stores it in the shared field.
     */
    private ProgressDialog secondProgressBar() {
        progressDialog = new ProgressDialog(BranderEditProfileActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        return progressDialog;
    }

    /**
     * The title is the app name. With falg true, OK starts BrandMainActivity and this activity
     * stays on the back stack; with false, OK only closes the alert.
     */
    public void showSimpleAlertWithMessage(Context _context, String _message, final boolean falg) {

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(_context);
        builder.setTitle(_context.getResources().getString(R.string.app_name)).setMessage(_message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (falg){
                    Intent i=new Intent(BranderEditProfileActivity.this,BrandMainActivity.class);
                    startActivity(i);
                }
                else {
                    dialog.dismiss();
                }
            }
        }).show();
    }

    private void initDatePickerForTextView() {

        // The picker starts at today's date each time it opens.
        calendar = Calendar.getInstance();
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mMonth = calendar.get(Calendar.MONTH);
        mYear = calendar.get(Calendar.YEAR);

        // The Holo panel theme, together with spinners shown and the calendar view hidden, gives a
        // spinner-style date picker.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                android.R.style.Theme_Holo_Light_Panel,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1. For example, year 1990,
                        // monthOfYear 4 and day 7 give "1990-05-07".
                        String date= year + "-"
                                + checkDigit((monthOfYear + 1))+"-"+
                                checkDigit(dayOfMonth);

                        edit_Dob.setText(date);
                    }
                }, mYear, mMonth, mDay);

        DatePicker datePickerSpinner = datePickerDialog.getDatePicker();
        datePickerSpinner.setSpinnersShown(true);
        datePickerSpinner.setCalendarViewShown(false);
        datePickerDialog.show();
    }
    private String checkDigit(int number) {
        // Pads one-digit values with a leading zero: 5 gives "05", 12 gives "12".
        return number <= 9 ? "0" + number : String.valueOf(number);
    }
    /**
     * Asks the Geocoder for at most one match, so the loop runs once or not at all. No match, or
     * an IOException, leaves the earlier latitude and longitude as they were. It runs on the
     * thread that handles the item click.
     */
    private void getLatitudeAndLongitude(String location) {
        Log.e("aa","============"+location);
        Geocoder coder = new Geocoder(this);
        ArrayList<Address> address = null;
        try {
            address = (ArrayList<Address>) coder.getFromLocationName(location, 1);
            for (Address add : address)
            {
                lon = add.getLongitude();
                lat = add.getLatitude();
                longitude = String.valueOf(lon);
                latitude = String.valueOf(lat);
                String cor= latitude+","+longitude;
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }
    /**
     * An ArrayAdapter whose items live in resultList instead of the adapter's own storage;
     * getCount and getItem read that list, and the filter replaces it with each new set of
     * suggestions.
     */
    class GooglePlacesAutocompleteAdapter extends ArrayAdapter implements Filterable {
        private ArrayList resultList;

        public GooglePlacesAutocompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {
            // resultList is null until the first results are published, which is reported as zero
            // items.
            return resultList == null ? 0 : resultList.size();
        }

        @Override
        public String getItem(int index) {
            // Returns the prediction's description text, which the AutoCompleteTextView puts into
            // the field and the click handler geocodes.
            return resultList.get(index).toString();

        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    if (constraint != null) {
                        // Retrieve the autocomplete results.
                        ArrayList list = autocomplete(constraint.toString());

                        // Assign the data to the FilterResults
                        filterResults.values = list;
                        filterResults.count = list == null ? 0 : list.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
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
     * Returns null when the URL or connection fails, so the filter reports no results. After a JSON
     * error it returns whatever was parsed before the error, or null if "predictions" was missing.
     */
    public ArrayList autocomplete(String input) {
        // Sends the typed text to the Google Places autocomplete endpoint, reads the whole
        // response, and collects each prediction's description. It also appends description and
        // place_id pairs to the activity's placeidList for the item click handler.
        ArrayList resultList = null;
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            // The input is form-encoded, so "New York" becomes "New+York" in the query.
            String query="&input=" + URLEncoder.encode(input, "utf8");
            String sb = "https://maps.googleapis.com/maps/api/place/autocomplete/json?key=YOUR_GOOGLE_PLACES_API_KEY"+query;
            URL url = new URL(sb);
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            // Reads in 1024-character chunks until read returns -1 at the end of the stream.
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {

            return resultList;
        } catch (IOException e) {
            return resultList;
        } finally {
            if (conn != null) {
                // The connection is closed in both the success and the error paths before the JSON
                // is parsed.
                conn.disconnect();
            }
        }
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

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the disconnect in onStop, so the client is connected only while the activity
        // is visible.
        client.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        client.disconnect();
    }
    private boolean isValid(String data) {
        boolean result = false;
        try {
            new URL(data);
            result = URLUtil.isValidUrl(data) && Patterns.WEB_URL.matcher(data).matches();
        } catch (MalformedURLException e) {
        }
        return result;
    }


    @Override
    public void onGetBitmap(ArrayList<String> imagePathList) {
        // Null or empty results are only logged, leaving the current image and profile_image_uri
        // as they were.
        if (imagePathList == null || imagePathList.isEmpty()) {
            Log.e(getClass().getSimpleName(), "onGetBitmap: images not found");
            return;
        }
        if (imagePathList.size() == 1) {
            String selectedImgPath = imagePathList.get(0);
            Log.e(getClass().getSimpleName(), "onGetBitmap: " + selectedImgPath);
            // The path becomes a file Uri for getByteData to decode at upload time, and Glide
            // shows the picture right away.
            profile_image_uri = Uri.fromFile(new File(selectedImgPath));

            Glide.with(this).load(selectedImgPath).into(image_Group);
        } else {
            // The picker is built with multiple selection turned off, so this branch only logs the
            // count.
            Log.e(getClass().getSimpleName(), "multiple onGetBitmap: " + imagePathList.size());
        }
    }

    private void openImagePicker() {

        // Both storage write and camera are checked; the request code 741 used below is matched in
        // onRequestPermissionsResult.
        int permissionState = ContextCompat.checkSelfPermission(BranderEditProfileActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionState2 = ContextCompat.checkSelfPermission(BranderEditProfileActivity.this,
                Manifest.permission.CAMERA);

        // The chooser opens when both permissions are already granted. Otherwise both are
        // requested on API 23+, and older versions open the chooser straight away.
        if (permissionState == PackageManager.PERMISSION_GRANTED && permissionState2 == PackageManager.PERMISSION_GRANTED
                ) {
            ImagePicker.getInstance().createImageChooser();
        } else {

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA},
                        741);
            } else ImagePicker.getInstance().createImageChooser();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 741: {
                // Results follow the order of the request, so index 0 is storage and index 1 is
                // camera; the chooser opens only when both are granted.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    ImagePicker.getInstance().createImageChooser();

                } else {
                    Toast.makeText(this, "You are not able to pick photo from gallery", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            // Any other request code is passed to the base class.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Fills countyLists once when the activity is created. Status "1" adds the returned countries;
     * any other status shows the server's message. The dialog is dismissed in both cases, and
     * offline nothing is requested and no message appears.
     */
    private void getAllCountries() {
        if (App.getInstance().isConnected()) {
            countyLists.clear();
            progressDialog=secondProgressBar();
            Call<CountyListModel> call = ApiClient.getClient(). create(ApiInterface.class).getAllCountries();
            call.enqueue(new retrofit2.Callback<CountyListModel>() {
                @Override
                public void onResponse(Call<CountyListModel> call, retrofit2.Response<CountyListModel> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("1")) {

                           countyLists.addAll(response.body().getCountyList());
                        }else {
                            Toast.makeText(BranderEditProfileActivity.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<CountyListModel> call, Throwable t) {
                    t.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(BranderEditProfileActivity.this,""+t.getMessage(),Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    private void getAllStates(String ccode,boolean isFromClick) {
        if (App.getInstance().isConnected()) {
            // Clearing first means a picker opened while the request is running shows an empty
            // list instead of states from an earlier country.
            statesLists.clear();
            progressDialog=secondProgressBar();
            Call<StatesListModel> call = ApiClient.getClient(). create(ApiInterface.class).getAllStates(ccode);
            call.enqueue(new retrofit2.Callback<StatesListModel>() {
                @Override
                public void onResponse(Call<StatesListModel> call, retrofit2.Response<StatesListModel> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("1")) {

                            statesLists.addAll(response.body().getStateList());
                            // Opens the state popup only when a tap started the load; the country
                            // picker passes false so states are loaded in advance without a popup.
                            if (isFromClick){
                                satepopup();
                            }
                        }else {
                            Toast.makeText(BranderEditProfileActivity.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<StatesListModel> call, Throwable t) {
                    t.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(BranderEditProfileActivity.this,""+t.getMessage(),Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * Fetches the cities of the given country code and state name, clearing the cached list first;
     * when a tap or a state choice started the load, the city popup opens once the list is filled.
     */
    private void getAllCities(String ccode,String state,boolean isFromClick) {
        if (App.getInstance().isConnected()) {
            citiesLists.clear();
            progressDialog=secondProgressBar();
            Call<CitiesListModel> call = ApiClient.getClient(). create(ApiInterface.class).getAllCities(ccode,state);
            call.enqueue(new retrofit2.Callback<CitiesListModel>() {
                @Override
                public void onResponse(Call<CitiesListModel> call, retrofit2.Response<CitiesListModel> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("1")) {

                            citiesLists.addAll(response.body().getCityList());
                            if (isFromClick) {
                                citypopup();
                            }
                        }else {
                            Toast.makeText(BranderEditProfileActivity.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<CitiesListModel> call, Throwable t) {
                    // A transport failure prints the trace, closes the dialog and shows the
                    // exception message as a toast; citiesLists stays empty, so the next city tap
                    // fetches again.
                    t.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(BranderEditProfileActivity.this,""+t.getMessage(),Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

}
