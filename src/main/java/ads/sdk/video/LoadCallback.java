package ads.sdk.video;

import ad.core.AdInfo;

/**
 * Result of a load: onLoaded receives the ad info, and onFailed receives a cache entry.
 */
public interface LoadCallback {

    void onLoaded(AdInfo data);

    void onFailed(CacheEntry error);
}
