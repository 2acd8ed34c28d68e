/*
 * Sends named analytics events to Firebase Analytics and to c_2.t, and writes each one to the
 * debug log. A single instance is created lazily on the first getInstance call, using
 * double-checked locking. It holds a FirebaseAnalytics handle bound to the application context and
 * sets a channel user property when it is built. logEvent rewrites the key into a Firebase-safe
 * form only for Firebase; c_2.t and the log get the raw key.
 */
package ads.manager;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import d.i.a.c_2;

import java.util.HashMap;

public class AnalyticsTracker {


    private static AnalyticsTracker instance;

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
    private final FirebaseAnalytics firebaseAnalytics;
    private final Context context;
    public static String coinsRecordEvent = "coinsRecord",
            inviteFriendEvent = "inviteFriend",
            payCoinsEvent = "payCoins", secondRunEvent = "secondRun", noAdsShowEvent = "noAdsShow";

    public static String noDataShowEvent = "noDataShow";

    private AnalyticsTracker(Context context) {

        firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
        firebaseAnalytics.setUserProperty("CHANNEL", "G_LuckyPlay");
        this.context = context;

    }

    public static String accShareEvent = "accShare", accRatingEvent = "accRating";
    /**
     * Replaces each character outside letters, digits and underscore with an underscore. For
     * example, "coins-record 2" becomes "coins_record_2".
     */
    private String cleanKey(String key) {
        return RegexUtils.getReplaceAll(key, "[^a-zA-Z0-9_]", "_");
    }
    public void logEvent(String key, String value) {

        Bundle bundle = new Bundle();
        String cleanedKey = cleanKey(key);
        // The cleaned key is used both as the event name and as the name of its single string
        // parameter.
        bundle.putString(cleanedKey, value);
        firebaseAnalytics.logEvent(cleanedKey, bundle);
        HashMap<String, String> map = new HashMap<>();
        // This map keeps the original, uncleaned key.
        map.put(key, value);
        c_2.t(key, map);
        LogUtils.dTag("fireBaseUtils", "key：" + key, "value：" + value);
    }


}
