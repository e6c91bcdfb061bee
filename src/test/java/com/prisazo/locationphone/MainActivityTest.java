/*
 * Clicks each child of the start layout's root in order and checks the activity it starts. Child 0
 * starts the country list; children 1 and 2 start the search screen, with their own labels and the
 * English enter_number string as extras.
 */
package com.prisazo.locationphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenTheirScreensWithTheSearchExtras() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Assumes the content view's first child holds the buttons directly, in the order list,
        // Search, then the second search button.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        buttons.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountryListActivity.class.getName(), started.getComponent().getClassName());

        String[] words = {"Search", "حجب"};
        for (int i = 0; i < words.length; i++) {
            buttons.getChildAt(i + 1).performClick();
            started = shadowOf(activity).getNextStartedActivity();
            assertEquals(SearchNumberActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(words[i], started.getStringExtra("searchButtonText"));
            assertEquals("Enter number", started.getStringExtra("hint"));
        }
        // Each click queued one start and getNextStartedActivity pops them, so none are left.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
