package com.evrivia.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrivia.TestSupport;

/** Steps of the login and home tests. */
final class LoginSteps {
    private LoginSteps() {
    }

    /** Waits for the list's adapter, checks its class and single row, and returns the text of that row's view. */
    static String onlyRow(Activity activity, int list, Class<?> adapter, int text) {
        RecyclerView rv = activity.findViewById(list);
        TestSupport.await(rv::getAdapter);
        assertEquals(adapter, rv.getAdapter().getClass());
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return ((TextView) rv.getChildAt(0).findViewById(text)).getText().toString();
    }
}
