/*
 * Ordered list of AdItems matched by id; addReplacing, the only way in, keeps at most one item per
 * id by dropping the old one and appending the new one at the tail.
 */
package ads.sdk.video;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import fenreria.sdk.AdItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ItemQueue {
    private final LinkedList<AdItem> items = new LinkedList<>();

    @Nullable
    public AdItem removeById(AdItem item) {
        Iterator<AdItem> iter = items.iterator();
        while (iter.hasNext()) {
            AdItem queued = iter.next();
            // TextUtils.equals treats two null ids as equal, so a null-id item replaces another
            // null-id item.
            if (TextUtils.equals(queued.getId(), item.getId())) {
                iter.remove();
                return queued;
            }
        }
        return null;
    }

    @Nullable
    public AdItem removeByTypeAndId(String type, String id) {
        Iterator<AdItem> iter = items.iterator();
        while (iter.hasNext()) {
            AdItem item = iter.next();
            // Both the type and the id must match.
            if (item.hasType(type) && TextUtils.equals(item.getId(), id)) {
                iter.remove();
                return item;
            }
        }
        return null;
    }

    /**
     * A copy, so callers can remove items while walking it.
     */
    public List<AdItem> snapshot() {
        return new ArrayList<>(items);
    }

    public int size() {
        return items.size();
    }

    public void addReplacing(AdItem item) {
        this.removeById(item);
        items.add(item);
    }

    public boolean remove(AdItem item) {
        return items.remove(item);
    }
}
