/*
 * Fetches the current user's share-post list from the server and shows it in a searchable,
 * refreshable list. onCreate binds the views and calls jobLidtApi, which posts the stored user id
 * with Volley. A Status of "1" turns the SharePostList array into PostShareDoneModel items through
 * Perser and binds them in a new PublishAdapter, while an empty list or a Status of "0" swaps the
 * list for no_value_tv. The search icon replaces the header with a search field whose watcher
 * feeds typed text to the adapter's filter, and swipe-to-refresh reruns the same request.
 */
package com.evrivia.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.CallbackManager;
import com.evrivia.R;
import com.evrivia.adapter.PublishAdapter;
import com.evrivia.model.DataNew;
import com.evrivia.model.PostShareDoneModel;
import com.evrivia.model.RecyleModel;
import com.evrivia.utils.App;
import com.evrivia.utils.Perser;
import com.evrivia.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishActivity extends CommonBaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so every instance of this activity shares one reference; onCreate rebinds it to the
     * current layout's view each time.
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
    /**
     * Null until the first response with a non-empty list, which is why the search watcher checks
     * it before filtering.
     */
    PublishAdapter adapter;

    ArrayList<PostShareDoneModel> planArray;
    private TextWatcher searchTextWatcher;
    RelativeLayout rela_Layout;
    ProgressBar progressBar;
    TextView no_value_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.published_layout);

        // Must run before addTextChangedListener below, because this call is what assigns
        // searchTextWatcher; otherwise a null watcher would be registered.
        initCharacterSearch();
        txt_Header = (TextView) findViewById(R.id.header_title);
        txt_Header.setText("Publish List");
        ImageView backArrow = (ImageView) findViewById(R.id.back_Arrow);
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(PublishActivity.this, LinearLayoutManager.VERTICAL, false);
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
        // Builds one RecyleModel per entry of DataNew.nameArray, reading the same index from desc,
        // id_ and imageid, so those arrays must be at least as long as nameArray.
        for (int i = 0; i < DataNew.nameArray.length; i++) {
            data.add(new RecyleModel(
                    DataNew.nameArray[i],
                    DataNew.desc[i],
                    DataNew.id_[i],
                    DataNew.imageid[i]
            ));
        }
        searchIcon.setOnClickListener(this);
        backArrow.setVisibility(View.VISIBLE);
        backArrow.setOnClickListener(this);

        jobLidtApi();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_icon:
                // Reveals the search field in place of the title; this handler does not bring the
                // title back.
                rela_Layout.setVisibility(View.VISIBLE);
                txt_Header.setVisibility(View.GONE);
                break;
            case R.id.back_Arrow:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        jobLidtApi();
        // The request is asynchronous, so the swipe spinner stops at once and the ProgressDialog
        // shown by jobLidtApi covers the wait.
        mItemsContainer.setRefreshing(false);
    }



    private void jobLidtApi() {
        // When offline, only a toast is shown: no dialog opens and no request is queued.
        if (App.getInstance().isConnected()) {
            progressDialog = setProgressBar();
            // POST request; the user id travels as a form field supplied by getParams, not in the
            // URL.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://app-host.example/AccountApi/SharePostListApi?",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws JSONException when a key is missing, so a
                                // response without Status or Message goes to the catch block and
                                // leaves the views unchanged.
                                status = jsonObject.getString("Status");
                                String message = jsonObject.getString("Message");
                                if (status.equals("1")) {
                                    // The value is not kept; the call only makes a response that
                                    // lacks InfluencerUserId throw before the list is touched.
                                    jsonObject.getString("InfluencerUserId");
                                    JSONArray array = jsonObject.getJSONArray("SharePostList");
                                    planArray = Perser.getSharedDonePostList(array);

                                    // A new adapter replaces the old one on every successful
                                    // fetch, so a filter applied to the previous adapter does not
                                    // carry over.
                                    if (!planArray.isEmpty()) {
                                        adapter = new PublishAdapter(PublishActivity.this, planArray);
                                        recyclerView.setAdapter(adapter);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        no_value_tv.setVisibility(View.GONE);

                                    } else {
                                        recyclerView.setVisibility(View.GONE);
                                        no_value_tv.setVisibility(View.VISIBLE);
                                    }
                                }
                                // A separate check rather than an else: any Status other than "1"
                                // or "0", such as "2", leaves the screen as it was.
                                if (status.equals("0")) {
                                    recyclerView.setVisibility(View.GONE);
                                    no_value_tv.setVisibility(View.VISIBLE);
                                    Toast.makeText(PublishActivity.this, message, Toast.LENGTH_SHORT).show();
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
                    // Network and HTTP failures end here with a toast, the fetch flag cleared and
                    // the dialog hidden.
                    Toast.makeText(PublishActivity.this, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                    isFetchingData = false;
                    progressDialog.hide();
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("userid", prefs.getStringValueForTag("user_id"));
                    return param;
                }
            };
            // Queued on the app-wide Volley queue; Volley delivers both listeners on the main
            // thread, so they can update views directly.
            VolleySingleton.getInstance(this).addToRequestque(stringRequest);
        } else {
            Toast.makeText(PublishActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Creates a new dialog on each call, keeps it in progressDialog for the listeners to hide, and
     * returns it.
     */
    private ProgressDialog setProgressBar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        return progressDialog;
    }

    private void initCharacterSearch() {

        searchTextWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each change passes the whole current text to the adapter's filter; text typed before
            // any list has loaded is ignored.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) adapter.getFilter().filter(s);

            }
        };
    }


}
