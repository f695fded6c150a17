/*
 * Lists the user's accepted posts, fetched by a form POST carrying the stored user id and
 * PostStatus "Accepted". The list is reloaded in onResume, so it loads when the screen first
 * appears, again each time the screen returns to the foreground, and on swipe-to-refresh. Each
 * load shows a progress dialog and then either installs a new PostAdapter or shows the empty-state
 * text. A search field, opened by the search icon, passes typed text to the adapter's filter.
 * Returning through onRestart with flag set restarts MainActivity as a fresh task, and a result
 * for request code 130 closes this screen.
 */
package com.evrivia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.evrivia.R;
import com.evrivia.adapter.PostAdapter;
import com.evrivia.model.DataNew;
import com.evrivia.model.PostShareModel;
import com.evrivia.model.RecyleModel;
import com.evrivia.utils.App;
import com.evrivia.utils.CircularImageView;
import com.evrivia.utils.Constants;
import com.evrivia.utils.Perser;
import com.evrivia.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostActivity extends CommonBaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView.LayoutManager layoutManager;
    private static RecyclerView recyclerView;
    private static ArrayList<RecyleModel> data;

    private boolean isFetchingData = false;
    TextView txt_Header, no_value_tv;
    CircularImageView logo;
    private TextWatcher searchTextWatcher;
    private String status;
    private ProgressDialog progressDialog;
    ArrayList<PostShareModel> planArray;
    SwipeRefreshLayout mItemsContainer;
    /**
     * Replaced on every successful non-empty load; the search watcher reads it at each keystroke,
     * so it filters whichever list was loaded last.
     */
    PostAdapter adapter;
    RelativeLayout rela_Layout;
    EditText edit_Search;

    private CallbackManager callbackManager;
    /**
     * Public; in this class it is read only in onRestart, where true hands the user over to a
     * fresh MainActivity task.
     */
    public boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_layout);
        // Builds the watcher before it is attached to the search field further down; in the
        // reverse order a null watcher would be attached.
        initCharacterSearch();

        txt_Header = (TextView) findViewById(R.id.header_title);
        logo = (CircularImageView) findViewById(R.id.logo);
        logo.setVisibility(View.GONE);
        txt_Header.setText("Accepted Posts");
        ImageView img_backArrow = (ImageView) findViewById(R.id.back_Arrow);
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ImageView sear_Icon = (ImageView) findViewById(R.id.search_icon);
        sear_Icon.setVisibility(View.VISIBLE);
        rela_Layout = (RelativeLayout) findViewById(R.id.search_edit_layout);
        no_value_tv = (TextView) findViewById(R.id.no_value_tv);
        mItemsContainer = (SwipeRefreshLayout) findViewById(R.id.container_items);
        EditText edit = (EditText) findViewById(R.id.edit_Search);
        edit.addTextChangedListener(searchTextWatcher);
        mItemsContainer.setOnRefreshListener(this);// SWIPER REFRESH
        // Fills the static data list from the parallel DataNew arrays, pairing the i-th entry of
        // each. The loop is bounded by nameArray, so desc, id_ and imageid must be at least as
        // long, or an ArrayIndexOutOfBoundsException follows.
        data = new ArrayList<RecyleModel>();
        for (int i = 0; i < DataNew.nameArray.length; i++) {
            data.add(new RecyleModel(DataNew.nameArray[i],
                    DataNew.desc[i],
                    DataNew.id_[i],
                    DataNew.imageid[i]));
        }
        sear_Icon.setOnClickListener(this);
        img_backArrow.setVisibility(View.VISIBLE);
        img_backArrow.setOnClickListener(this);
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes every activity in the current task, this one
     * included, and starts MainActivity as the task's only member. When flag is false the screen
     * simply resumes, and onResume reloads the list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (flag == true) {
            Intent in = new Intent(this, MainActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(in);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_Arrow:
                // finish only schedules the close, so the keyboard can still be hidden through the
                // clicked view afterwards.
                finish();
                Constants.hideKeypad(v, this);
                break;
            case R.id.search_icon:
                rela_Layout.setVisibility(View.VISIBLE);
                txt_Header.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Queues the accepted-post request when connected, and only toasts otherwise. The listeners
     * run later on the main thread once Volley delivers the response.
     */
    private void jobLidtApi() {
        if (App.getInstance().isConnected()) {
            progressDialog = setProgressBar();
            StringRequest strRequest = new StringRequest(Request.Method.POST, "http://api.backend.example/AccountApi/AcceptRejectPostListApi?", new Response.Listener<String>() {
                public void onResponse(String str) {
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        status = jsonObject.getString("Status");
                        String message = jsonObject.getString("Message");
                        // Trace: Status "1" with a non-empty AcceptRejectPostList shows the list
                        // and toasts Message. "1" with an empty array shows the empty text without
                        // a toast. "0" shows the empty text and toasts Message. Any other status
                        // leaves the views as they were.
                        if (status.equals("1")) {
                            // The result is unused, but a missing UserId throws and sends the
                            // response to the catch block.
                            jsonObject.getString("UserId");
                            JSONArray jsonArray = jsonObject.getJSONArray("AcceptRejectPostList");
                            planArray = Perser.getSharePostList(jsonArray);
                            if (!planArray.isEmpty()) {
                                adapter = new PostAdapter(PostActivity.this, planArray);
                                recyclerView.setAdapter(adapter);
                                recyclerView.setVisibility(View.VISIBLE);
                                no_value_tv.setVisibility(View.GONE);
                                Toast.makeText(PostActivity.this, message, Toast.LENGTH_SHORT).show();
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                no_value_tv.setVisibility(View.VISIBLE);
                            }

                        } else if (status.equals("0")) {
                            recyclerView.setVisibility(View.GONE);
                            no_value_tv.setVisibility(View.VISIBLE);
                            Toast.makeText(PostActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.hide();
                    }
                    // Runs after both the normal path and a caught JSONException, so the dialog is
                    // hidden either way.
                    progressDialog.hide();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(PostActivity.this, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                    isFetchingData = false;
                    progressDialog.hide();
                }
            }) {
                // Form-encoded POST body: the stored user id plus a fixed PostStatus value of
                // Accepted, read when the request is performed.
                @Override
                protected Map<String, String> getParams() {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("userid", prefs.getStringValueForTag("user_id"));
                    hashMap.put("PostStatus", "Accepted");
                    return hashMap;
                }
            };
            VolleySingleton.getInstance(PostActivity.this).addToRequestque(strRequest);
        } else {
            Toast.makeText(PostActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private ProgressDialog setProgressBar() {
        progressDialog = new ProgressDialog(PostActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        return progressDialog;
    }

    @Override
    public void onRefresh() {
        // Stops the swipe spinner at once; the progress dialog covers the asynchronous load.
        jobLidtApi();
        mItemsContainer.setRefreshing(false);
    }

    private void initCharacterSearch() {
        searchTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Does nothing until a load has created an adapter; after that each change filters by
            // the whole current text.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null)
                    adapter.getFilter().filter(s);
            }
        };
    }

    /**
     * The only place this screen starts a load. The list is therefore fetched on first display
     * after onCreate and again on every return, including after onRestart when flag is false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        jobLidtApi();
    }

    /**
     * Any result for request code 130 closes the screen, whatever the result code or returned
     * data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 130) {
            finish();
        }
    }
}
