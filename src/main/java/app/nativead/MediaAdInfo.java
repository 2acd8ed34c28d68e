/*
 * Pulls the media part out of an advert and answers size, type, URL and duration queries about it.
 * The constructor looks at the advert's object type once: a flow video object fills the video
 * field, either flow image object fills the image group, and any other type leaves both null. The
 * URL and aspect-ratio getters check the video first and fall back to the image group. With
 * neither field set, they return null, zero, an empty array or a fallback ratio.
 */
package app.nativead;

import com.fenreria.sdk.AdAsset.Image;
import com.fenreria.sdk.AdAsset.Images;
import com.fenreria.sdk.AdAsset.Video;
import com.fenreria.sdk.AdObject;
import com.fenreria.sdk.AdvertData;
import com.fenreria.sdk.FlowImageBAdObject;
import com.fenreria.sdk.FlowImageThreeAdObject;
import com.fenreria.sdk.FlowVideoAdObject;

public class MediaAdInfo implements NativeAdMediaInfo {
    @Override
    public float getAspectRatio() {
        // Zero marks "no usable size found yet" and triggers the fallback below.
        float ratio = 0.0f;

        if (videoInfo != null) {
            int height = videoInfo.getHeight();
            int width = videoInfo.getWidth();

            // Zero or negative sizes are skipped, which also avoids dividing by zero.
            if (height > 0 && width > 0) {
                ratio = (float) width / (float) height;
                // Clamps the ratio to [0.5, 5.0]: 1920x1080 gives 1.78 and stays as it is,
                // 100x1000 gives 0.1 and becomes 0.5, and 3000x400 gives 7.5 and becomes 5.0.
                ratio = (float) Math.min(Math.max(ratio, 0.5), 5.0);
            }
        } else if (imageInfo != null && imageInfo.getImages() != null && imageInfo.getImages().length > 0) {
            // Only the first image's size counts, even when the ad has three images.
            Image first = imageInfo.getImages()[0];
            if (first != null) {
                int height = first.getHeight();
                int width = first.getWidth();

                if (height > 0 && width > 0) {
                    ratio = (float) width / (float) height;
                    ratio = (float) Math.min(Math.max(ratio, 0.5), 5.0);
                }
            }
        }

        // fallback when no usable media dimensions are known
        if (ratio == 0.0f) {
            // A computed ratio is clamped to at least 0.5, so zero here can only mean no
            // dimensions were found.
            ratio = 1.79f;
        }

        return ratio;
    }

    @Override
    public boolean isVideo() {
        return videoInfo != null;
    }

    @Override
    public String getVideoUrl() {
        if (videoInfo != null) {
            return videoInfo.getUrl();
        } else if (imageInfo != null && imageInfo.getImages() != null && imageInfo.getImages().length == 1) {
            // Only a single-image ad yields an image URL; a three-image ad falls through to null.
            return imageInfo.getImages()[0].getUrl();
        }

        return null;
    }

    @Override
    public NativeAdImpl.ImageInfo[] getImages() {
        Images images = imageInfo;
        if (images != null && images.getImages() != null) {
            Image[] assets = images.getImages();
            int len = assets.length;
            NativeAdImpl.ImageInfo[] infos = new NativeAdImpl.ImageInfo[len];

            for (int k = 0; k < len; k++) {
                infos[k] = new NativeAdImpl.ImageInfo(assets[k]);
            }

            return infos;
        } else {
            // No image group gives an empty array rather than null.
            return new NativeAdImpl.ImageInfo[0];
        }
    }

    public Image[] getImageInfos() {
        Images images = imageInfo;
        if (images != null) {
            // Returns the raw asset array, which is null for video ads.
            return images.getImages();
        } else {
            return null;
        }
    }


    private Video videoInfo;
    private Images imageInfo;

    public Video getVideoMeta() {
        return videoInfo;
    }

    /**
     * Follows the same rule as getVideoUrl: the video URL, else the URL of a lone image, else
     * null.
     */
    public String getMediaUrl() {
        if (videoInfo != null) {
            return videoInfo.getUrl();
        } else if (imageInfo != null && imageInfo.getImages() != null && imageInfo.getImages().length == 1) {
            return imageInfo.getImages()[0].getUrl();
        }

        return null;
    }

    @Override
    public float getDuration() {
        if (videoInfo != null) {
            return videoInfo.getDuration();
        }

        // Image ads and ads of unknown type report zero duration.
        return 0.0f;
    }

    /**
     * advertData must not be null because it is dereferenced at once. Only one of the two media
     * fields is ever set.
     */
    public MediaAdInfo(AdvertData advertData) {
        AdObject adObject = advertData.getAdObject();

        if (adObject instanceof FlowVideoAdObject) {
            videoInfo = ((FlowVideoAdObject) adObject).getVideo();
        } else if (adObject instanceof FlowImageBAdObject) {
            imageInfo = ((FlowImageBAdObject) adObject).getImages();
        } else if (adObject instanceof FlowImageThreeAdObject) {
            imageInfo = ((FlowImageThreeAdObject) adObject).getImages();
        }
    }
}
