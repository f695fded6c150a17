// Stand-in for Twitter Kit 3.x's TwitterCore (not served by any registry): the session manager and the API client of the
// active session. Unlike the real one it needs no Twitter.initialize(), which the app never calls.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static final TwitterCore instance = new TwitterCore();
    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    public static TwitterCore getInstance() {
        return instance;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }

    /** The API client signed with the active session's token. */
    public TwitterApiClient getApiClient() {
        return new TwitterApiClient(sessionManager.getActiveSession());
    }
}
