/*
 * Builder collects the activity, the multiple-select flag and the listener, and build() makes the
 * picker the static instance. createImageChooser shows a two-item dialog that starts the camera or
 * the gallery; the host activity passes its onActivityResult to this picker, which writes the
 * camera bitmap as JPEG, or copies each chosen item, into new files in the app's external Pictures
 * folder. The listener is then called once with the paths of the files written.
 */
package com.evrivia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks a photo from the camera or the gallery for the activity given to the Builder. That
 * activity forwards its results (codes 123 camera, 456 gallery) to onActivityResult, and the
 * listener receives the absolute paths of the picked files.
 */
public class ImagePicker {

    public static final int REQUEST_CAMERA = 123;
    public static final int REQUEST_GALLERY = 456;

    /**
     * Replaced by every build(); null until the first one.
     */
    private static ImagePicker instance;

    private final Activity activity;
    private final boolean allowMultipleSelect;
    private final OnGetBitmapListener listener;

    public interface OnGetBitmapListener {
        void onGetBitmap(ArrayList<String> filePaths);
    }

    private ImagePicker(Builder builder) {
        activity = builder.activity;
        allowMultipleSelect = builder.allowMultipleSelect;
        listener = builder.listener;
    }

    /**
     * Returns the picker from the most recent build(), or null if none has been built.
     */
    public static ImagePicker getInstance() {
        return instance;
    }

    /**
     * Asks Camera or Gallery, then starts that activity for a result.
     */
    public void createImageChooser() {
        new AlertDialog.Builder(activity)
                .setTitle("Select Photo")
                .setItems(new CharSequence[]{"Camera", "Gallery"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the item index: 0 is Camera, any other value Gallery.
                        if (which == 0) {
                            openCamera();
                        } else {
                            openGallery();
                        }
                    }
                })
                .show();
    }

    /** No EXTRA_OUTPUT: a file:// URI may not leave the app (API 24+), so the camera returns the "data" bitmap. */
    private void openCamera() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // With false, the gallery returns one item in getData(); with true it may fill ClipData
        // with several.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultipleSelect);
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Hands the picked files to the listener; other request codes are ignored.
     */
    public void onActivityResult(int requestCode, Intent data) {
        // resultCode is not passed in, so a cancelled request arrives with null data and ends with
        // an empty list rather than no call.
        ArrayList<String> paths = new ArrayList<>();
        if (requestCode == REQUEST_CAMERA) {
            // Without an output file the camera puts a reduced-size bitmap in the "data" extra; it
            // is written as JPEG at quality 90 to a new file.
            Bitmap photo = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            if (photo != null) {
                File file = newImageFile();
                try (OutputStream out = new FileOutputStream(file)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    paths.add(file.getAbsolutePath());
                } catch (IOException e) {
                    // A failed write is logged and its path left out, so the listener can get an
                    // empty list.
                    Log.e("ImagePicker", "cannot write " + file, e);
                }
            }
        } else if (requestCode == REQUEST_GALLERY) {
            if (data != null) {
                ClipData clip = data.getClipData();
                // ClipData is used only when multiple select was asked for; otherwise, or when no
                // ClipData came back, the single getData() Uri is copied. Choosing 3 images gives
                // 3 copies and 3 paths in clip order, less any that fail.
                if (clip != null && allowMultipleSelect) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        addCopy(clip.getItemAt(i).getUri(), paths);
                    }
                } else if (data.getData() != null) {
                    addCopy(data.getData(), paths);
                }
            }
        } else {
            return;
        }
        // Reached for both request codes, even with an empty list.
        listener.onGetBitmap(paths);
    }

    /** Copies the picked content into a file of the app, so callers get a plain path. */
    private void addCopy(Uri uri, ArrayList<String> paths) {
        // Each item gets a new file from newImageFile before any byte is read.
        File file = newImageFile();
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1; try-with-resources closes both streams
            // even when a read or write fails.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            paths.add(file.getAbsolutePath());
        } catch (IOException e) {
            // The item is skipped; its path is not added even if part of the file was written.
            Log.e("ImagePicker", "cannot read " + uri, e);
        }
    }

    private File newImageFile() {
        // Named IMG_<nanoTime>.jpg; gallery content is copied byte for byte, so the .jpg ending
        // does not depend on its real format.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
    }

    /**
     * The activity from with() starts the dialog and every intent, and the listener receives every
     * result, so both are set before createImageChooser runs.
     */
    public static class Builder {
        private Activity activity;
        private boolean allowMultipleSelect;
        private OnGetBitmapListener listener;

        public Builder() {
        }

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setAllowMultipleSelect(boolean allowMultipleSelect) {
            this.allowMultipleSelect = allowMultipleSelect;
            return this;
        }

        public Builder setOnGetBitmapListener(OnGetBitmapListener listener) {
            this.listener = listener;
            return this;
        }

        /** Makes this picker the one getInstance() returns. */
        public ImagePicker build() {
            instance = new ImagePicker(this);
            return instance;
        }
    }
}
