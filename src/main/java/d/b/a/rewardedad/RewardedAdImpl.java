/*
 * Drives one rewarded placement from load to playback, reporting to the app's listener and to
 * stats. load() sets loading, starts a 120 s timer, and either fetches at once or waits on the
 * SDK's ready callback. The fetch result goes to downloadVideo, and every outcome ends in
 * finishLoad, which stops the timer, the ready callback and pending requests before telling the
 * listener. The loading flag is the guard each asynchronous callback checks, so results arriving
 * after a timeout, a failure or destroy() are dropped. show() takes the held entry and clears it,
 * so each loaded ad plays at most once.
 */
package d.b.a.rewardedad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.fenreria.sdk.AdvertData;
import com.fenreria.sdk.R;

import ad.core.FenreRiaSdk;
import ad.core.IdHolder;
import ad.core.Identifiable;
import ad.core.IntentLauncher;
import ad.core.Logger;
import ad.core.ReadyCallback;
import ad.core.TrackerReporter;
import ad.sdk.base.PreloadConfig;
import ads.sdk.internal.core.ErrorInfo;
import ads.sdk.video.AdLoader;
import ads.sdk.video.AdResponse;
import ads.sdk.video.CacheEntry;
import ads.sdk.video.CacheQueue;
import ads.sdk.video.FetchListener;
import ads.sdk.video.ItemQueue;
import ads.sdk.video.LoadCallback;
import ads.sdk.video.Preloader;
import ads.sdk.video.RequestQueue;
import ads.sdk.video.VideoCacheManager;

import fenreria.sdk.AdItem;
import fenreria.sdk.AdLoaderRegistry;
import fenreria.sdk.AdRequestEvent;
import fenreria.sdk.RewardVideoLoadEvent;
import fenreria.sdk.RewardVideoPlayEvent;
import fenreria.sdk.StatsReporter;
import fenreria.sdk.VideoFileCache;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One rewarded placement. load() fetches an ad through RewardedAdFetcher and downloads its video
 * into the file cache; the ad is ready once the file is there, until the entry expires. show()
 * plays it full screen on RewardedAdManager's current activity. Once the SDK is ready, the
 * placement's VideoCacheManager keeps the preload items cached.
 */
public class RewardedAdImpl implements RewardedAd, Preloader {
    private static final String TAG = "RewardedAd";

    private final String id;
    private final Identifiable ad;
    /**
     * Shared by the preload request and every load fetch.
     */
    private final AdLoader loader = new RewardedAdFetcher();
    /**
     * Holds preloaded items whose files are downloaded; it is handed to the VideoCacheManager and
     * snapshotted into each load batch.
     */
    private final ItemQueue cache = new ItemQueue();
    private RewardedAdListener listener;
    // kept for the app; nothing is sent with it
    private String userData;

    /**
     * True from load() until finishLoad or destroy; every load, download and timer callback
     * returns early when it is false.
     */
    private boolean loading;
    /**
     * Set when show starts playback and cleared only in the dialog's dismiss listener; blocks a
     * second show in between.
     */
    private boolean showing;
    private boolean destroyed;
    /**
     * Allows only one preload request in flight; cleared on both success and failure.
     */
    private boolean preloading;
    private boolean cacheStarted;
    /**
     * Records whether the video file was already cached when the last load began its download; it
     * is sent with the play event.
     */
    private boolean videoCached;
    private long loadStart;
    private RequestQueue.RequestTask loadTask;
    private CacheQueue.QueueItem videoDownload;
    /**
     * The loaded ad. It is set only by finishLoad and cleared by load, show and destroy.
     */
    private CacheEntry entry;
    private Disposable timeoutTask;

    /**
     * Starts the cache once the SDK is ready, and a load that waited for it.
     */
    private final ReadyCallback readyCallback = new ReadyCallback() {
        @Override
        public void onComplete() {
            startCache();
            // loadTask is null here only while a load is still waiting for the SDK, so a load
            // already fetching is not restarted. The cacheStarted flag makes a second startCache
            // call a no-op.
            if (loading && loadTask == null) {
                fetch();
            }
        }
    };

    public RewardedAdImpl(String id) {
        this.id = id;
        this.ad = new IdHolder(id);
        if (FenreRiaSdk.isReady()) {
            startCache();
        } else {
            FenreRiaSdk.getInstance().addReadyCallback(readyCallback);
        }
    }

    private void startCache() {
        if (cacheStarted || destroyed) {
            return;
        }
        cacheStarted = true;
        // The manager is per placement id and receives both the item cache and this object as its
        // Preloader.
        VideoCacheManager manager = VideoCacheManager.getInstance(id);
        manager.setCache(cache);
        manager.setLoader(this);
        manager.preload();
    }

    @Override
    public boolean isAutoPreloadEnabled() {
        return !destroyed;
    }

