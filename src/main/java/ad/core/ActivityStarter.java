package ad.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity without throwing; a context that is no activity starts it in a new task.
 */
public class ActivityStarter {
  /**
   * False for a null argument or a failed start. The caller's intent may gain a flag.
   */
  public static boolean start(Context context, Intent intent) {
    if (context == null || intent == null) {
      return false;
    }
    if (!(context instanceof Activity)) {
      // A context that is not an activity can only start an activity in a new task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    try {
      context.startActivity(intent);
      return true;
    } catch (ActivityNotFoundException | SecurityException e) {
      Logger.logError("ActivityStarter", "start failed: " + e.getMessage());
      return false;
    }
  }
}
