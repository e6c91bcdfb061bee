/*
 * Stand-in for Google Mobile Ads, whose ads come from Google's ad servers, which this machine can't
 * reach: the callbacks that the app overrides, doing nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
