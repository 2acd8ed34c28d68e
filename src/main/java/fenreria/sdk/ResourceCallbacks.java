package fenreria.sdk;

public class ResourceCallbacks {
    /**
     * Result of loading one url into the cache.
     */
    public interface Listener {
        /**
         * Called on the loading thread, not the main thread.
         */
        void onSuccess(String key);

        void onError(String key, String msg);
    }
}
