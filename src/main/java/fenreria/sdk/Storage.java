/*
 * Keeps each cached url as two files side by side in one folder: the body and a JSON .meta record,
 * both named through CacheUtils.buildFileName. The meta record acts as the index: getAll and
 * getEntry only see urls that have one, and isFresh reads the headers stored in it. Every public
 * method is synchronized on the instance, so body and meta are read and written under one lock.
 */
package fenreria.sdk;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The offline cache's files: the body of each url plus a ".meta" file with its url, fetch time and
 * response headers.
 */
public class Storage implements ResourceProvider {
    private static final Gson gson = new Gson();
    /**
     * Captures the digits after max-age=, in seconds; e.g. "public, max-age=600" gives 600.
     */
    private static final Pattern MAX_AGE = Pattern.compile("max-age=(\\d+)");
    private final File dir;

    public Storage(File dir) {
        this.dir = dir;
    }

    public File getFile(String key) {
        return new File(dir, CacheUtils.buildFileName(key, true));
    }

    private File metaFile(String key) {
        return new File(dir, CacheUtils.buildFileName(key, true) + ".meta");
    }

    /**
     * Stores the body and returns its path, or null when it can't be written.
     */
    public synchronized String saveBytes(String key, byte[] data) {
        File file = getFile(key);
        // Creates the folder on first use; if it neither exists nor can be made, nothing is
        // written.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Only a body without a meta record gets a new one, stamped now with no headers, so
        // re-saving a body keeps any headers and fetch time already stored.
        if (readMeta(key) == null) {
            writeMeta(key, new Meta(key, System.currentTimeMillis(), null));
        }
        return file.getPath();
    }

    public synchronized void updateHeaders(String url, Map<String, List<String>> headers) {
        // Replaces the whole record and resets its time to now, so freshness is counted from the
        // last header update.
        writeMeta(url, new Meta(url, System.currentTimeMillis(), headers));
    }

    public synchronized Map<String, List<String>> getHeaders(String url) {
        Meta meta = readMeta(url);
        return meta != null ? meta.headers : null;
    }

    /**
     * True while the stored copy is within the max-age its response gave.
     */
    public synchronized boolean isFresh(String key) {
        Meta meta = readMeta(key);
        // With no record or no stored headers, the copy is never fresh.
        if (meta == null || meta.headers == null) {
            return false;
        }
        for (Map.Entry<String, List<String>> header : meta.headers.entrySet()) {
            if ("Cache-Control".equalsIgnoreCase(header.getKey()) && header.getValue() != null) {
                for (String value : header.getValue()) {
                    Matcher m = MAX_AGE.matcher(value);
                    if (m.find()) {
                        // The first max-age found decides: e.g. max-age=600 fetched 300000 ms ago
                        // gives 300000 < 600000, so fresh; at 600000 ms or later it is stale. No
                        // Cache-Control max-age at all means stale.
                        return System.currentTimeMillis() - meta.time < Long.parseLong(m.group(1)) * 1000;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public synchronized Collection<ResourceEntry> getAll() {
        List<ResourceEntry> entries = new ArrayList<>();
        // Lists only .meta files, so a body file without its record is not returned; a null
        // listing, as for an unreadable folder, yields an empty list.
        File[] files = dir.listFiles((d, name) -> name.endsWith(".meta"));
        if (files != null) {
            for (File file : files) {
                Meta meta = readMeta(file);
                if (meta != null) {
                    entries.add(toEntry(meta));
                }
            }
        }
        return entries;
    }

    @Override
    public synchronized ResourceEntry getEntry(String key) {
        Meta meta = readMeta(key);
        return meta != null ? toEntry(meta) : null;
    }

    private ResourceEntry toEntry(Meta meta) {
        // The path is rebuilt from the recorded url rather than stored in the record.
        return new ResourceEntry(meta.url, new ResourceEntry.ResourceInfo(getFile(meta.url).getPath(), meta.time));
    }

    private Meta readMeta(String key) {
        return readMeta(metaFile(key));
    }

    private Meta readMeta(File file) {
        if (!file.isFile()) {
            return null;
        }
        try {
            return gson.fromJson(FileUtils.read(file, "UTF-8"), Meta.class);
        } catch (Exception e) {
            return null;
        }
    }

    private void writeMeta(String key, Meta meta) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try {
            FileUtils.write(metaFile(key), gson.toJson(meta), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static class Meta {
        String url;
        long time;
        Map<String, List<String>> headers;

        Meta(String url, long time, Map<String, List<String>> headers) {
            this.url = url;
            this.time = time;
            this.headers = headers;
        }
    }
}
