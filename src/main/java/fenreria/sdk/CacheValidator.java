/*
 * Decides whether a page index can be served from disk; an index with no entries passes, since the
 * loop finds nothing to reject.
 */
package fenreria.sdk;

import java.io.File;

public class CacheValidator {
    /**
     * True when every file the index names is stored.
     */
    public static boolean isValid(Index index) {
        if (index == null) {
            return false;
        }
        for (Index.Entry entry : index.getEntries()) {
            if (entry.getPath() == null) {
                return false;
            }
            File file = new File(entry.getPath());
            // A directory or a zero-length file counts as missing, the same as no file at all.
            if (!file.isFile() || file.length() == 0) {
                return false;
            }
        }
        return true;
    }
}
