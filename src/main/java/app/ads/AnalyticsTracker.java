/*
 * Sends named events to Firebase Analytics and, with the raw key and a one-entry map, to c_2.t,
 * and writes each one to the debug log. The single instance is created lazily by getInstance,
 * which sets the CHANNEL user property once. logEvent and logNestedEvent repeat the same
 * three-step send. logRoundStart keeps a counter in Hawk and advances it after logging.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.hawk.Hawk;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import d.i.a.c_2;

import java.util.HashMap;

public class AnalyticsTracker {
    /**
     * Event keys that callers pass to logEvent; logRoundStart sends moneyCountKey, whose text
     * matches the Hawk key it reads.
     */
    public static String secondRunKey = "secondRun";
    public static String noAdsShowKey = "noAdsShow";
    public static String noDataShowKey = "noDataShow";
    public static String adShowKey = "adShow";
    public static String adClickKey = "adClick";
    public static String adRewardKey = "adReward";
    public static String taskStartNumKey = "taskStartNum";
    public static String taskEndNumKey = "taskEndNum";
    public static String moneyCountKey = "moneyCount";
    public static String dailySuccessKey = "dailySuccess";
    public static String walletProgressKey = "walletProgress";
    public static String walletInfoKey = "walletInfo";

    private static AnalyticsTracker instance;
    private final FirebaseAnalytics firebaseAnalytics;
    private final Context appContext;

    private AnalyticsTracker(Context context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
        this.firebaseAnalytics.setUserProperty("CHANNEL", AppSettings.CHANNEL);
        this.appContext = context;
    }

    /**
     * The first call builds the instance; later calls return that same instance and ignore their
     * context argument.
     */
    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker(context);
                }
            }
        }
        return instance;
    }

    /**
     * Replaces every character outside ASCII letters, digits and underscore with an underscore, so
     * "ad-show.1" becomes "ad_show_1".
     */
    private String sanitizeKey(String key) {
        return RegexUtils.getReplaceAll(key, "[^a-zA-Z0-9_]", "_");
    }

    public void logEventWithoutValue(String key) {
        // The value sent is an empty string, so the bundle still carries the key as a parameter.
        logEvent(key, "");
    }

    public void logEvent(String key, String value) {
        Bundle bundle = new Bundle();
        String sanitizedKey = sanitizeKey(key);
        // The sanitized key is both the event name and the name of its only parameter; c_2.t and
        // the log still get the raw key.
        bundle.putString(sanitizedKey, value);
        firebaseAnalytics.logEvent(sanitizedKey, bundle);
        
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        c_2.t(key, params);
        
        LogUtils.dTag("fireBaseUtils", "key：" + key, "value：" + value);
    }

    /**
     * Firebase gets only the sanitized parent key with the value, because childKey never goes into
     * the bundle; c_2.t gets parentKey with a map keyed by childKey.
     */
    public void logNestedEvent(String parentKey, String childKey, String value) {
        Bundle bundle = new Bundle();
        String sanitizedKey = sanitizeKey(parentKey);
        bundle.putString(sanitizedKey, value);
        firebaseAnalytics.logEvent(sanitizedKey, bundle);
        
        HashMap<String, String> params = new HashMap<>();
        params.put(childKey, value);
        c_2.t(parentKey, params);
        
        LogUtils.dTag("fireBaseUtils", "parentKey：" + parentKey, 
                "childKey：" + childKey, "value：" + value);
    }

    public void logRoundStart() {
        // Reads the stored count, which is 0 when absent, logs count + 1 as a string and then
        // stores it. A stored 4 logs "5" and leaves 5; the first call ever logs "1".
        int count = Hawk.get("moneyCount", 0).intValue();
        String countStr = count + 1 + "";
        logEvent(moneyCountKey, countStr);
        Hawk.put("moneyCount", count + 1);
    }
}
