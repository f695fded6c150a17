/*
 * Form for a new post: the user fills title, description, dates, address and categories, then
 * picks an image through ImagePicker or a video through VideoAddTextActivity. Categories come from
 * a GET request started in onCreate and are chosen in a CategorySelectionFragment, at most three.
 * On "Continue to payment", sendPost checks the required fields in order, geocodes the address,
 * stores the media in the prefs and hands the rest to the plans screen as an AppPostPassData.
 * mediaPath and mediaIsVideo are the state shared between the pickers, which write them, and
 * sendPost, which reads them.
 */
package com.evrivia.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.evrivia.R;
import com.evrivia.fragment.CategorySelectionFragment;
import com.evrivia.model.AppPostPassData;
import com.evrivia.model.CategoryList;
import com.evrivia.utils.App;
import com.evrivia.utils.Constants;
import com.evrivia.utils.ImagePicker;
import com.evrivia.utils.VolleySingleton;
import com.evrivia.videoeditor.VideoAddTextActivity;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Create a post: collects it into an AppPostPassData, keeps its media in pref "postimage" and opens the
 * plans (SubScriptionNewActivity, extra "data") to pay for it; the post is created after the payment.
 * The pref holds a file:// Uri for an image (opened through the ContentResolver) and a plain path for a video.
 */
public class CreatPostPayment extends CommonBaseActivity implements View.OnClickListener, ImagePicker.OnGetBitmapListener, CategorySelectionFragment.NoticeDialogListener {
    /**
     * Request codes for the permission request and the video screen; they must differ so
     * onRequestPermissionsResult and onActivityResult can tell the requests apart.
     */
    private static final int CODE_READ_EXTERNAL_STORAGE_PERMISSION = 741, REQUEST_VIDEO = 742;

    ImageView image_Group;
    EditText edit_Name, edit_Desc, edit_State, edit_Country, edit_Zip_Code, edit_City, edit_category_create_brand, geo_location;
    TextView startDateField, endDateField;
    ArrayList<String> categories;
    /**
     * Empty until media is picked, which sendPost rejects; for an image it is the path the
     * ImagePicker returned, for a video the path from the "video" extra.
     */
    private String mediaPath = "";
    private boolean mediaIsVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_brand_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Create Post");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registers this activity as the picker's listener, so a picked image arrives in
        // onGetBitmap.
        new ImagePicker.Builder().with(this).setOnGetBitmapListener(this).build();

        image_Group = (ImageView) findViewById(R.id.photo_Image);
        edit_Name = (EditText) findViewById(R.id.post_NameDescription);
        edit_Desc = (EditText) findViewById(R.id.post_Desc);
        startDateField = (TextView) findViewById(R.id.create_event_start_date);
        endDateField = (TextView) findViewById(R.id.create_end_date);
        geo_location = (EditText) findViewById(R.id.geo_Location);
        edit_State = (EditText) findViewById(R.id.edit_State);
        edit_Country = (EditText) findViewById(R.id.edit_Country);
        edit_Zip_Code = (EditText) findViewById(R.id.edit_Post_Code);
        edit_City = (EditText) findViewById(R.id.edit_Post_City);
        edit_category_create_brand = (EditText) findViewById(R.id.edit_category_create_brand);

        // the payment row replaces the Update button of the edit screen
        findViewById(R.id.linear_Submit).setVisibility(View.GONE);
        LinearLayout lin_payment = (LinearLayout) findViewById(R.id.linear_Payment);
        lin_payment.setVisibility(View.VISIBLE);
        // The button is built in code and added to the payment row, so the layout needs no button
        // of its own there.
        Button btn_Payment = new Button(this);
        btn_Payment.setText("Continue to payment");
        lin_payment.addView(btn_Payment);

