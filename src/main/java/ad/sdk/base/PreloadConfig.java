package ad.sdk.base;

import com.google.gson.annotations.SerializedName;

/**
 * Preload settings of a rewarded placement, sent with the preload answer. A new instance has an
 * interval of 0, which keeps periodic preloading off until the server sets one.
 */
public class PreloadConfig {
    @SerializedName("interval")
    private int interval;
    /**
     * Stays 1 when the answer has no such field, because Gson keeps the value the constructor set.
     */
    @SerializedName("max_cache_count")
    private int maxCacheCount = 1;

    // seconds between two preloads
    public int getInterval() {
        return interval;
    }

    public int getMaxCacheCount() {
        return maxCacheCount;
    }
}
