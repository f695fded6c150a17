package com.evrivia.account;

import com.facebook.GraphRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Facebook SDK's connection to the Graph API, for the tests that use it (@Config(instrumentedPackages = "com.facebook",
 * shadows = LoginGraphConnection.class)). The SDK asks every connection to stream its body in chunks: Android's connection
 * ignores that for a GET, which has no body, but the JVM's then refuses to send the GET at all.
 */
@Implements(value = GraphRequest.class, isInAndroidSdk = false)
public class LoginGraphConnection {

    @Implementation
    protected static HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
        return connection;
    }
}
