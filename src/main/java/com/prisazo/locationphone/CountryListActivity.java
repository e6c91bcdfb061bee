/*
 * Shows a one-column list of countries with their flags. Tapping a row opens a dialog with the
 * country's calling code, and pressing OK shows a loading dialog for 1.5 seconds before trying to
 * show a full-screen ad. An "adFlag" counter in shared preferences picks the ad network: below 3,
 * the MoPub interstitial is used and the counter rises; at 3 or more, the AdMob interstitial is
 * tried first, resetting the counter, with MoPub as fallback. After an ad closes, or when none is
 * ready, a fresh one is requested and the loading dialog is dismissed.
 */
package com.prisazo.locationphone;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class CountryListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    SlimAdapter slimAdapter;  // Extra library
    /**
     * Filled once in onCreate with Country items, in display order, and then handed to the adapter
     * by updateData.
     */
    private List<Object> data = new ArrayList<>();
    /**
     * Replaced with a new object by every googleRequestInterstitial call, so a listener set on an
     * earlier object does not carry over.
     */
    private InterstitialAd googleInterstitialAd;

    /**
     * Set in onCreate before the list is attached, so it is non-null whenever a row is tapped or
     * onDestroy runs.
     */
    private MoPubInterstitial moPubInterstitial;
    AdView adView;
    MoPubView moPubView;
    // The loading wait and its dialog, both ended when the screen is destroyed.
    Handler handler = new Handler();
    /**
     * Holds only the newest loading dialog; each OK press overwrites it, so onDestroy can dismiss
     * only that one.
     */
    Dialog lastLoadingDialog;

    /**
     * The "MY_PREFS" file stores the "adFlag" counter across launches; the editor is created once
     * and reused for every write.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;


    // mo pub request interstitial ad
    private void moPubRequestInterstitialAd() {
        // Each request destroys the old MoPubInterstitial and puts a new one in the field. isReady()
        // and show() always refer to the most recent request.
        if (moPubInterstitial != null) {
            // Destroys the previous instance before it is replaced, so only one MoPub interstitial
            // is alive; its listener is lost, and each show path sets a new one.
            moPubInterstitial.destroy();
        }
        moPubInterstitial= new MoPubInterstitial(this,getResources().getString(R.string.mopub_interstitial_ad_id));
        moPubInterstitial.load();
    }

    // google request interstitial ad
    public void googleRequestInterstitial() {
        // A new object per request rather than reloading the old one, so any listener from a
        // previous show is dropped with it.
        googleInterstitialAd = new InterstitialAd(this);
        googleInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_ad_id));
        googleInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_list);

        sharedPreferences = getSharedPreferences("MY_PREFS", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Both interstitials are requested up front so one may already be loaded by the first tap.
        googleRequestInterstitial();
        moPubRequestInterstitialAd();



        // google ad
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // On a failed banner load the view is hidden with GONE, so it takes no space in the
        // layout.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
            }
        });


        // mopub ad
        moPubView = findViewById(R.id.moPubView);
        moPubView.setAdUnitId(getResources().getString(R.string.mopub_banner_ad_id));
        moPubView.loadAd();


        // RecyclerView Code
        recyclerView = findViewById(R.id.recyclerView);

        // Each Country holds a flag drawable, a display name and a code string; the code string is
        // what the tap dialog shows.
        data.add(new Country(R.drawable.egypt, "Egypt","+20"));
        data.add(new Country(R.drawable.algeria, "Algeria","+213"));
        data.add(new Country(R.drawable.sudan, "Sudan","+249"));
        data.add(new Country(R.drawable.iraq, "Iraq","+964"));
        data.add(new Country(R.drawable.morocco, "Morocco","+212"));
        data.add(new Country(R.drawable.saudi, "Saudi","+966"));
        data.add(new Country(R.drawable.yemen, "Yemen","+967"));
        data.add(new Country(R.drawable.syria, "Syria","+963"));
        data.add(new Country(R.drawable.tunisia, "Tunisia","+216"));
        data.add(new Country(R.drawable.somalia, "Somalia","+252"));
        data.add(new Country(R.drawable.jordan, "Jordan","+962"));
        data.add(new Country(R.drawable.uae, "UAE","+971"));
        data.add(new Country(R.drawable.libya, "Libya","+218"));
        data.add(new Country(R.drawable.lebanon, "Lebanon","+961"));
        data.add(new Country(R.drawable.oman, "Oman","+968"));
        data.add(new Country(R.drawable.kuwait, "Kuwait","+965"));
        data.add(new Country(R.drawable.mauritania, "Mauritania","+222"));
        data.add(new Country(R.drawable.qatar, "Qatar","+974"));
        data.add(new Country(R.drawable.bahrain, "Bahrain","+973"));
        data.add(new Country(R.drawable.djibouti, "Djibouti","+253"));
        data.add(new Country(R.drawable.comoros, "Comoros","+269"));



        // RecyclerView Layout Type
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // A grid with a span count of 1 lays the rows out as a single vertical column.
        recyclerView.setLayoutManager(gridLayoutManager);


        // RecyclerView Adapter
        slimAdapter = SlimAdapter.create().register(R.layout.country_list_item, new SlimInjector<Country>() {
            @Override
            public void onInject(@NonNull final Country data, @NonNull IViewInjector injector) {
                // data here is the row's own Country and is final so the click listener can read
                // it; the click target is the whole row layout.
                injector.text(R.id.nameTextView, data.getName())
                        .clicked(R.id.layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(CountryListActivity.this);
                                builder.setTitle("Country Code");
                                // For the Egypt row this reads "Country Code : +20".
                                builder.setMessage("Country Code : " + data.getCode());
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        final Dialog loadingDialog = new Dialog(CountryListActivity.this);
                                        DisplayMetrics dm = getResources().getDisplayMetrics();
                                        int width = dm.widthPixels;
                                        loadingDialog.setContentView(R.layout.custom_loading);
                                        // Integer math, multiplying before dividing to keep
                                        // precision: on a 1080 px wide screen, 80 * 1080 / 90 =
                                        // 960 px wide, with a fixed height of 500 px.
                                        loadingDialog.getWindow().setLayout((80 * width) / 90, 500);
                                        loadingDialog.show();
                                        // Kept so onDestroy can close the dialog if the screen is
                                        // destroyed during the 1.5-second wait.
                                        lastLoadingDialog = loadingDialog;


                                        // The Handler was created with the activity on the main
                                        // thread, so this runnable runs there after 1500 ms and
                                        // may touch the dialog and the ads.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                // The counter defaults to 0. Starting from 0, three
                                                // shown MoPub ads raise it to 3, and the next tap
                                                // takes the AdMob branch, which resets it to 0 once
                                                // an ad is shown.
                                                if (sharedPreferences.getInt("adFlag", 0) < 3) {

                                                    // mopub ad
                                                    if (moPubInterstitial.isReady()) {

                                                        // The counter rises only when an ad is actually
                                                        // shown; taps when MoPub is not ready leave it
                                                        // unchanged.
                                                        editor.putInt("adFlag", sharedPreferences.getInt("adFlag", 0) + 1).apply();
                                                        moPubInterstitial.show();

                                                        // Only the dismissed callback acts: it requests a
                                                        // replacement and closes the loading dialog. The
                                                        // other callbacks are empty.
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

                                                                // request new interstitial ad
                                                                moPubRequestInterstitialAd();

                                                                // The loading dialog stays open behind the ad until
                                                                // the user closes the ad.
                                                                loadingDialog.dismiss();
                                                            }
                                                        });

                                                    } else {
                                                        // if mopub ad not ready, then request new mopub
                                                        moPubRequestInterstitialAd();

                                                        // With no ad to show, the loading dialog closes
                                                        // straight after the wait.
                                                        loadingDialog.dismiss();
                                                    }


                                                } else {

                                                    // google admob ad
                                                    if (googleInterstitialAd.isLoaded()) {

                                                        // Resetting to 0 means the next three shown ads come
                                                        // from MoPub.
                                                        editor.putInt("adFlag", 0).apply();
                                                        googleInterstitialAd.show();

                                                        // Set on the object that was just shown; closing it
                                                        // replaces the field with a new request.
                                                        googleInterstitialAd.setAdListener(new AdListener() {
                                                            @Override
                                                            public void onAdClosed() {

                                                                // googleRequestInterstitial swaps in a new
                                                                // InterstitialAd, so this listener's object is left
                                                                // behind.
                                                                googleRequestInterstitial();
                                                                loadingDialog.dismiss();
                                                            }
                                                        });

                                                    } else {

                                                        // if google ad not loaded, then request new google ad
                                                        googleRequestInterstitial();


                                                        // mopub ad
                                                        if (moPubInterstitial.isReady()) {

                                                            // The fallback leaves the counter at 3 or more, so
                                                            // the next tap tries AdMob again.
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

                                                                    // request new mopub ad
                                                                    moPubRequestInterstitialAd();

                                                                    // Same cleanup as the first MoPub branch: a new
                                                                    // request, then the loading dialog is closed.
                                                                    loadingDialog.dismiss();
                                                                }
                                                            });

                                                        } else {
                                                            // if mopub ad not ready, request new ad
                                                            moPubRequestInterstitialAd();

                                                            // Neither network had an ad ready; both have now
                                                            // been asked for a new one.
                                                            loadingDialog.dismiss();
                                                        }

                                                    }

                                                }


                                            }
                                        }, 1500);

                                    }
                                });

                                // With cancel turned off, the dialog can be closed only with OK,
                                // so the loading and ad steps follow every dialog that is shown.
                                builder.setCancelable(false);
                                builder.show();

                            }
                        });

                injector.with(R.id.imageView, new IViewInjector.Action<ImageView>() {
                    @Override
                    public void action(ImageView view) {
                        // Glide loads the Country's drawable resource id into the row's ImageView.
                        Glide.with(CountryListActivity.this).load(data.getImage()).into(view);
                    }
                });
            }

        }).attachTo(recyclerView);

        // Hands the filled list to the adapter, which binds each Country with the injector
        // registered above.
        slimAdapter.updateData(data);


    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, including a loading wait still counting
        // down, so no ad logic runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (lastLoadingDialog != null) {
            lastLoadingDialog.dismiss();
        }
        // Releases both banners and the current interstitial; older interstitials were already
        // destroyed when they were replaced.
        adView.destroy();
        moPubView.destroy();
        moPubInterstitial.destroy();
        super.onDestroy();
    }

}
