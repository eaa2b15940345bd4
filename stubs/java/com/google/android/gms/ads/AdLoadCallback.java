// Stands in for Google Mobile Ads, which no registry serves. No ad is ever filled.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Result of a full-screen ad load. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** Tells the callback, on the main thread, that no ad filled the request. */
    public static void reportNoFill(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
