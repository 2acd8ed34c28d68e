package app.nativead;

import ad.core.LoadListener;

public interface NativeAdListener extends LoadListener {
    void onSuccess(NativeAd ad);

    /**
     * Receives the ad that failed with the error's code and message.
     */
    void onError(NativeAd ad, AdError error);

    void onDownloadDone(NativeAd ad);

    void onMediaError(NativeAd ad, AdError error);
}
