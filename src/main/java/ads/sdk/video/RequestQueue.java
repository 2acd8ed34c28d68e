/*
 * First-in first-out queue of RequestTasks; poll returns the oldest task whatever its priority.
 * Each task binds a key to an AdLoader and keeps the Cancelable of the fetch it started so cancel
 * can stop it.
 */
package ads.sdk.video;

import androidx.annotation.Nullable;

import fenreria.sdk.AdItem;

import java.util.LinkedList;
import java.util.List;

public class RequestQueue {
    private final List<RequestTask> items = new LinkedList<>();

    @Nullable
    public RequestTask poll() {
        if (items.size() > 0) {
            RequestTask item = items.get(0);
            items.remove(item);
            return item;
        }
        return null;
    }

    public void add(RequestTask item) {
        items.add(item);
    }

    /**
     * Identity match on the stored callback; a cancelled task has a null callback and no longer
     * matches.
     */
    public boolean removeByCallback(LoadCallback callback) {
        for (RequestTask item : items) {
            if (item.getCallback() == callback) {
                items.remove(item);
                return true;
            }
        }
        return false;
    }

    public static class RequestTask {
        private final String key;
        private final AdLoader loader;
        private final int priority;

        private LoadCallback callback;
        private Cancelable cancelable;

        public RequestTask(String key, AdLoader loader, int priority, LoadCallback callback) {
            this.key = key;
            this.loader = loader;
            this.priority = priority;
            this.callback = callback;
        }

        /**
         * Stops the running fetch and drops the handle, so a second call only clears the
         * already-null callback.
         */
        public void cancel() {
            if (this.cancelable != null) {
                this.cancelable.cancel();
                this.cancelable = null;
            }
            this.callback = null;
        }

        /**
         * Reports to the argument, not the stored callback, and overwrites any earlier handle.
         */
        public void load(LoadCallback callback) {
            this.cancelable = this.loader.fetchAdForCallback(this.key, callback);
        }

        public void submit(FetchListener listener) {
            this.loader.fetchAd(this.key, listener);
        }

        /**
         * Fetches for the given items under this task's key; like load, its handle replaces the
         * previous one.
         */
        public void loadBatch(List<AdItem> items, LoadCallback loaderListener) {
            this.cancelable = this.loader.fetchAds(this.key, items, loaderListener);
        }

        public LoadCallback getCallback() {
            return this.callback;
        }

        public int getPriority() {
            return priority;
        }
    }
}
