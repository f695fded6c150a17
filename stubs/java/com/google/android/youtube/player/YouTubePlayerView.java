// Stand-in for the YouTube Android Player API's YouTubePlayerView: a blank view whose initialize() answers, after the caller's
// onCreate like the real one, with a player that plays nothing: cueVideo(id) reports onLoading() then onLoaded(id).
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, new Player(), false));
    }

    private static final class Player implements YouTubePlayer {
        private PlayerStateChangeListener stateListener;

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        /** No playback, so no playback events. */
        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
        }

        @Override
        public void cueVideo(String videoId) {
            if (stateListener != null) {
                stateListener.onLoading();
                stateListener.onLoaded(videoId);
            }
        }
    }
}
