/*
 * Robolectric checks of the country list screen: each row's name in list order with a flag loaded
 * into it, then what a row click's code dialog and its OK button do with the loading dialog and
 * the adFlag count. JUnit builds a new instance per test, so each test gets its own activity and
 * RecyclerView from the field initialisers.
 */
package com.prisazo.locationphone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountryListActivityTest {

    private final CountryListActivity activity = Robolectric.setupActivity(CountryListActivity.class);
    private final RecyclerView list = activity.findViewById(R.id.recyclerView);

    /** The row at this position, as the list lays it out on the screen. */
    private RecyclerView.ViewHolder row(int position) {
        list.scrollToPosition(position);
        // Idling runs the layout that the scroll requests; before it, a row off screen has no view
        // holder and the lookup returns null.
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listShowsTheCountriesInOrderWithAFlagEach() throws InterruptedException {
        // List order, not alphabetical; positions 0 and 5, Egypt and Saudi, are the rows the
        // dialog test clicks.
        String[] names = {"Egypt", "Algeria", "Sudan", "Iraq", "Morocco", "Saudi", "Yemen", "Syria", "Tunisia", "Somalia",
                "Jordan", "UAE", "Libya", "Lebanon", "Oman", "Kuwait", "Mauritania", "Qatar", "Bahrain", "Djibouti", "Comoros"};
        assertEquals(names.length, list.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            RecyclerView.ViewHolder row = row(i);
            assertEquals(names[i], ((TextView) row.itemView.findViewById(R.id.nameTextView)).getText().toString());
            ImageView flag = row.itemView.findViewById(R.id.imageView);
            // Glide decodes the flag on its own threads and sets it on the main looper.
            for (int wait = 0; wait < 500 && flag.getDrawable() == null; wait++) {
                // Up to 500 polls of 10 ms, about five seconds per flag, each followed by an idle
                // so that Glide's posted result lands.
                Thread.sleep(10);
                shadowOf(getMainLooper()).idle();
            }
            // The name in the message tells which flag failed to load.
            assertNotNull(names[i], flag.getDrawable());
        }
    }

    @Test
    public void rowShowsItsCodeAndOkShowsLoadingUntilTheAdTurn() {
        SharedPreferences preferences = activity.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        preferences.edit().putInt("adFlag", 0).apply();
        String[] codes = {"+20", "+966"};
        int[] positions = {0, 5};
        for (int i = 0; i < codes.length; i++) {
            row(positions[i]).itemView.performClick();
            AlertDialog codeDialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Country Code : " + codes[i], ((TextView) codeDialog.findViewById(android.R.id.message)).getText().toString());
            assertFalse(shadowOf(codeDialog).isCancelable());

            codeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertNotSame(codeDialog, loading);
            assertTrue(loading.isShowing());
            // Between them, these two waits pin the loading dialog's close to after 1400 ms and no
            // later than 1500 ms of looper time.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1400));
            assertTrue(loading.isShowing());
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            assertFalse(loading.isShowing());
            // Starting from 0, each OK adds one: 1 after Egypt, 2 after Saudi.
            assertEquals(i + 1, preferences.getInt("adFlag", 0));
        }
    }
}
