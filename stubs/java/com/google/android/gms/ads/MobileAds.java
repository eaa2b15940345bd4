// Stands in for Google Mobile Ads, which no registry serves. No ad is ever filled.
package com.google.android.gms.ads;

import android.content.Context;

/** Entry point of the ad service; starting it only keeps the application context. */
public class MobileAds {
    private static Context context;

    private MobileAds() {
    }

    /**
     * Unlike the real SDK, this starts no ad service.
     */
    public static void initialize(Context context) {
        MobileAds.context = context.getApplicationContext();
    }
}
