package fenreria.sdk;

import java.util.Collection;

/**
 * Lists what the offline cache holds.
 */
public interface ResourceProvider {
    Collection<ResourceEntry> getAll();

    /**
     * Storage returns null for a key it holds no meta for.
     */
    ResourceEntry getEntry(String key);
}
