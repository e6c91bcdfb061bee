/*
 * Robolectric checks of the search and detail screens, with two static helpers that AdRotationTest
 * also imports. openSearch goes through MainActivity's button so the search screen gets the same
 * extras a real press gives, while openDetail builds the detail Intent by hand. The tests cover a
 * search that waits for its ad before opening the detail, an empty number, the second button,
 * which only toasts, and the text the detail screen shows for a code.
 */
package com.prisazo.locationphone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The search screen as the start opens it, and the detail screen as the search opens it. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private final SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);

    /** Opens the search screen through the start's button at this index: 1 "Search", 2 "حجب". */
    static SearchNumberActivity openSearch(int button) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(button).performClick();
        // Robolectric only records the Intent that MainActivity started, so it is popped and fed
        // to a new controller to open the search screen.
        return Robolectric.buildActivity(SearchNumberActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static SearchDetailActivity openDetail(String countryCode, String number) {
        // The code is passed with its plus sign; the detail shows code and number joined, so +966
        // and 512 give +966512.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailActivity.class).putExtra("countryCode", countryCode).putExtra("number", number);
        return Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
    }

    @Test
    public void searchOpensDetailWithPickedCodeAndNumberAfterTheAd() {
        preferences.edit().putInt("adFlag", 0).apply();
        SearchNumberActivity search = openSearch(1);
        assertEquals(View.GONE, search.findViewById(R.id.adView).getVisibility());
        ((Spinner) search.findViewById(R.id.mySpinner)).setSelection(0);
        // Position 0 is +20, as the detail extra below confirms; the idle lets the spinner report
        // the new selection.
        shadowOf(getMainLooper()).idle();
        ((EditText) search.findViewById(R.id.editText)).setText("512");

        search.findViewById(R.id.searchCardView).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        // From 0 the click counts at once but holds the detail start until the idle delivers the
        // ad's dismiss.
        assertEquals(1, preferences.getInt("adFlag", 0));
        shadowOf(getMainLooper()).idle();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("+20", detail.getStringExtra("countryCode"));
        assertEquals("512", detail.getStringExtra("number"));
    }

    @Test
    public void emptyNumberOnlyAsksForOne() {
        // Starting at 2 means any ad turn would show as a change to 3 or 0, so an unchanged 2
        // proves none ran.
        preferences.edit().putInt("adFlag", 2).apply();
        SearchNumberActivity search = openSearch(1);
        search.findViewById(R.id.searchCardView).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Please enter Number!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(2, preferences.getInt("adFlag", 0));
    }

    @Test
    public void markerButtonOnlySaysNotFound() {
        preferences.edit().putInt("adFlag", 0).apply();
        SearchNumberActivity search = openSearch(2);
        ((EditText) search.findViewById(R.id.editText)).setText("512");
        search.findViewById(R.id.searchCardView).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("غير موجود", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(0, preferences.getInt("adFlag", 0));
    }

    @Test
    public void detailShowsNumberWithCodeAndTheCodesLabel() {
        SearchDetailActivity detail = openDetail("+966", "512");
        assertEquals("+966512", ((TextView) detail.findViewById(R.id.numberTextView)).getText().toString());
        // The label follows the code alone; the trailing 10003 is the same for both codes tried.
        assertEquals("Saudia SA 10003", ((TextView) detail.findViewById(R.id.countryTextView)).getText().toString());
        detail = openDetail("+20", "100");
        assertEquals("Egypt EG 10003", ((TextView) detail.findViewById(R.id.countryTextView)).getText().toString());
    }
}
