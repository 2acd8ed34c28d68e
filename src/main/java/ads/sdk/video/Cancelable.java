/*
 * Handle whose cancel stops work that a loader has started.
 */
package ads.sdk.video;

public interface Cancelable {
    void cancel();
}
