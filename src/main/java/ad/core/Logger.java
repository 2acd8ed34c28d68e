package ad.core;

import android.util.Log;

/**
 * Prefixes every tag with FenreRia- and returns the android.util.Log result.
 */
public class Logger {
  public static int logError(String tag, String message) {
    return Log.e("FenreRia-" + tag, message);
  }

  public static int logWarning(String tag, String message) {
    return Log.w("FenreRia-" + tag, message);
  }
}
