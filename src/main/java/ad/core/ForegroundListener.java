/*
 * Callbacks for the app moving into the foreground or the background.
 */
package ad.core;

public interface ForegroundListener {
  void onForeground();

  void onBackground();
}
