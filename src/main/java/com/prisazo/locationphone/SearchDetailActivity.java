/*
 * Shows a phone number and a country label for a dialing code passed in by the launching intent,
 * with a banner from each of two ad networks and an interstitial on the way back. onCreate starts
 * loading both interstitials and both banners, then fills the two text views. onBackPressed picks
 * an interstitial using the "adFlag" count kept in the "MY_PREFS" preferences. It finishes the
 * back navigation only once the chosen ad is dismissed, or at once when none is ready.
 * SearchNumberActivity reads and writes the same count under the same key, so both screens feed
 * one rotation.
 */
package com.prisazo.locationphone;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

public class SearchDetailActivity extends AppCompatActivity {

    /**
     * Dialing code from the "countryCode" extra, such as "+966"; it selects the label set at the
     * end of onCreate.
     */
    String countryCode;
    TextView numberTextView;
    TextView countryTextView;
    boolean facebookAd = true;
    /**
     * googleRequestInterstitial replaces this with a new instance on each reload, so a listener
     * set on it applies only to that instance.
     */
    private InterstitialAd googleInterstitialAd;
    private MoPubInterstitial moPubInterstitial;
    com.google.android.gms.ads.AdView adView;
    MoPubView moPubView;
    SharedPreferences sharedPreferences;
    /**
     * Used for every write of the "adFlag" count; apply() updates the in-memory value at once and
     * writes to disk in the background.
     */
    SharedPreferences.Editor editor;

    /**
     * Each call destroys the old interstitial, creates a new one in its place and starts loading
     * it. The new one is not ready until loading finishes, so a back press right after this falls
     * through to a plain back.
     */
    private void moPubRequestInterstitialAd() {
        if (moPubInterstitial != null) {
            moPubInterstitial.destroy();
        }
        moPubInterstitial = new MoPubInterstitial(this, getResources().getString(R.string.mopub_interstitial_ad_id));
        moPubInterstitial.load();
    }

