package ads.sdk.video;

import ad.sdk.base.PreloadConfig;
import ads.sdk.internal.core.ErrorInfo;

import fenreria.sdk.AdItem;

import java.util.List;

/**
 * Result of a preload request: the items to cache and the preload settings.
 */
public interface FetchListener {
    /**
     * config may have an interval of 0, which keeps periodic preloading off.
     */
    void onSuccess(List<AdItem> items, PreloadConfig config);

    void onFailure(ErrorInfo error);
}
