/*
 * Pairs a cache key with where its body file lives and a timestamp, which Storage fills with the
 * fetch time in milliseconds, and checks whether that file is usable.
 */
package fenreria.sdk;

import java.io.File;

/**
 * One cached url: its file and when it was fetched.
 */
public class ResourceEntry {
    private final String key;
    private final ResourceInfo info;

    public ResourceEntry(String key, ResourceInfo info) {
        this.key = key;
        this.info = info;
    }

    public String getKey() {
        return key;
    }

    public ResourceInfo getInfo() {
        return info;
    }

    /**
     * True when the file is stored.
     */
    public boolean isValid() {
        if (info == null || info.getPath() == null) {
            return false;
        }
        File file = new File(info.getPath());
        // A missing path, a directory or a zero-byte file all count as not stored, so an empty
        // file is treated the same as no file.
        return file.isFile() && file.length() > 0;
    }

    public static class ResourceInfo {
        private final String path;
        private final long timestamp;

        public ResourceInfo(String path, long timestamp) {
            this.path = path;
            this.timestamp = timestamp;
        }

        public String getPath() {
            return path;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
