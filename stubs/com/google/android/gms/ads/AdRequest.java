/*
 * Stand-in for Google Mobile Ads' ad request (see AdListener): it carries nothing, as the app adds
 * nothing to it. A request fills when the ad that sends it names an ad unit.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
