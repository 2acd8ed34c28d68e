/*
 * Manages one placement's native ad through loading, display and media download. load enters
 * doLoad, which arms a 120-second timeout. It then either posts a fetch to the main thread or,
 * when the SDK is not ready yet, waits for readyCallback to run doLoad again. The fetch reports to
 * loadCallback. On success it stores the result, tells the NativeAdListener, attaches the ad to a
 * registered view on that view's thread and starts the media download, whose outcome arrives
 * through downloadCallback. Every callback checks the loading flag or adData first, so one
 * arriving for a load that has ended, timed out or been destroyed does nothing.
 */
package app.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.URLUtil;

import com.fenreria.sdk.AdAsset.AdChoices;
import com.fenreria.sdk.AdAsset.Button;
import com.fenreria.sdk.AdAsset.Sponsor;
import com.fenreria.sdk.AdAsset.Tag;
import com.fenreria.sdk.AdAsset.Text;
import com.fenreria.sdk.AdObject;
import com.fenreria.sdk.AdObject.AdLink;
import com.fenreria.sdk.AdvertData;
import com.fenreria.sdk.FlowImageBAdObject;
import com.fenreria.sdk.FlowImageThreeAdObject;
import com.fenreria.sdk.FlowVideoAdObject;
import com.fenreria.sdk.nativead.MediaView;
import com.fenreria.sdk.nativead.NativeAdView;

