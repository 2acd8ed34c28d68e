package ads.sdk.video;

/**
 * Started by VideoCacheManager while the cache is below its maximum.
 */
public interface Preloader {
    boolean isAutoPreloadEnabled();

    void preload();
}
