/*
 * Process-wide SDK values kept in mutable public static fields, such as the publisher key and the
 * status that host lookup checks.
 */
package ad.core;

import com.google.gson.JsonElement;

import fenreria.sdk.AdConfig;

public class SdkState {
  public static int skipTime;

  public static String sdkVersion;
  public static String advertisingId;

  public static String publisherKey;

  public static String osVersion;

  public static JsonElement publisherStatus;
  public static AdConfig.FeatureConfig featureConfig;
}