    /**
     * Asks for the placement's preload items and settings; each item is downloaded and counts in
     * the cache once its file is there.
     */
    @Override
    public void preload() {
        if (preloading || destroyed) {
            return;
        }
        preloading = true;
        // Results arrive through the FetchListener passed to submit.
        new RequestQueue.RequestTask(id, loader, 0, null).submit(new FetchListener() {
            @Override
            public void onSuccess(List<AdItem> items, PreloadConfig config) {
                preloading = false;
                VideoCacheManager manager = VideoCacheManager.getInstance(id);
                // A null config keeps the manager's current settings.
                if (config != null) {
                    manager.setConfig(config);
                }
                if (items != null) {
                    for (AdItem item : items) {
                        cacheItem(item);
                    }
                }
                // Started after every item has been handed to cacheItem, though their downloads
                // may still be running.
                manager.start();
            }

            @Override
            public void onFailure(ErrorInfo error) {
                preloading = false;
                Logger.logError(TAG, "preload failed, " + error.getMessage());
            }
        });
    }

    private void cacheItem(final AdItem item) {
        Context context = FenreRiaSdk.getInstance().getContext();
        // Expired items, and any item while the SDK context is null, are skipped without logging.
        if (item.isExpired() || context == null) {
            return;
        }
        new CacheQueue.QueueItem(item).load(context, new AdLoaderRegistry.DownloadCallback() {
            @Override
            public void onDownloaded(String url, String filePath) {
                // Items are added only once the file is on disk, so the cache never lists an item
                // without its file.
                cache.addReplacing(item);
            }

            @Override
            public void onDownloadFailed(String url) {
                Logger.logError(TAG, "preload download failed, " + url);
            }
        });
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * A load already running is not restarted. The 120 s timeout also covers waiting for the SDK.
     */
    @Override
    public void load() {
        if (loading) {
            Logger.logError(TAG, "loadAd, is loading, skip.");
            return;
        }
        if (destroyed) {
            return;
        }
        // Drops any previously loaded ad, so isReady stays false until this load succeeds.
        entry = null;
        loading = true;
        loadStart = System.currentTimeMillis();
        scheduleTimeout();
        if (FenreRiaSdk.isReady()) {
            fetch();
        } else {
            // Asks the SDK to refresh, then fetches from the ready callback when it fires.
            FenreRiaSdk.getInstance().refresh();
            FenreRiaSdk.getInstance().addReadyCallback(readyCallback);
        }
    }

    private void fetch() {
        loadTask = new RequestQueue.RequestTask(id, loader, 0, loadCallback);
        // loadBatch receives a snapshot of the preloaded items; the outcome arrives in
        // loadCallback.
        loadTask.loadBatch(cache.snapshot(), loadCallback);
    }

    private final LoadCallback loadCallback = new LoadCallback() {
        @Override
        public void onSuccess(CacheEntry loaded) {
            if (!loading) {
                return;
            }
            // Cleared before the download starts, so cancelRequests in finishLoad does not cancel
            // a request that has already finished.
            loadTask = null;
            downloadVideo(loaded);
        }

        @Override
        public void onFailure(ErrorInfo error) {
            if (!loading) {
                return;
            }
            loadTask = null;
            finishLoad(null, error);
        }
    };

    private void downloadVideo(final CacheEntry loaded) {
        Context context = FenreRiaSdk.getInstance().getContext();
        String url = loaded.getRequest().getUrl();
        // Checked before the download starts, so it shows whether the video came from the cache.
        videoCached = VideoFileCache.getInstance(context).getCachedFile(url) != null;
        videoDownload = new CacheQueue.QueueItem(loaded);
        videoDownload.load(context, new AdLoaderRegistry.DownloadCallback() {
            @Override
            public void onDownloaded(String url, String filePath) {
                if (!loading) {
                    return;
                }
                // The response carries the local file path that play() later hands to the
                // VideoView.
                loaded.setResponse(new AdResponse(filePath));
                loaded.setReady(true);
                finishLoad(loaded, null);
            }

            @Override
            public void onDownloadFailed(String url) {
                if (!loading) {
                    return;
                }
                finishLoad(null, new AdError(AdError.ERROR_LOAD_FAILED, "video download failed"));
            }
        });
    }

    private void scheduleTimeout() {
        disposeTimer();
        // Fires once after 120 s on the main thread. It fails the load with TIMEOUT_ERROR unless
        // finishLoad has already disposed the timer.
        timeoutTask = Observable.timer(120L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    if (loading) {
                        finishLoad(null, AdError.TIMEOUT_ERROR);
                    }
                });
    }

    private void disposeTimer() {
        if (timeoutTask != null) {
            timeoutTask.dispose();
            timeoutTask = null;
        }
    }

