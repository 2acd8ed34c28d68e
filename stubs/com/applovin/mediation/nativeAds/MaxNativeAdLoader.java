// Stands in for AppLovin MAX's MaxNativeAdLoader (com.applovin.mediation.nativeAds): every load succeeds at once into the given view.
package com.applovin.mediation.nativeAds;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    /** The stand-in earns no revenue, so this listener is never called. */
    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never calls onNativeAdLoadFailed and puts no assets into the view, unlike the real loader.
     */
    public void loadAd(MaxNativeAdView view) {
        MaxAd ad = () -> adUnitId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNativeAdLoaded(view, ad);
            }
        });
    }

    /** Releases a loaded ad; the stand-in holds nothing for it. */
    public void destroy(MaxAd ad) {
    }
}
