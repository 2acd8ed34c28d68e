package app.nativead;

import android.view.View;

import com.fenreria.sdk.AdAsset;
import com.fenreria.sdk.nativead.MediaView;
import com.fenreria.sdk.nativead.NativeAdView;

import java.util.List;

/**
 * A thin facade that forwards every call to a NativeAdWrapper created for the placement id.
 */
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
    public String getName() {
        return delegate.getName();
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
        // The text getters return null when the matching asset is absent instead of failing.
        return delegate.getTitleAsset() != null ? delegate.getTitleAsset().getValue() : null;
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
        // The description is read with getText, while the other assets use getValue.
        return delegate.getDescriptionAsset() != null ? delegate.getDescriptionAsset().getText() : null;
    }

    public String getIconUrl() {
        return delegate.getIconAsset() != null ? delegate.getIconAsset().getValue() : null;
    }

    public String getCoverUrl() {
        return delegate.getCoverAsset() != null ? delegate.getCoverAsset().getValue() : null;
    }

    public String getAdChoicesUrl() {
        return delegate.getAdChoicesAsset() != null ? delegate.getAdChoicesAsset().getValue() : null;
    }

    /**
     * A read-only view of an AdAsset.Image. Each getter reads through to the image, so a null
     * image fails on first access.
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
            return "Image{" +
                "width=" + getWidth() +
                ", height=" + getHeight() +
                ", url=" + getUrl() +
                '}';
        }


    }
}
