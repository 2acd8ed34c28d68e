/*
 * Locates and manages cached files in an offlineweb folder inside the app's cache directory. A
 * cached file's name is the URL's string hash in hex plus a suffix taken from the URL, optionally
 * after normalizing it, so lookups must pass the same hashFileName flag as the writer. It also
 * measures the folder, deletes single files and orders files by age.
 */
package fenreria.sdk;

import android.content.Context;

import java.io.File;
import java.util.Comparator;

public class CacheUtils {

    public static long getCacheSize(Context context){
        String cacheFolderPath = getCacheDirectory(context);
        return getDirectorySize(cacheFolderPath);
    }

    public static long getDirectorySize(String directoryPath){
        long directorySize = 0;

        // getCacheDirectory returns null when the folder cannot be created; that case reports a
        // size of 0.
        if (directoryPath == null) return directorySize;

        File cacheFolder = new File(directoryPath);

        if (cacheFolder.exists() && cacheFolder.isDirectory()){
            directorySize = FileUtils.getFolderSize(cacheFolder);
        }

        return directorySize;
    }

    public static String getCachedFilePath(Context context, String url, boolean hashFileName) {
        final String cacheFileDir = getCacheDirectory(context);
        return findCachedFile(cacheFileDir, url, hashFileName);
    }

    public static String findCachedFile(String cacheFilePath, String url, boolean hashFileName) {
        String fileLocation = null;

        final String fileName = buildFileName(url, hashFileName);
        final File cachedFile = new File(cacheFilePath, fileName);

        if (cachedFile.exists()) {
            fileLocation = cachedFile.getAbsolutePath();
        }

        return fileLocation;
    }

    public static String buildFileName(String url, boolean hashFileName) {
        final String processedFileUrl;
        if (hashFileName) {
            processedFileUrl = UrlUtils.normalizeUrl(url);
        } else {
            processedFileUrl = url;
        }

        // Example: a URL whose hashCode is 255 gives "ff" followed by the suffix; negative hash
        // codes give eight hex digits.
        return Integer.toHexString(processedFileUrl.hashCode()) + FileTypeUtils.getSuffix(processedFileUrl);
    }

    /**
     * Stamps the current time, so LastModifiedComparator ranks the file as the newest.
     */
    public static synchronized void touchFile(File fileToUse) {
        fileToUse.setLastModified(System.currentTimeMillis());
    }

    // delete one file
    public static boolean deleteCachedFile(Context context, String file){
        boolean result = false;
        String filePath = getCacheDirectory(context);
        File cachedFile = new File(filePath, file);
        if (cachedFile.exists()) {
            result = cachedFile.delete();
        }
        return result;
    }

    // orders files from the oldest to the newest modification time
    public static class LastModifiedComparator implements Comparator<File> {
        @Override
        public int compare(File lhs, File rhs) {
            // Compares explicitly rather than subtracting the long times, so the result is always
            // -1, 0 or 1.
            if (lhs.lastModified() > rhs.lastModified()) {
                return 1;
            } else if (lhs.lastModified() == rhs.lastModified()) {
                return 0;
            } else {
                return -1;
            }
        }
    }

    public static String getCacheDirectory(Context context) {
        String cacheDirectoryPath;
        // Falls back to the external cache directory only when the internal one is null.
        if (context.getCacheDir() != null){
            cacheDirectoryPath = context.getCacheDir() + File.separator + "offlineweb";
        } else {
            cacheDirectoryPath = context.getExternalCacheDir() + File.separator + "offlineweb";
        }

        File cacheDir = new File(cacheDirectoryPath);

        if (!cacheDir.exists()) {
            // mkdir creates only the last folder; if it fails the method returns null, which
            // getDirectorySize checks for.
            boolean result = cacheDir.mkdir();


            if (!result) {
                cacheDirectoryPath = null;
            }

        }

        return cacheDirectoryPath;
    }
}
