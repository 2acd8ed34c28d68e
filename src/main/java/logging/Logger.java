package logging;

import com.blankj.utilcode.util.LogUtils;

/**
 * Debug log of the ad managers, written through LogUtils.
 */
public class Logger {

    public static void debug(String tag, Object... contents) {
        // Logged at debug level under tag.
        LogUtils.dTag(tag, contents);
    }

    public static void logError(Exception e) {
        LogUtils.e(e);
    }
}
