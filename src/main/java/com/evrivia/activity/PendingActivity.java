/*
 * Lists the posts the server reports as assigned to the signed-in user, loaded by a form POST
 * whose only parameter is the stored user id. Each load shows a blocking progress dialog. The
 * response then either fills the list through a new PendingAdapter or swaps in the empty-state
 * text, and the dialog is hidden once the response is handled or the request fails. Loads start
 * from onCreate, a swipe-to-refresh gesture and the NotifyList callback, all through jobLidtApi. A
 * search field, revealed by the search icon, sends each keystroke to the current adapter's filter.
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
import com.evrivia.Interfaces.NotifyList;
import com.evrivia.R;
import com.evrivia.adapter.PendingAdapter;
import com.evrivia.model.RecyleModel;
import com.evrivia.utils.App;
import com.evrivia.utils.Constants;
import com.evrivia.utils.Perser;
import com.evrivia.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingActivity extends CommonBaseActivity implements View.OnClickListener , SwipeRefreshLayout.OnRefreshListener, NotifyList {
    private RecyclerView.LayoutManager layoutManager;
    private static RecyclerView recyclerView;
    private static ArrayList<RecyleModel> data;
    private boolean isFetchingData = false;
    TextView txt_Header,no_value_tv;
    ImageView logo;
    private TextWatcher searchTextWatcher;
    SwipeRefreshLayout mItemsContainer;
    private String status;
    private  ProgressDialog progressDialog;
    ArrayList<BrandPendingModel> planArray;
    ProgressBar progressBar;
    RelativeLayout rela_Layout;
    /**
     * Static, and read by the search watcher at each keystroke; it stays null until a load returns
     * a non-empty list, and each such load replaces it.
     */
    private static PendingAdapter adapter;
    EditText edit_Search;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pending_layout);
        // Must run before the search field is wired up, because the watcher it builds is the
        // object attached to that field; otherwise the field would be given the still-null
        // watcher.
        initCharacterSearch();
        // Clears the shared badge counter held in Constants each time this screen is created.
        Constants.badgeCount=0;

        txt_Header=(TextView)findViewById(R.id.header_title);
        txt_Header.setText("Pending Posts");

        ImageView img_backArrow=(ImageView)findViewById(R.id.back_Arrow);
        ImageView sear_Icon=(ImageView)findViewById(R.id.search_icon);
        logo = (ImageView)findViewById(R.id.logo);

        img_backArrow.setVisibility(View.VISIBLE);
        sear_Icon.setVisibility(View.VISIBLE);
        logo.setVisibility(View.GONE);
        img_backArrow.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        rela_Layout=(RelativeLayout)findViewById(R.id.search_edit_layout);
        no_value_tv=(TextView)findViewById(R.id.no_value_tv);
        mItemsContainer = (SwipeRefreshLayout) findViewById(R.id.container_items);
        EditText edit=(EditText)findViewById(R.id.edit_Search);
        edit.addTextChangedListener(searchTextWatcher);
        mItemsContainer.setOnRefreshListener(this);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        sear_Icon.setOnClickListener(this);


        // First load; the list stays empty and the adapter null until the asynchronous response
        // arrives.
        jobLidtApi();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_Arrow:
                finish();
                break;

            // Only reveals the search bar in place of the title; no code in this class hides it
            // again.
            case R.id.search_icon:
                rela_Layout.setVisibility(View.VISIBLE);
                txt_Header.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Queues a form POST for the assigned-post list when a connection is available; when offline
     * it only shows a toast. Volley runs both listeners on the main thread, so they can touch
     * views directly.
     */
    private void jobLidtApi() {
        if (App.getInstance().isConnected()) {
            progressDialog =setProgressBar();
            StringRequest strRequest = new StringRequest(Request.Method.POST, "http://api.backend.example/AccountApi/AssignPostListApi?", new Response.Listener<String>() {
                public void onResponse(String str) {
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        // A body that is not JSON, or a missing Status, Message or UserId key,
                        // throws JSONException and jumps to hiding the dialog with the views left
                        // as they were.
                        status = jsonObject.getString("Status");
                        String message = jsonObject.getString("Message");
                        // Trace: Status "1" with a non-empty AssignPostList installs a new adapter
                        // and shows the list. "1" with an empty array, or status "0", shows the
                        // empty text instead, and only "0" also toasts the server message. Any
                        // other status changes no view.
                        if(status.equals("1")){
                            // The value is discarded, but the call still requires the key to be
                            // present.
                            jsonObject.getString("UserId");

                            JSONArray jsonArray = jsonObject.getJSONArray("AssignPostList");
                            planArray = Perser.getBrandPendingList(jsonArray);
                            if (!planArray.isEmpty()) {
                                // A fresh adapter is built on every successful non-empty load, and
                                // the search watcher then filters this one.
                                adapter = new PendingAdapter(PendingActivity.this,PendingActivity.this,planArray);
                                recyclerView.setAdapter(adapter);
                                recyclerView.setVisibility(View.VISIBLE);
                                no_value_tv.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                no_value_tv.setVisibility(View.VISIBLE);
                            }
                        }
                        if(status.equals("0")){
                                recyclerView.setVisibility(View.GONE);
                                no_value_tv.setVisibility(View.VISIBLE);
                            Toast.makeText(PendingActivity.this,message,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.hide();
                    }
                    // Reached after the normal path and after a caught JSONException, so the
                    // dialog is hidden for both parsed and unparsable bodies.
                    progressDialog.hide();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(PendingActivity.this, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                    isFetchingData = false;
                    progressDialog.hide();
                }
            }) {
                // Volley sends this map as the form-encoded POST body; the user id is read from
                // preferences when the request is performed.
                @Override
                protected Map<String, String> getParams() {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("userid", prefs.getStringValueForTag("user_id"));
                    return hashMap;
                }
            };
            VolleySingleton.getInstance(PendingActivity.this).addToRequestque(strRequest);
        } else {
            Toast.makeText(PendingActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a new Loading dialog and stores it in the field that the response and error listeners
     * later hide.
     */
    private ProgressDialog setProgressBar() {
        progressDialog = new ProgressDialog(PendingActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        return progressDialog;
    }

    @Override
    public void onRefresh() {
        // The request is asynchronous, so the swipe spinner is stopped at once and the progress
        // dialog stands in for it while loading.
        jobLidtApi();
        mItemsContainer.setRefreshing(false);
    }

    private void initCharacterSearch() {
        //add TextWatcher for Search
        searchTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            // Before the first non-empty load the adapter is null and typing has no effect; after
            // that each change filters by the whole text typed so far.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(adapter != null)
                    adapter.getFilter().filter(s);
            }
        };
    }

    @Override
    public void notifyList() {
        jobLidtApi();
    }
}
