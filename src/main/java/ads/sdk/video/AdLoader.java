/*
 * Fetches ads for a key; each method returns a Cancelable for stopping that fetch.
 */
package ads.sdk.video;

import fenreria.sdk.AdItem;

import java.util.List;

public interface AdLoader {
    Cancelable fetchAd(String key, FetchListener listener);

    Cancelable fetchAds(String key, List<AdItem> items, LoadCallback loaderListener);

    Cancelable fetchAdForCallback(String key, LoadCallback loaderListener);
}
