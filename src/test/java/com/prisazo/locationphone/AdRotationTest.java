/*
 * Checks how the detail screen's back press and the search screen's search click share the adFlag
 * count in MY_PREFS: at 0 or 2 a MoPub ad shows and the count rises by one, and at 3 a Google ad
 * shows and the count returns to 0. The action waits for the ad's close, which the stubs post to a
 * later looper turn, hence the idle() calls. On Google's turn with no Google ad loaded, a MoPub ad
 * fills in without counting; on a MoPub turn with MoPub not ready, the action goes on at once
 * without counting.
 */
package com.prisazo.locationphone;

import static android.os.Looper.getMainLooper;
import static com.prisazo.locationphone.SearchTest.openDetail;
import static com.prisazo.locationphone.SearchTest.openSearch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The interstitial rotation on the counter "adFlag" that the screens share. */
@RunWith(RobolectricTestRunner.class)
public class AdRotationTest {

    private final SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);

    @Test
    public void moPubCountsUpToTheGoogleTurnAcrossScreens() {
        preferences.edit().putInt("adFlag", 2).apply();
        SearchDetailActivity detail = openDetail("+966", "512");
        detail.onBackPressed();
        assertFalse(detail.isFinishing());
        assertEquals(3, preferences.getInt("adFlag", 0));
        // Only this idle runs the posted dismiss, which is what lets the screen finish.
        shadowOf(getMainLooper()).idle();
        assertTrue(detail.isFinishing());

        SearchNumberActivity search = openSearch(1);
        ((EditText) search.findViewById(R.id.editText)).setText("512");
        // At 3 the click resets the count straight away, but the detail starts only once idling
        // delivers the Google close.
        search.findViewById(R.id.searchCardView).performClick();
        assertEquals(0, preferences.getInt("adFlag", 0));
        assertNull(shadowOf(search).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        assertNotNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void moPubFillsInWithoutCountingWhileGoogleIsNotLoaded() {
        preferences.edit().putInt("adFlag", 3).apply();
        SearchDetailActivity detail = openDetail("+966", "512");
        detail.onBackPressed();
        assertEquals(0, preferences.getInt("adFlag", 0));
        // Another screen counts up to the Google turn before the shown Google ad is replaced.
        preferences.edit().putInt("adFlag", 3).apply();
        // The first press used up the Google ad, so MoPub shows in its place and the count stays
        // at 3.
        detail.onBackPressed();
        assertFalse(detail.isFinishing());
        shadowOf(getMainLooper()).idle();
        assertTrue(detail.isFinishing());
        assertEquals(3, preferences.getInt("adFlag", 0));
    }

    @Test
    public void anAdNotReadyLetsTheActionGoOnAtOnceWithoutCounting() {
        preferences.edit().putInt("adFlag", 0).apply();
        SearchDetailActivity detail = openDetail("+966", "512");
        detail.onBackPressed();
        assertEquals(1, preferences.getInt("adFlag", 0));
        // The ad just shown is used up and its replacement is not loaded yet.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        assertEquals(1, preferences.getInt("adFlag", 0));
    }
}
