package app.callback;

/**
 * Confirm / cancel of a dialog, sent to every registered receiver.
 */
public interface ActionCallback {
    /**
     * Both methods take no arguments, so receivers cannot tell which dialog sent the event.
     */
    void onConfirm();

    void onCancel();
}
