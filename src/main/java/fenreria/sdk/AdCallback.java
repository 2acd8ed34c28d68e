package fenreria.sdk;

/**
 * Result of one HTTP request, delivered on the main thread. code is the HTTP status for a server
 * error, -1000 when the answer holds no usable data, and -1 when the request itself failed.
 */
public interface AdCallback<T> {
    void onSuccess(T result);

    /**
     * Compare code with the values above to tell a server error from a failed request.
     */
    void onFailure(int code, String message, String body);
}
