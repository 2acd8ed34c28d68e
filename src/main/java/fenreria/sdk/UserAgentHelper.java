/*
 * Supplies the user-agent string. The first obtainUserAgent call may load a cached value from a
 * file in the app's files directory. It then starts one background thread that queries WebSettings
 * for the default, falling back to the http.agent property. That thread stores the result in
 * memory and writes it back to the file. Callers may get the cached value, or null, until that
 * thread finishes.
 */
package fenreria.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.io.File;
import java.io.IOException;

public class UserAgentHelper {
    /**
     * volatile so the background thread's write reaches getUserAgent callers that do not take the
     * class lock.
     */
    private static volatile String userAgent;
    /**
     * Read and set only under the class lock in obtainUserAgent; setting it before the thread
     * starts keeps the refresh to one per class load.
     */
    private static boolean userAgentLoaded = false;

    public static String getUserAgent() {
        return userAgent;
    }

    public static synchronized String obtainUserAgent(final Context context) {
        // The file is read only while no value is held, e.g. on the first call or when the last
        // query stored an empty string.
        if (TextUtils.isEmpty(userAgent)) {
            setUserAgent(readUserAgentFile(context));
        }

        if (!userAgentLoaded) {
            userAgentLoaded = true;
            new Thread() {
                @Override
                public void run() {
                    String userAgent = queryDefaultUserAgent(context);
                    setUserAgent(userAgent);
                    saveUserAgent(context, userAgent);
                }
            }.start();
        }

        return userAgent;
    }

    public static String setUserAgent(String value) {
        userAgent = value;
        return value;
    }

    /**
     * Any exception from WebSettings falls back to the JVM's http.agent property, which may be
     * null.
     */
    public static String queryDefaultUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            return System.getProperty("http.agent");
        }
    }

    public static boolean saveUserAgent(Context context, String ua) {
        return writeUserAgentFile(context, ua);
    }

    /**
     * A false result from createNewFile returns false, but an IOException is only printed and the
     * write is still attempted.
     */
    private static boolean writeUserAgentFile(Context context, String ua) {
        File localFile = new File(context.getFilesDir(), "fenreria.useragent");
        if (!localFile.exists()) {
            try {
                if (!localFile.createNewFile()) {
                    return false;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            FileUtils.write(localFile, ua, "utf-8");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null when the file is missing or cannot be read.
     */
    private static String readUserAgentFile(Context context) {
        File localFile = new File(context.getFilesDir(), "fenreria.useragent");
        if (localFile.exists()) {
            try {
                return FileUtils.read(localFile, "utf-8");
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
}
