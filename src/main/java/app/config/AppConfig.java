/*
 * Build constants for one release flavor: the application id, build type, version code and name,
 * and the ad unit ids and SDK keys that the ad code reads at run time.
 */
package app.config;

/**
 * This class is automatically generated. To customize variables add them to
 * `buildTypes` or `productFlavors` in `build.gradle`.
 */
public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.game.step.healthy.lucky";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "G_LuckyPlay";
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "1.0.0";
    // Fields from product flavor: G_LuckyPlay
    public static final String AD_UNIT_BANNER = "YOUR_AD_UNIT_BANNER";
    public static final String AD_UNIT_INTERSTITIAL = "YOUR_AD_UNIT_INTERSTITIAL";
    public static final String AD_UNIT_REWARDED = "YOUR_AD_UNIT_REWARDED";
    public static final String AD_UNIT_NATIVE = "YOUR_AD_UNIT_NATIVE";
    public static final String API_KEY = "YOUR_API_KEY";
    /**
     * Passed to OkSpin.initSDK by AdManager.loadSpinIcon when the SDK is not yet initialized.
     */
    public static final String SPIN_INIT_KEY = "YOUR_SPIN_INIT_KEY";
    public static final String SHORT_CODE = "YOUR_SHORT_CODE";
    public static final String MID_CODE = "YOUR_MID_CODE";
    public static final String LONG_CODE = "YOUR_LONG_CODE";
}
