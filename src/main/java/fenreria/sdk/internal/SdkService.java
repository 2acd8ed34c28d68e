package fenreria.sdk.internal;

import android.content.Context;

import ad.core.TrackerReporter;
import fenreria.sdk.StatsReporter;

/**
 * The work that waits for the remote config: the tracker retries and the upload of cached stats.
 */
public class SdkService {
    private static final SdkService instance = new SdkService();
    /**
     * Read and written only under start's lock.
     */
    private boolean started;

    /**
     * One service per process, whatever context is given.
     */
    public static SdkService getInstance(Context context) {
        // context is not used. The instance exists from class load.
        return instance;
    }

    /**
     * Runs once per process; later calls do nothing.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        // Set before the work, so a throw below still leaves the service started.
        started = true;
        // Creating the reporter resends the trackers stored by earlier runs.
        TrackerReporter.getInstance();
        StatsReporter.uploadCachedEvents();
    }
}
