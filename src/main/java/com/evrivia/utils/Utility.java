/*
 * Helpers for Android screens: runtime permission checks for reading external storage and for the
 * camera, resolving a content Uri to a file path through MediaStore, and drawing a "SPONSORED"
 * label onto a copy of a bitmap. The permission checks return at once; when they start a request,
 * the outcome arrives later in the calling activity's permission callback under a request code
 * defined here. No state is kept between calls.
 */
package com.evrivia.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;

import com.evrivia.R;

public class Utility {

    /**
     * These codes are passed to requestPermissions and come back in the activity's result
     * callback, so each must differ from any other code that activity handles.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;
    public static final int REQUEST_CODE_SHARE = 130;
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 124;

    /**
     * Returns true only when reading external storage is already allowed. False means a request or
     * an explaining dialog has been started, so the caller should retry from the callback with
     * code 123. Once a request is needed, context is cast to Activity, so it must be one.
     */
    @TargetApi(16)
    public static boolean checkPermission(final Context context) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Below Android M (6.0), where permissions are granted at install, no check is made and
        // true is returned.
        if (currentapiVersion >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // True when the user has denied before without choosing never to be asked again.
                // The dialog explains first and requests only when the positive button is pressed;
                // cancelling it leaves no request pending.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("External storage permission is necessary");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @TargetApi(16)
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();


                } else {
                    // If the user chose never to be asked, the system denies this request without
                    // showing a dialog.
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }

                return false;

            } else {
                return true;
            }

        } else {
            return true;
        }

    }

    /**
     * Looks up the MediaStore DATA column for the Uri and returns the value in the first row. The
     * finally block closes the cursor whether the lookup returns or throws; a provider without
     * that column makes getColumnIndexOrThrow throw IllegalArgumentException.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Returns a new ARGB_8888 bitmap the size of source, with source copied in and "SPONSORED"
     * drawn in white at the top left. Source is neither changed nor recycled, so the caller still
     * owns it.
     */
    public static Bitmap addWatermark(Resources res, Bitmap source) {
        int w, h;
        Canvas c;
        Paint paint;
        Bitmap bmp, watermark;
        Matrix matrix;
        RectF r;
        String text;
        w = source.getWidth();
        h = source.getHeight();

        // Create the new bitmap
        bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

        // Copy the original bitmap into the new one
        c = new Canvas(bmp);
        c.drawBitmap(source, 0, 0, paint);

        // Load the watermark
        watermark = BitmapFactory.decodeResource(res, R.drawable.ic_back_arrow);

        // The matrix starts as the identity, so mapRect leaves r at the decoded drawable's own
        // width and height.
        matrix = new Matrix();

        // Determine the size of the watermark
        r = new RectF(0, 0, watermark.getWidth(), watermark.getHeight());
        matrix.mapRect(r);
        matrix.postTranslate(w - r.width(), 0);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(Color.WHITE);
        // Converts 13sp to pixels with the display's scaled density, which follows the user's font
        // size setting, then truncates. For example, a scaled density of 2.0 gives 26 pixels.
        paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, res.getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.LEFT);
        // The baseline y is ceil(descent - ascent) - descent, which puts the top of the text at
        // row 0. Example: ascent -24 and descent 6 give 30 - 6 = 24, so the glyphs span rows 0 to
        // 30, and x = 3 leaves a small left margin.
        Paint.FontMetrics fm = paint.getFontMetrics();

        text = "SPONSORED";
        // Draw the text to the top left
        c.drawText(text, 3, (int) ((int) Math.ceil(fm.descent - fm.ascent) - fm.descent), paint);

        // Clean up
        watermark.recycle();

        return bmp;
    }


        /**
         * Same flow as checkPermission, for the camera. The result comes back with code 124, and
         * below Android M (6.0) true is returned without a check.
         */
        @TargetApi(16)
        public static boolean checkPermissionCamera(final Context context) {
            int currentapiVersion = Build.VERSION.SDK_INT;
            if (currentapiVersion >= Build.VERSION_CODES.M) {

                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // As in checkPermission, the dialog requests CAMERA only from its positive
                    // button, and context must be an Activity once a request is needed.
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                            Manifest.permission.CAMERA)) {

                        android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(context);
                        alertBuilder.setCancelable(true);
                        alertBuilder.setTitle("Permission necessary");
                        alertBuilder.setMessage("Camera permission is necessary");
                        alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @TargetApi(16)
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
                            }
                        });
                        AlertDialog alert = alertBuilder.create();
                        alert.show();


                    } else {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
                    }

                    // Nothing waits for the user here, so false only means access is not granted
                    // yet; the camera action should be retried from the callback.
                    return false;

                } else {
                    return true;
                }

            } else {
                return true;
            }

        }


}
