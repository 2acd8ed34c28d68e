/*
 * Declares what a native ad offers callers: loading and readiness checks, a listener, binding to
 * views, media information, and the destroy and release calls, on top of Identifiable.
 */
package app.nativead;

import android.view.View;

import com.fenreria.sdk.nativead.MediaView;
import com.fenreria.sdk.nativead.NativeAdView;

import java.util.List;

import ad.core.Identifiable;

public interface NativeAd extends Identifiable {

    boolean isReady();
    void load();
    boolean isVideoAd();
    void destroy();
    void setAdListener(NativeAdListener listener);
    void registerViews(NativeAdView nativeAdView, MediaView mediaView, List<View> clickableViews);

    String getId();

    String getPlacementId();

    void release();


    NativeAdMediaInfo getMediaInfo();

}
