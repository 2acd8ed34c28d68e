/*
 * First-in first-out queue of QueueItems, each wrapping either an AdItem to download or a
 * CacheEntry whose callback waits for a result. poll takes the head, and removeByCallback drops
 * the first item whose entry holds a given callback.
 */
package ads.sdk.video;

import android.content.Context;

import androidx.annotation.Nullable;

import fenreria.sdk.AdItem;
import fenreria.sdk.AdLoaderRegistry;

import java.util.LinkedList;
import java.util.List;

public class CacheQueue {
    private final List<QueueItem> items = new LinkedList<>();

    @Nullable
    public QueueItem poll() {
        if (items.size() > 0) {
            QueueItem item = items.get(0);
            items.remove(item);
            return item;
        }
        return null;
    }

    public void add(QueueItem item) {
        items.add(item);
    }

    /**
     * Compares callbacks by identity; items built from an AdItem have no entry and never match.
     * Returning right after the removal keeps the loop from advancing over a changed list.
     */
    public boolean removeByCallback(LoadCallback callback) {
        for (QueueItem item : items) {
            if (item.getEntry() != null) {
                if (item.getEntry().getCallback() == callback) {
                    items.remove(item);
                    return true;
                }
            }
        }
        return false;
    }


    public static class QueueItem {
        private AdItem data;
        private CacheEntry entry;
        private AdLoaderRegistry.DownloadCallback listener;

        public QueueItem(AdItem data) {
            this.data = data;
        }

        public QueueItem(CacheEntry entry) {
            this.entry = entry;
        }

        /**
         * Detaches the entry's callback so a late result reaches no one, and unregisters the
         * download listener; before load has run the listener is null and only the callback is
         * cleared.
         */
        public void cancel() {
            if (this.entry != null) {
                this.entry.setCallback(null);
            }

            String key = getKey();
            if (key != null && listener != null) {
                AdLoaderRegistry.getInstance().removeCallback(key, listener);
            }
        }

        public void load(Context context, AdLoaderRegistry.DownloadCallback listener) {
            this.listener = listener;
            AdLoaderRegistry.getInstance().download(context, getKey(), listener);
        }

        public AdItem getData() {
            return data;
        }

        public LoadCallback getLoaderCallback() {
            if (this.entry != null) {
                return this.entry.getCallback();
            } else {
                return null;
            }
        }

        public CacheEntry getEntry() {
            return entry;
        }

        /**
         * An AdItem's id takes precedence; otherwise the entry's video request URL, or null when
         * neither exists.
         */
        public String getKey() {
            if (this.data != null) {
                return this.data.getId();
            } else {
                return this.entry != null && this.entry.getRequest() != null ? this.entry.getRequest().getUrl() : null;
            }
        }
    }

}
