package ad.interactive;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.fenreria.internal.AdActionHandler;
import fenreria.sdk.AdCallback;
import com.fenreria.internal.AdFetcher;
import fenreria.sdk.AdRequest;
import com.fenreria.internal.ads.data.LandingPageData;
import ad.core.FenreRiaSdk;
import ad.core.AdInfo;
import ad.core.Identifiable;
import ad.core.IntentLauncher;
import ad.core.Logger;
import ad.core.ReadyCallback;
import ad.core.TrackerReporter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Loads a landing-page URL for a placement and opens it in a web view on show(). Each load is
 * guarded by a 120-second timeout, and every show starts the next load.
 */
public class LandingPageAd implements Ad, Identifiable {

    private final String placementId;
    private LandingPageData adData;
    private boolean loading = false;
    private AdListener listener;
    private Disposable timeoutSubscription; // 任务

    private AdRequest fetchTask;

    public LandingPageAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public boolean isLoaded() {
        return adData != null;
    }

    @Override
    public boolean isReady() {
        return isLoaded();
    }

    /**
     * Ignored while a load is pending. The pending load still reports its own result to the
     * listener.
     */
    @Override
    public synchronized void load() {
        if (isLoading()) {
            Logger.logError("LandingPageAd", "loadAd, is loading, skip.");
            return;
        }
        startLoad();
    }

    /**
     * adData is cleared first, so isLoaded() stays false for the whole load. If the SDK is not
     * ready, the timeout starts now and the fetch waits for the ready callback, which runs this
     * method again.
     */
    private void startLoad() {
        adData = null;
        loading = true;
        if (!FenreRiaSdk.isReady()) {
            FenreRiaSdk.getInstance().refresh();
            scheduleTimeout();
            FenreRiaSdk.getInstance().addReadyCallback(loadCallback);
        } else {
            scheduleTimeout();
            fetchAd(FenreRiaSdk.getInstance().getContext(), placementId);
        }
    }

    private boolean isLoading() {
        return loading;
    }

    /**
     * 启动一个任务: 超时
     */
    private void scheduleTimeout() {
        cancelTimeout();
        // The ready callback restarts this timer, so a load can take longer than 120 s in total.
        // For example, the SDK becomes ready after 30 s, and the fetch then gets a fresh 120 s,
        // 150 s at most.
        timeoutSubscription = Observable.timer(120, TimeUnit.SECONDS).subscribe(this::onTimeout);
    }

    /**
     * Acts only while loading, so a late tick after success or error does nothing. It also drops
     * the SDK wait and the request, so neither can report after the timeout error.
     */
    private void onTimeout(Long aLong) {
        if (!isLoading()) {
            return;
        }
        loading = false;
        timeoutSubscription = null;
        FenreRiaSdk.getInstance().removeReadyCallback(loadCallback);
        cancelFetch();
        if (!isLoaded()) {
            onError(AdError.TIMEOUT_ERROR);
        }
    }

    /**
     * 取消延迟任务
     */
    private void cancelTimeout() {
        if (timeoutSubscription != null) {
            timeoutSubscription.dispose();
            timeoutSubscription = null;
        }
    }

    /**
     * 取消请求配置
     */
    private void cancelFetch() {
        if (fetchTask != null) {
            fetchTask.cancel();
            fetchTask = null;
        }
    }

    private void fetchAd(Context context, String placementId) {
        // A request already in flight is reused, not duplicated.
        if (fetchTask != null) {
            return;
        }
        fetchTask = AdFetcher.fetchLandingPage(context, placementId, new AdCallback<LandingPageData>() {
            @Override
            public void onFailure(int code, String reason, String body) {
                Logger.logError("LandingPageAd", "fetch data failed, please check the network");
                fetchTask = null;

                AdError adError;
                // Mapping: -1000 becomes not-fill (5003). Positive codes keep the server's reason.
                // Zero and other negatives become a request error (5005).
                if (code == -1000) {
                    adError = new AdError(AdError.CODE_NOT_FILL, "Request Error: " + code);
                } else if (code > 0) {
                    adError = new AdError(code, reason);
                } else {
                    adError = new AdError(AdError.CODE_REQUEST_ERROR, "Request Error: " + code);
                }

                LandingPageAd.this.onError(adError);
            }

            @Override
            public void onSuccess(LandingPageData data) {
                fetchTask = null;
                // Only http or https URLs count as a fill. Anything else is reported as not-fill.
                if (data == null || !URLUtil.isNetworkUrl(data.getUrl())) {
                    Logger.logError("LandingPageAd", "Data format error");
                    AdError adError = new AdError(AdError.CODE_NOT_FILL, "Data format is not standardized");
                    LandingPageAd.this.onError(adError);
                } else {
                    adData = data;
                    LandingPageAd.this.onLoaded();
                }
            }
        });
    }

    private final ReadyCallback loadCallback = new ReadyCallback() {
        @Override
        public void onComplete() {
            // A load ended by timeout or destroy ignores a late ready signal.
            if (!isLoading()) {
                return;
            }

            cancelTimeout();
            startLoad();
        }
    };

    @Override
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        // No listener callback is sent, and the listener stays set for a later load.
        adData = null;
        cancelFetch();
        cancelTimeout();
        FenreRiaSdk.getInstance().removeReadyCallback(loadCallback);
        loading = false;
    }

    @Override
    public String getId() {
        return placementId;
    }

    @Override
    public void show() {
        // Showing needs both a ready SDK and loaded data; otherwise it only logs.
        if (!FenreRiaSdk.isReady()) {
            Logger.logWarning("LandingPageAd", "show, SDK is not initialized.");
            return;
        }

        if (!isLoaded()) {
            Logger.logWarning("LandingPageAd", "show, Ad is not loaded.");
            return;
        }

        Context context = FenreRiaSdk.getInstance().getContext();
        if (context != null) {
            boolean offlineHtml = adData.getOpenType() == 1;
            IntentLauncher.openWebView(context, adData.getUrl(), true, offlineHtml);
            if (adData.getTrackUrl() != null) {
                TrackerReporter.getInstance().track(new String[]{adData.getTrackUrl()});
            }
        }
        // 预加载
        load();
    }

    /**
     * Ends the load and drops the SDK wait before telling the listener, so a load() made from the
     * callback starts fresh.
     */
    public void onError(AdInfo errorInfo) {
        loading = false;
        cancelTimeout();

        FenreRiaSdk.getInstance().removeReadyCallback(loadCallback);
        AdListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onError(this, errorInfo);
        }
    }

    /**
     * Before the listener is told, the URL is opened through AdActionHandler for open types 1 and
     * 2, and only tracked for other types.
     */
    public void onLoaded() {
        loading = false;
        cancelTimeout();

        Context context = FenreRiaSdk.getInstance().getContext();
        if (context != null && adData != null && !TextUtils.isEmpty(adData.getUrl())) {
            if (adData.getOpenType() == 1 || adData.getOpenType() == 2) {
                AdActionHandler.get(context).openUrl(adData.getUrl(), null);
            } else {
                AdActionHandler.get(context).trackUrl(adData.getUrl());
            }
        }

        FenreRiaSdk.getInstance().removeReadyCallback(loadCallback);
        AdListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onLoaded(this);
        }
    }
}
