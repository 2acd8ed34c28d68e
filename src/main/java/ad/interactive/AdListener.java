package ad.interactive;

import ad.core.AdInfo;
import ad.core.Identifiable;

/**
 * Receives load results. The ad argument tells which placement finished.
 */
public interface AdListener {
    void onLoaded(Identifiable ad);
    void onError(Identifiable ad, AdInfo errorInfo);
}
