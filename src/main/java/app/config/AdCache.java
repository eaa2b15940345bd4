/*
 * Keeps loaded ads and a product-to-coin lookup in one process-wide place. The two interstitial
 * slots and two native-ad slots are static fields, and the getters and setters on INSTANCE read
 * and write those same fields. Code that assigns a field directly and code that goes through
 * INSTANCE therefore share one value. Every slot is null until an ad is stored, and storing null
 * empties it.
 */
package app.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdCache {

    public static final AdCache INSTANCE = new AdCache();

    public static InterstitialAd interstitialAd;
    public static InterstitialAd followInterstitialAd;

    @Nullable
    public static NativeAd nativeExitAd;

    @Nullable
    public static NativeAd nativeAd;

    private AdCache() {
    }

    /**
     * Each known id maps to its number times 1000, so "coin_64" gives 64000, and any other id
     * gives 0. A null id throws NullPointerException because a string switch hashes its argument.
     */
    public long getCoinsForProduct(@NonNull String productId) {
        switch (productId) {
            case "coin_3200":
                return 3200000;
            case "coin_12":
                return 12000;
            case "coin_64":
                return 64000;
            case "coin_160":
                return 160000;
            case "coin_400":
                return 400000;
            default:
                return 0;
        }
    }

    @Nullable
    public NativeAd getNativeAd() {
        return nativeAd;
    }

    @Nullable
    public NativeAd getNativeExitAd() {
        return nativeExitAd;
    }

    public void setNativeExitAd(@Nullable NativeAd ad) {
        nativeExitAd = ad;
    }

    public void setNativeAd(@Nullable NativeAd ad) {
        nativeAd = ad;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public InterstitialAd getFollowInterstitialAd() {
        return followInterstitialAd;
    }

    public void setInterstitialAd(InterstitialAd ad) {
        interstitialAd = ad;
    }

    public void setFollowInterstitialAd(InterstitialAd ad) {
        followInterstitialAd = ad;
    }
}
