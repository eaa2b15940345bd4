// Stands in for Google Mobile Ads, which no registry serves. No ad is ever filled.
package com.google.android.gms.ads;

import android.content.Context;

/** Width and height of a banner in dp. */
public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner as wide as asked: 50 dp high, 90 dp from the leaderboard width (728 dp) on. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The screen is ignored here, unlike the SDK, which uses the screen height to pick this
        // height.
        return new AdSize(width, width < 728 ? 50 : 90);
    }

    public int getHeight() {
        return height;
    }
}
