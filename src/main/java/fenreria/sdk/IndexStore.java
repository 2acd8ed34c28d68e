/*
 * Reads and writes Index objects as UTF-8 JSON; load and save are synchronized on the store, so
 * within one instance a load never reads a file mid-save.
 */
package fenreria.sdk;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

/**
 * Page indexes as JSON files in one folder, one per page key.
 */
public class IndexStore {
    private static final Gson gson = new Gson();
    private final File dir;

    public IndexStore(File dir) {
        this.dir = dir;
    }

    private File fileFor(String url) {
        // A hashCode of 255 gives "ff.idx"; two keys with the same hashCode share one file.
        return new File(dir, Integer.toHexString(UrlUtils.getKey(url).hashCode()) + ".idx");
    }

    /**
     * The stored index of the page, or null.
     */
    public synchronized Index load(String url) {
        File file = fileFor(url);
        if (!file.isFile()) {
            return null;
        }
        try {
            return gson.fromJson(FileUtils.read(file, "UTF-8"), Index.class);
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized void save(Index index) {
        // The folder is made on first save; if that fails the index is not written and nothing is
        // reported.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try {
            FileUtils.write(fileFor(index.getKey()), gson.toJson(index), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
