/*
 * Pairs a fetched ad with its video request, the later response, a ready flag and the callback
 * waiting for it; the creation time alone decides expiry.
 */
package ads.sdk.video;

import com.fenreria.sdk.AdAsset.Video;
import com.fenreria.sdk.AdvertData;

public class CacheEntry {

    private AdvertData ad;
    private Video request;
    private AdResponse response;
    private boolean ready;

    private final long createdAt;
    private LoadCallback callback;

    public CacheEntry(AdvertData ad, Video request) {
        this.ad = ad;
        this.request = request;
        this.createdAt = System.currentTimeMillis();
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setResponse(AdResponse response) {
        this.response = response;
    }

    public AdvertData getAd() {
        return ad;
    }

    /**
     * Null when there is no ad.
     */
    public String getPlacementId() {
        return this.ad != null ? this.ad.getSid() : null;
    }

    public LoadCallback getCallback() {
        return callback;
    }

    public AdResponse getResponse() {
        return response;
    }

    public Video getRequest() {
        return request;
    }

    /**
     * Needs a non-null ad that reports itself valid and an age within the limit.
     */
    public boolean isValid() {
        return this.ad != null && this.ad.isValid() && !isExpired();
    }

    public boolean isReady()  {
        return this.ready;
    }

    // 创建超过 50 分钟视为过期
    public boolean isExpired() {
        // Compared with strict greater-than, so an entry exactly 3,000,000 ms old is still fresh.
        return System.currentTimeMillis() - createdAt > 3000000;
    }

}
