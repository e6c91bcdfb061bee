/*
 * Lets the user pick a dialing code from a spinner and type a number, then opens
 * SearchDetailActivity with both as the "countryCode" and "number" extras, usually after an
 * interstitial ad. onCreate loads two banners and two interstitials, fills the label and hint from
 * the launching intent, and binds the spinner, whose clicks update countryCode. searchPressed
 * checks the input, then runs the same "adFlag" rotation that SearchDetailActivity uses on back,
 * in the shared "MY_PREFS" file. Each branch opens SearchDetailActivity either at once or from an
 * ad's close callback, never both.
 */
package com.prisazo.locationphone;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.isapanah.awesomespinner.AwesomeSpinner;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.ndroid.CoolEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchNumberActivity extends AppCompatActivity {

    /**
     * Spinner entries in display order; index 5 is "+966", matching countryCode's default and the
     * setSelection(5) call in onCreate.
     */
    List<String> numberList = new ArrayList<>();
    AwesomeSpinner mySpinner;
    CardView searchCardView;
    /**
     * Starts equal to the preselected spinner item, so a search made without touching the spinner
     * still sends a code.
     */
    String countryCode = "+966";
    CoolEditText editText;
    TextView searchTextView;
    private InterstitialAd googleInterstitialAd;
    private MoPubInterstitial moPubInterstitial;
    com.google.android.gms.ads.AdView adView;
    MoPubView moPubView;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    private void moPubRequestInterstitialAd() {
        if (moPubInterstitial != null) {
            moPubInterstitial.destroy();
        }
        moPubInterstitial = new MoPubInterstitial(this, getResources().getString(R.string.mopub_interstitial_ad_id));
        moPubInterstitial.load();
    }

    public void googleRequestInterstitial() {
        googleInterstitialAd = new InterstitialAd(this);
        googleInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_ad_id));
        googleInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


    /**
     * The View argument is unused. Checks run in order: empty input, then the marker text in
     * searchTextView, then the ad rotation; only the last can open SearchDetailActivity.
     */
    public void searchPressed(View view) {
        // Only a completely empty field is rejected; spaces alone count as input.
        if (editText.getText().toString().isEmpty()) {
            Toast.makeText(SearchNumberActivity.this, "Please enter Number!!!", Toast.LENGTH_SHORT).show();
        } else {

            // The button label comes from the "searchButtonText" extra. When it contains this
            // marker text, a toast is shown and no ad or search follows.
            if (searchTextView.getText().toString().contains("حجب")){
                Toast.makeText(SearchNumberActivity.this, "غير موجود", Toast.LENGTH_SHORT).show();

            }

            else if (sharedPreferences.getInt("adFlag", 0) < 3) {
                if (moPubInterstitial.isReady()) {
                    // Incremented only when a MoPub ad will actually show; the not-ready branch
                    // below leaves the count alone.
                    editor.putInt("adFlag", sharedPreferences.getInt("adFlag", 0) + 1).apply();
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

                            // The intent is built when the ad closes, so it carries whatever
                            // editText and countryCode hold then, not at the press.
                            startActivity(new Intent(SearchNumberActivity.this, SearchDetailActivity.class).putExtra("countryCode", countryCode).putExtra("number", editText.getText().toString()));
                        }
                    });


                } else {
                    moPubRequestInterstitialAd();
                    startActivity(new Intent(SearchNumberActivity.this, SearchDetailActivity.class).putExtra("countryCode", countryCode).putExtra("number", editText.getText().toString()));
                }
            } else {
                // A count of 3 or more is AdMob's turn. The reset happens only if its ad shows;
                // otherwise the count stays and the next press tries AdMob first again.
                if (googleInterstitialAd.isLoaded()) {
                    editor.putInt("adFlag", 0).apply();
                    googleInterstitialAd.show();

                    googleInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            googleRequestInterstitial();
                            startActivity(new Intent(SearchNumberActivity.this, SearchDetailActivity.class).putExtra("countryCode", countryCode).putExtra("number", editText.getText().toString()));
                        }
                    });
                } else {
                    // A new AdMob request starts before MoPub is tried, so a later press may find
                    // AdMob loaded.
                    googleRequestInterstitial();

                    if (moPubInterstitial.isReady()) {
                        // This fallback show does not change the count.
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

                                startActivity(new Intent(SearchNumberActivity.this, SearchDetailActivity.class).putExtra("countryCode", countryCode).putExtra("number", editText.getText().toString()));
                            }
                        });


                    } else {
                        // No ad was ready, so MoPub is reloaded and the detail screen opens
                        // immediately.
                        moPubRequestInterstitialAd();
                        startActivity(new Intent(SearchNumberActivity.this, SearchDetailActivity.class).putExtra("countryCode", countryCode).putExtra("number", editText.getText().toString()));
                    }
                }
            }


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_number);
        sharedPreferences = getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        //google ad
        googleRequestInterstitial();
        //mopub
        moPubRequestInterstitialAd();

        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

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


        searchTextView = findViewById(R.id.searchTextView);
        mySpinner = findViewById(R.id.mySpinner);
        editText = findViewById(R.id.editText);
        searchCardView = findViewById(R.id.searchCardView);

        // searchPressed later reads this label back to decide whether to block the search.
        searchTextView.setText(getIntent().getStringExtra("searchButtonText"));
        editText.setHint(getIntent().getStringExtra("hint"));

        numberList.add("+20");
        numberList.add("+213");
        numberList.add("+249");
        numberList.add("+964");
        numberList.add("+212");
        numberList.add("+966");
        numberList.add("+967");
        numberList.add("+963");
        numberList.add("+216");
        numberList.add("+252");
        numberList.add("+962");
        numberList.add("+971");
        numberList.add("+218");
        numberList.add("+961");
        numberList.add("+968");
        numberList.add("+965");
        numberList.add("+222");
        numberList.add("+974");
        numberList.add("+973");
        numberList.add("+253");
        numberList.add("+269");

        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, numberList);
        mySpinner.setAdapter(adapter);
        // Index 5 is "+966" (0 "+20", 1 "+213", 2 "+249", 3 "+964", 4 "+212"), the same as
        // countryCode's initial value.
        mySpinner.setSelection(5);
        mySpinner.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // The only place countryCode changes; every intent built in searchPressed reads it
                // at build time.
                countryCode = itemAtPosition;
            }
        });
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        moPubView.destroy();
        // Destroys the current interstitial, which moPubRequestInterstitialAd may have replaced
        // several times since onCreate.
        moPubInterstitial.destroy();
        super.onDestroy();
    }
}
