/*
 * Reports an operation's outcome as a code with a message or an error.
 */
package ads.callback;

public interface ResultCallback {
    void onSuccess(int code, String msg);

    void onFailure(int code, String error);
}
