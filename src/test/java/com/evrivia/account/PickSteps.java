package com.evrivia.account;

import static com.evrivia.TestSupport.await;
import static com.evrivia.TestSupport.click;
import static com.evrivia.TestSupport.idleUntil;
import static com.evrivia.TestSupport.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

/** Steps of the pickers (J14, J16, J17) that the sign-up and profile tests go through. */
final class PickSteps {
    private PickSteps() {
    }

    /** Taps the photo with camera and storage allowed, picks "Camera" and returns the camera's photo. */
    static void takePhoto(Activity activity, int photoId) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent camera = chooseSource(activity, photoId, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    /** Taps the photo and picks item (0 Camera, 1 Gallery) in the picker's chooser; returns the intent it starts. */
    static Intent chooseSource(Activity activity, int photoId, int item) {
        settle();
        click(activity, photoId);
        return chooseFrom(activity, item);
    }

    /** Picks item (0 Camera, 1 Gallery) in the chooser shown; returns the intent it starts. */
    static Intent chooseFrom(Activity activity, int item) {
        AlertDialog chooser = (AlertDialog) latestDialog();
        shadowOf(chooser).clickOnItem(item);
        Intent started = await(() -> shadowOf(activity).getNextStartedActivityForResult()).intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started;
    }

    /** Answers the screen's permission request as the system's permission screen does. */
    static void answerPermissions(Activity activity, int... results) {
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        String[] asked = ask.getStringArrayExtra(names);
        for (int i = 0; i < asked.length; i++) {
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked[i]);
            }
        }
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(names, asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** Runs the main looper until no dialog shows (the screen's loads, each behind a progress dialog, are done). */
    static void settle() {
        idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** Opens the category dialog, taps the named rows (scrolled into view) and presses OK. */
    static void tapCategories(Activity activity, int categoryId, String... names) {
        settle();
        click(activity, categoryId);
        AlertDialog dialog = (AlertDialog) latestDialog();
        ListView list = dialog.getListView();
        for (String name : names) {
            int row = 0;
            while (!name.equals(list.getItemAtPosition(row))) {
                row++;
            }
            int at = row;
            list.setSelection(at);
            idleUntil(() -> list.getChildCount() > 0 && list.getFirstVisiblePosition() <= at && at <= list.getLastVisiblePosition());
            list.performItemClick(list.getChildAt(at - list.getFirstVisiblePosition()), at, list.getItemIdAtPosition(at));
        }
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps the view that opens a country/state/city dialog (at once, or once its list loads) and picks the row showing the text. */
    static void pickRow(Activity activity, int openerId, String text) {
        settle();
        click(activity, openerId);
        Dialog dialog = await(() -> latestDialog().findViewById(com.evrivia.R.id.rcvCodeList) != null ? latestDialog() : null);
        RecyclerView rows = dialog.findViewById(com.evrivia.R.id.rcvCodeList);
        View row = await(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView name = rows.getChildAt(i).findViewById(com.evrivia.R.id.txtName);
                if (text.equals(name.getText().toString())) {
                    return rows.getChildAt(i);
                }
            }
            return null;
        });
        row.performClick();
        idleUntil(() -> !dialog.isShowing());
    }

    /** Types into the address box, waits for the suggestions of the places service and taps the one given. */
    static void pickAddress(Activity activity, int addressId, String input, String suggestion) {
        AutoCompleteTextView address = activity.findViewById(addressId);
        address.requestFocus();
        address.setText(input);
        ListAdapter shown = address.getAdapter();
        idleUntil(() -> {
            try {
                return shown.getCount() > 0;
            } catch (NullPointerException e) { // the adapter has no list before its first answer
                return false;
            }
        });
        if (!address.isPopupShowing()) {
            address.showDropDown();
        }
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        idleUntil(() -> popup.getListView().getChildCount() > 0);
        for (int i = 0; i < shown.getCount(); i++) {
            if (suggestion.equals(shown.getItem(i))) {
                popup.performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no suggestion " + suggestion);
    }

    /** Whether the newest dialog is showing with that message. */
    static boolean dialogSays(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView shown = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return shown != null && message.contentEquals(shown.getText());
    }

    /** Presses a button of the newest dialog (an android.app or a support AlertDialog). */
    static void press(int which) {
        Dialog dialog = latestDialog();
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((AlertDialog) dialog).getButton(which).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
