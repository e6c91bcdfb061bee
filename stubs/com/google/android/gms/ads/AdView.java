/*
 * Stand-in for Google Mobile Ads' banner (see AdListener). It is never given an ad unit, so each
 * request is invalid and fails on the main thread after loadAd returns, as a real failed load does.
 * destroy() drops the listener, so a destroyed banner reports nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdListener adListener;

    /**
     * Unlike Google's AdView, which reads adSize and adUnitId from the layout, this ignores those
     * attributes.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    public void destroy() {
        adListener = null;
    }
}
