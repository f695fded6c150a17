package com.evrivia.brand;

import static com.evrivia.TestSupport.await;
import static com.evrivia.TestSupport.call;
import static com.evrivia.TestSupport.signedIn;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Steps of the brand tests. What other users do (a new brand signing up, its earlier paid posts, influencers
 * sharing them) is sent to the local server directly, so each test works on data of its own.
 */
final class BrandSteps {
    private BrandSteps() {
    }

    /** Signs up a new brand and stores it as the signed-in user (not new, so no extra-post offer); its id. */
    static String newBrand() throws Exception {
        String id = call("SignUpBrandApiOTP", "FirstName", "Test", "LastName", "Brand", "Phone", "5125550199",
                "EmailId", "brand" + System.nanoTime() + "@example.com").getString("UserId");
        signedIn(id, "Brand").setStringValueForTag("IsNewUser", "False");
        return id;
    }

    /** Signs up a new Instagram influencer of the category with that many followers; its id. */
    static String newInfluencer(String category, String followers) throws Exception {
        return call("SignUpInfluencerApiOTP", "FirstName", "Test", "Phone", "5125550198", "Register_By", "Instagram",
                "EmailId", "influencer" + System.nanoTime() + "@example.com", "TypeOfInfluencer", category, "Photo", "me.jpg",
                "NoOfFollower", followers).getString("UserId");
    }

    /** A post the brand paid for earlier (BRONZE plan), without media; its id. */
    static String newPost(String brand, String title, String category) throws Exception {
        return call("PostApi", "UserId", brand, "MediaType", "image", "Post_Title", title, "Post_Description", "About " + title,
                "Post_Start_DateTime", "2030-01-10", "Post_End_Datetime", "2030-01-13", "Post_Address", "1 Main St",
                "Post_Category", category, "Plan_Id", "1", "PaymentOption", "NotPlan", "Payment_Status", "True",
                "IsExtraPost", "false", "Payment_TokenKey", "tok-earlier", "Post_Type", "0").getString("Post_Id");
    }

    /** A file of the app standing for a photo (.jpg) or a video (.mp4) the user picks. */
    static Uri media(String extension) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick-" + System.nanoTime() + extension);
        try (OutputStream out = new FileOutputStream(file)) {
            if (extension.equals(".jpg")) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write("video bytes".getBytes(StandardCharsets.UTF_8));
            }
        }
        return Uri.fromFile(file);
    }

    /** The dialog shown from now on that passes the test. */
    static Dialog shownDialog(Predicate<Dialog> test) {
        return await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && test.test(d) ? d : null;
        });
    }

    /** The list dialog (a chooser) shown from now on. */
    static AlertDialog chooser() {
        return (AlertDialog) shownDialog(d -> d instanceof AlertDialog && ((AlertDialog) d).getListView() != null);
    }

    /** The dialog shown from now on that holds the view. */
    static Dialog dialogWith(int id) {
        return shownDialog(d -> d.findViewById(id) != null);
    }

    /** The first view of the type in the tree. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row the list shows at the position, once the list has it. */
    static View row(RecyclerView list, int position) {
        return await(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }
}
