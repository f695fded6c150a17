// Stand-in for Twitter Kit 3.x's TwitterSession: a signed-in user's OAuth token.
package com.twitter.sdk.android.core;

public class TwitterSession {
    final String token;

    public TwitterSession(String token) {
        this.token = token;
    }
}
