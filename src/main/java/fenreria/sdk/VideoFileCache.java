package fenreria.sdk;

import android.content.Context;

import java.io.File;

/**
 * Video files downloaded through AdLoaderRegistry, stored where CacheUtils keeps cached files.
 */
public class VideoFileCache {
    private static VideoFileCache instance;
    private final Context context;

    private VideoFileCache(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized VideoFileCache getInstance(Context context) {
        if (instance == null) {
            // The first caller's context is kept, and later ones are ignored.
            instance = new VideoFileCache(context);
        }
        return instance;
    }

    /**
     * The cached copy of url, or null when it has not been downloaded.
     */
    public File getCachedFile(String url) {
        String path = CacheUtils.getCachedFilePath(context, url, true);
        return path != null ? new File(path) : null;
    }

    /**
     * Where the download of url is stored; null when the cache folder cannot be made.
     */
    File getTargetFile(String url) {
        String dir = CacheUtils.getCacheDirectory(context);
        // Named by CacheUtils.buildFileName(url, true) inside the CacheUtils cache directory.
        return dir != null ? new File(dir, CacheUtils.buildFileName(url, true)) : null;
    }
}
