/*
 * Opens AboutActivity once per row of a table, picking the page by an optional "from" extra. For
 * each page it waits until the heading, loaded from the server, has text, then compares the header
 * and three content views with the expected strings. Adding a page means adding a row.
 */
package com.evrivia.common;

import static com.evrivia.TestSupport.idleUntil;
import static com.evrivia.TestSupport.launch;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.evrivia.R;
import com.evrivia.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J36: the About, Help and Terms pages load their CMS page from the local server. */
@RunWith(RobolectricTestRunner.class)
public class AboutPagesTest {

    @Test
    public void eachPageShowsItsCmsContent() {
        // extra "from" (none = About), header, then the CMS page's title, heading and content
        String[][] pages = {
                {null, "About Us", "About Us", "Who we are", "We connect brands and influencers."},
                {"help", "Help", "Help", "How it works", "Brands post; influencers accept and share."},
                {"Terms", "Terms & Condition", "Terms", "Terms of use", "Share only posts you accepted."}};
        for (String[] page : pages) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class);
            if (page[0] != null) {
                intent.putExtra("from", page[0]);
            }
            AboutActivity about = launch(AboutActivity.class, intent);
            TextView heading = about.findViewById(R.id.txt_Heading);
            // The heading fills in only after the page load returns, so the assertions wait for it
            // to be non-empty before reading any field.
            idleUntil(() -> heading.length() > 0);
            assertEquals(page[1], text(about, R.id.header_title));
            assertEquals(page[2], text(about, R.id.txt_Address));
            assertEquals(page[3], heading.getText().toString());
            assertEquals(page[4], text(about, R.id.txt_Email).trim());
        }
    }

    /**
     * The found view is cast to TextView, so a wrong or missing id fails here with an exception
     * instead of at the assertion.
     */
    private static String text(AboutActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
