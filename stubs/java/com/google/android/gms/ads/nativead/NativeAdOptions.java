// Stands in for Google Mobile Ads, which no registry serves. No ad is ever filled.
package com.google.android.gms.ads.nativead;

/** Options of a native ad request; none is set. */
public class NativeAdOptions {
    NativeAdOptions() {
    }

    /**
     * This builder has no setters, unlike the real one.
     */
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
