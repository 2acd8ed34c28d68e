/*
 * Passes a progress value as a float to a listener.
 */
package app.callback;

public interface ProgressCallback {
    void onProgress(float progress);
}
