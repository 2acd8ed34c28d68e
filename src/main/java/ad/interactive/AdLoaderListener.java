package ad.interactive;

import ad.core.AdInfo;
import ad.core.Identifiable;

/**
 * Load callbacks for AdLoader. It mirrors AdListener but is a separate type.
 */
public interface AdLoaderListener {
    void onLoaded(Identifiable ad);
    void onError(Identifiable ad, AdInfo errorInfo);
}
