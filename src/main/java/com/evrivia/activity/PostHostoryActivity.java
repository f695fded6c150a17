/*
 * Shows the user's plan history in a two-column grid, loaded once in onCreate by a form POST that
 * sends the stored user id under the key UserId. The response either sets a PostHistoryAdapter on
 * the grid, or hides the grid and shows the result text. A progress dialog covers the request and
 * is hidden after a handled response, a parse failure or a network error. Only the back arrow is
 * handled as a click.
 */
package com.evrivia.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evrivia.R;
import com.evrivia.adapter.PostHistoryAdapter;
import com.evrivia.model.PostHistoryModel;
import com.evrivia.utils.App;
import com.evrivia.utils.Perser;
import com.evrivia.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostHostoryActivity extends CommonBaseActivity implements View.OnClickListener {
    private GridLayoutManager lLayout;
    private static RecyclerView recyclerView;
    PostHistoryAdapter adapter;
    private boolean isFetchingData = false;
    ArrayList<PostHistoryModel> planArray;
    ProgressBar progressBar;
    TextView txt_Result;
    private  ProgressDialog progressDialog;
    private String status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscription_recye_layout);
        // Starts as an empty list, so the field is non-null before the first response replaces it.
        planArray = new ArrayList<>();
        TextView txt_Header;
        txt_Header = (TextView)findViewById(R.id.header_title);
        txt_Result=(TextView)findViewById(R.id.txt_Result);
        txt_Header.setText("Plan History");
        ImageView img_backArrow=(ImageView)findViewById(R.id.back_Arrow);
        img_backArrow.setVisibility(View.VISIBLE);
        img_backArrow.setOnClickListener(this);
        // The grid is set up before the load is queued, because the response handler sets the
        // adapter on it.
        xmlinti();
        jobLidtApi();
    }

    private void xmlinti() {
        recyclerView = (RecyclerView)findViewById(R.id.sub_recyleView);
        recyclerView.setHasFixedSize(true);
        // Span count 2: items are laid out in rows of two, left then right.
        lLayout = new GridLayoutManager(PostHostoryActivity.this, 2);
        recyclerView.setLayoutManager(lLayout);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void jobLidtApi() {
        // When offline, only a toast is shown, and the grid stays without an adapter.
        if (App.getInstance().isConnected()) {
            progressDialog =setProgressBar();
            StringRequest strRequest = new StringRequest(Request.Method.POST, "http://api.backend.example/AccountApi/TakenPlanHistoryListApi?", new Response.Listener<String>() {
                public void onResponse(String str) {
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        status = jsonObject.getString("Status");
                        // Message is read but not used; the call still throws JSONException if the
                        // key is absent.
                        jsonObject.getString("Message");
                        // Trace: Status "1" with a non-empty TakenPlanList sets the adapter. "1"
                        // with an empty array, or status "0", hides the grid with INVISIBLE, which
                        // keeps its space, and shows txt_Result. Any other status changes nothing.
                        if(status.equals("1")){
                            jsonObject.getString("UserId");
                            JSONArray jsonArray = jsonObject.getJSONArray("TakenPlanList");
                            planArray = Perser.getPlanHis(jsonArray);
                            if (!planArray.isEmpty()) {
                                adapter = new PostHistoryAdapter(PostHostoryActivity.this, planArray);
                                recyclerView.setAdapter(adapter);
                            } else {
                                recyclerView.setVisibility(View.INVISIBLE);
                                txt_Result.setVisibility(View.VISIBLE);
                            }
                        }
                        if(status.equals("0")){
                            recyclerView.setVisibility(View.INVISIBLE);
                            txt_Result.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.hide();
                    }
                    // Runs after both the normal path and a caught JSONException, so the dialog
                    // does not stay up after a malformed body.
                    progressDialog.hide();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(PostHostoryActivity.this, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                    isFetchingData = false;
                    // progressBar is never bound to a view in this screen
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    progressDialog.hide();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    HashMap<String, String> hashMap = new HashMap<>();
                    // Form-encoded POST body, sent under the key UserId and read from preferences
                    // when the request is performed.
                    hashMap.put("UserId", prefs.getStringValueForTag("user_id"));
                    return hashMap;
                }
            };
            VolleySingleton.getInstance(PostHostoryActivity.this).addToRequestque(strRequest);
        } else {
            Toast.makeText(PostHostoryActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates and shows a new Loading dialog, and stores it in the field that the listeners later
     * hide.
     */
    private ProgressDialog setProgressBar() {
        progressDialog = new ProgressDialog(PostHostoryActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        return progressDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_Arrow:
                finish();
                break;
        }
    }
}
