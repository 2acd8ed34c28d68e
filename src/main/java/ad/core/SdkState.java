package ad.core;

import com.google.gson.JsonElement;

import fenreria.sdk.AdConfig;

/**
 * Process-wide static settings. A publisherStatus of "0" disables custom hosts.
 */
public class SdkState {
  public static int environment;

  public static String packageName;
  public static String bundleId;

  public static String publisherKey;

  public static String appId;

  public static JsonElement publisherStatus;
  public static AdConfig.FeatureConfig settings;
}
