package ads.sdk.video;

import ads.sdk.internal.core.ErrorInfo;

/**
 * Result of a load: onSuccess receives the loaded entry, and onFailure the error.
 */
public interface LoadCallback {

    void onSuccess(CacheEntry entry);

    void onFailure(ErrorInfo error);
}
