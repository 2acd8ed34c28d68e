/*
 * Turns the HTTP replies from RewardedAdApi into loader results for the video ad cache. fetchAd
 * asks for preload data and passes its data and extra to a FetchListener. fetchAds and
 * fetchAdForCallback each request one rewarded video, check the reply, pull the video asset out of
 * its ad object with resolveVideoInfo, and pass a CacheEntry to a LoadCallback. All three methods
 * map transport failures to an AdError by the same rule. Each returns a CancelableRequest that can
 * abort the request while it is in flight.
 */
package d.b.a.rewardedad;

import android.text.TextUtils;
import android.util.Log;

import fenreria.sdk.AdCallback;
import fenreria.sdk.AdItem;
import fenreria.sdk.AdRequest;
import fenreria.sdk.PreloadResponse;

import com.fenreria.sdk.AdAsset;
import com.fenreria.sdk.AdObject;
import com.fenreria.sdk.AdvertData;
import com.fenreria.sdk.RewardedVideo1AdObject;
import com.fenreria.sdk.RewardedVideo2AdObject;
import com.fenreria.sdk.RewardedVideo3AdObject;
import com.fenreria.sdk.RewardedVideo4AdObject;
import com.fenreria.sdk.RewardedVideoAdObject;

import ads.sdk.video.AdLoader;
import ads.sdk.video.Cancelable;
import ads.sdk.video.CacheEntry;
import ads.sdk.video.FetchListener;
import ads.sdk.video.LoadCallback;

import java.util.List;

public class RewardedAdFetcher implements AdLoader {

    /**
     * Returns at once, and the outcome arrives later through listener. On success the listener
     * gets the preload response's data and extra as its getters return them.
     */
    @Override
    public Cancelable fetchAd(String id, final FetchListener listener) {
        AdRequest task = RewardedAdApi.requestPreload(id, new AdCallback<PreloadResponse>() {

            @Override
            public void onSuccess(PreloadResponse preloadResponse) {
                listener.onSuccess(preloadResponse.getData(), preloadResponse.getExtra());
            }

            @Override
            public void onFailure(int errno, String errmsg, String errbody) {
                // Positive server codes pass through with their own message, so errno 404 gives
                // AdError(404, errmsg). Zero and other negative values become ERROR_REQUEST with
                // only the raw number in the message: errno 0 gives "Request Error: 0", because 0
                // is not greater than zero.
                AdError error;
                // -1000 is reported as no fill
                if (errno == -1000) {
                    error = new AdError(AdError.ERROR_NO_FILL, "Request Error: " + errno);
                } else if (errno > 0) {
                    error = new AdError(errno, errmsg);
                } else {
                    error = new AdError(AdError.ERROR_REQUEST, "Request Error: " + errno);
                }

                listener.onFailure(error);
            }
        });

        // Cancelling the returned handle cancels this preload request.
        return new CancelableRequest(task);
    }

    @Override
    public Cancelable fetchAds(String id, final List<AdItem> items, final LoadCallback callback) {
        // Requests one rewarded video and reports exactly one result through callback: either a
        // CacheEntry or an AdError.
        AdRequest request = RewardedAdApi.requestRewardedVideo(id, new AdCallback<AdvertData>() {
            @Override
            public void onSuccess(AdvertData response) {
                AdError error = null;
                AdAsset.Video video = null;

                // Three cases become ERROR_NO_FILL. The first is a null or invalid response. The
                // second is a type other than "ssp" or a missing ad object. The third is an ad
                // object with no video or an empty video URL. For example, a valid "ssp" reply
                // whose video URL is "" fails only the last check.
                if (response != null && response.isValid()) {
                    if ("ssp".equals(response.getType()) && response.getAdObject() != null) {
                        video = getVideoInfo(response.getAdObject());
                        if (video == null || TextUtils.isEmpty(video.getUrl())) {
                            Log.e("FenreRia", "RewardedVideoAdFetcher, video is null");
                            error = new AdError(AdError.ERROR_NO_FILL, "video is null");
                        }
                    } else {
                        Log.e("FenreRia", "RewardedVideoAdFetcher, Data format is not standardized");
                        error = new AdError(AdError.ERROR_NO_FILL, "Data format is not standardized");
                    }
                } else {
                    Log.e("FenreRia", "RewardedVideoAdFetcher, Data format is not standardized");
                    error = new AdError(AdError.ERROR_NO_FILL, "Data format is not standardized");
                }

                // Success carries both the raw response and the video extracted above, so the
                // cache entry holds the asset that was checked.
                if (error == null) {
                    callback.onSuccess(new CacheEntry(response, video));
                } else {
                    callback.onFailure(error);
                }
            }

            @Override
            public void onFailure(int errno, String errmsg, String errbody) {
                // Same error mapping as fetchAd's failure path, but delivered to the LoadCallback
                // instead of a FetchListener.
                AdError error;
                if (errno == -1000) {
                    error = new AdError(AdError.ERROR_NO_FILL, "Request Error: " + errno);
                } else if (errno > 0) {
                    error = new AdError(errno, errmsg);
                } else {
                    error = new AdError(AdError.ERROR_REQUEST, "Request Error: " + errno);
                }

                callback.onFailure(error);
            }
        });
        return new CancelableRequest(request);
    }

