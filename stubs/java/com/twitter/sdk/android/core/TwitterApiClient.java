// Stand-in for Twitter Kit 3.x's TwitterApiClient: Retrofit against https://api.twitter.com/ (resolved to the local server),
// each request carrying the session's token as Authorization: OAuth oauth_token="<token>".
package com.twitter.sdk.android.core;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.services.AccountService;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TwitterApiClient {
    private final Retrofit retrofit;

    public TwitterApiClient(final TwitterSession session) {
        OkHttpClient.Builder http = new OkHttpClient.Builder();
        if (session != null) {
            http.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("Authorization", "OAuth oauth_token=\"" + session.token + "\"").build()));
        }
        retrofit = new Retrofit.Builder().baseUrl("https://api.twitter.com/").client(http.build())
                .addConverterFactory(GsonConverterFactory.create())
                // callbacks on the main thread, as Twitter Kit's Retrofit gives them on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }

    public AccountService getAccountService() {
        return retrofit.create(AccountService.class);
    }
}
