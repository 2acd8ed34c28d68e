/*
 * Wraps one loaded ad together with its load time and the media info built from it, and carries
 * the view binding and listener that are attached later. isAvailable combines the ad's own
 * validity check with a fixed expiry that is counted from construction.
 */
package app.nativead;

import com.fenreria.sdk.AdvertData;

public class AdLoadResult {
    private MediaAdInfo assets;
    private AdvertData ad;
    private final long loadTime;
    private AdViewBinding viewBinding;
    private NativeAdListener adListener;

    public AdLoadResult(AdvertData ad) {
        this.ad = ad;
        // The clock starts when the result is built, not when the ad is shown, so isExpired counts
        // from this moment.
        this.loadTime = System.currentTimeMillis();
        this.assets = new MediaAdInfo(ad);
    }

    public AdViewBinding getViewBinding() {
        return viewBinding;
    }

    public void setViewBinding(AdViewBinding binding) {
        this.viewBinding = binding;
    }

    /**
     * The listener of the ad this result belongs to, told about shows and clicks.
     */
    public NativeAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(NativeAdListener listener) {
        this.adListener = listener;
    }

    public AdvertData getAd() {
        return ad;
    }

    public String getAdId() {
        // Returns null when the result was built with a null ad.
        return ad != null ? ad.getSid() : null;
    }

    public MediaAdInfo getAssets() {
        return assets;
    }

    public boolean isAvailable() {
        return ad != null && ad.isValid() && !isExpired();
    }

    // expires 50 minutes after loading
    public boolean isExpired() {
        // For example, a result loaded at time T is still fresh at T + 3000000 ms and is expired
        // one millisecond later.
        return System.currentTimeMillis() - loadTime > 3000000L;
    }
}
