/*
 * Implements NativeAd by forwarding each call to a NativeAdWrapper created for the placement ID,
 * and adds getters that pull display text and URLs out of the wrapper's data, returning null
 * whenever a link in the chain is missing. The nested ImageInfo exposes an SDK image's width,
 * height and URL the same way.
 */
package app.nativead;

import android.view.View;

import com.fenreria.sdk.AdAsset;
import com.fenreria.sdk.AdvertData;
import com.fenreria.sdk.nativead.MediaView;
import com.fenreria.sdk.nativead.NativeAdView;

import java.util.List;

public class NativeAdImpl implements NativeAd {

    private final NativeAdWrapper delegate;

    public NativeAdImpl(String placementId) {
        this.delegate = new NativeAdWrapper(placementId);
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public String getPlacementId() {
        return delegate.getPlacementId();
    }

    @Override
    public NativeAdMediaInfo getMediaInfo() {
        return delegate.getMediaInfo();
    }


    @Override
    public boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public void load() {
        delegate.load();
    }

    @Override
    public boolean isVideoAd() {
        return delegate.isVideoAd();
    }

    @Override
    public String getId() {
        return delegate.getId();
    }

    public String getTitle() {
        // Returns null when the wrapper has no title asset, otherwise that asset's text.
        return delegate.getTitle() != null ? delegate.getTitle().getText() : null;
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }

    @Override
    public void setAdListener(NativeAdListener adListener) {
        delegate.setAdListener(adListener);
    }

    @Override
    public void registerViews(NativeAdView view, MediaView mediaView, List<View> clickableViews) {
        delegate.registerViews(view, mediaView, clickableViews);
    }

    public String getDescription() {
        return delegate.getDesc() != null ? delegate.getDesc().getText() : null;
    }

    /**
     * Reads the icon from the ad's app extension; null when the ad data, the ad or the extension
     * is absent.
     */
    public String getIconUrl() {
        AdvertData data = delegate.getAdData() != null ? delegate.getAdData().getAd() : null;
        return data != null && data.getAppExt() != null ? data.getAppExt().getIcon() : null;
    }

    public String getCoverUrl() {
        // the video's cover, else the first image
        MediaAdInfo media = delegate.getAdData() != null ? delegate.getAdData().getAssets() : null;
        if (media == null) {
            return null;
        }
        // Video metadata wins even when images exist; its cover is returned as it is, which may be
        // null.
        if (media.getVideoMeta() != null) {
            return media.getVideoMeta().getCover();
        }
        // An empty image array yields null rather than an index error.
        return media.getImages().length > 0 ? media.getImages()[0].getUrl() : null;
    }

    public String getAdChoicesUrl() {
        return delegate.getAdChoices() != null ? delegate.getAdChoices().getUrl() : null;
    }

    /**
     * Read-only view over an SDK image; each getter reads through to the wrapped image on every
     * call.
     */
    public static class ImageInfo {
        private final AdAsset.Image delegate;

        public ImageInfo(AdAsset.Image image) {
            this.delegate = image;
        }

        public int getHeight() {
            return delegate.getHeight();
        }


        public int getWidth() {
            return delegate.getWidth();
        }

        public String getUrl() {
            return delegate.getUrl();
        }

        @Override
        public String toString() {
            // Example: "Image{width=720, height=405, url=...}".
            return "Image{" +
                "width=" + getWidth() +
                ", height=" + getHeight() +
                ", url=" + getUrl() +
                '}';
        }


    }
}
