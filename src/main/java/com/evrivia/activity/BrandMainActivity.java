/*
 * Brand home screen: onCreate wires nine buttons to one click handler and sets up a vertical list,
 * and every onResume posts the stored user id to the brand post list endpoint. The response either
 * fills the list with a BrandNewAdapter or hides the list and shows the empty message. It takes
 * the second path when the status is not "1", the JSON fails to parse or the list is empty. A
 * progress dialog covers each request and is dismissed by whichever listener Volley calls.
 */
package com.evrivia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evrivia.R;
import com.evrivia.adapter.BrandNewAdapter;
import com.evrivia.model.BrandPostModel;
import com.evrivia.utils.App;
import com.evrivia.utils.Perser;
import com.evrivia.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Brand home: the brand's own posts and a button for every brand screen.
 */
public class BrandMainActivity extends CommonBaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView no_value_tv;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_main);

        // Every id here must also have a case in onClick; one without a case is clickable but does
        // nothing.
        int[] buttons = {R.id.btn_create_post, R.id.btn_plans, R.id.btn_plan_history, R.id.btn_notification,
                R.id.btn_edit_profile, R.id.btn_change_password, R.id.btn_about, R.id.btn_help, R.id.btn_terms};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        no_value_tv = (TextView) findViewById(R.id.no_value_tv);
        recyclerView = (RecyclerView) findViewById(R.id.rv_brand_posts);
        // Only the layout manager is set here; the adapter comes with the first successful load.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so an edited or deleted post shows.
        brandPostListApi();
    }

    @Override
    public void onClick(View v) {
        // The help and terms buttons reuse AboutActivity, told apart by the "from" extra; About
        // sends none.
        switch (v.getId()) {
            case R.id.btn_create_post:
                startActivity(new Intent(this, CreatPostPayment.class));
                break;
            case R.id.btn_plans:
                startActivity(new Intent(this, SubScriptionNewActivity.class));
                break;
            case R.id.btn_plan_history:
                startActivity(new Intent(this, PostHostoryActivity.class));
                break;
            case R.id.btn_notification:
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            case R.id.btn_edit_profile:
                startActivity(new Intent(this, BranderEditProfileActivity.class));
                break;
            case R.id.btn_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.btn_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.btn_help:
                startActivity(new Intent(this, AboutActivity.class).putExtra("from", "help"));
                break;
            case R.id.btn_terms:
                startActivity(new Intent(this, AboutActivity.class).putExtra("from", "Terms"));
                break;
        }
    }

    private void brandPostListApi() {
        if (App.getInstance().isConnected()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            // Volley sends the map from getParams below as the form body of this POST.
            StringRequest strRequest = new StringRequest(Request.Method.POST, "http://app-backend.example/AccountApi/BrandPostListApi?", new Response.Listener<String>() {
                public void onResponse(String str) {
                    progressDialog.dismiss();
                    // Stays null unless Status is "1" and parsing succeeds, which the empty check
                    // below treats the same as an empty list.
                    ArrayList<BrandPostModel> list = null;
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        // Any Status other than "1" is treated as no posts; a missing key throws
                        // JSONException and lands in the catch.
                        if (jsonObject.getString("Status").equals("1")) {
                            list = Perser.getBrandPostList(jsonObject.getJSONArray("BrandPostList"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    boolean empty = list == null || list.isEmpty();
                    recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                    no_value_tv.setVisibility(empty ? View.VISIBLE : View.GONE);
                    // The adapter is cleared when empty, so a list from an earlier load does not
                    // linger under the empty message.
                    recyclerView.setAdapter(empty ? null : new BrandNewAdapter(BrandMainActivity.this, list));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    progressDialog.dismiss();
                    // On a network error the views keep whatever the last load put there.
                    Toast.makeText(BrandMainActivity.this, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    HashMap<String, String> hashMap = new HashMap<>();
                    // The stored user_id is the only form parameter sent.
                    hashMap.put("UserId", prefs.getStringValueForTag("user_id"));
                    return hashMap;
                }
            };
            VolleySingleton.getInstance(this).addToRequestque(strRequest);
        } else {
            // Offline, no request is made and the list keeps its previous contents.
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
