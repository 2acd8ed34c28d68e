package app.callback;

/**
 * A reward was earned outside the task list (e.g. the daily sign-in); receivers add a record and
 * the amount.
 */
public interface AdCallback {
    void onRewardReceived(String title, String content, float amount, String icon, int status);
}
