// Stand-in for the Google Mobile Ads SDK: the size of a banner in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /** Height of an anchored banner, in dp. */
    private static final int BANNER_HEIGHT = 50;

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, BANNER_HEIGHT);
    }
}
