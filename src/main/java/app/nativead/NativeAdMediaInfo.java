/*
 * Describes an ad's media: shape, video URL and duration, and images.
 */
package app.nativead;

public interface NativeAdMediaInfo {
    float getAspectRatio();
    boolean isVideo();
    String getVideoUrl();
    NativeAdImpl.ImageInfo[] getImages();

    float getDuration();
}
