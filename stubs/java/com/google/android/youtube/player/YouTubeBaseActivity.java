// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (not served by any registry): the Activity that hosts
// YouTubePlayerViews; the stand-in player needs nothing from it.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
