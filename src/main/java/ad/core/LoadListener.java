package ad.core;

/**
 * Receives load results plus show, click and close events per source.
 */
public interface LoadListener {
  void onLoaded(Identifiable p, AdInfo ad);

  void onLoadFailed(Identifiable p, AdInfo ad);

  void onShown(Identifiable p);

  void onClicked(Identifiable p);

  void onClosed(Identifiable p);
}
