/*
 * Fetches the ad configuration with at most one init request in flight and keeps retrying after
 * failures until a result arrives. The request field marks a call in flight and the config field a
 * finished load; together with retryTimer they stop duplicate requests. A failure bumps
 * retryCount, schedules the next attempt with a growing delay and starts listening for
 * connectivity changes. A success stores the config, cancels pending retries, stops that
 * listening, saves the user id and shared SdkState values, then notifies the listener.
 */
package ad.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import fenreria.sdk.AdCallback;
import fenreria.sdk.AdConfig;
import fenreria.sdk.AdInitRequest;
import fenreria.sdk.AdRequest;
import fenreria.sdk.AdRequestEvent;
import fenreria.sdk.InitResultEvent;
import fenreria.sdk.NetworkUtils;
import fenreria.sdk.StatsReporter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AdConfigLoader {

    private final Context context;
    private final AppConfig appConfig;
    private final ConfigListener listener;

    /**
     * Non-null only while an init request is outstanding; both callbacks clear it first so a
     * follow-up loadConfig can start a new one.
     */
    private AdRequest request;
    private AdConfig config;

    /**
     * Consecutive failures since the last reset; the backoff delay grows with its square.
     */
    private int retryCount = 0;
    /**
     * Pending delayed retry; while set, scheduleRetry and scheduleDelayedCheck do nothing.
     */
    private Disposable retryTimer;
    private final Object lock = new Object();
    /**
     * Guarded by lock so the receiver is registered at most once and unregistered only when
     * registered.
     */
    private boolean receiverRegistered = false;

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (NetworkUtils.isNetworkConnected(context)) {
                    // 当网络恢复时尝试重新请求配置
                    ActivityTracker appLifecycle = FenreRiaSdk.getInstance().getActivityTracker();
                    // Acts only while an activity is started and there is neither a config nor a
                    // request; scheduleRetry also bails out while a backoff timer is pending, and
                    // otherwise zeroes the count so the request goes out at once.
                    if (appLifecycle != null && appLifecycle.hasStartedActivities()) {
                        if (!hasConfig() && !hasRequest()) {
                            scheduleRetry();
                        }
                    }
                }
            }
        }
    };

    public AdConfigLoader(Context context, AppConfig appConfig, ConfigListener listener) {
        this.context = context;
        this.appConfig = appConfig;
        this.listener = listener;
    }

    public void loadConfig() {
        if (hasRequest()) {
            return;
        }

        this.request = AdInitRequest.requestInit(
                this.appConfig.getAppKey(),
                this.appConfig.getAppId(),
                SdkState.advertisingId,
                new AdCallback<AdConfig>() {
                    @Override
                    public void onSuccess(AdConfig o) {
                        request = null;

                        config = o;

                        // Cancelling the pending timer stops a queued retry from firing after this
                        // success; unregistering ends network-triggered retries.
                        resetRetry();
                        unregisterConnectivityReceiver();

                        UserIdStore.setUserId(context, o.getUid());

                        // Copied into static SdkState before the listener runs, so the listener
                        // already sees these values and hasConfig returns true.
                        SdkState.publisherStatus = o.getPublisherFlag();
                        SdkState.skipTime = o.getSkipTime();
                        SdkState.featureConfig = o.getFeatureConfig();

                        listener.onConfigLoaded();
                        StatsReporter.insertEventsAsync(new AdRequestEvent[]{new InitResultEvent(true, 0, null, null)});
                    }

                    @Override
                    public void onFailure(int code, String errorType, String errorMessage) {
                        Logger.logError("FenreRia", "init failed: " + code + ", " + errorMessage);
                        request = null;

                        // Incremented before scheduling, so the first failure waits 10 seconds,
                        // the second 40 and the third 90.
                        retryCount += 1;

                        scheduleRetryWithBackoff();
                        registerConnectivityReceiver();
                        StatsReporter.insertEventsAsync(new AdRequestEvent[]{new InitResultEvent(false, code, errorType, errorMessage)});
                    }
                }
        );
    }

    /**
     * Re-checks the same guards 200 ms later on the main looper, where scheduleRetry repeats them,
     * so a load or timer started in between wins.
     */
    public void scheduleDelayedCheck() {
        if (this.hasConfig() || this.hasRequest() || retryTimer != null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scheduleRetry();
            }
        }, 200);
    }

    private synchronized void scheduleRetry() {
        if (this.hasConfig() || this.hasRequest() || retryTimer != null) {
            return;
        }

        // The guard above leaves no timer to cancel, so this only zeroes retryCount, giving a
        // delay of 0 and an immediate load.
        resetRetry();

        scheduleRetryWithBackoff();
    }

    /**
     * Replaces any pending timer but does not check for a config or request; loadConfig's own
     * guard keeps a second request from starting.
     */
    public void scheduleRetryWithBackoff() {
        if (retryTimer != null) {
            retryTimer.dispose();
        }
        // 重试间隔：重试次数的平方 × 10 秒，为 0 时立即请求
        int delayInSeconds = (int) Math.pow(retryCount, 2) * 10;
        if (delayInSeconds > 0) {
            // The retry runs on the main thread, as the other triggers and the answers do.
            retryTimer = Observable.timer(delayInSeconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    aLong -> {
                        retryTimer = null;

                        loadConfig();
                    }
            );
        } else {
            this.loadConfig();
        }
    }

    public void resetRetry() {
        retryCount = 0;
        if (retryTimer != null) {
            retryTimer.dispose();
            retryTimer = null;
        }
    }

    private void registerConnectivityReceiver() {
        synchronized (lock) {
            if (receiverRegistered) {
                return;
            }
            receiverRegistered = true;

            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(connectivityReceiver, filter);
        }
    }

    /**
     * Android throws when unregistering a receiver that is not registered, so the flag is checked
     * first.
     */
    private void unregisterConnectivityReceiver() {
        synchronized (lock) {
            if (receiverRegistered) {
                context.unregisterReceiver(connectivityReceiver);
                receiverRegistered = false;
            }
        }
    }

    private boolean hasRequest() {
        return this.request != null;
    }

    public boolean hasConfig() {
        return this.config != null;
    }

    public AdConfig getConfig() {
        return this.config;
    }

    public interface ConfigListener {
        void onConfigLoaded();
    }

}
