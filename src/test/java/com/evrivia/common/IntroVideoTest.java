/*
 * Launches YoutubeVideoActivity with the intro video id for a signed-in influencer or brand, then
 * leaves it by the close image or the back key. Each case checks that the activity finishes and
 * that only the flag for that user type is set in the "myPref" preferences.
 */
package com.evrivia.common;

import static com.evrivia.TestSupport.click;
import static com.evrivia.TestSupport.launch;
import static com.evrivia.TestSupport.signedIn;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evrivia.R;
import com.evrivia.activity.MainActivity;
import com.evrivia.activity.YoutubeVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J40: the intro video; closing it marks the intro as seen for the user's type. */
@RunWith(RobolectricTestRunner.class)
public class IntroVideoTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * These are the same preferences file and key names the app writes; with a default of false, a
     * flag that was never written counts as not seen.
     */
    private final SharedPreferences myPref = app.getSharedPreferences("myPref", Context.MODE_PRIVATE);

    @Test
    public void closingTheVideoMarksTheIntroSeenForAnInfluencer() {
        signedIn("I1", "Influencer");
        YoutubeVideoActivity video = launch(YoutubeVideoActivity.class, intro());
        click(video, R.id.imgClose);
        assertTrue(video.isFinishing());
        assertTrue(myPref.getBoolean("isInfluLoginSecondTime", false));
        // Checking that the other type's flag stays false shows the flag is chosen by the user's
        // type rather than set for both.
        assertFalse(myPref.getBoolean("isBranderLoginSecondTime", false));
    }

    @Test
    public void goingBackMarksItSeenForABrand() {
        signedIn("B1", "Brand");
        YoutubeVideoActivity video = launch(YoutubeVideoActivity.class, intro());
        video.onBackPressed();
        assertTrue(video.isFinishing());
        assertTrue(myPref.getBoolean("isBranderLoginSecondTime", false));
        assertFalse(myPref.getBoolean("isInfluLoginSecondTime", false));
    }

    private Intent intro() {
        return new Intent(app, YoutubeVideoActivity.class).putExtra("videoId", MainActivity.INTRO_VIDEO_ID);
    }
}
