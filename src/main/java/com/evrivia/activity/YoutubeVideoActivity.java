/*
 * Plays one YouTube video whose id arrives in the launching intent's "videoId" extra, using the
 * YouTube Android Player API. onCreate starts player initialisation with the key from resources;
 * on success the listeners are attached and the video is cued, while a recoverable failure shows
 * the library's dialog and its result triggers another initialisation. Leaving through the close
 * image or the back key writes a flag to the "myPref" preferences, chosen by the stored user type,
 * before finishing.
 */
package com.evrivia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.evrivia.R;
import com.evrivia.utils.AppPreference;

public class YoutubeVideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Request code that ties the recovery dialog's result back to onActivityResult.
     */
    private static final int RECOVERY_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    private SharedPreferences sharedPreferences;
    private YouTubePlayer player;
    private ImageView imgClose;
    private String videoId = "";
    private MyPlaybackEventListener playbackEventListener;
    private MyPlayerStateChangeListener playerStateChangeListener;
    private AppPreference preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_youtube);
        preference = new AppPreference(this);
        sharedPreferences = this.getSharedPreferences("myPref", Context.MODE_PRIVATE);

        // The id from the intent replaces the empty default; it is used only when the player is
        // initialised without a restored state.
        videoId = getIntent().getStringExtra("videoId");
        youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        imgClose = (ImageView) findViewById(R.id.imgClose);
        youTubeView.initialize(getResources().getString(R.string.youtube_key), this);
        playerStateChangeListener = new MyPlayerStateChangeListener();
        playbackEventListener = new MyPlaybackEventListener();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // A user type of "Influencer", in any letter case, sets isInfluLoginSecondTime;
                // any other value sets isBranderLoginSecondTime. apply writes the change in the
                // background.
                if (preference.getStringValueForTag("USERTYPE").equalsIgnoreCase("Influencer")) {
                    editor.putBoolean("isInfluLoginSecondTime", true);
                } else {
                    editor.putBoolean("isBranderLoginSecondTime", true);
                }
                editor.apply();
                YoutubeVideoActivity.this.finish();
            }
        });
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.player = player;

        player.setPlayerStateChangeListener(playerStateChangeListener);
        player.setPlaybackEventListener(playbackEventListener);

        // The video is cued only on a fresh initialisation; cueVideo loads it without starting
        // playback, and a restored player keeps its previous state.
        if (!wasRestored) {
            player.cueVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // User-recoverable errors get the library's own dialog, launched with RECOVERY_REQUEST;
        // others show a formatted toast.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            String error = String.format(getString(R.string.player_error), result.toString());
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries initialisation for this request code whatever the result code was.
        if (requestCode == RECOVERY_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize(getResources().getString(R.string.youtube_key), this);
        }
    }

    /**
     * Exposes the player view as the provider so initialisation can be repeated after recovery.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, writes the same user-type flag as the close button.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (preference.getStringValueForTag("USERTYPE").equalsIgnoreCase("Influencer")) {
            editor.putBoolean("isInfluLoginSecondTime", true);
        } else {
            editor.putBoolean("isBranderLoginSecondTime", true);
        }
        editor.apply();
        finish();
    }

    /**
     * The playback listener passes state names here; the body does nothing with them, so those
     * callbacks have no visible effect.
     */
    private void showMessage(String message) {

    }

    private final class MyPlaybackEventListener implements YouTubePlayer.PlaybackEventListener {
        @Override
        public void onPlaying() {
            showMessage("Playing");
        }

        @Override
        public void onPaused() {
            showMessage("Paused");
        }

        @Override
        public void onStopped() {
            showMessage("Stopped");
        }

        @Override
        public void onBuffering(boolean b) {
        }

        @Override
        public void onSeekTo(int i) {
        }
    }

    /**
     * Each state-change callback has an empty body, so loading, ad, end and error events are
     * ignored.
     */
    private final class MyPlayerStateChangeListener implements YouTubePlayer.PlayerStateChangeListener {
        @Override
        public void onLoading() {
        }

        @Override
        public void onLoaded(String s) {
        }

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onVideoStarted() {
        }

        @Override
        public void onVideoEnded() {
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
        }
    }
}
