/*
 * Stand-in for MoPub's banner (see MoPubErrorCode): it takes its ad unit, a load and a destroy, and
 * shows nothing, as there is no ad service behind it.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loads and shows nothing, unlike MoPub's banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
