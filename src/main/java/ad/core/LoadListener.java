/*
 * Callbacks for an ad's load, show, click and close events, each passing the Identifiable source.
 */
package ad.core;

public interface LoadListener {
  void onLoaded(Identifiable source, AdInfo info);

  void onLoadFailed(Identifiable source, AdInfo info);

  void onShown(Identifiable source);

  void onClicked(Identifiable source);

  void onClosed(Identifiable source);
}
