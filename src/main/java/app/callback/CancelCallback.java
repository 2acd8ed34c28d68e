/*
 * Tells a listener that an action or dialog was cancelled.
 */
package app.callback;

public interface CancelCallback {
    void onCancel();
}
