package fenreria.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Downloads ad media into the file cache, one download per URL. Callbacks are kept per URL and told
 * on the main thread when that download ends.
 */
public class AdLoaderRegistry {
    private static final long TIMEOUT_MS = 60000L;

    /**
     * A key is present only while that URL's download runs; finish removes it before calling out.
     */
    private final Map<String, List<DownloadCallback>> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AdLoaderRegistry getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * True while a download of url runs.
     */
    public synchronized boolean isPending(String url) {
        return callbacks.containsKey(url);
    }

    /**
     * A file already cached is reported at once. Otherwise the callback joins the download of url,
     * which starts if none runs.
     */
    public void download(Context context, final String url, DownloadCallback callback) {
        // A cached file is answered at once on the caller's thread, not through the main handler.
        File cached = VideoFileCache.getInstance(context).getCachedFile(url);
        if (cached != null) {
            CacheUtils.touchFile(cached);
            callback.onDownloaded(url, cached.getAbsolutePath());
            return;
        }

        synchronized (this) {
            List<DownloadCallback> list = callbacks.get(url);
            if (list != null) {
                // The same callback is listed at most once per URL, so it is told once.
                if (!list.contains(callback)) {
                    list.add(callback);
                }
                return;
            }
            list = new ArrayList<>();
            list.add(callback);
            callbacks.put(url, list);
        }

        // The background task holds only the application context.
        final Context appContext = context.getApplicationContext();
        ThreadPools.getScheduler().scheduleDirect(() -> {
            final String path = fetch(appContext, url);
            // fetch runs on a scheduler thread; finish is posted so callbacks run on the main
            // thread.
            mainHandler.post(() -> finish(url, path));
        });
    }

    /**
     * The download itself goes on; only this callback is no longer told.
     */
    public synchronized void removeCallback(String url, DownloadCallback callback) {
        // Removing the last callback keeps the key, so isPending stays true until the download
        // ends.
        List<DownloadCallback> list = callbacks.get(url);
        if (list != null) {
            list.remove(callback);
        }
    }

    private void finish(String url, String path) {
        List<DownloadCallback> list;
        synchronized (this) {
            // Removed under the lock before callbacks run, so a download requested from a callback
            // starts anew instead of joining the ended one.
            list = callbacks.remove(url);
        }
        if (list == null) {
            return;
        }
        for (DownloadCallback callback : list) {
            if (path != null) {
                callback.onDownloaded(url, path);
            } else {
                callback.onDownloadFailed(url);
            }
        }
    }

    /**
     * Writes the body to a temporary file that is renamed into the cache once complete, so a
     * broken download never looks cached. Null on any failure.
     */
    private static String fetch(Context context, String url) {
        File target = VideoFileCache.getInstance(context).getTargetFile(url);
        if (target == null) {
            return null;
        }
        HttpResponse response = new HttpClient().execute(context, url, null, TIMEOUT_MS);
        if (response == null) {
            return null;
        }
        // The temporary file sits next to the target, so the rename stays in one directory.
        File temp = new File(target.getPath() + ".tmp");
        try {
            InputStream in = response.getBody();
            // Any status other than 200 is a failure.
            if (response.getStatusCode() != HttpURLConnection.HTTP_OK || in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            temp.delete();
            return null;
        } finally {
            // Closed on every path, including the early return for a bad status.
            response.close();
        }
        // A failed rename is reported as a failed download.
        return temp.renameTo(target) ? target.getAbsolutePath() : null;
    }

    public interface DownloadCallback {
        void onDownloaded(String url, String filePath);

        void onDownloadFailed(String url);
    }

    private static class Holder {
        private static final AdLoaderRegistry INSTANCE = new AdLoaderRegistry();
    }
}
