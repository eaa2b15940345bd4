// Stands in for Google Mobile Ads, which no registry serves. No ad is ever filled.
package com.google.android.gms.ads;

/** One ad request; it carries no targeting. */
public class AdRequest {
    /** Error code of a request that no ad filled. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
