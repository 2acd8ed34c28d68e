package ad.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import fenreria.sdk.StatsReporter;

/** Starts the SDK against the stand-in server as an app does, and waits on its threads. */
public final class SdkTestSupport {
    /**
     * Path of the SDK's init request, written as the local server records it.
     */
    public static final String INIT_PATH = "/api.zorbit.example/api/ig/sdk/init";

    private SdkTestSupport() {
    }

    public static AppConfig appConfig() {
        return new AppConfig.AppConfigBuilder().setAppId("rmp-app").setAppKey("rmp-key").build();
    }

    /** The SDK is process-wide and this JVM runs many tests: forget the one an earlier test started. */
    public static void resetSdk() throws Exception {
        FenreRiaSdk sdk = FenreRiaSdk.getInstance();
        // An earlier start may still have a config retry pending.
        Object initializer = get(sdk, "initializer");
        // Null when no earlier test started the SDK, so there is then no retry to cancel.
        if (initializer != null) {
            ((AdConfigLoader) get(initializer, "configLoader")).resetRetry();
        }
        for (String name : new String[]{"application", "config", "initCallback", "activityTracker", "initializer"}) {
            set(sdk, name, null);
        }
        set(sdk, "initialized", false);
        // Cleared in place, so the field keeps its list and only the callbacks added by earlier
        // tests go.
        Field callbacks = FenreRiaSdk.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        ((List<?>) callbacks.get(sdk)).clear();
        // A static field, so it is set with a null target; this drops the reporter an earlier test
        // created.
        Field stats = StatsReporter.class.getDeclaredField("instance");
        stats.setAccessible(true);
        stats.set(null, null);
    }

    public static void initSdk() throws Exception {
        resetSdk();
        FenreRiaSdk.initialize(RuntimeEnvironment.getApplication(), appConfig(), null);
        // initialize returns before the SDK is ready, so the main looper has to be run until it
        // is.
        waitFor(FenreRiaSdk::isReady);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time: 10_000 ms is 10 s.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            // Each round moves the paused looper clock 50 ms ahead, so delayed posts run too;
            // within 10 s of wall time the looper can cover far more time than that.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The short real sleep gives network and worker threads time to post their
                // results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, for answers that may still be on their way. */
    public static void settle() {
        long until = System.currentTimeMillis() + 300;
        // This reuses waitFor with a time-only condition, so the looper runs for about 300 ms of
        // wall time.
        waitFor(() -> System.currentTimeMillis() > until);
    }

    private static Object get(Object target, String name) throws Exception {
        // getDeclaredField sees only fields declared on the target's own runtime class, not
        // inherited ones.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
