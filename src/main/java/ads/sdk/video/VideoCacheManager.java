/*
 * Keeps one manager per cache key, each topping up an ItemQueue by asking a Preloader to preload
 * whenever the queue holds fewer items than the config's max count. A periodic main-thread timer
 * drives this while the app is in the foreground: coming to the foreground purges expired items
 * and restarts the timer, going to the background stops it. Nothing is preloaded until setCache
 * and setLoader have been called, and start launches the timer only when an activity has already
 * started.
 */
package ads.sdk.video;

import androidx.annotation.NonNull;

import ad.core.ActivityTracker;
import ad.core.FenreRiaSdk;
import ad.core.ForegroundListener;
import ad.core.Logger;

import fenreria.sdk.AdItem;
import ad.sdk.base.PreloadConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VideoCacheManager {

    /**
     * Managers are never removed; access is synchronized on this map in getInstance.
     */
    private static final Map<String, VideoCacheManager> managers = new HashMap<>();

    private final String tag;
    private final String cacheKey;
    private final ForegroundListener lifecycleListener = new ForegroundListener() {
        @Override
        public void onForeground() {
            removeExpiredItems();
            startTimer();
        }

        @Override
        public void onBackground() {
            cancelTimer();
        }
    };

    /**
     * Non-null while periodic preloading runs; start returns early when set.
     */
    private Disposable timer;
    private ItemQueue cache;
    private Preloader preloadLoader;
    private PreloadConfig config;

    /**
     * Without a tracker the listener is never added, so the timer can be launched only by start
     * and is not stopped on going to the background.
     */
    private VideoCacheManager(String cacheKey) {
        this.cacheKey = cacheKey;
        this.config = new PreloadConfig();
        this.tag = "VideoAdCacheManager-" + cacheKey;

        ActivityTracker appLifecycle = FenreRiaSdk.getInstance().getActivityTracker();
        if (appLifecycle != null) {
            appLifecycle.addForegroundListener(this.lifecycleListener);
        } else {
            Logger.logError(tag, "init AppLifecycle is null." + cacheKey);
        }
    }

    public static VideoCacheManager getInstance(String cacheKey) {
        synchronized (managers) {
            VideoCacheManager manager = managers.get(cacheKey);
            if (manager != null) return manager;

            manager = new VideoCacheManager(cacheKey);
            managers.put(cacheKey, manager);
            return manager;
        }
    }

    private void removeExpiredItems() {
        ItemQueue cache = this.cache;
        if (cache == null) {
            Logger.logError(tag, "checkCache, cache not inited");
            return;
        }
        // Walks a snapshot, so removal from the live queue does not disturb the walk.
        for (AdItem item : cache.snapshot()) {
            if (item.isExpired()) {
                cache.remove(item);
            }
        }
    }

    private void onTimerTick(Long aLong) {
        this.preload();
    }

    /**
     * Nothing runs until a loader is set. Intervals below 10 seconds disable periodic
     * preloading entirely; they are not raised to 10.
     */
    private void startTimer() {
        if (preloadLoader == null || !preloadLoader.isAutoPreloadEnabled()) {
            return;
        }
        int preloadInterval = this.config.getInterval();
        if (preloadInterval < 10) {
            // 间隔最低10秒
            return;
        }

        // Disposing the old timer keeps repeated foreground events from running two timers at
        // once.
        if (null != timer) {
            timer.dispose();
        }
        // The first tick comes one interval after start, not at once: with an interval of 30 the
        // ticks come at 30, 60 and 90 seconds.
        timer = Observable.interval(preloadInterval, preloadInterval, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> VideoCacheManager.this.onTimerTick(aLong));
    }

    private void cancelTimer() {
        if (null != timer) {
            timer.dispose();
            timer = null;
        }
    }

    /**
     * A running timer keeps its old interval; the new one takes effect the next time startTimer
     * runs.
     */
    public void setConfig(@NonNull PreloadConfig config) {
        this.config = config;
    }

    public void setCache(ItemQueue cache) {
        this.cache = cache;
    }

    public void setLoader(Preloader loader) {
        this.preloadLoader = loader;
    }

    public void preload() {
        // Purging first stops expired items from counting toward the size: with a max of 3, two
        // fresh items and one expired one give size 2 and trigger a preload.
        removeExpiredItems();

        ItemQueue cache = this.cache;
        if (cache == null) {
            Logger.logError(tag, "checkPreload, cache not inited");
            return;
        }
        Preloader loader = this.preloadLoader;
        if (loader == null) {
            Logger.logError(tag, "checkPreload, loader not inited");
            return;
        }

        int size = cache.size();
        int max = this.config.getMaxCacheCount();
        if (size < max){
            loader.preload();
        }
    }

    public PreloadConfig getConfig() {
        return config;
    }

    public void start() {
        if (this.timer != null) {
            return;
        }

        ActivityTracker appLifecycle = FenreRiaSdk.getInstance().getActivityTracker();
        if (appLifecycle != null && appLifecycle.hasStartedActivities()) {
            this.startTimer();
        }
    }

}
