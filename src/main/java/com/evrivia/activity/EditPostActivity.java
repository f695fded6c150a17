/*
 * Loads an existing post passed in the launching intent, lets the user change its text, dates,
 * location, categories and media, and sends the edited post back to the server as a multipart
 * POST. onCreate fills the form from the BrandPostModel, seeds the shared selected-category list
 * and starts the category request, whose reply fills the spinner and enables the category dialog.
 * Location suggestions come from the Places autocomplete service through the inner adapter, and
 * picking one geocodes it into the latitude and longitude fields. Submit goes through sendPost,
 * which validates the form and then calls editPostApi. The profile_image_uri field decides whether
 * an image, a video or a snapshot of the preview is uploaded.
 */
package com.evrivia.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.evrivia.R;
import com.evrivia.fragment.CategorySelectionFragment;
import com.evrivia.model.BrandPostModel;
import com.evrivia.model.CategoryList;
import com.evrivia.utils.App;
import com.evrivia.utils.AppHelper;
import com.evrivia.utils.Constants;
import com.evrivia.utils.ImagePicker;
import com.evrivia.utils.Utility;
import com.evrivia.utils.VolleyMultipartRequest;
import com.evrivia.utils.VolleySingleton;
import com.evrivia.videoeditor.VideoAddTextActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditPostActivity extends CommonBaseActivity implements View.OnClickListener, ImagePicker.OnGetBitmapListener, CategorySelectionFragment.NoticeDialogListener {
    private static final String TAG = CreatPostPayment.class.getSimpleName();
    /**
     * Request code that links the permission request made in openImagePicker to its branch in
     * onRequestPermissionsResult.
     */
    private static final int CODE_READ_EXTERNAL_STORAGE_PERMISSION = 741;

    ImageView image_Group, play_white;
    EditText edit_Name, edit_Desc, edit_State, edit_Country, edit_Zip_Code, edit_City, edit_category_create_brand;
    EditText group_Name, group_Desc;
    Bitmap bitmap;
    ProgressBar progressBar;
    /**
     * Media chosen for upload, set from the video extra, from the data of any intent returned to
     * onActivityResult, or from the image picker's file path; null makes getParams report an image
     * and getByteData upload a snapshot of image_Group.
     */
    Uri profile_image_uri;
    private ProgressDialog progressDialog;
    private Toolbar toolbar;
    TextView txt_Header;
    BrandPostModel brandModel;
    /**
     * Request codes handed to startActivityForResult by cameraIntent and galleryIntent.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    boolean isPickerInit;
    private Boolean isInternetPresent;
    private boolean isFetchingData = false;

    private String userChoosenTask;
    private String videopath;

    /**
     * Coordinates sent as Post_Lat and Post_Lng; onCreate copies them from the loaded post, and
     * only a successful geocode of a picked suggestion replaces them.
     */
    String longitude = "";
    String latitude = "";
    /**
     * Flat list of pairs appended by autocomplete: each suggestion's description followed directly
     * by its place id, so index i+1 holds the id for the description at index i.
     */
    private ArrayList<String> placeidList = new ArrayList<String>();
    private String placeid = "";
    AutoCompleteTextView geo_location;
    Double lat, lon;

    TextView startDateField, endDateField;
    /**
     * Values currently shown in the date-time dialog, updated by its listeners; the currStart and
     * currEnd fields keep only what the user confirmed with the dialog's button.
     */
    private int pickerHour, pickerDay, pickerMin, pickerMonth
            , pickerYear, currStartHour, currStartMin
            , currEndHour, currEndMin;
    private GoogleApiClient client;
    Spinner spinner;
    private String status, category_type = "";
    String groupmember;
    ArrayList<String> categories;
    /**
     * Confirmed start and end days, parsed by formatDate and so carrying no time of day; the
     * chosen hour and minute are kept apart in currStartHour, currStartMin, currEndHour and
     * currEndMin.
     */
    Date currStartDate, currEndDate;
    boolean isForStart;
    private String whatSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before the intent data is read, the post model must
        // be present before any field is filled, and CategoryListApi runs last because its reply
        // uses the spinner and the loaded category.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_brand_layout);
        hideSoftKeyboard();
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        geo_location = (AutoCompleteTextView) findViewById(R.id.geo_Location);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Edit  Post ");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Registers this activity as the picker's bitmap listener so a finished pick comes back
        // through onGetBitmap; multiple selection is off because one media file is uploaded.
        ImagePicker.Builder builder = new ImagePicker.Builder().with(this);
        builder.setAllowMultipleSelect(false).setOnGetBitmapListener(this).build();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Your toolbar button is clicked
                finish();
            }
        });

        image_Group = (ImageView) findViewById(R.id.photo_Image);
        play_white = (ImageView) findViewById(R.id.play_white);


        Bundle bundle = getIntent().getExtras();
        // A "video" extra carries a local video path; it becomes the upload URI, and its thumbnail
        // and the play overlay are shown so the preview reads as a video.
        if (bundle != null && bundle.getString("video") != null) {
            videopath = bundle.getString("video");
            if (videopath != null) {
                profile_image_uri = Uri.parse(videopath);
                play_white.setVisibility(View.VISIBLE);
                try {
                    setThumbnail(videopath);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            } else {
                play_white.setVisibility(View.GONE);
            }
        } else {
            play_white.setVisibility(View.GONE);
        }
        brandModel = (BrandPostModel) getIntent().getSerializableExtra("EditDetails");

        // The post's stored media type decides the play overlay last, so it overrides whatever the
        // video-extra branch above set.
        if (brandModel.getMediaType().equalsIgnoreCase("image")) {
            play_white.setVisibility(View.GONE);
        } else {
            play_white.setVisibility(View.VISIBLE);
        }

        edit_Name = (EditText) findViewById(R.id.post_NameDescription);

        edit_Desc = (EditText) findViewById(R.id.post_Desc);

        startDateField = (TextView) findViewById(R.id.create_event_start_date);
        endDateField = (TextView) findViewById(R.id.create_end_date);
        edit_State = (EditText) findViewById(R.id.edit_State);
        edit_Country = (EditText) findViewById(R.id.edit_Country);
        edit_Zip_Code = (EditText) findViewById(R.id.edit_Post_Code);
        edit_City = (EditText) findViewById(R.id.edit_Post_City);
        spinner = (Spinner) findViewById(R.id.spinner);
        Button btn_Post = (Button) findViewById(R.id.post_Submit);
        LinearLayout lin_Submit = (LinearLayout) findViewById(R.id.linear_Submit);
        LinearLayout lin_payment = (LinearLayout) findViewById(R.id.linear_Payment);
        edit_category_create_brand = (EditText) findViewById(R.id.edit_category_create_brand);

        edit_category_create_brand.setOnClickListener(this);

        lin_Submit.setVisibility(View.VISIBLE);
        lin_payment.setVisibility(View.GONE);
        btn_Post.setVisibility(View.VISIBLE);

        btn_Post.setOnClickListener(this);
        image_Group.setOnClickListener(this);
        startDateField.setOnClickListener(this);
        endDateField.setOnClickListener(this);

        // Suggestions come from the Places autocomplete service through
        // GooglePlacesAutocompleteAdapter, which queries it from its filter as the user types.
        geo_location.setAdapter(new GooglePlacesAutocompleteAdapter(this, R.layout.autocomplitelist_item));

        geo_location.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                String str = (String) adapterView.getItemAtPosition(position);

                // Geocoding the chosen text updates the coordinates first; the loop then looks the
                // description up in placeidList to find the matching place id.
                getLatitudeAndLongitude(str);

                try {
                    // Every match overwrites placeid, so with repeated descriptions the last pair
                    // wins; an out-of-range i+1 lands in the catch and is only logged.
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

        edit_Name.setText(brandModel.getPost_Title());
        edit_Desc.setText(brandModel.getPost_Description());
        // Stored dates arrive as "yyyy-MM-dd HH:mm a" and are shown as "MM-dd-yyyy"; getParams
        // converts the shown text back to "yyyy-MM-dd" before sending, so the displayed format has
        // to stay as it is.
        startDateField.setText(Constants.ConvertDateformate("yyyy-MM-dd HH:mm a", "MM-dd-yyyy", brandModel.getPost_Start_DateTime()));
        endDateField.setText(Constants.ConvertDateformate("yyyy-MM-dd HH:mm a", "MM-dd-yyyy", brandModel.getPost_End_Datetime()));
        edit_State.setText(brandModel.getPost_State());
        edit_Country.setText(brandModel.getPost_Country());
        edit_Zip_Code.setText(brandModel.getPost_PostCode());
        edit_City.setText(brandModel.getPost_City());
        geo_location.setText(brandModel.getPost_Address());
        longitude = brandModel.getPost_Lng();
        latitude = brandModel.getPost_Lat();

        String image_uri = brandModel.getPicture();
        // The remote picture is loaded only when the URL is present and non-empty, and the same
        // drawable serves as placeholder and error image.
        if (image_uri != null && !image_uri.equalsIgnoreCase("")) {
            Picasso.with(this).load(image_uri).placeholder(R.drawable.brandf).error(R.drawable.brandf).into(image_Group);
        }

        String string = brandModel.getPost_Category();
        String[] parts = string.split(",");

        // CATEGORY_SLECTED is a static list shared across screens, so it is cleared before the
        // post's comma-separated categories are added; "Cars,Travel" gives the two entries "Cars"
        // and "Travel".
        Constants.CATEGORY_SLECTED.clear();
        for (int i = 0; i < parts.length; i++) {
            Constants.CATEGORY_SLECTED.add(parts[i]);
        }

        edit_category_create_brand.setText(brandModel.getPost_Category());

        CategoryListApi();


    }

    private void setThumbnail(String videopath) throws Throwable {
        // MINI_KIND asks the platform for a small video frame, which replaces the preview image.
        Bitmap originalImage = ThumbnailUtils.createVideoThumbnail(videopath, MediaStore.Video.Thumbnails.MINI_KIND);
        image_Group.setImageBitmap(originalImage);
    }

    private void OpenVideoChooser() {

        // Option 0 opens the video text editor and option 1 opens the image picker; the click
        // handler below branches on that index, so the order of this list must match it.
        final List<String> LIST_VERSION = Arrays.asList("Create Video Advertise", "Create Images Advertise");
        CharSequence[] listVersion = LIST_VERSION.toArray(new CharSequence[LIST_VERSION.size()]);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface inter, int id) {

                inter.dismiss();
            }
        });
        dialog.setItems(listVersion, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == 0) {
                    Intent intent = new Intent(EditPostActivity.this, VideoAddTextActivity.class);
                    intent.putExtra("fronwhich", "EditPostActivity");
                    // The post model goes along as "EditDetails" so the video editor can work on
                    // the same post.
                    intent.putExtra("EditDetails", brandModel);
                    startActivity(intent);
                } else {
                    // Hiding the overlay before picking keeps an image preview from showing the
                    // play icon.
                    play_white.setVisibility(View.GONE);
                    openImagePicker();
                }

            }
        });

        AlertDialog alert = dialog.create();
        if (!alert.isShowing()) {
            alert.show();
        }

    }

    /**
     * Maps the post's category name to a fixed spinner position, counted from 1 because position 0
     * holds the "Select Category" hint added in setcategoryList. These positions line up only when
     * the server lists categories in this order. A comma-joined value such as "Cars,Travel"
     * matches no branch, so the selection stays where it was.
     */
    private void CheckCurrentSelected() {
        if (brandModel.getPost_Category().equalsIgnoreCase("Fashion")) {
            spinner.setSelection(1);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Hair And Make up")) {
            spinner.setSelection(2);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Finance")) {
            spinner.setSelection(3);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Sports")) {
            spinner.setSelection(4);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Health And Fitness")) {
            spinner.setSelection(5);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Gamers")) {
            spinner.setSelection(6);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Real Estate")) {
            spinner.setSelection(7);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Photography")) {
            spinner.setSelection(8);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Musician/Band")) {
            spinner.setSelection(9);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Celebrity And Gossip")) {
            spinner.setSelection(10);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Cars")) {
            spinner.setSelection(11);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Models")) {
            spinner.setSelection(12);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Cooking/Foodie")) {
            spinner.setSelection(13);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Travel")) {
            spinner.setSelection(14);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Political")) {
            spinner.setSelection(15);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Hip Hop and DJ's")) {
            spinner.setSelection(16);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Medical And Pharmaceutical")) {
            spinner.setSelection(17);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Jewelry")) {
            spinner.setSelection(18);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Hospitality")) {
            spinner.setSelection(19);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Wealth Lifestyle")) {
            spinner.setSelection(20);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Physicians")) {
            spinner.setSelection(21);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Religion & Spirituality")) {
            spinner.setSelection(22);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Mental Wellness")) {
            spinner.setSelection(23);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Restaurant & Nightlife")) {
            spinner.setSelection(24);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Racing")) {
            spinner.setSelection(25);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Hunting & Fishing")) {
            spinner.setSelection(26);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("RV & Boats")) {
            spinner.setSelection(27);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Motorcycles")) {
            spinner.setSelection(28);
        } else if (brandModel.getPost_Category().equalsIgnoreCase("Science & Tech")) {
            spinner.setSelection(29);
        }
    }

    @Override
    public void onClick(View view) {
        // Routes clicks from the submit button, the preview image, the play overlay, both date
        // fields and the category field; the two date cases differ only in which date the picker
        // edits.
        switch (view.getId()) {
            case R.id.post_Submit:
                sendPost();
                break;

            case R.id.photo_Image:
                OpenVideoChooser();
                break;
            case R.id.play_white:
                OpenVideoChooser();
                break;
            case R.id.create_event_start_date:
                isForStart = true;
                showDateTimePicker(isForStart);
                break;
            case R.id.create_end_date:
                isForStart = false;
                showDateTimePicker(isForStart);
                break;

            case R.id.edit_category_create_brand:
                showCategoryDialog();
                break;
        }
    }

    /**
     * Offers camera or gallery; Utility.checkPermission is consulted on every pick, and when it
     * returns false the choice is only remembered in userChoosenTask and no intent starts.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = Utility.checkPermission(EditPostActivity.this);

                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result) {
                        cameraIntent();
                    }
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if (result) {
                        galleryIntent();
                    }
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

    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void onCaptureImageResult(Intent data) {
        // The camera's "data" extra holds only a small bitmap; it is compressed to JPEG at quality
        // 90 and written to a file named by the current time in milliseconds on external storage,
        // so the EXIF reader below has a file to open.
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
            Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
            // The saved file's EXIF orientation picks the rotation: 90, 180 or 270 degrees for the
            // matching tags, while any other value leaves the bitmap as it is.
            ExifInterface exif = new ExifInterface(destination.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    imageBitmap = Constants.rotateImage(imageBitmap, 90f);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    imageBitmap = Constants.rotateImage(imageBitmap, 270f);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    imageBitmap = Constants.rotateImage(imageBitmap, 180f);
                    break;
                default:
                    break;
            }
            image_Group.setImageBitmap(imageBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            // If reading EXIF or rotating throws, the unrotated thumbnail is shown instead.
            image_Group.setImageBitmap(thumbnail);
        }

    }


    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {

        // A null intent or a failed read leaves bm null, and setImageBitmap(null) then clears the
        // preview.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (imageReturnedIntent != null) {
            // The returned data URI is stored before the result code is checked, so a returned
            // intent with data replaces profile_image_uri even when the result is not RESULT_OK.
            profile_image_uri = imageReturnedIntent.getData();
        }
        if (resultCode == RESULT_OK) {
            // Only successful results are passed to ImagePicker, which then calls back
            // onGetBitmap.
            ImagePicker.getInstance().onActivityResult(requestCode, imageReturnedIntent);
        }
    }

    private ProgressDialog secondProgressBar() {

        // Replaces the shared progressDialog field, so response callbacks dismiss or hide
        // whichever dialog was created last.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        return progressDialog;
    }


    public void showSimpleAlertWithMessage(Context ctxt, String message) {
        new AlertDialog.Builder(ctxt)
                .setTitle(ctxt.getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming the server message opens BrandMainActivity; this activity is
                        // not finished here.
                        Intent in = new Intent(EditPostActivity.this, BrandMainActivity.class);
                        startActivity(in);
                    }
                }).show();
    }

    public void showDateTimePicker(final boolean isForStart) {

        // Marks that the picker has been opened at least once; dateCheck skips all checks until
        // this is true.
        isPickerInit = true;
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_datetimepicker);
        dialog.setTitle(isForStart ? "Pick Start Date" : "Pick End Date");
        final TimePicker myTimePicker = (TimePicker) dialog.findViewById(R.id.timePicker1);
        final DatePicker myDatePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);

        ////set current date time and validations

        //Check if user has previously selected start and end date. 
        if (currStartDate != null && currEndDate != null) {

            if (isForStart) {
                // When both dates are already set, the start picker is positioned 24 hours after
                // the current start date and limited to it, while the end picker is placed on the
                // saved end date and time.
                Calendar c = Calendar.getInstance();
                c.setTime(currStartDate);
                c.add(Calendar.HOUR, 24);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);
                pickerMonth = c.get(Calendar.MONTH);
                pickerYear = c.get(Calendar.YEAR);
                myDatePicker.updateDate(pickerYear, pickerMonth, pickerDay);

                try {
                    myDatePicker.setMinDate(c.getTimeInMillis());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                myTimePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
                myTimePicker.setCurrentMinute(c.get(Calendar.MINUTE));
            } else {
                Calendar c = Calendar.getInstance();
                c.setTime(currEndDate);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);
                pickerMonth = c.get(Calendar.MONTH);
                pickerYear = c.get(Calendar.YEAR);
                myDatePicker.updateDate(pickerYear, pickerMonth, pickerDay);
                myTimePicker.setCurrentHour(currEndHour);
                myTimePicker.setCurrentMinute(currEndMin);
            }
        }

        Button btnsetDateTime = (Button) dialog.findViewById(R.id.Buttonok);

        // These settings run after the branch above, so the dialog always opens on the day 24
        // hours from now, with that moment as the earliest selectable date and time.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.HOUR, 24);
        pickerDay = c.get(Calendar.DAY_OF_MONTH);
        pickerMonth = c.get(Calendar.MONTH);
        pickerYear = c.get(Calendar.YEAR);
        myDatePicker.updateDate(pickerYear, pickerMonth, pickerDay);

        // setMinDate can throw on some platform versions, and the exception is only logged so the
        // dialog still opens.
        try {
            myDatePicker.setMinDate(c.getTimeInMillis());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        myTimePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        myTimePicker.setCurrentMinute(c.get(Calendar.MINUTE));

        // getHour and getMinute exist from API 23; earlier versions use getCurrentHour and
        // getCurrentMinute. Seeding pickerHour and pickerMin here means pressing OK without moving
        // the time still stores the shown time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pickerHour = myTimePicker.getHour();
            pickerMin = myTimePicker.getMinute();
        } else {
            pickerHour = myTimePicker.getCurrentHour();
            pickerMin = myTimePicker.getCurrentMinute();
        }

        myTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                pickerHour = hourOfDay;
                pickerMin = minute;
            }
        });

        // Re-initialising with the shown date keeps that date and installs the listener that
        // copies every change into the picker fields.
        myDatePicker.init(myDatePicker.getYear(), myDatePicker.getMonth(), myDatePicker.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                pickerYear = year;
                pickerMonth = monthOfYear;
                pickerDay = dayOfMonth;
            }
        });

        btnsetDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months are zero-based, hence the +1; for example month index 2 and
                // day 7 give "3-7-" followed by the year, which formatDate parses into a day-only
                // Date.
                String str = (pickerMonth + 1) + "-" + pickerDay + "-" + pickerYear;
                Date tempDate = formatDate(str);

                if (isForStart) {
                    currStartDate = tempDate;
                    currStartHour = pickerHour;
                    currStartMin = pickerMin;
                } else {
                    currEndDate = tempDate;
                    currEndHour = pickerHour;
                    currEndMin = pickerMin;
                }

                setDateAndTime(isForStart);
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Parses "MM-dd-yyyy" text into a Date at the start of that day; text that cannot be parsed
     * yields the current date and time instead.
     */
    private Date formatDate(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }
        return date;
    }

    private void setDateAndTime(boolean isForStart) {
        // The time string is built but never shown; only the date strings reach the fields.
        String time = pickerHour + ":" + pickerMin + ":00";
        String date = (pickerMonth + 1) + "-" + pickerDay + "-" + pickerYear;

        if (isForStart) {
            startDateField.setText(date);
            Date tempDate = formatDate((pickerMonth + 1) + "-" + pickerDay + "-" + pickerYear);
            Calendar c = Calendar.getInstance();
            c.setTime(tempDate);
            // Choosing a start date also fills the end field with the start plus three days; for
            // example day 30 of a 30-day month gives day 3 of the next month.
            c.add(Calendar.DATE, 3);

            pickerDay = c.get(Calendar.DAY_OF_MONTH);
            pickerMonth = c.get(Calendar.MONTH);
            // Calendar months are zero-based, so the month is raised by one for display; after
            // this the picker fields hold the derived end date, with the month already one-based.
            pickerMonth++;
            pickerYear = c.get(Calendar.YEAR);
            String endDate = pickerMonth + "-" + pickerDay + "-" + pickerYear;
            endDateField.setText(endDate);

        } else {
            endDateField.setText(date);
        }
    }

    private String getCurrentTime(boolean addHour) {

        // Returns the current time as "HH:mm", optionally an hour later; for example 23:40 with
        // addHour gives "00:40".
        Calendar c = Calendar.getInstance();
        if (addHour) {
            c.add(Calendar.HOUR_OF_DAY, 1);
        }
        return new SimpleDateFormat("HH:mm").format(c.getTime());
    }

    private String getFormatedDate(String time) {

        String formatedTime = "";
        // Expects "H:mm" text; for example "13:05" gives hour 13, which is PM and becomes "01:05
        // PM", while "09:30" gives "09:30 AM". A string without a colon or with non-digits throws.
        String[] arr = time.split(":");
        int hour = Integer.parseInt(arr[0]);
        int min = Integer.parseInt(arr[1]);
        String status;

        if (hour < 12) {
            status = "AM";
        } else {
            status = "PM";
            hour -= 12;
        }

        formatedTime = checkDigit(hour) + ":" + checkDigit(min) + " " + status;
        return formatedTime;

    }

    public boolean dateCheck(boolean isForEndDate) {

        // Returns true with no checks when the picker was never opened, or when the other date has
        // not been confirmed yet.
        if (!isPickerInit) return true;
        Date startDate = null, endDate = null;
        Date tempDate = formatDate((pickerMonth + 1) + "-" + pickerDay + "-" + pickerYear);
        int startHour, startMin, endHour, endMin;

        // The picker's current values act as the start when checking an end, and as the end when
        // checking a start. Whole days are compared first, and hours and minutes matter only when
        // both fall on the same day.
        if (isForEndDate) {
            if (currEndDate == null) return true;
            startDate = tempDate;
            endDate = currEndDate;
            startHour = pickerHour;
            startMin = pickerMin;
            endHour = currEndHour;
            endMin = currEndMin;
        } else {
            if (currStartDate == null) return true;
            startDate = currStartDate;
            endDate = tempDate;
            startHour = currStartHour;
            startMin = currStartMin;
            endHour = pickerHour;
            endMin = pickerMin;
        }

        //Check if the end date is earlier than the start date
        if (endDate.compareTo(startDate) < 0) {
            Toast.makeText(this, "End date cannot be before Start date", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (startDate.compareTo(endDate) == 0) {

            // On the same day, an earlier end hour fails, and an equal hour fails if the end
            // minute is earlier or the same; for example a start of 10:30 and an end of 10:15 are
            // rejected, while 10:30 and 10:31 pass.
            if (endHour < startHour) {
                Toast.makeText(this, "End time Can not be lesser than Start time", Toast.LENGTH_SHORT).show();
                return false;
            } else if (endHour == startHour) {

                if (endMin < startMin) {
                    Toast.makeText(this, "End time Can not be lesser than Start time", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (endMin == startMin) {
                    Toast.makeText(this, "End time can not be equal Start time", Toast.LENGTH_SHORT).show();
                    return false;
                }

            }
        }
        return true;
    }

    private String checkDigit(int number) {
        // Pads single digits to two characters: 5 becomes "05", and 10 stays "10".
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    private void getLatitudeAndLongitude(String str) {
        Log.e("aa", "============" + str);

        Geocoder coder = new Geocoder(this);
        List<Address> address;

        try {
            // Asks for at most one match. Each match overwrites lat, lon and the string
            // coordinates, and with no match or an IOException the coordinates loaded from the
            // post are kept.
            address = coder.getFromLocationName(str, 1);
            for (Address add : address) {
                lon = add.getLongitude();
                lat = add.getLatitude();

                longitude = String.valueOf(lon);
                latitude = String.valueOf(lat);

                String coordinates = latitude + "," + longitude;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        // The app-indexing client is connected for as long as the activity is started; onStop
        // disconnects it, so the two calls stay paired.
        super.onStart();
        client.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        client.disconnect();
    }

    //    AutoComplete
    public ArrayList autocomplete(String input) {
        // Returns the suggestion descriptions, or null when the connection or read fails; a JSON
        // error after the read returns the list built so far, or null if no list was created. It
        // performs blocking network I/O, so it runs from the adapter's filter rather than the UI
        // thread.
        ArrayList resultList = null;

        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {

            String googleMapsApiKey = "YOUR_GOOGLE_MAPS_API_KEY";

            String urlString = "https://maps.googleapis.com/maps/api/place/autocomplete/json?key=" + googleMapsApiKey;
            // The user's text is URL-encoded as UTF-8 before it is appended, so spaces and commas
            // in addresses survive the query.
            String parameterString = "&input=" + URLEncoder.encode(input, "utf8");
            String fullURL = urlString + parameterString;

            URL url = new URL(fullURL);
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());

            // Load the results into a StringBuilder
            int read;
            // The response is read in 1024-character chunks and appended until read returns -1.
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {

            // On a bad URL or an I/O error the method returns null, which the adapter turns into a
            // count of zero.
            if (conn != null) {
                conn.disconnect();
            }
            return resultList;
        } catch (IOException e) {

            if (conn != null) {
                conn.disconnect();
            }
            return resultList;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        try {
            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(jsonResults.toString());

            // A missing "predictions" array throws JSONException, which ends parsing.
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");

            // Extract the Place descriptions from the results
            resultList = new ArrayList(predsJsonArray.length());

            for (int i = 0; i < predsJsonArray.length(); i++) {
                System.out.println(predsJsonArray.getJSONObject(i).getString("description"));
                System.out.println("============================================================");
                resultList.add(predsJsonArray.getJSONObject(i).getString("description"));

                // Each description is stored together with its place_id as a pair for the
                // item-click lookup; the pairs add up across queries, so that lookup searches
                // every suggestion shown so far.
                placeidList.add(predsJsonArray.getJSONObject(i).getString("description"));
                placeidList.add(predsJsonArray.getJSONObject(i).getString("place_id"));
            }
        } catch (JSONException e) {

        }

        return resultList;
    }

    public boolean isValidEmail(CharSequence target) {
        // True only for non-empty text that matches the platform's email pattern.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void editPostApi() {

        // Sends the edit only while App reports a connection; otherwise it just shows a toast. The
        // request is multipart, so text fields come from getParams and the media part from
        // getByteData.
        if (App.getInstance().isConnected()) {
            progressDialog = secondProgressBar();
            String url = "http://api.example/AccountApi/EditPostApi?";
            VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, url,
                    new Response.Listener<NetworkResponse>() {
                        @Override
                        public void onResponse(NetworkResponse response) {
                            // A successful reply is read with the capitalised keys "Status" and
                            // "Message"; the message is shown in an alert and then the progress
                            // dialog is dismissed. If the JSON lacks those keys, the dialog stays
                            // up.
                            String res = new String(response.data);

                            try {
                                JSONObject jsonObject = new JSONObject(res);
                                String status = jsonObject.getString("Status");
                                String Message = jsonObject.getString("Message");
                                showSimpleAlertWithMessage(EditPostActivity.this, Message);
                                progressDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // With no network response, timeouts and connection failures get their
                            // own message. With a response, the body's lower-case "status" and
                            // "message" are combined with the HTTP code, for example 401 gives the
                            // message followed by " Please login again". The result is only
                            // logged.
                            NetworkResponse response = error.networkResponse;
                            String errorMsg = "Unknown error";

                            if (response == null) {
                                progressDialog.hide();
                                if (error.getClass().equals(TimeoutError.class)) {
                                    errorMsg = "Request timeout";
                                } else if (error.getClass().equals(NoConnectionError.class)) {
                                    errorMsg = "Failed to connect server";
                                }
                            } else {
                                String result = new String(response.data);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);

                                    String status = jsonObject.getString("status");
                                    String message = jsonObject.getString("message");

                                    Log.e("Error Status", status);
                                    Log.e("Error Message", message);

                                    if (response.statusCode == 404) {
                                        errorMsg = "Resource not found";
                                    } else if (response.statusCode == 401) {
                                        errorMsg = message + " Please login again";
                                    } else if (response.statusCode == 400) {
                                        errorMsg = message + " Check your inputs";
                                    } else if (response.statusCode == 500) {
                                        errorMsg = message + " Something is getting wrong";
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                progressDialog.hide();
                            }

                            Log.i("Error", errorMsg);
                            error.printStackTrace();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // The displayed "MM-dd-yyyy" dates are converted to "yyyy-MM-dd" for the
                    // server.
                    String startDate = Constants.ConvertDateformate("MM-dd-yyyy", "yyyy-MM-dd", startDateField.getText().toString());
                    String endDate = Constants.ConvertDateformate("MM-dd-yyyy", "yyyy-MM-dd", endDateField.getText().toString());
                    File file = new File(profile_image_uri + "");
                    // The media type is guessed from the URI text's extension: null or a name such
                    // as "photo.JPG" counts as an image, while "clip.mp4" counts as a video.
                    if (profile_image_uri == null || isImage(file)) {
                        params.put("MediaType", "image");
                    } else {
                        params.put("MediaType", "video");
                    }

                    // Post_Id tells the server which post to update, and UserId comes from the
                    // stored preferences.
                    params.put("Post_Id", brandModel.getPost_Id());

                    params.put("UserId", prefs.getStringValueForTag("user_id"));
                    params.put("Post_Title", edit_Name.getText().toString());
                    params.put("Post_Description", edit_Desc.getText().toString());
                    params.put("Post_Start_DateTime", startDate);
                    params.put("Post_End_Datetime", endDate);
                    params.put("Post_Address", geo_location.getText().toString());
                    params.put("Post_City", edit_City.getText().toString());
                    params.put("Post_State", edit_State.getText().toString());
                    params.put("Post_Country", edit_Country.getText().toString());
                    params.put("Post_PostCode", edit_Zip_Code.getText().toString());
                    // category_type is refreshed from the category field by sendPost just before
                    // this request is built.
                    params.put("Post_Category", category_type);
                    params.put("Post_Lat", latitude);
                    params.put("Post_Lng", longitude);
                    return params;
                }


                @Override
                protected Map<String, DataPart> getByteData() {
                    Map<String, DataPart> params = new HashMap<>();
                    try {
                        // Three payloads are possible: an image URI is read through the content
                        // resolver and re-encoded as JPEG, any other URI is read as a raw video
                        // file, and with no URI the current preview is captured.
                        if (profile_image_uri != null && !profile_image_uri.equals(Uri.EMPTY)) {
                            File file = new File(profile_image_uri + "");
                            if (isImage(file)) {
                                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), profile_image_uri);
                                params.put("Photo", new DataPart("image.jpg", AppHelper.getFileDataFromDrawable(getBaseContext(), bitmap), "image/jpeg"));
                            } else {
                                File theFile = new File(String.valueOf(profile_image_uri));
                                // The URI text is used as a file path, and the file's length sizes
                                // the buffer that is sent as "video.mp4".
                                byte[] videoBytes = new byte[(int) theFile.length()];
                                try {
                                    new FileInputStream(theFile).read(videoBytes);
                                    for (int readNum = 0; readNum < videoBytes.length; readNum++) {
                                        System.out.print((char) videoBytes[readNum]);
                                    }

                                } catch (FileNotFoundException e) {
                                    System.out.println("File Not Found.");
                                    e.printStackTrace();
                                } catch (IOException e1) {
                                    System.out.println("Error Reading The File.");
                                    e1.printStackTrace();
                                }
                                params.put("Photo", new DataPart("video.mp4", videoBytes, "video/*"));
                            }
                        } else {
                            // Draws image_Group onto a bitmap the size of the view, so the upload
                            // matches what is on screen, such as the remote picture loaded in
                            // onCreate.
                            bitmap = Bitmap.createBitmap(image_Group.getWidth(), image_Group.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            image_Group.draw(canvas);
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
            // The request is queued on the app-wide Volley queue; the callbacks above run when it
            // finishes.
            VolleySingleton.getInstance(getBaseContext()).addToRequestque(volleyMultipartRequest);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isImage(File file) {
        // Case-insensitive check of the name's ending against four image suffixes; "Photo.PNG"
        // gives true and "clip.mp4" gives false.
        String[] okFileExtensions = new String[]{"jpg", "png", "gif", "jpeg"};

        for (String extension : okFileExtensions) {
            if (file.getName().toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    private void sendPost() {

        // The location and address fields are read but not validated; only the description and
        // categories can block the submit.
        String fullname = edit_Name.getText().toString();
        String desc = edit_Desc.getText().toString();
        String location = geo_location.getText().toString();
        String city = edit_City.getText().toString();
        String state = edit_State.getText().toString();
        String zip_code = edit_Zip_Code.getText().toString();
        String country = edit_Country.getText().toString();
        // The category text is stored in the field that getParams later sends as Post_Category.
        category_type = edit_category_create_brand.getText().toString();

        if (desc == null || desc.equalsIgnoreCase("")) {
            Toast.makeText(this, "Description should not be empty", Toast.LENGTH_SHORT).show();
            return;
        }

        if (category_type.equalsIgnoreCase("")) {
            Toast.makeText(this, "Please select at least one category", Toast.LENGTH_SHORT).show();
            return;
        } else {
            String str = category_type.substring(0, category_type.length());
            String[] parts = str.split(",");
            // Categories are counted by commas, so "Cars,Travel,Racing" passes with three and a
            // fourth entry is rejected.
            if (parts.length > 3) {
                Toast.makeText(this, "Category should not be more then 3.", Toast.LENGTH_SHORT).show();
                return;
            }
            editPostApi();
        }

    }

    public void hideSoftKeyboard() {
        // Does nothing when no view has focus, since there is no window token to hide the keyboard
        // from.
        if (getCurrentFocus() != null) {
            final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private String getSelectedItemOfSpinner() {
        // Throws if the spinner has no adapter or no selection yet, which is the case before the
        // category list arrives.
        return spinner.getSelectedItem().toString();
    }

    @Override
    public void onGetBitmap(ArrayList<String> list) {
        // Only a single path is used; it becomes a file URI for the upload and is shown with
        // Glide, while an empty list or several paths are only logged.
        if (!list.isEmpty()) {

            if (list.size() == 1) {
                String imagePath = list.get(0);
                Log.e(getClass().getSimpleName(), "onGetBitmap: " + imagePath);
                File f = new File(imagePath);
                profile_image_uri=Uri.fromFile(f);
                Glide.with(this).load(imagePath).into(image_Group);
            } else {
                Log.e(getClass().getSimpleName(), "multiple onGetBitmap: " + list.size());
            }
        } else {
            Log.e(getClass().getSimpleName(), "onGetBitmap: images not found");
        }
    }

    private void openImagePicker() {
        // The second check is for the camera permission; the picker opens only when both
        // write-storage and camera are granted.
        int writeStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // Runtime permissions exist only from API 23, so older versions open the chooser directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (writeStoragePermission == PackageManager.PERMISSION_GRANTED && readStoragePermission == PackageManager.PERMISSION_GRANTED) {
                ImagePicker.getInstance().createImageChooser();
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, CODE_READ_EXTERNAL_STORAGE_PERMISSION);
            }
        } else {
            ImagePicker.getInstance().createImageChooser();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CODE_READ_EXTERNAL_STORAGE_PERMISSION:
                // Both results must be present and granted, in the order requested: write storage
                // first, then camera.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    ImagePicker.getInstance().createImageChooser();
                } else {
                    //Displaying another toast if permission is not granted
                    Toast.makeText(this, "You are not able to pick photo from gallery", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }


    private void CategoryListApi() {
        if (App.getInstance().isConnected()) {

            // The shared progressDialog field now points at this dialog, and both callbacks hide
            // it.
            progressDialog = setProgressBar();
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example/AccountApi/PostCategoryListApi",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {

                                // Building a JSONObject first turns malformed text into a
                                // JSONException before Gson maps the same text into CategoryList.
                                JSONObject jsonObject = new JSONObject(response);
                                Gson gson = new Gson();
                                CategoryList categoryList = gson.fromJson(response, new TypeToken<CategoryList>() {
                                }.getType());
                                setcategoryList(categoryList);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.hide();
                            }

                            progressDialog.hide();


                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(EditPostActivity.this, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                            // The fetching flag is reset here so a later request is not blocked by
                            // a stale value.
                            isFetchingData = false;
                            progressDialog.hide();
                        }
                    }) {
            };
            VolleySingleton.getInstance(this).addToRequestque(stringRequest);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    private void setcategoryList(CategoryList categoryList) {
        // "Select Category" is inserted at index 0 as a hint, so the server's names start at
        // position 1; CheckCurrentSelected and the category dialog both receive the list with this
        // hint entry first.
        categories = new ArrayList<>();
        categories.add("Select Category");

        for (int i = 0; i < categoryList.getPostCategoryList().size(); i++) {
            categories.add(categoryList.getPostCategoryList().get(i).getCategoryNm());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories) {
            @Override
            public boolean isEnabled(int position) {
                // Position 0 is disabled so the hint cannot be picked, and its drop-down text uses
                // the accent color to set it apart.
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the disable item text color
                    tv.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // On selecting a spinner item
                String item = parent.getItemAtPosition(position).toString();
                Log.i(TAG, "onItemSelected: " + item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        // Called only after the adapter is set, because setSelection needs the positions to exist.
        CheckCurrentSelected();
    }


    private ProgressDialog setProgressBar() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        return progressDialog;
    }

    @Override
    public void onDialogPositiveClick(ArrayList<String> listSelected) {
        // Joins the dialog's picks with commas, so ["Cars","Travel"] becomes "Cars,Travel", the
        // form sendPost splits to count categories.
        String value = TextUtils.join(",", listSelected);

        edit_category_create_brand.setText(value);
    }

    public void showCategoryDialog() {
        // The dialog opens only after CategoryListApi has filled categories; before that the click
        // does nothing.
        if (categories != null && categories.size() > 0) {
            DialogFragment newFragment = new CategorySelectionFragment();

            Bundle bundle = new Bundle();
            bundle.putStringArrayList("data", categories);
            bundle.putString("categoryFrom", "CreatePost");
            newFragment.setArguments(bundle);
            newFragment.show(getSupportFragmentManager(), "NoticeDialogFragment");
        }
    }

    /**
     * Backs the location field with live autocomplete results held in resultList, and with no
     * results yet it reports zero items.
     */
    class GooglePlacesAutocompleteAdapter extends ArrayAdapter implements Filterable {
        private ArrayList resultList;

        public GooglePlacesAutocompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {
            return resultList != null ? resultList.size() : 0;
        }

        @Override
        public String getItem(int index) {
            // Valid only for indexes below getCount, which reads the same resultList.
            return resultList.get(index).toString();
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    if (constraint != null) {

                        resultList = autocomplete(constraint.toString());

                        filterResults.values = resultList;
                        filterResults.count = resultList != null ? resultList.size() : 0;
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Results with items refresh the dropdown, while no results invalidate it so
                    // the list closes.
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

}