        btn_Payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPost();
            }
        });
        image_Group.setOnClickListener(this);
        startDateField.setOnClickListener(this);
        endDateField.setOnClickListener(this);
        edit_category_create_brand.setOnClickListener(this);

        // Empties the shared static category selection so picks from an earlier visit do not carry
        // over.
        Constants.CATEGORY_SLECTED.clear();
        // Runs once per creation; until its response arrives, categories stays null and the
        // category field ignores taps.
        CategoryListApi();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo_Image:
                chooseMedia();
                break;
            case R.id.create_event_start_date:
            case R.id.create_end_date:
                // Both date fields share one picker; the tapped view is the field that receives
                // the date.
                showDatePicker((TextView) view);
                break;
            case R.id.edit_category_create_brand:
                showCategoryDialog();
                break;
        }
    }

    /** Sets the picked date on the field as "yyyy-MM-dd", the form the post is sent with. */
    private void showDatePicker(final TextView field) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Calendar months start at 0, hence month + 1; zero padding keeps every date the
                // same width, which the string comparison in sendPost relies on, e.g. month 0 and
                // day 5 give "-01-05".
                field.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void sendPost() {
        String title = edit_Name.getText().toString();
        String desc = edit_Desc.getText().toString();
        String start = startDateField.getText().toString();
        String end = endDateField.getText().toString();
        String address = geo_location.getText().toString();
        String category_type = edit_category_create_brand.getText().toString();

        // The checks stop at the first empty value, so only one toast shows; values are trimmed
        // only for the check, so title and description are sent with their surrounding spaces.
        if (isEmpty(title, "Title should not be empty") || isEmpty(desc, "Description should not be empty")
                || isEmpty(start, "Please select start date") || isEmpty(end, "Please select end date")
                || isEmpty(address, "Address should not be empty") || isEmpty(category_type, "Please select at least one category")
                || isEmpty(mediaPath, "Please select an image or video")) {
            return;
        }
        // Works as a date comparison because both are zero-padded yyyy-MM-dd text: "-09" sorts
        // before "-10" character by character. Equal dates give 0 and pass.
        if (end.compareTo(start) < 0) {
            Toast.makeText(this, "End date cannot be before Start date", Toast.LENGTH_SHORT).show();
            return;
        }

        String latitude = "", longitude = "";
        try {
            // Only the first match is used; with no match or an IOException the coordinates stay
            // empty strings and the post still goes on.
            List<Address> found = new Geocoder(this).getFromLocationName(address, 1);
            if (found != null && !found.isEmpty()) {
                latitude = String.valueOf(found.get(0).getLatitude());
                longitude = String.valueOf(found.get(0).getLongitude());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Only the media goes into the pref; every other field travels in the extra below.
        prefs.setStringValueForTag("postimage", mediaIsVideo ? mediaPath : Uri.fromFile(new File(mediaPath)).toString());
        AppPostPassData data = new AppPostPassData();
        data.setPostname(title);
        data.setPostdec(desc);
        data.setPoststartdate(start);
        data.setPostenddate(end);
        data.setPostaddress(address);
        data.setCity(edit_City.getText().toString());
        data.setPoststate(edit_State.getText().toString());
        data.setPostcountry(edit_Country.getText().toString());
        data.setPostcode(edit_Zip_Code.getText().toString());
        data.setPostlat(latitude);
        data.setPostlon(longitude);
        data.setCategory(category_type);
        startActivity(new Intent(this, SubScriptionNewActivity.class).putExtra("data", data));
    }

    private boolean isEmpty(String value, String message) {
        // Whitespace-only counts as empty; the message names the missing field and the true result
        // stops sendPost.
        if (value.trim().isEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /** An image through the ImagePicker, or a video through VideoAddTextActivity (result extra "video"). */
    private void chooseMedia() {
        new AlertDialog.Builder(this).setItems(new CharSequence[]{"Image", "Video"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is Image and item 1 is Video, matching the array order above.
                if (which == 0) {
                    openImagePicker();
                } else {
                    startActivityForResult(new Intent(CreatPostPayment.this, VideoAddTextActivity.class), REQUEST_VIDEO);
                }
            }
        }).show();
    }

    private void openImagePicker() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Storage write and camera must both be granted already; otherwise both are requested and
        // the chooser waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            ImagePicker.getInstance().createImageChooser();
        } else {
            ActivityCompat.requestPermissions(this, permissions, CODE_READ_EXTERNAL_STORAGE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CODE_READ_EXTERNAL_STORAGE_PERMISSION) {
            // A cancelled request can deliver an empty array, so the length is checked before
            // indexing; both grants are needed, in the order they were requested.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                ImagePicker.getInstance().createImageChooser();
            } else {
                Toast.makeText(this, "You are not able to pick photo from gallery", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so backing out of either picker keeps the
        // earlier media.
        if (resultCode == RESULT_OK && requestCode == REQUEST_VIDEO) {
            // onGetBitmap resets mediaIsVideo to false, so the flag must be set after this call,
            // not before.
            onGetBitmap(new ArrayList<>(Collections.singletonList(data.getStringExtra("video"))));
            mediaIsVideo = true;
        } else if (resultCode == RESULT_OK) {
            // Every other successful result, whatever its request code, is passed to the picker.
            ImagePicker.getInstance().onActivityResult(requestCode, data);
        }
    }

    @Override
    public void onGetBitmap(ArrayList<String> list) {
        // An empty list leaves the current media; otherwise the first entry wins and any extra
        // entries are dropped.
        if (!list.isEmpty()) {
            mediaPath = list.get(0);
            mediaIsVideo = false;
            // Used for the video path too, where the preview is whatever Glide loads from that
            // file.
            Glide.with(this).load(mediaPath).into(image_Group);
        }
    }

    private void CategoryListApi() {
        if (App.getInstance().isConnected()) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example/AccountApi/PostCategoryListApi",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // The response is parsed with Gson into CategoryList; only each
                            // entry's name is kept, in server order.
                            CategoryList categoryList = new Gson().fromJson(response, CategoryList.class);
                            categories = new ArrayList<>();
                            for (CategoryList.PostCategoryList item : categoryList.getPostCategoryList()) {
                                categories.add(item.getCategoryNm());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On failure categories stays null, so the category dialog does not
                            // open until the screen is created again.
                            Toast.makeText(CreatPostPayment.this, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                        }
                    });
            VolleySingleton.getInstance(this).addToRequestque(stringRequest);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void showCategoryDialog() {
        // Does nothing while the list is null or empty, with no message to the user.
        if (categories != null && categories.size() > 0) {
            DialogFragment newFragment = new CategorySelectionFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("data", categories);
            // The dialog gets the names under "data" and this screen's tag under "categoryFrom".
            bundle.putString("categoryFrom", "CreatePost");
            newFragment.setArguments(bundle);
            newFragment.show(getSupportFragmentManager(), "NoticeDialogFragment");
        }
    }

    @Override
    public void onDialogPositiveClick(ArrayList<String> listSelected) {
        // More than three picks are refused and the field keeps its earlier text; three names join
        // as "A,B,C", which sendPost sends as the category.
        if (listSelected.size() > 3) {
            Toast.makeText(this, "Category should not be more then 3.", Toast.LENGTH_SHORT).show();
            return;
        }
        edit_category_create_brand.setText(TextUtils.join(",", listSelected));
    }
}