    /**
     * Ends the running load with an entry or an error, and tells the listener and the stats.
     */
    private void finishLoad(CacheEntry loaded, ErrorInfo error) {
        // loading goes false first, so any callback still queued for this load returns early.
        loading = false;
        disposeTimer();
        // Removal also drops a registration made by the constructor, so cache setup that has not
        // run yet waits for a later registration.
        FenreRiaSdk.getInstance().removeReadyCallback(readyCallback);
        cancelRequests();
        entry = loaded;
        long duration = System.currentTimeMillis() - loadStart;
        // Duration counts from load(), so it includes time spent waiting for the SDK. On each
        // failure path here, error is non-null.
        report(new RewardVideoLoadEvent(id, loaded != null
                ? new RewardVideoLoadEvent.Result(true, 0, null, duration)
                : new RewardVideoLoadEvent.Result(false, error.getCode(), error.getMessage(), duration)));
        if (listener == null) {
            return;
        }
        if (loaded != null) {
            listener.onAdLoaded(ad, null);
        } else {
            listener.onAdLoadFailed(ad, error);
        }
    }

    private void cancelRequests() {
        if (loadTask != null) {
            loadTask.cancel();
            loadTask = null;
        }
        if (videoDownload != null) {
            videoDownload.cancel();
            videoDownload = null;
        }
    }

    /**
     * Each event is sent on its own as a one-element array.
     */
    private static void report(AdRequestEvent event) {
        StatsReporter.insertEventsAsync(new AdRequestEvent[]{event});
    }

    @Override
    public boolean isExpired() {
        // Without an entry this is false, so an ad that was never loaded, or was already shown,
        // does not count as expired.
        return entry != null && entry.isExpired();
    }

    @Override
    public void setUserData(String userData) {
        this.userData = userData;
    }

    @Override
    public void destroy() {
        // The flags change first, so in-flight callbacks see loading false, and destroyed stops
        // later startCache, preload and load calls.
        destroyed = true;
        loading = false;
        disposeTimer();
        cancelRequests();
        FenreRiaSdk.getInstance().removeReadyCallback(readyCallback);
        listener = null;
        entry = null;
    }

    @Override
    public void setAdListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isReady() {
        // Expiry is checked on every call, so an ad can go from ready to not ready without any new
        // event.
        return entry != null && entry.isReady() && !entry.isExpired();
    }

    /**
     * Plays the ready ad on the current activity; it is used up by this. Without a ready ad or an
     * activity, or while one is showing, the listener gets onAdFailed.
     */
    @Override
    public void show() {
        Activity activity = RewardedAdManager.getCurrentActivity();
        // Any of the four refusals gives onAdFailed. The entry is kept, so a later show can still
        // succeed while the ad stays ready.
        if (showing || !isReady() || activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onAdFailed(ad);
            }
            return;
        }
        CacheEntry shown = entry;
        // Clearing before playback makes isReady false, so the same ad cannot be shown twice; a
        // new load is needed.
        entry = null;
        showing = true;
        play(activity, shown);

        AdvertData data = shown.getAd();
        // Impression trackers fire as soon as playback starts, not when the video ends.
        if (data.getImpTrackers() != null) {
            for (AdvertData.AdImpTracker tracker : data.getImpTrackers()) {
                if (tracker != null && tracker.getUrls() != null) {
                    TrackerReporter.getInstance().track(tracker.getUrls());
                }
            }
        }
        report(new RewardVideoPlayEvent(videoCached, data.getSource(), id, data.getSid()));
        if (listener != null) {
            listener.onAdShown(ad);
        }
    }

    /**
     * A full-screen dialog with the video and a close button. The reward comes when the video
     * plays to its end; closing earlier gives none. A tap on the video opens the ad's link.
     */
    private void play(final Activity activity, final CacheEntry shown) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        VideoView video = new VideoView(activity);
        root.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText(R.string.fenreria_close);
        close.setTextColor(Color.WHITE);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        close.setPadding(padding, padding, padding, padding);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);

        // A one-element array lets the lambda change the flag, so onRewarded fires at most once
        // per playback.
        final boolean[] rewarded = {false};
        video.setOnCompletionListener(mp -> {
            if (!rewarded[0]) {
                rewarded[0] = true;
                if (listener != null) {
                    listener.onRewarded(ad);
                }
            }
        });
        video.setOnErrorListener((mp, what, extra) -> {
            Logger.logError(TAG, "play error, what = " + what);
            if (listener != null) {
                listener.onAdFailed(ad);
            }
            // Returning true marks the error as handled, so the VideoView shows no error dialog
            // and does not call the completion listener, which means no reward is given.
            return true;
        });
        video.setOnClickListener(v -> {
            AdvertData data = shown.getAd();
            IntentLauncher.handleClick(activity, data);
            if (data.getClickTrackers() != null) {
                TrackerReporter.getInstance().track(data.getClickTrackers());
            }
            if (listener != null) {
                listener.onAdClicked(ad);
            }
        });
        close.setOnClickListener(v -> dialog.dismiss());
        // Runs for the close button and for any other dismissal; showing is reset only here.
        dialog.setOnDismissListener(d -> {
            showing = false;
            if (listener != null) {
                listener.onAdClosed(ad);
            }
        });

        // Plays the file whose path downloadVideo stored in the response.
        video.setVideoURI(Uri.fromFile(new File(shown.getResponse().getFilePath())));
        dialog.show();
        video.start();
    }
}