    /**
     * Performs the same request, checks and error mapping as fetchAds, but takes no item list.
     */
    @Override
    public Cancelable fetchAdForCallback(String id, final LoadCallback callback) {
        AdRequest request = RewardedAdApi.requestRewardedVideo(id, new AdCallback<AdvertData>() {
            @Override
            public void onSuccess(AdvertData response) {
                AdError error = null;
                AdAsset.Video video = null;

                if (response != null && response.isValid()) {
                    if ("ssp".equals(response.getType()) && response.getAdObject() != null) {
                        video = getVideoInfo(response.getAdObject());
                        if (video == null || TextUtils.isEmpty(video.getUrl())) {
                            Log.e("FenreRia", "RewardedVideoAdFetcher, video is null");
                            error = new AdError(AdError.ERROR_NO_FILL, "video is null");
                        }
                    } else {
                        Log.e("FenreRia", "RewardedVideoAdFetcher, Data format is not standardized");
                        error = new AdError(AdError.ERROR_NO_FILL, "Data format is not standardized");
                    }
                } else {
                    Log.e("FenreRia", "RewardedVideoAdFetcher, Data format is not standardized");
                    error = new AdError(AdError.ERROR_NO_FILL, "Data format is not standardized");
                }

                if (error == null) {
                    callback.onSuccess(new CacheEntry(response, video));
                } else {
                    callback.onFailure(error);
                }
            }

            @Override
            public void onFailure(int errno, String errmsg, String errbody) {
                AdError error;
                if (errno == -1000) {
                    error = new AdError(AdError.ERROR_NO_FILL, "Request Error: " + errno);
                } else if (errno > 0) {
                    error = new AdError(errno, errmsg);
                } else {
                    error = new AdError(AdError.ERROR_REQUEST, "Request Error: " + errno);
                }

                callback.onFailure(error);
            }
        });
        return new CancelableRequest(request);
    }

    /**
     * Used by the fetch callbacks to get the video asset. The result is null for a null ad object
     * or for any type not tested below.
     */
    public static AdAsset.Video getVideoInfo(AdObject adObject) {
        return resolveVideoInfo(adObject);
    }

    private static AdAsset.Video resolveVideoInfo(AdObject adObject) {
        // The first matching type wins. An unrecognised object falls through to null, which the
        // fetch callbacks report as no fill.
        if (adObject instanceof RewardedVideoAdObject) {
            return ((RewardedVideoAdObject) adObject).getVideo();
        } else if (adObject instanceof RewardedVideo1AdObject) {
            return ((RewardedVideo1AdObject) adObject).getVideo();
        } else if (adObject instanceof RewardedVideo2AdObject) {
            return ((RewardedVideo2AdObject) adObject).getVideo();
        } else if (adObject instanceof RewardedVideo3AdObject) {
            return ((RewardedVideo3AdObject) adObject).getVideo();
        } else if (adObject instanceof RewardedVideo4AdObject) {
            return ((RewardedVideo4AdObject) adObject).getVideo();
        }
        return null;
    }

    /**
     * Adapts an AdRequest to Cancelable; cancel simply forwards to the wrapped request.
     */
    public static class CancelableRequest implements Cancelable {

        /**
         * Must not be null, or cancel throws.
         */
        private final AdRequest task;

        public CancelableRequest(AdRequest task) {
            this.task = task;
        }

        @Override
        public void cancel() {
            task.cancel();
        }
    }
}
