package fenreria.sdk;

import android.net.Uri;

public class FileTypeUtils {
    /**
     * The extension of the url's last path segment with its dot, e.g. ".js"; "" when it has none.
     */
    public static String getSuffix(String url) {
        String segment = Uri.parse(url).getLastPathSegment();
        if (segment == null) {
            return "";
        }
        int dot = segment.lastIndexOf('.');
        // A trailing dot, e.g. "file.", has no extension.
        if (dot < 0 || dot == segment.length() - 1) {
            return "";
        }
        String suffix = segment.substring(dot).toLowerCase();
        // Only one to five letters or digits pass, e.g. "a.JS" gives ".js" and "a.backup1" gives
        // "".
        return suffix.matches("\\.[a-z0-9]{1,5}") ? suffix : "";
    }
}
