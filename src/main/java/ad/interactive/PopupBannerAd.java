/*
 * Loads a popup banner ad on request and shows it in an activity pointed at the ad's URL. load
 * sets a loading flag, and when the SDK is not ready it asks the SDK to refresh and waits for its
 * ready callback, which restarts the load; otherwise it fetches at once. A 120-second timer bounds
 * each attempt, and success, failure, timeout and destroy each clear the flag, the timer and the
 * ready callback. A fetched ad counts as loaded only if its URL is http or https, and show opens
 * it only once the SDK is ready and an ad is held.
 */
package ad.interactive;

import android.content.Context;
import android.webkit.URLUtil;

import com.fenreria.sdk.interactive.PopupBannerActivity;

import fenreria.sdk.AdCallback;
import com.fenreria.internal.AdFetcher;
import fenreria.sdk.AdRequest;
import ad.core.ActivityStarter;
import ad.core.FenreRiaSdk;
import ad.core.IdHolder;
import ad.core.Logger;
import ad.core.ReadyCallback;
import fenreria.sdk.internal.interactive.data.AdData;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PopupBannerAd implements AdLoader {

    private final String placementId;
    private final IdHolder idHolder;
    /**
     * Non-null while a fetch is in flight; fetchAd does nothing until it is cleared.
     */
    private AdRequest request;
    private AdLoaderListener listener;

    /**
     * True from startLoad until success, failure, timeout or destroy; load skips calls made while
     * it is set.
     */
    private boolean loading = false;
    private AdData adData;
    private Disposable timeoutDisposable;

    public PopupBannerAd(String placementId) {
        this.placementId = placementId;
        idHolder = new IdHolder(placementId);
    }

    private void cancelRequest() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    private void fetchAd(Context context, String placementId) {
        if (request != null) {
            return;
        }
        request = AdFetcher.fetchPopupAd(context, placementId, new AdCallback<AdData>() {
            @Override
            public void onFailure(int code, String message, String extra) {
                Logger.logError("PopupBannerAd", "fetch data failed, please check the network");
                request = null;
                AdError error;
                // -1000 maps to a no-fill error; any positive code passes through with the server
                // message, and zero or any other negative code becomes a generic request error, so
                // -5 gives "Request Error: -5".
                if (code == -1000) {
                    error = new AdError(AdError.CODE_NOT_FILL, "Request Error: " + code);
                } else {
                    if (code > 0) {
                        error = new AdError(code, message);
                    } else {
                        error = new AdError(AdError.CODE_REQUEST_ERROR, "Request Error: " + code);
                    }
                }
                onLoadFailed(error);
            }

            @Override
            public void onSuccess(AdData adData) {
                request = null;
                // An ad whose URL is neither http nor https is reported as no fill, so a loaded ad
                // always holds a web URL for show.
                if (adData == null || (!URLUtil.isHttpUrl(adData.getUrl()) && !URLUtil.isHttpsUrl(adData.getUrl()))) {
                    Logger.logError("PopupBannerAd", "Data format error");
                    AdError error = new AdError(AdError.CODE_NOT_FILL, "Data format is not standardized");
                    onLoadFailed(error);
                } else {
                    PopupBannerAd.this.adData = adData;
                    onLoadSuccess();
                }
            }
        });
    }

    private void onTimeout(Long t) {
        // Ignored once the attempt has ended. Otherwise it stops waiting for the SDK, cancels the
        // fetch, and reports a timeout only if no ad is held.
        if (!isLoading()) {
            return;
        }
        loading = false;
        timeoutDisposable = null;
        FenreRiaSdk.getInstance().removeReadyCallback(sdkInitCallback);
        cancelRequest();
        if (!isLoaded()) {
            onLoadFailed(AdError.TIMEOUT_ERROR);
        }
    }

    private void cancelTimeout() {
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
            timeoutDisposable = null;
        }
    }

    // Gives up the load if it has not finished within 120 seconds
    private void scheduleTimeout() {
        cancelTimeout();
        // Observable.timer with no scheduler emits on RxJava's computation scheduler, so onTimeout
        // runs off the calling thread.
        timeoutDisposable = Observable.timer(120L, TimeUnit.SECONDS)
                .subscribe(this::onTimeout);
    }

    private void startLoad() {
        // Clearing adData first keeps isLoaded false for the whole attempt, including a reload
        // after an earlier success.
        adData = null;
        loading = true;
        if (!FenreRiaSdk.isReady()) {
            FenreRiaSdk.getInstance().refresh();
            // The timer also covers the wait for SDK readiness; if the SDK never becomes ready,
            // the load fails with TIMEOUT_ERROR after 120 seconds.
            scheduleTimeout();
            FenreRiaSdk.getInstance().addReadyCallback(sdkInitCallback);
        } else {
            scheduleTimeout();
            fetchAd(FenreRiaSdk.getInstance().getContext(), placementId);
        }
    }

    private boolean isLoading() {
        return loading;
    }

    @Override
    public boolean isLoaded() {
        return adData != null;
    }

    @Override
    public synchronized void load() {
        if (isLoading()) {
            Logger.logError("PopupBannerAd", "loadAd, is loading, skip.");
            return;
        }
        startLoad();
    }

    @Override
    public void setListener(AdLoaderListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        adData = null;
        cancelRequest();
        cancelTimeout();
        FenreRiaSdk.getInstance().removeReadyCallback(sdkInitCallback);
        loading = false;
    }

    @Override
    public String getId() {
        return null;
    }

    /**
     * Both completion paths end the attempt the same way before notifying, and the listener is
     * identified only through this placement's IdHolder.
     */
    public void onLoadSuccess() {
        this.loading = false;
        this.cancelTimeout();
        FenreRiaSdk.getInstance().removeReadyCallback(sdkInitCallback);
        if (listener != null) {
            listener.onLoaded(idHolder);
        }
    }

    public void onLoadFailed(AdError error) {
        this.loading = false;
        this.cancelTimeout();
        FenreRiaSdk.getInstance().removeReadyCallback(sdkInitCallback);
        if (listener != null) {
            listener.onError(idHolder, error);
        }
    }

    @Override
    public boolean isReady() {
        return isLoaded();
    }

    @Override
    public void show() {
        if (!FenreRiaSdk.isReady()) {
            Logger.logWarning("PopupBannerAd", "show, SDK is not initialized.");
            return;
        }
        if (!isLoaded()) {
            Logger.logWarning("PopupBannerAd", "show, Ad is not loaded.");
            return;
        }
        Context context = FenreRiaSdk.getInstance().getContext();
        ActivityStarter.start(context, PopupBannerActivity.createIntent(context, adData.getUrl(), true));
    }

    /**
     * Fires when the SDK becomes ready; if a load is still pending it cancels the old timer and
     * calls startLoad again, which now fetches and starts a fresh 120-second timeout.
     */
    private final ReadyCallback sdkInitCallback = new ReadyCallback() {
        @Override
        public void onComplete() {
            if (!isLoading()) {
                return;
            }
            cancelTimeout();
            startLoad();
        }
    };

}
