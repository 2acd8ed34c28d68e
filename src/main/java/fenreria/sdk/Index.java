/*
 * Plain data that Gson turns to and from JSON in IndexStore: a key, a Meta with creation and
 * access times, and entries keyed by url. Entries keep the order they were first added, so the
 * JSON lists them that way too.
 */
package fenreria.sdk;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The cached files of one page: an entry per url (the page and its resources) with the file path,
 * null until the file is stored.
 */
public class Index {
    /**
     * Not set by the constructor; IndexStore.save names the file from it, so set it before saving.
     */
    private String key;
    private final Meta meta = new Meta();
    /**
     * Putting a url again replaces its entry but keeps its original place in the order.
     */
    private final Map<String, Entry> entries = new LinkedHashMap<>();

    /**
     * A new index starts with access time equal to creation time; Gson uses this constructor too
     * when loading, then overwrites fields present in the JSON.
     */
    public Index() {
        meta.createTime = System.currentTimeMillis();
        meta.accessTime = meta.createTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Entry getEntry(String url) {
        return entries.get(url);
    }

    /**
     * A live view of the map: later changes to entries show through it.
     */
    public Collection<Entry> getEntries() {
        return entries.values();
    }

    /**
     * Replaces any entry stored under url; the entry's own url field is not checked against it.
     */
    public void updateEntry(String url, Entry entry) {
        entries.put(url, entry);
    }

    /**
     * With time 1000 the entry's createTime and accessTime are both 1000.
     */
    public void addEntry(String url, String path, long time) {
        Entry entry = new Entry();
        entry.setUrl(url);
        entry.setPath(path);
        entry.setCreateTime(time);
        entry.setAccessTime(time);
        entries.put(url, entry);
    }

    public void put(Entry entry) {
        // Keyed by the entry's own url, so an entry with a null url lands under a null key.
        entries.put(entry.url, entry);
    }

    public Meta getMeta() {
        return meta;
    }

    /**
     * createTime and accessTime have setters only; Gson reads and writes them directly.
     */
    public static class Entry {
        private String url;
        private String path;
        private long createTime;
        private long accessTime;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setAccessTime(long accessTime) {
            this.accessTime = accessTime;
        }
    }

    public static class Meta {
        private long createTime;
        private long accessTime;

        public void setAccessTime(long accessTime) {
            this.accessTime = accessTime;
        }
    }
}
