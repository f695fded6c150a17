package com.evrivia.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrivia.TestSupport;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/** Steps of the login and home tests. */
final class LoginSteps {
    private LoginSteps() {
    }

    /**
     * Posts the fields straight to the local server's /AccountApi/{api}: how a test makes the data it starts from
     * (a new account, a post) without going through screens that other tests cover.
     */
    static JSONObject call(String api, String... fields) throws IOException, JSONException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://app-backend.example/AccountApi/" + api).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            JSONObject answer = new JSONObject(in.useDelimiter("\\A").next());
            assertEquals(answer.optString("Message"), "1", answer.getString("Status"));
            return answer;
        }
    }

    /** A new account of the type (not verified yet); returns its UserId. */
    static String signUp(String type, String email, String... more) throws IOException, JSONException {
        String[] fields = {"UserType", type, "FirstName", "Nora", "LastName", "Test", "EmailId", email, "Phone", "5125550142",
                "Country", "United States", "Password", "secret2"};
        String[] all = Arrays.copyOf(fields, fields.length + more.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        return call(type.equals("Brand") ? "SignUpBrandApiOTP" : "SignUpInfluencerApiOTP", all).getString("UserId");
    }

    /** Waits for the list's adapter, checks its class and single row, and returns the text of that row's view. */
    static String onlyRow(Activity activity, int list, Class<?> adapter, int text) {
        RecyclerView rv = activity.findViewById(list);
        TestSupport.await(rv::getAdapter);
        assertEquals(adapter, rv.getAdapter().getClass());
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return ((TextView) rv.getChildAt(0).findViewById(text)).getText().toString();
    }
}
