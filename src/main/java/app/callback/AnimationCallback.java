package app.callback;

/**
 * Called when a money number animation ends, with the status it was started with.
 */
public interface AnimationCallback {
    /**
     * money is end minus start, rounded half up to 2 decimals.
     */
    void onMoneyStatusChanged(int status, float money);
}
