package app.ads;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;

import app.config.AppConfig;

import java.util.Locale;

/**
 * App-wide settings: Google login, the account's totals, the round start time and the country the
 * per-country amounts are taken from. Values that must survive a restart are kept in Hawk.
 */
public class AppSettings {
    public static final String CHANNEL = AppConfig.FLAVOR;
    /**
     * Set once any task-list response has arrived.
     */
    public static boolean dataLoaded;
    /**
     * Task URLs that still point at the old host are opened on the new one.
     */
    public static String REPLACE_FROM = "www.old-offers.example";
    public static String REPLACE_TO = "www.offers.example";

    /**
     * Web client id the Google sign-in token is requested for.
     */
    private static final String CLIENT_ID = "YOUR_WEB_CLIENT_ID";
    private static final String emailKey = "email";
    private static final String totalAmountKey = "totalAmount";
    private static final String startTimeKey = "startTime";

    private static AppSettings instance;
    /**
     * Cached total. It is null until first read, and recordWithdraw does not update it.
     */
    private Float totalAmount;

    /**
     * Created lazily. Later calls return the same object.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    public boolean isLoggedIn(Activity activity) {
        return GoogleSignInHelper.getLastSignedInAccount(activity) != null;
    }

    /**
     * The result comes back to the activity's onActivityResult with SIGN_IN_REQUEST_CODE.
     */
    public void startLogin(Activity activity) {
        GoogleSignInHelper.startSignIn(activity, CLIENT_ID, GoogleSignInHelper.SIGN_IN_REQUEST_CODE);
    }

    /**
     * Only written here. Nothing in this class reads the email back.
     */
    public void saveEmail(String email) {
        Hawk.put(emailKey, email);
    }

    /**
     * Adds a withdrawn amount to the stored total; getTotalAmount shows it after refreshAmount.
     */
    public void recordWithdraw(float amount) {
        // A missing total counts as 0, so a first withdraw of 2.5 stores 2.5.
        Hawk.put(totalAmountKey, Hawk.get(totalAmountKey, 0f) + amount);
    }

    /**
     * Sum of all withdrawn amounts.
     */
    public float getTotalAmount() {
        if (totalAmount == null) {
            refreshAmount();
        }
        return totalAmount;
    }

    /**
     * Reads the total again from storage.
     */
    public void refreshAmount() {
        totalAmount = Hawk.get(totalAmountKey, 0f);
    }

    /**
     * Start of the current round in ms; the first call of a new install starts it.
     */
    public long getStartTime() {
        long startTime = Hawk.get(startTimeKey, 0L);
        // 0 marks an unset start time, so the first read stores the current time and returns it.
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
            Hawk.put(startTimeKey, startTime);
        }
        return startTime;
    }

    public void resetStartTime() {
        // Starts a new round. Later getStartTime calls return this moment.
        Hawk.put(startTimeKey, System.currentTimeMillis());
    }

    /**
     * Upper-case country of the SIM card, or of the device locale when there is none.
     */
    public String getCountry() {
        TelephonyManager manager = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service or no SIM country, the locale's country is used, and that can
        // also be empty.
        String country = manager == null ? null : manager.getSimCountryIso();
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Locale.US gives the same result whatever the device locale is. A Turkish default would
        // turn "i" into a dotted capital.
        return country.toUpperCase(Locale.US);
    }
}