import fenreria.sdk.AdLoaderRegistry;
import ad.core.AdInfo;
import ad.core.FenreRiaSdk;
import ad.core.Logger;
import ad.core.ReadyCallback;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class NativeAdWrapper implements NativeAd {
    /**
     * A non-null value is what makes the wrapper ready. doLoad and destroy clear it.
     */
    private AdLoadResult adData;
    /**
     * Both handlers drop the result when an ad is already held or no load is pending, so a fetch
     * that finishes after a timeout or destroy has no effect.
     */
    private final AdLoadListener loadCallback = new AdLoadListener() {

        @Override
        public void onError(AdInfo info) {
            if (isReady()) {
                return;
            }

            if (!isLoading()) {
                return;
            }

            // Clear the handle before cancelDownload so it does not cancel a fetch that has already
            // finished.
            loadTask = null;
            loading = false;

            disposeTimer();

            // Stops a pending SDK-ready wait from starting another load.
            FenreRiaSdk.getInstance().removeReadyCallback(readyCallback);

            cancelDownload();

            // Turns the fetch's code and message into the AdError handed to the listener.
            notifyError(new AdError(info.getCode(), info.getMessage()));
        }

        @Override
        public void onSuccess(AdLoadResult result) {
            if (isReady()) {
                return;
            }

            if (!isLoading()) {
                return;
            }

            // The loading flag is cleared first so the timeout and ready callbacks, if they still
            // fire, return at once.
            loading = false;
            disposeTimer();
            loadTask = null;
            adData = result;
            // The result receives the same listener, so events it raises reach whoever
            // setAdListener named. setAdListener keeps the two in step later.
            adData.setAdListener(callback);

            FenreRiaSdk.getInstance().removeReadyCallback(readyCallback);

            // adData already holds the new ad, so this unregisters downloadCallback from the new
            // ad's URL before startDownload registers it again.
            cancelDownload();

            // The listener gets onSuccess before the media download starts, and so before any
            // onDownloadDone or onMediaError.
            notifyLoaded();

            startDownload();
        }
    };
    /**
     * True from doLoad until success, error, timeout or destroy. load refuses to start a second
     * attempt while it is set.
     */
    private boolean loading = false;
    private NativeAdListener callback;
    /**
     * Handle of the in-flight fetch. It is assigned on the main thread once the posted fetch runs.
     */
    private Cancelable loadTask;
    private final String placementId;
    private Disposable timeoutTask;
    private NativeAdView adView;
    /**
     * Makes sure adView.attach runs once per loaded ad. doLoad and release reset it.
     */
    private boolean attached = false;

    private boolean isLoading() {
        return loading;
    }

    /**
     * Runs when the 120-second timer fires. The emitted value t is not used.
     */
    private void onTimeout(Long t) {
        if (!isLoading()) {
            return;
        }

        loading = false;

        // The timer has already fired, so the handle is dropped without disposing it.
        timeoutTask = null;

        FenreRiaSdk.getInstance().removeReadyCallback(readyCallback);

        // Cancels the still-running fetch, if its handle has been assigned.
        cancelDownload();

        // Reports a timeout only when no ad arrived.
        if (!isReady()) {
            notifyError(AdError.TIMEOUT_ERROR);
        }
    }

    /**
     * Resets state for a new attempt. It is also re-entered from readyCallback while loading
     * is still true, so it must not check loading itself.
     */
    private void doLoad() {
        // Drops the earlier ad's media download listener while adData still names its URL.
        cancelDownload();
        // Clearing adData makes isReady false for the whole attempt, so download events from the
        // previous ad are ignored.
        adData = null;
        loading = true;
        attached = false;

        // Example: if the SDK becomes ready 30 s after load, readyCallback runs doLoad again,
        // which takes this branch and gives the fetch a fresh 120 s.
        if (FenreRiaSdk.isReady()) {
            scheduleTimeout();
            loadOnMainThread();
        } else {
            // SDK not initialized yet: load again once it reports ready
            FenreRiaSdk.getInstance().refresh();
            // The timeout also covers the wait for the SDK. readyCallback restarts it when
            // doLoad runs again.
            scheduleTimeout();
            FenreRiaSdk.getInstance().addReadyCallback(readyCallback);
        }
    }

    /**
     * The fetch is posted to the main looper, so loadTask is assigned later. A cancelDownload call
     * made before then has no handle to cancel.
     */
    private void loadOnMainThread() {
        // Posting to the main looper lets load be called from any thread while the fetch always
        // starts on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadTask = NativeAdFetcher.fetch(placementId, loadCallback);
            }
        });
    }

    private void notifyLoaded() {
        // The field is read once, so the null check and the call see the same listener even if
        // setAdListener or destroy runs in between.
        NativeAdListener listener = callback;

        if (listener != null) {
            listener.onSuccess(this);
        }

        NativeAdView view = adView;
        if (view != null) {
            // Attaching runs on the view's thread. attachToView checks the state again because it
            // can change before the post runs.
            view.post(() -> attachToView());
        }
    }

    private void attachToView() {
        // Skips attaching if the ad was cleared, by destroy or a new load, before the post ran.
        if (!isReady()) {
            return;
        }

        // bindView may have attached the ad already, so a second attach is skipped.
        if (attached) {
            return;
        }

        attached = true;
        adView.attach(this);
    }

    private void notifyDownloadDone() {
        NativeAdListener listener = callback;

        if (listener != null) {
            listener.onDownloadDone(this);
        }
    }

    private void notifyError(AdError error) {
        NativeAdListener listener = callback;

        if (listener != null) {
            listener.onError(this, error);
        }
    }

    /**
     * Does two jobs: it cancels the fetch handle and unregisters downloadCallback for the current
     * ad's media URL.
     */
    private void cancelDownload() {
        if (loadTask != null) {
            loadTask.cancel();
            loadTask = null;
        }

        String url = getAdUrl();
        // isNetworkUrl is false for null and for anything that is not http or https. This matches
        // the check startDownload uses before registering.
        if (URLUtil.isNetworkUrl(url)) {
            AdLoaderRegistry.getInstance().removeCallback(url, downloadCallback);
        }
    }

    /**
     * Events are acted on only while an ad is held and no new load is running. A download that
     * finishes during a reload, or after destroy, is dropped.
     */
    private final AdLoaderRegistry.DownloadCallback downloadCallback = new AdLoaderRegistry.DownloadCallback() {
        @Override
        public void onDownloadFailed(String url) {
            if (!isReady()) {
                return;
            }

            if (isLoading()) {
                return;
            }

            if (callback != null) {
                // The listener may be null after destroy, hence the check.
                callback.onMediaError(NativeAdWrapper.this, new AdError(5101, "Media download error."));
            }
        }

        @Override
        public void onDownloaded(String url, String path) {
            if (!isReady()) {
                return;
            }

            if (isLoading()) {
                return;
            }

            notifyDownloadDone();
        }
    };

    /**
     * Invoked by the SDK once it is initialized. If a load is still pending, the wait timer is
     * disposed and doLoad runs again, now taking the ready branch with its own timer.
     */
    private final ReadyCallback readyCallback = new ReadyCallback() {
        @Override
        public void onComplete() {
            if (!isLoading()) {
                return;
            }

            disposeTimer();
            doLoad();
        }
    };

    private void scheduleTimeout() {
        // Disposing first keeps at most one live timer. Observable.timer emits once after 120 s,
        // on RxJava's computation scheduler by default, so onTimeout runs off the main thread.
        disposeTimer();
        timeoutTask = Observable.timer(120L, TimeUnit.SECONDS).subscribe(time -> onTimeout(time));
    }

    private void disposeTimer() {
        Disposable task = timeoutTask;
        if (task != null) {
            task.dispose();
            timeoutTask = null;
        }
    }

    private void startDownload() {
        // The media is fetched with the SDK's context, and only for network URLs.
        Context context = FenreRiaSdk.getInstance().getContext();
        String url = getAdUrl();
        if (URLUtil.isNetworkUrl(url)) {
            AdLoaderRegistry.getInstance().download(context, url, downloadCallback);
        }
    }

    /**
     * Gives null when there is no ad or no assets. Otherwise it gives the video URL or the lone
     * image URL, as MediaAdInfo.getMediaUrl decides.
     */
    private String getAdUrl() {
        AdLoadResult result = adData;
        if (result == null) {
            return null;
        }

        MediaAdInfo assets = result.getAssets();
        if (assets == null) {
            return null;
        }

        return assets.getMediaUrl();
    }


    public NativeAdWrapper(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public boolean isReady() {
        return adData != null;
    }

    @Override
    public void load() {
        // A call made while loading is logged and ignored. A call made while an ad is held starts
        // a new load, and doLoad discards that ad.
        if (isLoading()) {
            Logger.logError("NativeAd", "loadAd, is loading, skip.");
            return;
        }

        doLoad();
    }

    @Override
    public boolean isVideoAd() {
        // False when no ad is held.
        return adData != null && adData.getAssets().isVideo();
    }

    @Override
    public void release() {
        NativeAdView view = adView;
        if (view != null) {
            view.detach();
        }
        adView = null;
        attached = false;
    }

    @Override
    public void destroy() {
        // The listener is cleared first so nothing reaches it during teardown.
        callback = null;
        release();
        disposeTimer();
        // Runs before adData is cleared, because the media URL it unregisters is read from adData.
        cancelDownload();
        adData = null;
        FenreRiaSdk.getInstance().removeReadyCallback(readyCallback);
        // With loading false, any fetch result, timer tick or ready signal still in flight is
        // ignored.
        loading = false;
    }

    @Override
    public void setAdListener(NativeAdListener listener) {
        // A listener set before load is handed to the result when the fetch succeeds.
        callback = listener;
        AdLoadResult result = adData;
        if (result != null) {
            result.setAdListener(callback);
        }
    }

    @Override
    public void registerViews(NativeAdView adView, MediaView mediaView, List<View> clickableViews) {
        // The view is stored at once so notifyLoaded can post an attach even before bindView has
        // run.
        this.adView = adView;
        adView.post(() -> bindView(adView, mediaView, clickableViews));
    }

    private void bindView(NativeAdView nativeAdView, MediaView mediaView, List<View> clickableViews) {
        this.adView = nativeAdView;
        this.adView.setMediaView(mediaView);
        this.adView.setClickableViews(clickableViews);
        // An ad that has already loaded is attached here. Otherwise notifyLoaded attaches it when
        // the fetch succeeds.
        if (isReady()) {
            attached = true;
            adView.attach(this);
        }
    }

    @Override
    public String getId() {
        AdLoadResult result = adData;

        if (result != null) {
            return result.getAdId();
        }

        return null;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public NativeAdMediaInfo getMediaInfo() {
        AdLoadResult result = adData;
        if (result == null) {
            return null;
        }

        // This is the MediaAdInfo of the loaded ad, or null before one loads.
        return result.getAssets();
    }

    /**
     * Gives null when no ad is held, when there is no advert data, or when the object is not one
     * of the three flow types. The remaining field getters below follow the same pattern.
     */
    public Sponsor getSponsor() {
        AdLoadResult result = adData;
        if (result == null) {
            return null;
        }

        AdvertData data = result.getAd();
        if (data == null) {
            return null;
        }

        AdObject adObject = data.getAdObject();
        if (adObject instanceof FlowImageBAdObject) {
            return ((FlowImageBAdObject) adObject).getSponsor();
        } else if (adObject instanceof FlowVideoAdObject) {
            return ((FlowVideoAdObject) adObject).getSponsor();
        } else if (adObject instanceof FlowImageThreeAdObject) {
            return ((FlowImageThreeAdObject) adObject).getSponsor();
        } else {
            return null;
        }
    }

    public AdLoadResult getAdData() {
        return adData;
    }

    /**
     * Same pattern as getSponsor, for the ad-choices asset.
     */
    public AdChoices getAdChoices() {
        AdLoadResult result = adData;
        if (result == null) {
            return null;
        }

        AdvertData data = result.getAd();
        if (data == null) {
            return null;
        }

        AdObject adObject = data.getAdObject();
        if (adObject instanceof FlowImageBAdObject) {
            return ((FlowImageBAdObject) adObject).getAdChoices();
        } else if (adObject instanceof FlowVideoAdObject) {
            return ((FlowVideoAdObject) adObject).getAdChoices();
        } else if (adObject instanceof FlowImageThreeAdObject) {
            return ((FlowImageThreeAdObject) adObject).getAdChoices();
        } else {
            return null;
        }
    }

    /**
     * Same pattern, for the description text.
     */
    public Text getDesc() {
        AdLoadResult result = adData;
        if (result == null) {
            return null;
        }

        AdvertData data = result.getAd();
        if (data == null) {
            return null;
        }

        AdObject adObject = data.getAdObject();
        if (adObject instanceof FlowImageBAdObject) {
            return ((FlowImageBAdObject) adObject).getDesc();
        } else if (adObject instanceof FlowVideoAdObject) {
            return ((FlowVideoAdObject) adObject).getDesc();
        } else if (adObject instanceof FlowImageThreeAdObject) {
            return ((FlowImageThreeAdObject) adObject).getDesc();
        } else {
            return null;
        }
    }

    public AdLink getLink() {
        AdLoadResult result = adData;
        if (result == null) {
            return null;
        }

        AdvertData data = result.getAd();
        if (data == null) {
            return null;
        }

        AdObject adObject = data.getAdObject();
        // The link comes from the base AdObject, so any object type supplies it, not only the
        // three flow types.
        if (adObject != null) {
            return adObject.getLink();
        } else {
            return null;
        }
    }

    /**
     * Same pattern, for the title text.
     */
    public Text getTitle() {
        AdLoadResult result = adData;
        if (result == null) {
            return null;
        }

        AdvertData data = result.getAd();
        if (data == null) {
            return null;
        }

        AdObject adObject = data.getAdObject();
        if (adObject instanceof FlowImageBAdObject) {
            return ((FlowImageBAdObject) adObject).getTitle();
        } else if (adObject instanceof FlowVideoAdObject) {
            return ((FlowVideoAdObject) adObject).getTitle();
        } else if (adObject instanceof FlowImageThreeAdObject) {
            return ((FlowImageThreeAdObject) adObject).getTitle();
        } else {
            return null;
        }
    }

    /**
     * Same pattern, for the tag asset.
     */
    public Tag getTag() {
        AdLoadResult result = adData;
        if (result == null) {
            return null;
        }

        AdvertData data = result.getAd();
        if (data == null) {
            return null;
        }

        AdObject adObject = data.getAdObject();
        if (adObject instanceof FlowImageBAdObject) {
            return ((FlowImageBAdObject) adObject).getTag();
        } else if (adObject instanceof FlowVideoAdObject) {
            return ((FlowVideoAdObject) adObject).getTag();
        } else if (adObject instanceof FlowImageThreeAdObject) {
            return ((FlowImageThreeAdObject) adObject).getTag();
        } else {
            return null;
        }
    }

    /**
     * Same pattern, for the button asset.
     */
    public Button getButton() {
        AdLoadResult result = adData;
        if (result == null) {
            return null;
        }

        AdvertData data = result.getAd();
        if (data == null) {
            return null;
        }

        AdObject adObject = data.getAdObject();
        if (adObject instanceof FlowImageBAdObject) {
            return ((FlowImageBAdObject) adObject).getButton();
        } else if (adObject instanceof FlowVideoAdObject) {
            return ((FlowVideoAdObject) adObject).getButton();
        } else if (adObject instanceof FlowImageThreeAdObject) {
            return ((FlowImageThreeAdObject) adObject).getButton();
        } else {
            return null;
        }
    }

}
