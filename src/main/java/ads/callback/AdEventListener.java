/*
 * Receives OkSpin icon readiness and interactive-close events from AdManager.loadSpinIcon.
 */
package ads.callback;

public interface AdEventListener {

    void onReady();

    void onAdClose();

    void onAdLoad(String depth);
}
