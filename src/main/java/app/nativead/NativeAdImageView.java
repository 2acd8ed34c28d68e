/*
 * Shows one ad image, center-cropped, loaded into this view through the image loader. setImageInfo
 * first drops the download callback for the previous image; if the download registry reports the
 * URL as pending, the view waits on that download and loads once it succeeds or fails, otherwise
 * it loads at once. Attaching to a window retries an image not yet loaded, and detaching removes
 * the callback and makes later callbacks do nothing.
 */
package app.nativead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.webkit.URLUtil;
import android.widget.ImageView;

import fenreria.sdk.AdLoaderRegistry;
import fenreria.sdk.ConfigFactory;
import fenreria.sdk.ImageLoadListener;
import com.fenreria.sdk.AdAsset;

public class NativeAdImageView extends ImageView {

    /**
     * Set only when the loader reports success; onAttachedToWindow uses it to decide whether to
     * retry.
     */
    private boolean imageLoaded = false;
    private boolean detached;
    private AdAsset.Image imageInfo;

    private void removeDownloadCallback() {
        if (imageInfo == null) return;

        // Only network URLs are ever registered with the registry, so other URLs have no callback
        // to remove.
        if (URLUtil.isNetworkUrl(imageInfo.getUrl())) {
            AdLoaderRegistry.getInstance().removeCallback(imageInfo.getUrl(), downloadCallback);
        }
    }

    private final AdLoaderRegistry.DownloadCallback downloadCallback = new AdLoaderRegistry.DownloadCallback() {
        @Override
        public void onDownloaded(String url, String filePath) {
            // If a callback arrives after detach, this flag keeps it from loading into a view that
            // has left the window.
            if (!detached) {
                reloadImage();
            }
        }

        @Override
        public void onDownloadFailed(String url) {
            if (!detached) {
                reloadImage();
            }
        }
    };

    private void loadImage() {
        if (imageInfo == null) return;
        if (URLUtil.isNetworkUrl(imageInfo.getUrl())) {
            ConfigFactory.createConfig(getContext()).load(imageInfo.getUrl()).listener(new ImageLoadListener<Drawable>() {
                @Override
                public void onFailed() {

                }

                @Override
                public void onLoaded(Drawable drawable) {
                    imageLoaded = true;
                }
            }).into(NativeAdImageView.this);
        }

    }

    private void reloadImage() {
        loadImage();
    }

    public NativeAdImageView(Context context) {
        super(context);
        setupScaleType();
    }

    private void setupScaleType() {
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setImageInfo(AdAsset.Image imageInfo) {
        removeDownloadCallback();
        
        this.imageInfo = imageInfo;
        // Cleared so the new image counts as not loaded until its own onLoaded runs.
        imageLoaded = false;

        if(imageInfo != null && URLUtil.isNetworkUrl(imageInfo.getUrl())) {
            if (AdLoaderRegistry.getInstance().isPending(imageInfo.getUrl())) {
                AdLoaderRegistry.getInstance().download(getContext(), imageInfo.getUrl(), downloadCallback);
            }
            else{
                loadImage();
            }
        }
    }

    public void onImageShown(){}

    public void onImageHidden(){}

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;

        if (!imageLoaded && imageInfo != null) {
            setImageInfo(imageInfo);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        removeDownloadCallback();
    }

}
