/*
 * Lists the posts shared with the current influencer and lets the user attach an image to one of
 * them. jobLidtApi fetches the list with a GET that carries the stored user id, and Gson maps the
 * whole response into a SharedPostList whose getPostList feeds a SharedPostAdapter. Tapping an
 * item calls openImagePicker, which requests storage and camera permissions when needed, and
 * records that item's post id in mPostId. onActivityResult passes successful results to the
 * picker, which reports chosen paths to onGetBitmap. A single path is kept in profile_image_uri,
 * and callPostImageApi uploads it with the user and post ids through Retrofit as a multipart
 * request.
 */
package com.evrivia.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.CallbackManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrivia.Interfaces.OnItemClickListener;
import com.evrivia.R;
import com.evrivia.adapter.SharedPostAdapter;
import com.evrivia.connection.ApiClient;
import com.evrivia.connection.ApiInterface;
import com.evrivia.model.DataNew;
import com.evrivia.model.InsertPostImage;
import com.evrivia.model.RecyleModel;
import com.evrivia.model.SharedPostList;
import com.evrivia.utils.App;
import com.evrivia.utils.CircularImageView;
import com.evrivia.utils.Constants;
import com.evrivia.utils.ImagePicker;
import com.evrivia.utils.VolleySingleton;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SharedPostListActivity extends CommonBaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, ImagePicker.OnGetBitmapListener {

    /**
     * Static, so every instance of this activity shares one reference; onCreate rebinds it each
     * time.
     */
    private static RecyclerView recyclerView;
    private static ArrayList<RecyleModel> data;
    private RecyclerView.LayoutManager layoutManager;
    private ProgressDialog progressDialog;
    private String status;
    private boolean isFetchingData = false;

    private CallbackManager callbackManager;
    TextView txt_Header;

    SwipeRefreshLayout mItemsContainer;
    EditText edit_Search;
    SharedPostAdapter adapter;

    /**
     * Gson result of the last successful fetch; both the adapter and the item click handler index
     * into its getPostList.
     */
    SharedPostList planArray;
    private TextWatcher searchTextWatcher;
    RelativeLayout rela_Layout;
    TextView no_value_tv;
    CircularImageView logo;

    /**
     * Set by onGetBitmap from the picked file path and read by callPostImageApi to build the file
     * part.
     */
    private Uri profile_image_uri;
    /**
     * Set from the tapped item and sent as PostId by callPostImageApi, so it must be assigned
     * before a picked image reaches onGetBitmap.
     */
    private String mPostId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_layout);


        // Must run before addTextChangedListener below, because this call assigns
        // searchTextWatcher.
        initCharacterSearch();
        txt_Header = (TextView) findViewById(R.id.header_title);
        logo = (CircularImageView) findViewById(R.id.logo);
        logo.setVisibility(View.GONE);
        txt_Header.setText("Shared Posts");
        ImageView backArrow = (ImageView) findViewById(R.id.back_Arrow);
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ImageView searchIcon = (ImageView) findViewById(R.id.search_icon);
        searchIcon.setVisibility(View.VISIBLE);
        rela_Layout = (RelativeLayout) findViewById(R.id.search_edit_layout);
        no_value_tv = (TextView) findViewById(R.id.no_value_tv);
        mItemsContainer = (SwipeRefreshLayout) findViewById(R.id.container_items);
        edit_Search = (EditText) findViewById(R.id.edit_Search);
        edit_Search.addTextChangedListener(searchTextWatcher);
        mItemsContainer.setOnRefreshListener(this);

        data = new ArrayList<RecyleModel>();
        for (int i = 0; i < DataNew.nameArray.length; i++) {
            data.add(new RecyleModel(
                    DataNew.nameArray[i],
                    DataNew.desc[i],
                    DataNew.id_[i],
                    DataNew.imageid[i]
            ));
        }
        // Built here, before any item can be tapped, with this activity as the listener that
        // receives picked paths in onGetBitmap.
        new ImagePicker.Builder()
                .with(SharedPostListActivity.this)
                .setAllowMultipleSelect(false) // set true if you want multiple selection
                .setOnGetBitmapListener(SharedPostListActivity.this)
                .build();
        searchIcon.setOnClickListener(this);
        backArrow.setVisibility(View.VISIBLE);
        backArrow.setOnClickListener(this);

        jobLidtApi();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_icon:
                rela_Layout.setVisibility(View.VISIBLE);
                txt_Header.setVisibility(View.GONE);
                break;
            case R.id.back_Arrow:
                finish();
                // finish() only marks the activity to close, so the keyboard is still hidden
                // within this same click.
                Constants.hideKeypad(v, SharedPostListActivity.this);
                break;

        }
    }

    private void jobLidtApi() {
        if (App.getInstance().isConnected()) {
            // The dialog is shown before the request is queued and hidden by each listener.
            progressDialog = setProgressBar();

            // GET request; the user id is appended to the query string exactly as stored.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://app-host.example/AccountApi/InfluencerPostShareListApi?"
                    + "userid=" + prefs.getStringValueForTag("user_id"),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                status = jsonObject.getString("Status");
                                String message = jsonObject.getString("Message");
                                if (status.equals("1")) {
                                    // The value is not kept; a response without UserId throws here
                                    // and goes to the catch block before Gson runs.
                                    jsonObject.getString("UserId");
                                    Gson gson = new Gson();
                                    // The anonymous TypeToken subclass captures SharedPostList as
                                    // the target type, and Gson reads the full response text
                                    // again, separately from the JSONObject parse above.
                                    Type type = new TypeToken<SharedPostList>() {
                                    }.getType();
                                    planArray = gson.fromJson(response, type);
                                    if (planArray != null) {
                                        // The adapter supplies the position, which looks up the
                                        // post in planArray.getPostList(); the chooser is
                                        // requested first and mPostId is set right after.
                                        adapter = new SharedPostAdapter(SharedPostListActivity.this, planArray.getPostList(), new OnItemClickListener() {
                                            @Override
                                            public void onClick(@NotNull View view, int position) {
                                                openImagePicker();
                                                mPostId = planArray.getPostList().get(position).getPostId();
                                                Log.e("mPostId: ",""+mPostId);
                                            }
                                        });
                                        recyclerView.setAdapter(adapter);
                                        // On success the server's message is shown as a toast over
                                        // the new list.
                                        Toast.makeText(SharedPostListActivity.this, message, Toast.LENGTH_SHORT).show();
                                    } else {
                                        // A null parse result hides the list and closes the
                                        // screen.
                                        recyclerView.setVisibility(View.GONE);
                                        no_value_tv.setVisibility(View.VISIBLE);
                                        finish();
                                    }
                                } else if (status.equals("0")) {
                                    // Status "0" hides the list, closes the screen and still shows
                                    // the server's message.
                                    recyclerView.setVisibility(View.GONE);
                                    no_value_tv.setVisibility(View.VISIBLE);
                                    finish();
                                    Toast.makeText(SharedPostListActivity.this, message, Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.hide();
                            }
                            progressDialog.hide();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures only show a toast and hide the dialog; the current
                    // list stays.
                    Toast.makeText(SharedPostListActivity.this, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                    isFetchingData = false;
                    progressDialog.hide();
                }
            }) {

            };
            VolleySingleton.getInstance(this).addToRequestque(stringRequest);
        } else {
            Toast.makeText(SharedPostListActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * The chooser opens directly only when WRITE_EXTERNAL_STORAGE and CAMERA are both granted. If
     * either is missing, Android 6.0 and later request both under code 741, which
     * onRequestPermissionsResult handles. Older versions have no runtime request, so the chooser
     * opens anyway.
     */
    private void openImagePicker() {

        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (result != PackageManager.PERMISSION_GRANTED ||
                result1 != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, 741);
            } else {
                ImagePicker.getInstance().createImageChooser();
            }
        } else {
            ImagePicker.getInstance().createImageChooser();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are passed to the picker, together with their request code; a
        // cancelled pick never reaches it.
        if (resultCode == RESULT_OK) {
            ImagePicker.getInstance().onActivityResult(requestCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 741:
                // Both results must be granted, and the length check guards the empty array
                // Android passes when a request is interrupted. Example: storage granted and
                // camera denied gives {GRANTED, DENIED}, which shows only the toast.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    ImagePicker.getInstance().createImageChooser();
                } else {
                    Toast.makeText(SharedPostListActivity.this,
                            "You are not able to pick photo from gallery", Toast.LENGTH_SHORT).show();
                }
                break;
            // Request codes other than 741 go to the base class.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Creates a new dialog on each call, keeps it in progressDialog for the listeners, and returns
     * it.
     */
    private ProgressDialog setProgressBar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        return progressDialog;
    }

    @Override
    public void onRefresh() {
        // The fetch is asynchronous, so the swipe spinner stops at once and the ProgressDialog
        // covers the wait.
        jobLidtApi();
        mItemsContainer.setRefreshing(false);
    }

    private void initCharacterSearch() {

        searchTextWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change passes the whole current text to the adapter's filter; nothing
                // happens before the first list is bound.
                if (adapter != null) adapter.getFilter().filter(s);

            }
        };
    }

    @Override
    public void onGetBitmap(ArrayList<String> images) {
        // Only a list with exactly one path starts an upload, while larger, empty or null lists
        // are just logged. Example: a one-element list holding a file path becomes a file Uri in
        // profile_image_uri, and then callPostImageApi runs.
        if (images != null && !images.isEmpty()) {
            if (images.size() == 1) {
                String path = images.get(0);
                Log.e(getClass().getSimpleName(), "onGetBitmap: " + path);
                profile_image_uri = Uri.fromFile(new File(path));
                callPostImageApi();

            } else {
                Log.e(getClass().getSimpleName(), "multiple onGetBitmap: " + images.size());
            }
        } else
            Log.e(getClass().getSimpleName(), "onGetBitmap: images not found");
    }


    /**
     * Wraps a plain string as a request part labelled application/json; used for the UserId and
     * PostId text fields.
     */
    public RequestBody converRequestBody(String value) {
        return RequestBody.create(MediaType.parse("application/json"), value);
    }

    private void callPostImageApi() {
        // When offline, this returns without a message or a request.
        if (App.getInstance().isConnected()) {
            Map<String, RequestBody> map = new HashMap<>();
            Call<InsertPostImage> call;
            map.put("UserId", converRequestBody(prefs.getStringValueForTag("user_id")));
            map.put("PostId", converRequestBody(mPostId));
            MultipartBody.Part fileToUpload = null;
            if (profile_image_uri != null) {
                // Turns the file Uri back into a File; the part is named PostImage and keeps the
                // file's own name.
                File file = new File(profile_image_uri.getPath());
                fileToUpload = MultipartBody.Part.createFormData("PostImage", file.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            // enqueue runs the call asynchronously, and Retrofit on Android delivers both
            // callbacks on the main thread, so they can show toasts directly.
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            call = apiInterface.callInsertPostImage(map, fileToUpload);
            call.enqueue(new retrofit2.Callback<InsertPostImage>() {
                @Override
                public void onResponse(Call<InsertPostImage> call, retrofit2.Response<InsertPostImage> response) {
                    // Retrofit gives a null body for non-2xx replies, which get the generic
                    // connection toast; otherwise the server's message is shown whether Status is
                    // "1" or not.
                    if (response.body() == null) {
                        Toast.makeText(SharedPostListActivity.this, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                    } else if (response.body().getStatus().equalsIgnoreCase("1")) {
                        Toast.makeText(SharedPostListActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SharedPostListActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<InsertPostImage> call, Throwable t) {
                    // Transport failures show the exception's message, prefixed with an empty
                    // string so a null message does not break the toast.
                    t.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(SharedPostListActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
