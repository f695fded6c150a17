/*
 * Runs the app's adapters inside a plain Activity. show() makes a RecyclerView with a vertical
 * LinearLayoutManager the activity's content and waits for at least two children. The first case
 * builds rows from the DataNew arrays and follows clicks to the brief screen and to a share
 * chooser. The second checks two image grids, one built from drawable ids and one from picture
 * URLs, and records the clicked positions. The third calls SpinnerAdapter.getView directly to test
 * a reused row view.
 */
package com.evrivia.common;

import static com.evrivia.TestSupport.idleUntil;
import static com.evrivia.TestSupport.nextStarted;
import static com.evrivia.TestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivia.R;
import com.evrivia.activity.InfluenceBreifActivity;
import com.evrivia.adapter.CustomListAdapter;
import com.evrivia.adapter.DashBoarImageAdapter;
import com.evrivia.adapter.SpinnerAdapter;
import com.evrivia.adapter.UserUploadImageAdapter;
import com.evrivia.model.DataNew;
import com.evrivia.model.DataSave;
import com.evrivia.model.ImageModel;
import com.evrivia.model.RecyleModel;
import com.evrivia.model.SpinnerCheckModel;
import com.evrivia.model.UserUploadImage;
import com.facebook.share.widget.ShareDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J42: the sample list rows and the two image grids. */
@RunWith(RobolectricTestRunner.class)
public class SampleAdaptersTest {
    /**
     * One activity per test instance; each call to show() replaces its content view with the new
     * list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void sampleRowOpensTheBriefAndSharesTheAppLink() {
        ArrayList<RecyleModel> data = new ArrayList<>();
        // The loop is bounded by nameArray, so desc, id_ and imageid need at least as many
        // entries.
        for (int i = 0; i < DataNew.nameArray.length; i++) {
            data.add(new RecyleModel(DataNew.nameArray[i], DataNew.desc[i], DataNew.id_[i], DataNew.imageid[i]));
        }
        RecyclerView list = show(new CustomListAdapter(activity, data, new ShareDialog(activity)));
        assertEquals(DataNew.desc[0], ((TextView) list.getChildAt(0).findViewById(R.id.textViewDesc)).getText().toString());
        // Clicking the card opens the brief screen; clicking the share text then starts a chooser
        // that wraps a plain-text send intent.
        list.getChildAt(0).findViewById(R.id.card_view).performClick();
        nextStarted(InfluenceBreifActivity.class);

        list.getChildAt(0).findViewById(R.id.txt_Share).performClick();
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped send intent comes from EXTRA_INTENT; only the link prefix is checked, not
        // the post id after it.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://share.example/post/postdetails/"));
    }

    @Test
    public void imageGridsShowTheirPicturesAndReportTheClickedItem() {
        ArrayList<UserUploadImage> uploads = new ArrayList<>();
        for (int res : new int[] {R.drawable.images, R.drawable.imagetwo}) {
            UserUploadImage image = new UserUploadImage();
            image.image = res;
            uploads.add(image);
        }
        UserUploadImageAdapter uploadAdapter = new UserUploadImageAdapter(activity, uploads);
        List<Integer> clicked = new ArrayList<>();
        // Both adapters add to the same list, so its final contents record the click order: 1 from
        // the uploads grid, then 0 from the URL grid.
        uploadAdapter.SetOnItemClickListener((view, position) -> clicked.add(position));
        RecyclerView grid = show(uploadAdapter);
        // getCreatedFromResId shows that row 1 holds the second drawable, imagetwo.
        assertEquals(R.drawable.imagetwo, shadowOf(((ImageView) grid.getChildAt(1).findViewById(R.id.eventimage)).getDrawable()).getCreatedFromResId());
        grid.getChildAt(1).performClick();

        ArrayList<ImageModel> urls = new ArrayList<>();
        urls.add(new ImageModel("http://api.example/Uploads/campaign-fashion-1.jpg"));
        urls.add(new ImageModel("http://api.example/Uploads/campaign-travel-1.jpg"));
        DashBoarImageAdapter dashAdapter = new DashBoarImageAdapter(activity, urls);
        dashAdapter.SetOnItemClickListener((view, position) -> clicked.add(position));
        RecyclerView dash = show(dashAdapter);
        ImageView first = dash.getChildAt(0).findViewById(R.id.eventimage);
        // Picasso shows the placeholder, then the server's 8x8 picture (its batches wait on the clock: let it run)
        idleUntil(() -> {
            // Each check advances the main looper by 100 ms so delayed work can run. Both the
            // placeholder and the downloaded picture are read as a BitmapDrawable, and only the
            // downloaded one is 8 pixels wide.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth() == 8;
        });
        dash.getChildAt(0).performClick();
        assertEquals(List.of(1, 0), clicked);
    }

    /** The brand sign-up's plan rows: the heading row's view, reused for a plan, shows its checkbox and amount. */
    @Test
    public void planRowReusedFromTheHeadingShowsItsCheckbox() {
        ArrayList<SpinnerCheckModel> rows = new ArrayList<>();
        for (int i = 0; i < DataSave.nameArray.length; i++) {
            rows.add(new SpinnerCheckModel(DataSave.nameArray[i], DataSave.desc[i]));
        }
        SpinnerAdapter adapter = new SpinnerAdapter(activity, rows);
        // Row 0, the heading, is built first and its view passed back as convertView for row 1.
        // The adapter must therefore set the checkbox and amount for a plan row instead of keeping
        // the heading's state.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.food_Chk).getVisibility());
        assertEquals("$5", ((TextView) row.findViewById(R.id.txt_Amount)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_Amount).getVisibility());
    }

    /**
     * The wait needs more than one child, so an adapter with fewer than two items would leave
     * idleUntil waiting.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        idleUntil(() -> list.getChildCount() > 1);
        return list;
    }
}