    /**
     * Starts a request on a new instance. Until that request completes, isLoaded() returns false,
     * which sends onBackPressed to the MoPub fallback.
     */
    public void googleRequestInterstitial() {
        googleInterstitialAd = new InterstitialAd(this);
        googleInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_ad_id));
        googleInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);

        sharedPreferences = getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        //google ad
        googleRequestInterstitial();
        //mopub
        moPubRequestInterstitialAd();

        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        // If the AdMob banner fails, GONE hides it and frees its layout space; the MoPub banner
        // loads on its own.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adView.setVisibility(View.GONE);
            }
        });

        moPubView = findViewById(R.id.moPubView);
        moPubView.setAdUnitId(getResources().getString(R.string.mopub_banner_ad_id));
        moPubView.loadAd();

        numberTextView = findViewById(R.id.numberTextView);
        countryTextView = findViewById(R.id.countryTextView);
        countryCode = getIntent().getStringExtra("countryCode");
        // The code and number are joined with no separator, e.g. "+966" and "12345" give
        // "+96612345".
        numberTextView.setText(countryCode + getIntent().getStringExtra("number"));

        // Requires the countryCode extra, since equals on null throws NullPointerException. A code
        // not in this chain leaves countryTextView with its layout text.
        if (countryCode.equals("+20")) {
            countryTextView.setText("Egypt EG 10003");
        } else if (countryCode.equals("+213")) {
            countryTextView.setText("Algeria AL 10003");
        } else if (countryCode.equals("+249")) {
            countryTextView.setText("Sudan SU 10003");
        } else if (countryCode.equals("+964")) {
            countryTextView.setText("Iraq IR 10003");
        } else if (countryCode.equals("+212")) {
            countryTextView.setText("Morocco MO 10003");
        } else if (countryCode.equals("+966")) {
            countryTextView.setText("Saudia SA 10003");
        } else if (countryCode.equals("+967")) {
            countryTextView.setText("Yemen YE 10003");
        } else if (countryCode.equals("+963")) {
            countryTextView.setText("Syria SY 10003");
        } else if (countryCode.equals("+216")) {
            countryTextView.setText("Tunisia TU 10003");
        } else if (countryCode.equals("+252")) {
            countryTextView.setText("Somalia SO 10003");
        } else if (countryCode.equals("+962")) {
            countryTextView.setText("Jordon JO 10003");
        } else if (countryCode.equals("+971")) {
            countryTextView.setText("UAE UA 10003");
        } else if (countryCode.equals("+218")) {
            countryTextView.setText("Libya LI 10003");
        } else if (countryCode.equals("+961")) {
            countryTextView.setText("Lebanon LE 10003");
        } else if (countryCode.equals("+968")) {
            countryTextView.setText("Oman OM 10003");
        } else if (countryCode.equals("+965")) {
            countryTextView.setText("Kuwait KU 10003");
        } else if (countryCode.equals("+222")) {
            countryTextView.setText("Mauritania MA 10003");
        } else if (countryCode.equals("+974")) {
            countryTextView.setText("Qatar QA 10003");
        } else if (countryCode.equals("+973")) {
            countryTextView.setText("Bahrain BA 10003");
        } else if (countryCode.equals("+253")) {
            countryTextView.setText("Djibouti DJ 10003");
        } else if (countryCode.equals("+269")) {
            countryTextView.setText("Comoros CO 10003");
        }

    }


    /**
     * With both interstitials ready, counts 0, 1 and 2 show MoPub and raise the count to 1, 2 and
     * 3. At 3 the AdMob ad shows and resets it to 0, so the next three presses use MoPub again.
     * When no ad is ready, the screen closes at once after a new MoPub load is queued.
     */
    @Override
    public void onBackPressed() {


        if (sharedPreferences.getInt("adFlag", 0) < 3) {
            // The count is left unchanged when MoPub is not ready, so a plain back does not bring
            // the AdMob turn closer.
            if (moPubInterstitial.isReady()) {
                editor.putInt("adFlag", sharedPreferences.getInt("adFlag", 0) + 1).apply();
                // Back navigation waits for the dismissal callback below. Inside the listener,
                // plain super would mean the listener, so the outer class's super is named
                // explicitly.
                moPubInterstitial.show();


                moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        // Destroys the shown instance through moPubRequestInterstitialAd and
                        // starts a new load before closing the screen.
                        moPubRequestInterstitialAd();

                        SearchDetailActivity.super.onBackPressed();
                    }
                });


            } else {
                moPubRequestInterstitialAd();
                super.onBackPressed();
            }
        } else {
            // Reached once the count is 3 or more. The reset to 0 happens only when the AdMob ad
            // is actually shown.
            if (googleInterstitialAd.isLoaded()) {
                editor.putInt("adFlag", 0).apply();
                googleInterstitialAd.show();

                googleInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        googleRequestInterstitial();
                        SearchDetailActivity.super.onBackPressed();
                    }
                });
            } else {
                // AdMob was not ready, so a new AdMob request is queued and MoPub is tried
                // instead. The count stays at 3 or more, so the next press tries AdMob first
                // again.
                googleRequestInterstitial();

                if (moPubInterstitial.isReady()) {
                    // This fallback show leaves the count untouched.
                    moPubInterstitial.show();


                    moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                        @Override
                        public void onInterstitialLoaded(MoPubInterstitial interstitial) {

                        }

                        @Override
                        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

                        }

                        @Override
                        public void onInterstitialShown(MoPubInterstitial interstitial) {

                        }

                        @Override
                        public void onInterstitialClicked(MoPubInterstitial interstitial) {

                        }

                        @Override
                        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                            moPubRequestInterstitialAd();

                            SearchDetailActivity.super.onBackPressed();
                        }
                    });


                } else {
                    moPubRequestInterstitialAd();
                    super.onBackPressed();
                }
            }
        }


    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        moPubView.destroy();
        // Non-null here because onCreate assigns it through moPubRequestInterstitialAd; this
        // releases whichever instance is current.
        moPubInterstitial.destroy();
        super.onDestroy();
    }
}
