/*
 * Receives AdManager events: an ad loaded, closed, or earned a reward.
 */
package ads.callback;

public interface AdCallback {
    void onHidden();  //显示后关闭调用

    void onLoaded(); //显示前调用

    void onRewarded();
}
