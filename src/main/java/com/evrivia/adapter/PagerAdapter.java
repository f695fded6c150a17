/*
 * Holds no state; the constructor takes a fragment manager and a size and ignores both.
 */
package com.evrivia.adapter;

import android.support.v4.app.FragmentManager;

public class PagerAdapter {
    public PagerAdapter(FragmentManager fm, int size) {
    }
}
