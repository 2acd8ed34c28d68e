package app.nativead;

import android.view.View;

import com.fenreria.sdk.nativead.NativeAdView;

/**
 * The views an ad result is shown in: the ad view, and the content it put in its media view.
 */
public class AdViewBinding {
    private final NativeAdView adView;
    private final View mediaContent;

    /**
     * Both views are held as given, without being checked or copied.
     */
    public AdViewBinding(NativeAdView adView, View mediaContent) {
        this.adView = adView;
        this.mediaContent = mediaContent;
    }

    public NativeAdView getAdView() {
        return adView;
    }

    public View getMediaContent() {
        return mediaContent;
    }
}
