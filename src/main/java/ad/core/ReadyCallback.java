/*
 * Callback run when an asynchronous start-up finishes.
 */
package ad.core;

public interface ReadyCallback {
  void onComplete();
}
