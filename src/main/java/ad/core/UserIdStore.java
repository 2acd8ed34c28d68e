/*
 * Keeps the custom user id in preferences under "uid", with a cached copy in memory. While the
 * cache is empty, each get reads preferences again until a non-empty value exists.
 */
package ad.core;

import android.content.Context;
import android.text.TextUtils;

import fenreria.sdk.PrefsHelper;

public class UserIdStore {
  private static String cachedUserId = "";

  public static String getUserId(Context context) {
    if (TextUtils.isEmpty(cachedUserId)) {
      cachedUserId = PrefsHelper.getString(context, "uid", "");
    }

    return cachedUserId;
  }

  public static synchronized void setUserId(Context c, String userId) {
    cachedUserId = userId;
    PrefsHelper.putString(c, "uid", userId);
  }
}
