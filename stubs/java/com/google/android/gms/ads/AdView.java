// Stands in for Google Mobile Ads, which no registry serves. No ad is ever filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view; no ad fills it, so it stays empty. */
public class AdView extends FrameLayout {
    /**
     * Neither this nor the size must be set before loadAd here, unlike the SDK, which throws when
     * either is unset.
     */
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Nothing fills the request, so nothing is added to the view. */
    public void loadAd(AdRequest adRequest) {
    }
}
