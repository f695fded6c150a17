/*
 * Stands in for the device's media store. insert names a new cache file, keeps it in a static
 * list, and returns the table's uri with the file's index appended. It registers that uri so
 * ContentResolver.openOutputStream writes into the file. query answers the file's path in the
 * _data column and raises a static flag that the test polls.
 */
package com.evrivia.account;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store, for the test that needs it (Robolectric has none): saves an inserted image as a file and
 * answers its path as the _data column.
 */
public class PickMediaStore extends ContentProvider {
    /**
     * The list order is the id: the first insert answers id 0, the second id 1, and query turns
     * the id back into the file.
     */
    static final List<File> saved = new ArrayList<>();
    /**
     * Set by query; the test waits on it to know that the screen has read back the saved image's
     * path.
     */
    static volatile boolean queried;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(getContext().getCacheDir(), "media-" + System.nanoTime() + ".jpg");
        saved.add(file);
        // size minus one is the new file's index, e.g. 2 after the third insert.
        Uri item = ContentUris.withAppendedId(uri, saved.size() - 1);
        // where ContentResolver.openOutputStream(item) writes (Robolectric asks a registered stream first)
        shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(item, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                // The supplier cannot throw the checked exception, so it is rethrown unchecked.
                throw new UncheckedIOException(e);
            }
        });
        return item;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{file(uri).getPath()});
        queried = true;
        return cursor;
    }

    private static File file(Uri uri) {
        // parseId reads the uri's last segment; an id with no saved file throws
        // IndexOutOfBoundsException.
        return saved.get((int) ContentUris.parseId(uri));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
