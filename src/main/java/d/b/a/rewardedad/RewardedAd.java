/*
 * Lifecycle contract for a rewarded ad: load it, check readiness or expiry, show it, report events
 * to a listener, and destroy it.
 */
package d.b.a.rewardedad;

public interface RewardedAd {

    boolean isLoading();

    void load();

    boolean isExpired();

    void setUserData(String userData);

    void destroy();

    void setAdListener(RewardedAdListener listener);

    boolean isShowing();

    String getId();

    boolean isReady();

    void show();
}
