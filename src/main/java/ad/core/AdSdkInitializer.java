/*
 * Brings the SDK up in order: start() looks up the advertising ID on a background thread,
 * registers the stats reporter's hooks and listens for foreground and background changes. When the
 * lookup finishes on the main thread, onReady initializes AppInitializer, sets initialized and
 * starts the config load; the loader's success reaches the ReadyCallback through onConfigLoaded.
 * The initialized flag keeps foreground retries and retryLoad from requesting a config before the
 * ID is known. The stats hooks read the loaded config on every call, so until it arrives there is
 * no upload URL.
 */
package ad.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import fenreria.sdk.AdConfig;
import fenreria.sdk.AdRequestEvent;
import fenreria.sdk.AppInitializer;
import fenreria.sdk.CryptoUtils;
import fenreria.sdk.PrefsHelper;
import fenreria.sdk.RandomUtils;
import fenreria.sdk.StatsReporter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AdSdkInitializer implements AdConfigLoader.ConfigListener {

    private final Application application;
    private final ReadyCallback callback;
    private boolean initialized = false;

    private final AdConfigLoader configLoader;

    public AdSdkInitializer(Application application, AppConfig appConfig, ReadyCallback callback) {
        this.application = application;
        this.callback = callback;

        this.configLoader = new AdConfigLoader(application, appConfig, this);
    }

    /**
     * Writes one multi-line info log. The GAID line reads SdkState.advertisingId, so this must run
     * after fetchAdvertiserId has set that field.
     */
    private static void logBuildInfo(Context context) {
        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append("FenreRia SDK");
        msgBuilder.append("\n");
        msgBuilder.append("======Build Info======");
        msgBuilder.append("\n");
        msgBuilder.append("Version: ").append("0.12.0");
        msgBuilder.append("\n");
        msgBuilder.append("Time: ").append("2022-05-12 14:36:38");
        msgBuilder.append("\n");
        msgBuilder.append("Commit: ").append("522ab51");
        msgBuilder.append("\n");

        msgBuilder.append("======Device Info======");
        msgBuilder.append("\n");
        msgBuilder.append("GAID: ").append(SdkState.advertisingId);
        msgBuilder.append("\n");
        msgBuilder.append("======User Info======");
        msgBuilder.append("\n");
        // Read after fetchAdvertiserId may have seeded it from the installation id.
        String userId = UserIdStore.getUserId(context);
        msgBuilder.append("UserId: ").append(userId);

        Log.i("FenreRia", msgBuilder.toString());
    }

    /**
     * Runs on an io thread and blocks on the advertising ID lookup. The cached ID from preferences
     * is put in SdkState first, so readers have a value during the wait; the lookup's result then
     * replaces it in both places.
     */
    private static void fetchAdvertiserId(Context context, ObservableEmitter<Boolean> emitter) {
        SdkState.advertisingId = PrefsHelper.getString(
                context,
                "advertiser_id",
                null
        );
        AdvertisingIdClient.Info idInfo = null;

        String currentUid = UserIdStore.getUserId(context);
        // Only seeds a user id when none is stored; a null installation id leaves it empty, and a
        // later successful config load overwrites it with the server's uid.
        if (TextUtils.isEmpty(currentUid)) {
            String installationId = InstallationIdStore.getInstallationId(context);
            if (null != installationId) {
                UserIdStore.setUserId(context, installationId);
            }
        }

        // Any exception leaves idInfo null; the ID then becomes the empty string below, which also
        // replaces the cached value in preferences.
        try {
            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String advertisingId = "";
        if (null != idInfo) {
            advertisingId = idInfo.getId();
        }
        SdkState.advertisingId = advertisingId;
        PrefsHelper.putString(
                context,
                "advertiser_id",
                advertisingId
        );

        logBuildInfo(context);

        // Always emits true, even when the lookup failed; onReady does not look at the value.
        emitter.onNext(true);
        emitter.onComplete();
    }

    /**
     * Hashes the body with the secret appended, e.g. body "x" and key "k" hash the string "xk";
     * the result is the sign parameter of the upload URL.
     */
    private static String encodeConcat(String body, String consumerKey) {
        return CryptoUtils.hash(body + consumerKey);
    }

    private void startInitialization() {
        SdkState.sdkVersion = "0.12.0";
        SdkState.osVersion = "android_" + Build.VERSION.RELEASE;

        Context appContext = application.getApplicationContext();
        // The lookup runs on Schedulers.io() and the result is handled on the main thread, so
        // onReady and loadConfig run on the main thread.
        Observable.<Boolean>create(emitter -> fetchAdvertiserId(appContext, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        success -> AdSdkInitializer.this.onReady(success)
                );
    }

    private void onReady(Boolean success) {
        AppInitializer.initialize(application);

        this.initialized = true;

        // Reached only after advertisingId is set, because loadConfig sends it with the request.
        configLoader.loadConfig();
    }

    private void registerStatsConfig() {
        StatsReporter.init(application, new StatsReporter.StatsConfig() {
            @Override
            public String getProcessName() {
                return FenreRiaSdk.getInstance().getProcessName();
            }

            @Override
            public String getUploadUrl(String body) {
                // Returns null while no config or log info is loaded, and whenever scheme, host,
                // path or secret is empty after a registered custom host has replaced the
                // configured one.
                AdConfig currentConfig = configLoader.getConfig();
                if (currentConfig == null) return null;

                if (currentConfig.getLogInfo() == null) return null;

                String protocol = currentConfig.getLogInfo().getScheme();
                String host = currentConfig.getLogInfo().getHost();
                String path = currentConfig.getLogInfo().getPath();
                String consumerKey = currentConfig.getLogInfo().getSecret();
                String customHost = CustomHostRegistry.getCustomLogHost();
                if (customHost != null) {
                    host = customHost;
                }

                if (TextUtils.isEmpty(protocol) ||
                        TextUtils.isEmpty(host) ||
                        TextUtils.isEmpty(path) ||
                        TextUtils.isEmpty(consumerKey)) {
                    return null;
                }

                String urlWithSign;
                try {
                    urlWithSign = new URL(protocol, host, path).toString();
                } catch (Exception e) {
                    urlWithSign = null;
                }

                if (urlWithSign == null) {
                    return null;
                }

                // The sign is added only when a body is given, producing the URL plus "?sign="
                // plus the hash of body and secret.
                return body != null
                        ? urlWithSign + "?sign=" + AdSdkInitializer.encodeConcat(body, consumerKey)
                        : urlWithSign;
            }

            @Override
            public boolean validate(AdRequestEvent adRequestEvent) {
                return true;
            }

            @Override
            public Map<String, String> getHeaders(String body) {
                return null;
            }

            @Override
            public Map<String, Object> getCommonParams() {
                // Built fresh on each call; key and publisherName appear only after a config has
                // loaded, while the six-character random noce, the current time in milliseconds
                // and the uid are always added.
                Map<String, Object> extra = new HashMap<>();
                AdConfig cfg = configLoader.getConfig();
                if (null != cfg) {
                    if (null != cfg.getLogInfo()) {
                        extra.put("key", cfg.getLogInfo().getKey());
                    }
                    extra.put("publisherName", cfg.getPublisherName());
                }
                extra.put("noce", RandomUtils.randomString(6));
                extra.put("requestMs", System.currentTimeMillis());
                extra.put("uid", UserIdStore.getUserId(application));
                return extra;
            }
        });
    }

    @Override
    public void onConfigLoaded() {
        this.callback.onComplete();
    }

    public void start(ActivityTracker lifecycle) {
        startInitialization();

        registerStatsConfig();

        lifecycle.addForegroundListener(new ForegroundListener() {
            @Override
            public void onForeground() {
                // 返回前台、重新尝试加载配置
                if (initialized && !configLoader.hasConfig()) {
                    // After a trip to the background retryCount is 0, so the delay is 0 and
                    // loadConfig runs at once, skipped if a request is still in flight.
                    configLoader.scheduleRetryWithBackoff();
                }
            }

            @Override
            public void onBackground() {
                // 退到后台、重置加载配置重试
                configLoader.resetRetry();
            }
        });
    }

    /**
     * Does nothing until the advertising ID lookup has finished; afterwards it defers to
     * scheduleDelayedCheck, which is skipped while a config, request or pending retry exists.
     */
    public void retryLoad() {
        if (this.initialized) {
            configLoader.scheduleDelayedCheck();
        }
    }
}
