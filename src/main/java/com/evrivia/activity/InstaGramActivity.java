/*
 * Signs the user in to Instagram inside a WebView and returns their profile to the caller. Every
 * navigation goes through onRedirect: pages other than the redirect load normally, and the
 * redirect's fragment yields the access token, which userInfoApi uses to fetch the profile. The
 * activity always finishes after the redirect, with RESULT_OK only when the profile parsed;
 * otherwise the caller gets the default cancelled result.
 */
package com.evrivia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evrivia.R;
import com.evrivia.utils.App;
import com.evrivia.utils.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instagram sign-in (implicit OAuth in a WebView). The redirect carries the access token in its
 * fragment; the user's profile is then read and returned with RESULT_OK and the extras "data"
 * (the access token), "username", "follows" (followers), "media", "id", "profile_picture".
 */
public class InstaGramActivity extends CommonBaseActivity {

    public static final String REDIRECT_URI = "http://localhost/instagram-redirect";
    /**
     * response_type=token asks for the token in the URL fragment, which is why onRedirect reads
     * getFragment rather than query parameters.
     */
    private static final String AUTH_URL = "https://api.instagram.com/oauth/authorize?client_id=evrivia-android"
            + "&redirect_uri=" + Uri.encode(REDIRECT_URI) + "&response_type=token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_oauth);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the redirect address itself.
                return onRedirect(url);
            }
        });
        webView.loadUrl(AUTH_URL);
    }

    /**
     * Handles a URL the sign-in page goes to. Returns false (load it) unless it is the redirect,
     * whose access token is used to read the profile.
     */
    public boolean onRedirect(String url) {
        // A prefix test, so any URL starting with REDIRECT_URI, query or fragment included, counts
        // as the redirect.
        if (!url.startsWith(REDIRECT_URI)) {
            return false;
        }
        String fragment = Uri.parse(url).getFragment();
        if (fragment == null || !fragment.contains("access_token=")) {
            // A redirect without a token closes the screen with no result set.
            finish();
            return true;
        }
        // Takes the text after the key up to the next '&', e.g. fragment "access_token=abc&x=1"
        // gives "abc"; with no '&' the rest of the fragment is the token.
        String token = fragment.substring(fragment.indexOf("access_token=") + "access_token=".length());
        if (token.contains("&")) {
            token = token.substring(0, token.indexOf('&'));
        }
        userInfoApi(token);
        return true;
    }

    private void userInfoApi(final String token) {
        if (!App.getInstance().isConnected()) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The token is encoded before it goes into the query string.
        StringRequest sr = new StringRequest(Request.Method.GET, "https://api.instagram.com/v1/users/self?access_token=" + Uri.encode(token), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response).getJSONObject("data");
                    JSONObject counts = data.getJSONObject("counts");
                    Intent result = new Intent();
                    result.putExtra("data", token);
                    result.putExtra("username", data.getString("username"));
                    // The "follows" extra carries the followed_by count, the user's followers, not
                    // the accounts they follow.
                    result.putExtra("follows", counts.getString("followed_by"));
                    result.putExtra("media", counts.getString("media"));
                    result.putExtra("id", data.getString("id"));
                    result.putExtra("profile_picture", data.getString("profile_picture"));
                    setResult(RESULT_OK, result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(InstaGramActivity.this, "Connection problem. Please try again", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        VolleySingleton.getInstance(getApplicationContext()).addToRequestque(sr);
    }
}
