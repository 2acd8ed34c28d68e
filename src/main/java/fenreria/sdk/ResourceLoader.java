package fenreria.sdk;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves web view pages and resources from the offline cache (cache/offlineweb), fetching and
 * storing what it lacks.
 */
public class ResourceLoader {
    private static ResourceLoader instance;

    private final Storage storage;
    private final IndexStore indexStore;
    private final ResourceCache cache;
    /**
     * Keys served in this process; only these are refreshed in the background.
     */
    private final Set<String> servedKeys = Collections.synchronizedSet(new HashSet<>());

    private ResourceLoader(Context context) {
        String path = CacheUtils.getCacheDirectory(context);
        // Without a CacheUtils directory, the app's cache dir is used. The index file lives in the
        // same directory.
        File dir = path != null ? new File(path) : context.getCacheDir();
        storage = new Storage(dir);
        indexStore = new IndexStore(new File(dir, "index"));
        cache = new ResourceCache(context, indexStore, new HttpClient(), storage);
    }

    public static synchronized ResourceLoader getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton never holds an activity.
            instance = new ResourceLoader(context.getApplicationContext());
        }
        return instance;
    }

    public Storage getStorage() {
        return storage;
    }

    /**
     * The stored page when usable, else the page from the network; stored when cacheAfterOpen.
     */
    public InputStream loadPage(String url, Map<String, String> headers, boolean cacheAfterOpen) {
        // The key is recorded before the lookup, so even a failed load counts as served.
        servedKeys.add(UrlUtils.getKey(url));
        InputStream is = cache.openStream(url);
        // The network is tried only when no stored copy opens.
        return is != null ? is : cache.openRemote(url, headers, cacheAfterOpen);
    }

    /**
     * A resource of the page baseUrl: the stored file, else fetched, stored and recorded in the
     * page's index.
     */
    public InputStream loadResource(String baseUrl, String url) {
        servedKeys.add(UrlUtils.getKey(url));
        InputStream is = cache.openCachedResource(baseUrl, url);
        if (is != null) {
            return is;
        }
        is = cache.openRemote(url, new HashMap<>(), true);
        if (is != null) {
            // Only a page that has an index records the resource. Without one, the file is stored
            // but left out of any index.
            Index page = indexStore.load(baseUrl);
            if (page != null) {
                page.addEntry(url, storage.getFile(url).getPath(), System.currentTimeMillis());
                indexStore.save(page);
            }
        }
        return is;
    }

    public Map<String, List<String>> getResponseHeaders(String url) {
        return storage.getHeaders(url);
    }

    public boolean isLoaded(ResourceEntry entry) {
        return servedKeys.contains(entry.getKey());
    }

    /**
     * Fetches key into the cache on a worker thread; the listener (may be null) hears the result
     * there.
     */
    public void load(final String key, final ResourceCallbacks.Listener listener) {
        ThreadPools.getScheduler().scheduleDirect(() -> {
            String error = null;
            InputStream is = cache.openRemote(key, new HashMap<>(), true);
            if (is == null) {
                error = "load failed";
            } else {
                try {
                    // Drains the stream and discards the bytes. A read failure becomes the
                    // reported error.
                    FileUtils.readAll(is);
                    is.close();
                } catch (IOException e) {
                    error = e.getMessage();
                }
            }
            if (listener != null) {
                if (error == null) {
                    listener.onSuccess(key);
                } else {
                    listener.onError(key, error);
                }
            }
        });
    }
}
