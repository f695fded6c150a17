package com.evrivia.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared helpers and app-wide state.
 */
public class Constants {

    /**
     * Categories to show as already chosen when the category picker opens.
     */
    public static List<String> CATEGORY_SLECTED = new ArrayList<>();

    public static int badgeCount;

    /**
     * Returns a copy of source turned clockwise by angle degrees.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Closes the soft keyboard opened over activity.
     */
    public static void hideKeypad(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Rewrites a date from inPattern to outPattern. A value that does not parse gives "".
     */
    public static String ConvertDateformate(String inPattern, String outPattern, String value) {
        try {
            return new SimpleDateFormat(outPattern).format(new SimpleDateFormat(inPattern).parse(value));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
