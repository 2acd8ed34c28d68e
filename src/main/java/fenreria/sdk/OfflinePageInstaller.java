package fenreria.sdk;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Installs a page for offline display: fetches it and every resource it names into the cache and
 * keeps the page itself for the web view. A web view asking for the page while it installs waits
 * on the page's lock.
 */
public class OfflinePageInstaller {
    private static final OfflinePageInstaller instance = new OfflinePageInstaller();
    private final Map<String, Install> installs = new ConcurrentHashMap<>();

    public static OfflinePageInstaller getInstance() {
        return instance;
    }

    /**
     * Starts installing url unless it is installed or installing; the listener (may be null)
     * hears the result on a worker thread.
     */
    public void install(Context context, final String url, final ResourceCallbacks.Listener listener) {
        final String key = UrlUtils.getKey(url);
        final Install install = new Install();
        // putIfAbsent checks and claims in one step, so concurrent calls start only one install. A
        // finished install stays in the map, so it is not fetched again.
        if (installs.putIfAbsent(key, install) != null) {
            return;
        }
        final ResourceLoader loader = ResourceLoader.getInstance(context);
        ThreadPools.getScheduler().scheduleDirect(() -> {
            // The page stream is closed after reading, also on failure.
            try (InputStream page = loader.loadPage(url, new HashMap<>(), true)) {
                if (page == null) {
                    throw new IllegalStateException("page not loaded");
                }
                byte[] html = FileUtils.readAll(page);
                for (String resource : ResourceParser.parse(url, html, null)) {
                    try (InputStream in = loader.loadResource(url, resource)) {
                        if (in != null) {
                            // Read only so the loader stores the resource; the bytes are dropped.
                            // A null stream is skipped, and an exception fails the whole install.
                            FileUtils.readAll(in);
                        }
                    }
                }
                // Set only once every resource is fetched, so openStream gives null until the
                // install succeeds.
                install.html = html;
                if (listener != null) {
                    listener.onSuccess(url);
                }
            } catch (Exception e) {
                // Removed so a later install call retries; waiters on this lock still wake in
                // finally.
                installs.remove(key);
                if (listener != null) {
                    listener.onError(url, e.getMessage());
                }
            } finally {
                synchronized (install.lock) {
                    // Set on failure too: installed means finished, not succeeded. Waiters check
                    // openStream for the page.
                    install.installed = true;
                    // Set and notified under the lock, so a waiter that checks installed under the
                    // same lock can't miss the wake.
                    install.lock.notifyAll();
                }
            }
        });
    }

    /**
     * Null when baseUrl was never installed.
     */
    public Boolean isInstalled(String baseUrl) {
        Install install = installs.get(UrlUtils.getKey(baseUrl));
        // False while running, true once done. After a failure the entry is gone, so null.
        return install != null ? install.installed : null;
    }

    public Object getLock(String baseUrl) {
        Install install = installs.get(UrlUtils.getKey(baseUrl));
        return install != null ? install.lock : null;
    }

    /**
     * The installed page, or null while it is not there.
     */
    public InputStream openStream(String baseUrl) {
        Install install = installs.get(UrlUtils.getKey(baseUrl));
        return install != null && install.html != null ? new ByteArrayInputStream(install.html) : null;
    }

    private static class Install {
        final Object lock = new Object();
        /**
         * volatile so isInstalled and openStream see the worker's writes without taking the lock.
         */
        volatile boolean installed;
        volatile byte[] html;
    }
}
