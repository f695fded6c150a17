package com.evrivia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrivia.R;

/**
 * Stripe Connect authorisation in a WebView; returns RESULT_OK with the extra "code" from the
 * redirect (exchanged by the caller at connect.stripe.com/oauth/token).
 */
public class StripeOauthActivity extends CommonBaseActivity {

    public static final String REDIRECT_URI = "http://localhost/stripe-redirect";
    private static final String AUTH_URL = "https://connect.stripe.com/oauth/authorize?response_type=code"
            + "&client_id=evrivia-android&scope=read_write&redirect_uri=" + Uri.encode(REDIRECT_URI);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_oauth);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return onRedirect(url);
            }
        });
        webView.loadUrl(AUTH_URL);
    }

    /**
     * Handles a URL the authorisation page goes to. Returns false (load it) unless it is the
     * redirect, whose "code" is returned (no code, e.g. access denied: cancelled).
     */
    public boolean onRedirect(String url) {
        if (!url.startsWith(REDIRECT_URI)) {
            return false;
        }
        String code = Uri.parse(url).getQueryParameter("code");
        if (code != null) {
            setResult(RESULT_OK, new Intent().putExtra("code", code));
        }
        finish();
        return true;
    }
}
