/*
 * Swaps hosts for replacements taken from a static table that is set from outside. It refuses
 * every replacement while the publisher status reads "0", which is logged as an invalid publisher.
 * A replacement is accepted only if it contains a dot and does not start with one.
 */
package ad.core;

import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class CustomHostRegistry {
  public static Map<String, String> customHosts;

  public static String getCustomLogHost() {
    if (customHosts == null) {
      return null;
    }

    if (SdkState.publisherStatus != null && "0".equals(SdkState.publisherStatus.toString())) {
      Log.e("FenreRia", "invalid publisher, don't use custom host");
      return null;
    }

    String host = customHosts.get("easylog");
    // Example: "a.b" is returned, while ".b" and "ab" both give null.
    if (host != null && host.contains(".") && !host.startsWith(".")) {
      return host;
    } else {
      return null;
    }
  }

  public static String getCustomHost(String url) {
    if (customHosts == null) {
      return null;
    }

    if (SdkState.publisherStatus != null && "0".equals(SdkState.publisherStatus.toString())) {
      Log.e("FenreRia", "invalid publisher, don't use custom host");
      return null;
    }

    String host = null;
    try {
      host = new URL(url).getHost();
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }

    if (host == null) {
      return null;
    }


    String custom = customHosts.get(host);
    if (custom == null) {
      return null;
    }

    if (custom.contains(".") && !custom.startsWith(".")) {
      return custom;
    } else {
      return null;
    }
  }
}
