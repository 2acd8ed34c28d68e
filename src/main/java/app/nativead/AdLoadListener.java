/*
 * Callback pair through which a native ad fetch reports failure or its loaded result.
 */
package app.nativead;

import ad.core.AdInfo;

public interface AdLoadListener {
    void onError(AdInfo info);
    void onSuccess(AdLoadResult result);
}
