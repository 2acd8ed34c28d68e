package fenreria.sdk;

import android.text.TextUtils;

public class UrlUtils {
    /**
     * Drops the fragment, which never reaches the server.
     */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        int hash = url.indexOf('#');
        return hash >= 0 ? url.substring(0, hash) : url;
    }

    /**
     * The key a page or resource is cached under.
     */
    public static String getKey(String url) {
        return normalizeUrl(url);
    }

    /**
     * True when url is the page itself rather than one of its resources.
     */
    public static boolean isPageUrl(String url, String baseUrl) {
        // Fragments are ignored, so "a#x" and "a" are the same page. Two nulls also count as
        // equal.
        return TextUtils.equals(normalizeUrl(url), normalizeUrl(baseUrl));
    }
}
