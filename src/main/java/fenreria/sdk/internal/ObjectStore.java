/*
 * Saves any object as a Gson JSON string under a key in its own private preferences file, separate
 * from the one PrefsHelper uses, and rebuilds it with the requested class on read.
 */
package fenreria.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps objects as JSON in the SDK's preferences. Without a context nothing is read or written.
 */
public class ObjectStore {
    private static final Gson gson = new Gson();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("fenreria_objects", Context.MODE_PRIVATE);
    }

    public static <T> T read(Context context, String key, Class<T> type) {
        if (context == null) {
            return null;
        }
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return null;
        }
        // JSON that no longer fits the type reads as null, the same as a missing key or a null
        // context.
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static void write(Context context, String key, Object value) {
        if (context == null) {
            return;
        }
        prefs(context).edit().putString(key, gson.toJson(value)).apply();
    }
}
