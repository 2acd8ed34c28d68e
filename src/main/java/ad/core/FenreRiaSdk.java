/*
 * Singleton entry point that wires the SDK into an Application. The first initialize stores the
 * app and config, registers an ActivityTracker and starts an AdSdkInitializer. When the
 * initializer completes, it marks the SDK ready, applies any pending custom user id, starts
 * SdkService and runs the waiting ready callbacks. User ids and ready callbacks given before
 * completion are held and delivered afterwards. Each move of the app to the background trims the
 * stats cache and uploads the cached events.
 */
package ad.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import fenreria.sdk.internal.SdkService;
import fenreria.sdk.StatsReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FenreRiaSdk {
  private final List<ReadyCallback> callbacks = new LinkedList<>();
  /**
   * On every move to the background, the stats cache is trimmed first and then its events are
   * uploaded.
   */
  private final ForegroundListener foregroundListener = new ForegroundListener() {
    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
      StatsReporter.trimCache();
      StatsReporter.uploadCachedEvents();
    }
  };
  private AppConfig config;
  private boolean initialized;
  private Application application;
  private ReadyCallback initCallback;
  private ActivityTracker activityTracker;
  private String processName;
  private AdSdkInitializer initializer;
  /**
   * A user id given before the SDK is ready. It is applied in start and again on completion, and
   * cleared after each use.
   */
  private String pendingUserId;

  private FenreRiaSdk() {
  }

  /**
   * Used below API level P. It reads the first line of /proc/<pid>/cmdline and trims it; any
   * failure returns null.
   */
  private static String readProcessCmdline() {
    try {
      File cmdlineFile = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
      BufferedReader reader = new BufferedReader(
        new FileReader(cmdlineFile));
      String name = reader.readLine().trim();
      reader.close();
      return name;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private void start(Application application, AppConfig config, ReadyCallback callback) {
    this.application = application;
    this.config = config;
    this.initCallback = callback;

    // Stores an id set before initialize, before the tracker and initializer begin.
    if (!TextUtils.isEmpty(pendingUserId)) {
      UserIdStore.setUserId(application, pendingUserId);
      pendingUserId = null;
    }

    this.activityTracker = new ActivityTracker(application);
    // Lifecycle callbacks only fire for later events, so activities already started before
    // initialize are not counted.
    application.registerActivityLifecycleCallbacks(activityTracker);
    activityTracker.addForegroundListener(foregroundListener);
    initializer = new AdSdkInitializer(application, config, new ReadyCallback() {
      @Override
      public void onComplete() {
        initialized = true;

        if (SdkState.publisherStatus != null
          && "1".equals(SdkState.publisherStatus.toString())
          && TextUtils.isEmpty(pendingUserId)) {
          Logger.logError("FenreRia", "Please setCustomUserId.");
        }

        // Stores an id that was set between initialize and completion.
        if (!TextUtils.isEmpty(pendingUserId)) {
          UserIdStore.setUserId(application, pendingUserId);
          pendingUserId = null;
        }

        SdkService.getInstance(application.getApplicationContext()).start();

        // Runs last, so the callbacks see initialized as true and find the user id already stored.
        notifyCallbacks();
      }
    });
    initializer.start(activityTracker);
  }

  private boolean isInitialized() {
    return initialized;
  }

  /**
   * The initialize callback runs at most once, because it is nulled after use. Each queued
   * callback is run and removed, and looping over a copy keeps those removals from disturbing the
   * loop.
   */
  private void notifyCallbacks() {
    if (initCallback != null) {
      initCallback.onComplete();
      initCallback = null;
    }

    for (ReadyCallback callback : callbacks.toArray(new ReadyCallback[0])) {
      callback.onComplete();
      callbacks.remove(callback);
    }
  }

  public static FenreRiaSdk getInstance() {
    return SingletonHolder.getInstance();
  }

  public static boolean isReady() {
    return getInstance().isInitialized();
  }

  public static String getVersion() {
    return "0.12.0";
  }

  /**
   * Synchronized so that only the first call starts the SDK. A later call only queues its
   * callback, which addReadyCallback runs at once if the SDK is already ready.
   */
  public static synchronized void initialize(Application application, AppConfig config, ReadyCallback callback) {
    if (getInstance().application == null) {
      getInstance().start(application, config, callback);
    } else {
      Logger.logError("FenreRia", "don't repeat initialize!");
      getInstance().addReadyCallback(callback);
    }
  }

  public static void setPublisherKey(String publisherKey) {
    SdkState.publisherKey = publisherKey;
  }

  public static void setCustomHosts(Map<String, String> hosts) {
    if (SdkState.publisherStatus != null && "0".equals(SdkState.publisherStatus.toString())) {
      Logger.logError("FenreRia", "setCustomHosts, invalid publisher.");
      return;
    }

    CustomHostRegistry.customHosts = hosts;
  }

  public static void setCustomUserId(String userId) {
    String trimmed;
    // Example: "  abc " is stored as "abc". Null or whitespace-only input is logged and ignored.
    if (userId == null || TextUtils.isEmpty(trimmed = userId.trim())) {
      Logger.logError("FenreRia", "setCustomUserId can't be empty.");
      return;
    }

    // Before the SDK is ready, the id waits in pendingUserId, and a later call overwrites an
    // earlier pending one.
    if (isReady()) {
      UserIdStore.setUserId(getInstance().getContext(), trimmed);
    } else {
      getInstance().pendingUserId = trimmed;
    }
  }

  public void addReadyCallback(ReadyCallback callback) {
    // If the same object was passed to initialize, it is dropped from initCallback so that
    // completion does not run it twice.
    if (callback == initCallback) {
      initCallback = null;
    }

    callbacks.add(callback);
    if (isReady()) {
      callback.onComplete();
    }
  }

  @Nullable
  public ActivityTracker getActivityTracker() {
    return activityTracker;
  }

  public String getProcessName() {
    // Computed once and cached. On P and above the platform call is used instead of /proc.
    if (processName == null) {
      processName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
        ? Application.getProcessName()
        : readProcessCmdline();
    }
    return processName;
  }

  @Nullable
  public Application getApplication() {
    return application;
  }

  @Nullable
  public Context getContext() {
    if (application != null) {
      return application.getApplicationContext();
    } else {
      return null;
    }
  }

  public AppConfig getConfig() {
    return config;
  }

  public void removeReadyCallback(ReadyCallback callback) {
    callbacks.remove(callback);
  }

  public void refresh() {
    // Asks the initializer to retry only while initialization has not completed.
    if (!initialized && initializer != null) {
      initializer.retryLoad();
    }
  }

  public static class SingletonHolder {
    private static final FenreRiaSdk INSTANCE = new FenreRiaSdk();

    public static FenreRiaSdk getInstance() {
      return INSTANCE;
    }
  }
}
