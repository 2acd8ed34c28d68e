package fenreria.sdk;

import java.io.File;

/**
 * The stats folder's event files of this process. The main process also uploads the files other
 * processes left behind.
 */
public class DiskLogCache extends FileEventStore {
    private static final String PREFIX = "stats_";
    private final boolean isMainProcess;

    public DiskLogCache(boolean isMainProcess, String processName, String dir) {
        super(dir != null ? new File(dir) : null,
                PREFIX + String.valueOf(processName).replaceAll("[^A-Za-z0-9.]", "-") + "_");
        this.isMainProcess = isMainProcess;
    }

    public String[] getUploadFiles() {
        // The bare prefix matches the files of every process.
        return list(isMainProcess ? PREFIX : prefix);
    }
}
