package app.nativead;

import ad.core.Identifiable;
import ad.core.LoadListener;

public interface NativeAdListener extends LoadListener {
    /**
     * Receives the ad that failed, and no error code or message comes with it.
     */
    void onError(Identifiable ad);
}
