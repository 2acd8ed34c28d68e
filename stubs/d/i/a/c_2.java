// Stands in for the analytics SDK the code calls as d.i.a.c_2 (unidentified): accepts events and writes them to the log.
package d.i.a;

import android.util.Log;

import java.util.Map;

public final class c_2 {
    private c_2() {
    }

    /** Logs an event with its parameters. */
    public static void t(String event, Map<String, String> params) {
        Log.d("Analytics", "event " + event + " " + params);
    }
}
