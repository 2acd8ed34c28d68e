package app.callback;

/**
 * Result of one ad shown through app.ads.AdManager.
 */
public interface AdCallback2 {
    void onAdLoaded();

    /**
     * Only in rewarded mode or after a verified reward.
     */
    void onRewarded();

    void onAdClosed();
}
