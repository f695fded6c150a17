/*
 * Each test starts from data made straight on the local server: a new brand, a new influencer
 * whose category matches the brand's one post, and that influencer's rejection of the post. The
 * influencer test signs in as the influencer and the brand test as the brand, launches that role's
 * home, and checks that its list holds one row with the post's title. It then feeds opens a flat
 * list of button triples; opens clicks each button in turn and checks which activity it started
 * and, where one is given, the string extra the intent carries.
 */
package com.evrivia.account;

import static com.evrivia.TestSupport.call;
import static com.evrivia.TestSupport.click;
import static com.evrivia.TestSupport.launch;
import static com.evrivia.TestSupport.nextStarted;
import static com.evrivia.TestSupport.signedIn;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.evrivia.R;
import com.evrivia.activity.AboutActivity;
import com.evrivia.activity.BrandMainActivity;
import com.evrivia.activity.BranderEditProfileActivity;
import com.evrivia.activity.CampaignActivity;
import com.evrivia.activity.ChangePasswordActivity;
import com.evrivia.activity.CreatPostPayment;
import com.evrivia.activity.InfluencerEditProfile;
import com.evrivia.activity.MainActivity;
import com.evrivia.activity.NotificationActivity;
import com.evrivia.activity.PendingActivity;
import com.evrivia.activity.PostActivity;
import com.evrivia.activity.PostHostoryActivity;
import com.evrivia.activity.PublishActivity;
import com.evrivia.activity.SharedPostListActivity;
import com.evrivia.activity.SubScriptionNewActivity;
import com.evrivia.activity.WithDrawnActivity;
import com.evrivia.activity.YoutubeVideoActivity;
import com.evrivia.adapter.BrandNewAdapter;
import com.evrivia.adapter.DeclineAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2 and J3: the two home screens, their lists and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set again before every test by rejectedPost: the two new UserIds and the post's title, which
     * the home lists are checked against.
     */
    private String brand, influencer, title;

    /** A new brand with one post, which the one new influencer of its category has rejected. */
    @Before
    public void rejectedPost() throws Exception {
        brand = SignUpSteps.newAccount("Brand").getString("UserId");
        // This TypeOfInfluencer is the same as the post's Post_Category below, which is what makes
        // this influencer the one of the post's category.
        influencer = SignUpSteps.newAccount("Influencer", "TypeOfInfluencer", "Hunting & Fishing", "Register_By", "Instagram")
                .getString("UserId");
        // The nanosecond suffix makes the title differ from run to run, so a row can only match
        // this run's post.
        title = "Lake Day " + System.nanoTime();
        // call returns the server's JSON answer, and the new post's Post_Id is taken from it for
        // the rejection below.
        String post = call("PostApi", "UserId", brand, "Post_Title", title, "Post_Category", "Hunting & Fishing",
                "Plan_Id", "1", "Payment_Status", "True", "Post_Start_DateTime", "2030-01-01", "Post_End_Datetime", "2030-02-01")
                .getString("Post_Id");
        call("AcceptRejectPostApi", "UserId", influencer, "Post_Id", post, "Status", "Reject");
    }

    @Test
    public void influencerHomeListsRejectedPostsAndOpensEveryInfluencerScreen() {
        // signedIn writes user_id and USERTYPE to the prefs before the launch, so the home opens
        // as this influencer without a login.
        signedIn(influencer, "Influencer");
        MainActivity home = launch(MainActivity.class);
        // onlyRow waits for the adapter, asserts it is a DeclineAdapter with exactly one item,
        // lays the list out at 1080 by 1920 so the row view exists, and reads its text.
        assertEquals(title, LoginSteps.onlyRow(home, R.id.rv_rejected, DeclineAdapter.class, R.id.textViewName));

        // Triples of button id, expected screen and "name=value" extra or null; AboutActivity is
        // reached from four buttons that differ only in their from extra.
        opens(home, R.id.btn_pending, PendingActivity.class, null, R.id.btn_accepted, PostActivity.class, null,
                R.id.btn_publish, PublishActivity.class, null, R.id.btn_shared, SharedPostListActivity.class, null,
                R.id.btn_campaign, CampaignActivity.class, null, R.id.btn_withdraw, WithDrawnActivity.class, null,
                R.id.btn_notification, NotificationActivity.class, null, R.id.btn_edit_profile, InfluencerEditProfile.class, null,
                R.id.btn_change_password, ChangePasswordActivity.class, null, R.id.btn_about, AboutActivity.class, "from=null",
                R.id.btn_help, AboutActivity.class, "from=help", R.id.btn_terms, AboutActivity.class, "from=Terms",
                R.id.btn_featured, AboutActivity.class, "from=featured",
                R.id.btn_video, YoutubeVideoActivity.class, "videoId=" + MainActivity.INTRO_VIDEO_ID);
    }

    @Test
    public void brandHomeListsOwnPostsAndOpensEveryBrandScreen() {
        signedIn(brand, "Brand");
        BrandMainActivity home = launch(BrandMainActivity.class);
        // The brand's own list shows the same post, which the influencer rejected.
        assertEquals(title, LoginSteps.onlyRow(home, R.id.rv_brand_posts, BrandNewAdapter.class, R.id.brand_Title));

        opens(home, R.id.btn_create_post, CreatPostPayment.class, null, R.id.btn_plans, SubScriptionNewActivity.class, null,
                R.id.btn_plan_history, PostHostoryActivity.class, null, R.id.btn_notification, NotificationActivity.class, null,
                R.id.btn_edit_profile, BranderEditProfileActivity.class, null,
                R.id.btn_change_password, ChangePasswordActivity.class, null, R.id.btn_about, AboutActivity.class, "from=null",
                R.id.btn_help, AboutActivity.class, "from=help", R.id.btn_terms, AboutActivity.class, "from=Terms");
    }

    /** Clicks each button (id, screen it opens, "extra=value" it carries or null) and checks the screen started. */
    @SuppressWarnings("unchecked")
    private static void opens(Activity home, Object... buttons) {
        // Steps three at a time, so the list's length must be a multiple of three or the last
        // triple throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < buttons.length; i += 3) {
            click(home, (Integer) buttons[i]);
            // nextStarted takes the oldest started activity not yet read, so each click must start
            // exactly one screen, or every later triple is checked against the wrong intent.
            Intent started = nextStarted((Class<? extends Activity>) buttons[i + 1]);
            if (buttons[i + 2] != null) {
                // Only extra[1] is compared, so a value must not itself contain "="; "videoId=abc"
                // splits into the name videoId and the value abc.
                String[] extra = ((String) buttons[i + 2]).split("=");
                // String.valueOf turns a missing extra into "null", which is how the "from=null"
                // triples match a button that sets no from extra.
                assertEquals(extra[1], String.valueOf(started.getStringExtra(extra[0])));
            }
        }
    }
}
