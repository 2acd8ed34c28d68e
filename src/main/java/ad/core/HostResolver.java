/*
 * Thin pass-through to CustomHostRegistry's per-URL host lookup.
 */
package ad.core;

public class HostResolver {
  public static String getCustomHostFor(String url) {
    return CustomHostRegistry.getCustomHost(url);
  }
}
