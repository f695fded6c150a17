/*
 * Influencer home screen: fourteen buttons each start another screen, and a list below shows the
 * influencer's rejected posts. On creation the featured-offer request runs once and stores its
 * cost and flag in the shared preferences. The rejected list is fetched in onResume, so it loads
 * on first display and reloads whenever the user comes back from another screen. Both requests
 * read the stored user_id, so it must be set before this screen opens. The progress dialog field
 * is replaced on every rejected-list fetch and dismissed by whichever callback answers.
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
import com.evrivia.adapter.DeclineAdapter;
import com.evrivia.model.PostShareModel;
import com.evrivia.utils.App;
import com.evrivia.utils.Perser;
import com.evrivia.utils.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Influencer home: a button for every influencer screen and the list of rejected posts.
 */
public class MainActivity extends CommonBaseActivity implements View.OnClickListener {

    /** Id of the intro video played by YoutubeVideoActivity. */
    public static final String INTRO_VIDEO_ID = "evrivia_intro";

    private RecyclerView recyclerView;
    private TextView no_value_tv;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each id here needs a matching case in onClick, or its button gets a listener that does
        // nothing. An id missing from activity_main makes findViewById return null, and the
        // setOnClickListener call below then throws.
        int[] buttons = {R.id.btn_pending, R.id.btn_accepted, R.id.btn_publish, R.id.btn_shared, R.id.btn_campaign,
                R.id.btn_withdraw, R.id.btn_notification, R.id.btn_edit_profile, R.id.btn_change_password,
                R.id.btn_about, R.id.btn_help, R.id.btn_terms, R.id.btn_featured, R.id.btn_video};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        no_value_tv = (TextView) findViewById(R.id.no_value_tv);
        recyclerView = (RecyclerView) findViewById(R.id.rv_rejected);
        // The layout manager is set before any adapter, because a RecyclerView without one lays
        // out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // This is called only from onCreate, so the featured cost and flag are refreshed once per
        // creation of the screen, not on every resume.
        featuredApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this one call covers the first load and the
        // refresh after returning from any screen opened by the buttons.
        rejectedListApi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pending:
                startActivity(new Intent(this, PendingActivity.class));
                break;
            case R.id.btn_accepted:
                startActivity(new Intent(this, PostActivity.class));
                break;
            case R.id.btn_publish:
                startActivity(new Intent(this, PublishActivity.class));
                break;
            case R.id.btn_shared:
                startActivity(new Intent(this, SharedPostListActivity.class));
                break;
            case R.id.btn_campaign:
                startActivity(new Intent(this, CampaignActivity.class));
                break;
            case R.id.btn_withdraw:
                startActivity(new Intent(this, WithDrawnActivity.class));
                break;
            case R.id.btn_notification:
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            case R.id.btn_edit_profile:
                startActivity(new Intent(this, InfluencerEditProfile.class));
                break;
            case R.id.btn_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.btn_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            // Help, Terms and Featured all reuse AboutActivity and differ only in the "from"
            // extra; the About button sends no extra at all.
            case R.id.btn_help:
                startActivity(new Intent(this, AboutActivity.class).putExtra("from", "help"));
                break;
            case R.id.btn_terms:
                startActivity(new Intent(this, AboutActivity.class).putExtra("from", "Terms"));
                break;
            case R.id.btn_featured:
                startActivity(new Intent(this, AboutActivity.class).putExtra("from", "featured"));
                break;
            case R.id.btn_video:
                startActivity(new Intent(this, YoutubeVideoActivity.class).putExtra("videoId", INTRO_VIDEO_ID));
                break;
        }
    }

    /** The featured influencer offer: its cost and whether the influencer is featured, for AboutActivity (from=featured). */
    private void featuredApi() {
        // The user id goes in the query string of a GET. No error listener is given, so on a
        // network failure, a Status other than "1" or a parse error, the cost and flag stored
        // earlier stay as they were.
        StringRequest request = new StringRequest("http://api.example/AccountApi/FeaturedInfluencerApi?UserId=" + prefs.getStringValueForTag("user_id"), new Response.Listener<String>() {
            public void onResponse(String str) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.getString("Status").equals("1")) {
                        // The cost is written before the flag is read. If getBoolean throws
                        // because IsFeaturedUser is not a boolean or a "true"/"false" string, the
                        // new cost is kept and the old flag stays.
                        prefs.setStringValueForTag("FeaturedInflucerCost", jsonObject.getString("Cost"));
                        prefs.setBooleanValueForTag("ISFeaturedInflucer", jsonObject.getBoolean("IsFeaturedUser"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
        VolleySingleton.getInstance(this).addToRequestque(request);
    }

    /** Rejected posts of the influencer, as PostActivity loads the accepted ones. */
    private void rejectedListApi() {
        // Offline, only a toast is shown; the list and its visibility stay as they were.
        if (App.getInstance().isConnected()) {
            // A new dialog is created for every call and stored in the field, which the callbacks
            // below dismiss.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            StringRequest strRequest = new StringRequest(Request.Method.POST, "http://api.backend.example/AccountApi/AcceptRejectPostListApi?", new Response.Listener<String>() {
                public void onResponse(String str) {
                    // The dialog is dismissed before parsing, so it also closes for a reply that
                    // is not valid JSON.
                    progressDialog.dismiss();
                    ArrayList<PostShareModel> list = null;
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        if (jsonObject.getString("Status").equals("1")) {
                            list = Perser.getRejectPostList(jsonObject.getJSONArray("AcceptRejectPostList"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Example: Status "0" leaves list null, and Status "1" with an empty
                    // AcceptRejectPostList gives an empty list. Both count as empty, so the
                    // no-value text shows and the list hides.
                    boolean empty = list == null || list.isEmpty();
                    recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                    no_value_tv.setVisibility(empty ? View.VISIBLE : View.GONE);
                    // Setting a null adapter on empty removes any rows left from an earlier load.
                    recyclerView.setAdapter(empty ? null : new DeclineAdapter(MainActivity.this, list));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // On a network error only the dialog and a toast change; the rows and
                    // visibility from the last successful load remain.
                    progressDialog.dismiss();
                    Toast.makeText(MainActivity.this, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // These are sent as form fields of the POST. "Rejected" asks the shared
                    // accept/reject list endpoint for rejected posts only.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("userid", prefs.getStringValueForTag("user_id"));
                    hashMap.put("PostStatus", "Rejected");
                    return hashMap;
                }
            };
            VolleySingleton.getInstance(this).addToRequestque(strRequest);
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
