/*
 * Loads, caches and shows ads from three SDKs (MAX interstitial, rewarded, banner and native ads;
 * TT full-screen, reward and feed ads; OkSpin icons and interactive pages). It reports show, click
 * and reward events to AnalyticsTracker and results to AdCallback2 or ItemCallback. Callers get
 * the singleton through getInstance, which replaces the stored Activity on each call, so every
 * later load and show uses the last Activity passed in. Loaded ads sit in the public maps keyed by
 * ad unit id: a preload or load call fills an entry that a later show call reads, and a show with
 * no ready entry starts a load and returns false. When a MAX or TT full-screen ad closes, its unit
 * is loaded again, and each OkSpin method that opens or loads installs its own listener first,
 * replacing the previous one.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenreria.sdk.interactive.InteractiveAdView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dratalix.R;
import com.spin.ok.gp.OkSpin;
import com.spin.ok.gp.utils.Error;

import app.callback.AdCallback2;
import app.callback.ItemCallback;
import com.hjq.toast.ToastUtils;
import image.loader.ImageLoader;
import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Single instance that is also the one listener for every MAX interstitial and rewarded ad. Those
 * ads share one set of callbacks, so the shared fields rewardedMode and itemId decide which path
 * each show callback takes and which caller it reaches; load callbacks go by the ad unit.
 */
public class AdManager implements MaxAdListener, MaxRewardedAdListener, MaxAdRevenueListener {
    /**
     * Created lazily by getInstance and kept for the life of the process; there is no reset.
     */
    private static AdManager instance = null;
    /**
     * These event type values go with every tracker event: MAX and TT interstitials report insert,
     * rewarded ads report reward, and MAX native and TT feed ads report native.
     */
    public static String adTypeInsert = "insert";
    public static String adTypeReward = "reward";
    public static String adTypeNative = "native";

    private Activity activity;
    /**
     * Key under which the show calls store their callback in callbacks. The MAX listener methods
     * look up the callback of the most recent show through this value, so a later show for another
     * item redirects close and reward notices to that item's callback.
     */
    private long itemId;
    private String tag = "AdsUtils";
    /**
     * Set by the preload and show calls. The last value written picks the event type, the reload
     * path after a show and whether onUserRewarded pays out.
     */
    private boolean rewardedMode;
    /**
     * Consecutive MAX load failures, shared by all units of one kind. onAdLoadFailed raises them
     * to lengthen the retry delay, and onAdLoaded sets them back to zero.
     */
    private int interstitialRetryCount;
    private int rewardedRetryCount;
    /**
     * Last MAX native ad loaded by any loader; it is destroyed when the next native load succeeds,
     * so only one such ad is held at a time.
     */
    private MaxAd nativeAd;
    /**
     * Replaced on every getInstance call with the tracker for the context passed there.
     */
    private AnalyticsTracker tracker;
    /**
     * Maps from ad unit id to loaded ad. For TT full-screen and reward ads a null value marks a
     * unit whose ad was shown and closed and whose reload has not finished yet.
     */
    public HashMap<String, TTFeedAd> feedAds = new HashMap<>();
    public HashMap<String, TTFullScreenVideoAd> fullScreenVideoAds = new HashMap<>();
    public HashMap<String, TTRewardVideoAd> rewardVideoAds = new HashMap<>();
    public HashMap<String, MaxInterstitialAd> interstitialAds = new HashMap<>();
    public HashMap<String, MaxRewardedAd> rewardedAds = new HashMap<>();
    /**
     * Callers of the MAX show calls, keyed by the decimal string of itemId; entries are only added
     * or replaced here, so each id keeps its latest callback.
     */
    public HashMap<String, AdCallback2> callbacks = new HashMap<>();
    /**
     * Holds the view each unit's native ad was rendered into, stored when the load succeeds for a
     * later showNativeAd.
     */
    public HashMap<String, MaxNativeAdView> nativeAdViews = new HashMap<>();

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private AdManager() {
    }

    /**
     * Creates a new MAX interstitial on every call and replaces (and destroys) the map entry for
     * that ad unit, so isReady() checks always see the latest load.
     */
    private void loadInterstitial(String adAPID) {
        MaxInterstitialAd mInterstitialAd = new MaxInterstitialAd(adAPID, activity);
        mInterstitialAd.setListener(this);
        mInterstitialAd.loadAd();
        // The new ad is stored before the old one is destroyed, so the map never hands out an ad
        // that has already been destroyed; an ad still loading is replaced the same way.
        MaxInterstitialAd previous = interstitialAds.put(adAPID, mInterstitialAd);
        if (previous != null) {
            previous.destroy();
        }
    }

    private void loadRewarded(String adAPID) {
        // Obtained through the SDK's getInstance rather than a constructor, and the map entry is
        // overwritten without a destroy step, unlike the interstitial path.
        MaxRewardedAd mRewardedAd = MaxRewardedAd.getInstance(adAPID, activity);
        mRewardedAd.setListener(this);
        mRewardedAd.loadAd();
        rewardedAds.put(adAPID, mRewardedAd);
    }

    private MaxNativeAdView buildNativeAdView(int layoutId) {
        // Binds the layout's view ids to the native ad's title, body, advertiser, icon, media,
        // options and call-to-action slots, so the layout passed as layoutId is expected to carry
        // these R.id views.
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(layoutId)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
        return new MaxNativeAdView(binder, activity);
    }

    /**
     * Every call overwrites the stored activity and tracker, so the manager acts for whichever
     * screen called last. A context that is not an Activity fails the cast with
     * ClassCastException.
     */
    public static AdManager getInstance(Context context) {
        // Double-checked under the class lock, so two first calls still build only one instance.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                    instance.activity = (Activity) context;
                }
            }
        } else {
            instance.activity = (Activity) context;
        }
        instance.tracker = AnalyticsTracker.getInstance(context);
        return instance;
    }

    /**
     * Keys by the itemId field, so it has to run after a show call has set itemId for the current
     * item.
     */
    private void putCallback(AdCallback2 callback) {
        callbacks.put(String.valueOf(itemId), callback);
    }

    /**
     * Returns false without touching the OkSpin listener when the unit is not ready. Otherwise it
     * installs a listener that forwards close and open failure to the callback, opens the page and
     * returns true, so a failure after opening reaches the caller only through onOpenFailed.
     */
    public boolean tryOpenInteractive(String adAPID, ItemCallback callback) {
        if (OkSpin.isInteractiveReady(adAPID)) {
            OkSpin.setListener(new OkSpin.SpinListener() {
                @Override
                public void onInitSuccess() {
                }

                @Override
                public void onInitFailed(Error error) {
                }

                @Override
                public void onIconReady(String s) {
                }

                @Override
                public void onIconLoadFailed(String s, Error error) {
                }

                @Override
                public void onIconShowFailed(String s, Error error) {
                }

                @Override
                public void onIconClick(String s) {
                }

                @Override
                public void onInteractiveOpen(String s) {
                }

                @Override
                public void onInteractiveClose(String s) {
                    if (callback != null) {
                        callback.onAdClose();
                    }
                }

                @Override
                public void onInteractiveOpenFailed(String s, Error error) {
                    if (callback != null) {
                        callback.onOpenFailed();
                    }

                    Logger.debug(tag, error);
                }

                @Override
                public void onOfferWallOpen(String s) {

                }

                @Override
                public void onOfferWallClose(String s) {

                }

                @Override
                public void onOfferWallOpenFailed(String s, Error error) {

                }

                @Override
                public void onUserInteraction(String s, String s1) {

                }
            });
            OkSpin.openInteractive(adAPID);
            return true;
        }

        return false;
    }

    /**
     * Shows the cached TT full-screen ad and returns true. With no cached ad it starts a load
     * without isReload and returns false without calling the callback, so the caller has to try
     * again once the load has stored an ad.
     */
    public boolean showFullScreenVideo(String adAPID, AdCallback2 callback) {
        TTFullScreenVideoAd ad = fullScreenVideoAds.get(adAPID);
        if (ad != null) {
            // The listener is set anew on each show, so close and tracking go to the callback
            // passed with this show.
            ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    tracker.logEvent(AnalyticsTracker.adShowKey, adTypeInsert);
                }

                @Override
                public void onAdVideoBarClick() {
                    tracker.logEvent(AnalyticsTracker.adClickKey, adTypeInsert);
                }

                @Override
                public void onAdClose() {
                    // The entry is cleared before the reload, so a show made before the new ad
                    // arrives finds null and returns false instead of showing the closed ad again.
                    fullScreenVideoAds.put(adAPID, null);
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                    // The unit is reloaded right after closing; the new ad becomes showable once
                    // onFullScreenVideoAdLoad stores it.
                    loadFullScreenVideo(adAPID, true);
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onSkippedVideo() {
                }
            });
            ad.showFullScreenVideoAd(activity);
            return true;
        } else {
            loadFullScreenVideo(adAPID, false);
            return false;
        }
    }

    /**
     * Same flow as showFullScreenVideo for TT reward ads, with the reward delivered through
     * onRewardVerify rather than through the close.
     */
    public boolean showRewardVideo(String adAPID, AdCallback2 callback) {
        TTRewardVideoAd ad = rewardVideoAds.get(adAPID);
        if (ad != null) {
            ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    tracker.logEvent(AnalyticsTracker.adShowKey, adTypeReward);
                }

                @Override
                public void onAdVideoBarClick() {
                    tracker.logEvent(AnalyticsTracker.adClickKey, adTypeReward);
                }

                @Override
                public void onAdClose() {
                    // Cleared for the same reason as in showFullScreenVideo: a show during the
                    // reload returns false.
                    rewardVideoAds.put(adAPID, null);
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                    loadRewardVideo(adAPID, true);
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onVideoError() {
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    // rewardVerify is the SDK's verdict; an unverified reward pays nothing.
                    if (!rewardVerify) return;
                    if (callback != null) {
                        callback.onRewarded();
                    }
                    tracker.logEvent(AnalyticsTracker.adRewardKey, adTypeReward);
                }

                @Override
                public void onSkippedVideo() {
                }
            });
            ad.showRewardVideoAd(activity);
            return true;
        } else {
            loadRewardVideo(adAPID, false);
            return false;
        }
    }

    /**
     * Creates a new loader on each call and renders into a fresh view built from layoutId. On
     * success the view is stored under the unit and the caller gets onAdLoaded; a failure is only
     * logged, so the callback hears nothing in that case.
     */
    public void loadNativeAd(String adAPID, AdCallback2 callback, int layoutId) {
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(adAPID, activity);
        nativeAdLoader.setRevenueListener(this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd nativeAd) {
                Logger.debug(tag, "MAX native on loaded");
                // The previous native ad, which may have come from another unit's loader, is
                // destroyed through this loader before the new one is recorded.
                if (AdManager.this.nativeAd != null)
                    nativeAdLoader.destroy(AdManager.this.nativeAd);

                nativeAdViews.put(adAPID, nativeAdView);
                AdManager.this.nativeAd = nativeAd;

                if (callback != null)
                    callback.onAdLoaded();

                // The show event is logged when the ad loads, not when showNativeAd attaches its
                // view.
                tracker.logEvent(AnalyticsTracker.adShowKey, adTypeNative);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                Logger.debug(tag, "MAX native failed", error);
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                tracker.logEvent(AnalyticsTracker.adClickKey, adTypeNative);
            }
        });

        nativeAdLoader.loadAd(buildNativeAdView(layoutId));
    }

    /**
     * Replaces whatever the container held (destroying earlier banners) with a full-width banner
     * whose height comes from R.dimen.banner_height.
     */
    public void loadBanner(String adAPID, FrameLayout nativeLayout) {
        // The listener only logs load and display results; clicks and expansion are not tracked
        // for banners.
        MaxAdView adView = new MaxAdView(adAPID, activity);

        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                Logger.debug(tag, "MAX Banner onAdLoaded");
            }

            @Override
            public void onAdDisplayed(final MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(final MaxAd maxAd) {
            }

            @Override
            public void onAdClicked(final MaxAd maxAd) {
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError errorCode) {
                Logger.debug(tag, "MAX Banner Load Failed", errorCode.getMessage());
            }

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError errorCode) {
                Logger.debug(tag, "MAX Banner Display Failed", errorCode.getMessage());
            }

            @Override
            public void onAdExpanded(final MaxAd maxAd) {
            }

            @Override
            public void onAdCollapsed(final MaxAd maxAd) {
            }
        });

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The width fills the container, and the height is the banner_height dimension converted
        // to whole pixels for the current screen density.
        int height = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);

        adView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        String hexaDecimalColor = "#00FFFFFF";
        // The alpha byte is 00, so the background is fully transparent and the container shows
        // through wherever the banner does not draw.
        adView.setBackgroundColor(Color.parseColor(hexaDecimalColor));
        adView.loadAd();

        // Earlier banners are destroyed before removeAllViews so their SDK resources are released;
        // other child views are only removed.
        for (int i = 0; i < nativeLayout.getChildCount(); i++) {
            if (nativeLayout.getChildAt(i) instanceof MaxAdView) {
                ((MaxAdView) nativeLayout.getChildAt(i)).destroy();
            }
        }
        nativeLayout.removeAllViews();
        nativeLayout.addView(adView);
    }

    /**
     * Loads only when the unit has no ad or its ad is not ready, and rewardedMode changes only
     * when a load starts. For a ready unit the mode of the last show or preload stays in effect.
     * An ad still loading counts as not ready, so a repeat call replaces it with a new load.
     */
    public void preloadInterstitial(String adAPID, boolean rewarded) {
        MaxInterstitialAd interstitialAd = interstitialAds.get(adAPID);
        if (interstitialAd == null || !interstitialAd.isReady()) {
            loadInterstitial(adAPID);
            this.rewardedMode = rewarded;
        }
    }

    /**
     * Same check as preloadInterstitial, for MAX rewarded units; the mode written here also steers
     * interstitial callbacks, because the field is shared.
     */
    public void preloadRewarded(String adAPID, boolean rewarded) {
        MaxRewardedAd rewardedAd = rewardedAds.get(adAPID);
        if (rewardedAd == null || !rewardedAd.isReady()) {
            loadRewarded(adAPID);
            this.rewardedMode = rewarded;
        }
    }

    /**
     * Before OkSpin is initialized this only starts initialization and installs no listener, so
     * onIconReady reaches the callback only through a later call made after initialization. Once
     * initialized, it installs a listener that forwards icon ready and interactive close, then
     * loads the icon.
     */
    public void initSpinIcon(String gameID, String adAPID, ItemCallback callback) {
        if (OkSpin.isInit()) {
            OkSpin.setListener(new OkSpin.SpinListener() {
                @Override
                public void onInitSuccess() {

                }

                @Override
                public void onInitFailed(Error error) {

                }

                @Override
                public void onIconReady(String s) {
                    Logger.debug(tag, "OkSpin onIconReady");
                    if (callback != null) {
                        callback.onIconReady();
                    }
                }

                @Override
                public void onIconLoadFailed(String s, Error error) {
                    Logger.debug(tag, "OkSpin onIconLoadFailed", error.toString());
                }

                @Override
                public void onIconShowFailed(String s, Error error) {

                }

                @Override
                public void onIconClick(String s) {

                }

                @Override
                public void onInteractiveOpen(String s) {

                }

                @Override
                public void onInteractiveClose(String s) {
                    if (callback != null) {
                        callback.onAdClose();
                    }
                }

                @Override
                public void onInteractiveOpenFailed(String s, Error error) {

                }

                @Override
                public void onOfferWallOpen(String s) {

                }

                @Override
                public void onOfferWallClose(String s) {

                }

                @Override
                public void onOfferWallOpenFailed(String s, Error error) {

                }

                @Override
                public void onUserInteraction(String s, String s1) {

                }
            });
            OkSpin.loadIcon(adAPID);
        } else {
            OkSpin.initSDK(gameID);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        // The event type follows rewardedMode rather than the ad's unit, so it reflects the last
        // show or preload call.
        if (rewardedMode) {
            tracker.logEvent(AnalyticsTracker.adShowKey, adTypeReward);
        } else {
            tracker.logEvent(AnalyticsTracker.adShowKey, adTypeInsert);
        }
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // Notifies the callback stored by the latest show. The reload kind after that follows
        // rewardedMode, so a rewarded ad shown with rewarded false is reloaded through
        // loadInterstitial.
        AdCallback2 callback = callbacks.get(String.valueOf(itemId));
        if (callback != null) {
            callback.onAdClosed();
        }
        if (!rewardedMode) {
            loadInterstitial(maxAd.getAdUnitId());
        } else {
            loadRewarded(maxAd.getAdUnitId());
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        if (rewardedMode) {
            tracker.logEvent(AnalyticsTracker.adClickKey, adTypeReward);
        } else {
            tracker.logEvent(AnalyticsTracker.adClickKey, adTypeInsert);
        }
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Retry with exponential backoff, capped at 64 seconds. The kind comes from the ad unit, as
        // a preload of the other kind may have changed rewardedMode since.
        if (!rewardedAds.containsKey(adUnitId)) {
            Logger.debug(tag, "MAX Interstitial Load Failed: " + adUnitId, error);
            interstitialRetryCount++;
            // The delay is 2 to the power min(6, count) seconds: the first failure waits 2 s, then
            // 4, 8, 16 and 32 s, and from the sixth consecutive failure on it waits 64 s.
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, interstitialRetryCount)));
            // A no-argument Handler uses the Looper of the current thread, so the retry runs on
            // the thread that delivered the failure callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadInterstitial(adUnitId);
                }
            }, delayMillis);
        } else {
            Logger.debug(tag, "MAX Rewarded Load Failed: " + adUnitId, error);
            // Same schedule as for interstitials but counted separately, so failures of one kind
            // do not lengthen the other kind's delay.
            rewardedRetryCount++;
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, rewardedRetryCount)));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewarded(adUnitId);
                }
            }, delayMillis);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        // The show returned true, so the caller waits for this close.
        AdCallback2 callback = callbacks.get(String.valueOf(itemId));
        if (callback != null) {
            callback.onAdClosed();
        }
        // As in onAdHidden, rewardedMode decides which loader refills the unit and which message
        // is logged.
        if (!rewardedMode) {
            Logger.debug(tag, "MAX Interstitial Display Failed", maxError.getMessage());
            loadInterstitial(ad.getAdUnitId());
        } else {
            Logger.debug(tag, "MAX Rewarded Display Failed", maxError.getMessage());
            loadRewarded(ad.getAdUnitId());
        }
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        // A unit counts as rewarded only if loadRewarded has put it in rewardedAds; any other unit
        // is treated as an interstitial. A success resets that kind's count, so its next failure
        // waits 2 s again.
        if (!rewardedAds.containsKey(ad.getAdUnitId())) {
            Logger.debug(tag, "MAX Interstitial onAdLoaded: " + ad.getAdUnitId());
            interstitialRetryCount = 0;
        } else {
            Logger.debug(tag, "MAX Rewarded onAdLoaded: " + ad.getAdUnitId());
            rewardedRetryCount = 0;
        }
    }

    /**
     * Registered as the native loader's revenue listener in loadNativeAd; revenue is not recorded
     * anywhere.
     */
    @Override
    public void onAdRevenuePaid(final MaxAd ad) {

    }

    @Override
    public void onRewardedVideoStarted(final MaxAd maxAd) {
    }

    @Override
    public void onRewardedVideoCompleted(final MaxAd maxAd) {
    }

    @Override
    public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward) {
        // The payout depends on rewardedMode as it stands when the reward arrives. A rewarded ad
        // shown with rewarded false closes without onRewarded or a reward event.
        AdCallback2 callback = callbacks.get(String.valueOf(itemId));
        if (rewardedMode) {
            if (callback != null) {
                callback.onRewarded();
            }
            tracker.logEvent(AnalyticsTracker.adRewardKey, adTypeReward);
        }
    }

    /**
     * Does nothing when the unit's interactive page is ready. Otherwise it loads the icon if
     * OkSpin is initialized, or only starts initialization. No listener is installed, so results
     * go to whichever listener was set last.
     */
    public void preloadSpin(String gameID, String adAPID) {
        if (OkSpin.isInteractiveReady(adAPID)) {
            return;
        }
        if (OkSpin.isInit()) {
            OkSpin.loadIcon(adAPID);
        } else {
            OkSpin.initSDK(gameID);
        }
    }

    /**
     * Skips loading when a cached ad exists and isReload is false; with isReload true it loads
     * even over a cached ad. Errors are only logged and not retried, so the unit stays empty until
     * the next load or show call.
     */
    public void loadFullScreenVideo(String adAPID, boolean isReload) {
        TTFullScreenVideoAd ad = fullScreenVideoAds.get(adAPID);
        if (!isReload && ad != null) {
            return;
        }
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adAPID).build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.debug(tag, "TT Interstitial onError: " + adSlot.getCodeId(), message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Logger.debug(tag, "TT Interstitial onAdLoad: " + adSlot.getCodeId());
                // Replacing the entry is what makes the new ad visible to showFullScreenVideo.
                fullScreenVideoAds.put(adAPID, ttFullScreenVideoAd);
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    /**
     * Loads on every call without checking the cache, keeps the first ad of the returned list
     * under the unit and then notifies the callback. An error reaches only the log.
     */
    public void loadFeedAd(String adAPID, AdCallback2 callback) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adAPID).build();
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.debug(tag, "TT Native onError:" + adSlot.getCodeId(), message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                Logger.debug(tag, "TT Native onAdLoad: " + adSlot.getCodeId());
                // An empty list would make get(0) throw IndexOutOfBoundsException here.
                TTFeedAd ad = list.get(0);
                feedAds.put(adAPID, ad);
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }
        });
    }

    /**
     * Same cache rule as loadFullScreenVideo, applied to TT reward ads for showRewardVideo.
     */
    public void loadRewardVideo(String adAPID, boolean isReload) {
        TTRewardVideoAd ad = rewardVideoAds.get(adAPID);
        if (!isReload && ad != null) {
            return;
        }
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adAPID).build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.debug(tag, "TT Rewarded onError: " + adSlot.getCodeId(), message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // A null ad is ignored and leaves the existing entry as it was.
                if (ttRewardVideoAd == null) {
                    return;
                }
                Logger.debug(tag, "TT Rewarded onAdLoad: " + adSlot.getCodeId());
                rewardVideoAds.put(adAPID, ttRewardVideoAd);
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    /**
     * Fills the title and description, loads the icon, sets the button text, attaches the SDK
     * logo, puts the video view or the first image in the media area and registers the views for
     * interaction. If the layout has no ad_logo view or the ad gives no logo, it returns after the
     * button text, skipping media and registration.
     */
    public void bindFeedAd(final TTFeedAd ad, final View contentView) {
        TextView title = contentView.findViewById(R.id.ad_title);
        TextView detail = contentView.findViewById(R.id.ad_desc);
        ImageView icon = contentView.findViewById(R.id.ad_icon);
        TextView btn = contentView.findViewById(R.id.creative_btn);
        RelativeLayout adLogoView = contentView.findViewById(R.id.ad_logo);
        ImageView image = contentView.findViewById(R.id.ad_image);
        FrameLayout video = contentView.findViewById(R.id.ad_video);

        title.setText(ad.getTitle());
        detail.setText(ad.getDescription());

        final TTImage adIcon = ad.getIcon();
        if (adIcon != null && adIcon.isValid()) {
            // Images load through the Application context, and nothing is loaded once the activity
            // is destroyed.
            if (!activity.isDestroyed()) {
                Application app = activity.getApplication();
                ImageLoader.with(app).load(adIcon.getImageUrl()).placeholder(R.drawable.ic_wait).into(icon);
            }
        }

        String actName = ad.getButtonText();
        if (actName != null) {
            btn.setText(actName);
        } else {
            // Fallback label used when the ad supplies no button text.
            btn.setText("VIEW");
        }

        View logoView = ad.getAdLogoView();
        if (adLogoView == null || logoView == null) return;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        adLogoView.addView(logoView, layoutParams);

        int imgMode = ad.getImageMode();
        // Video creatives are shown in the video container
        if ((imgMode == 5 || imgMode == 50) && video != null) {
            View adView = ad.getAdView();
            // The SDK view is added only when it has no parent, since Android throws
            // IllegalStateException when a view with a parent is added again. Otherwise the image
            // and video visibility stay as they were.
            if (adView != null && adView.getParent() == null) {
                image.setVisibility(View.GONE);
                video.setVisibility(View.VISIBLE);
                video.removeAllViews();
                video.addView(adView);
            }
        }

        // Image creatives show their first image
        if (imgMode == 3 || imgMode == 33) {
            List<TTImage> imageList = ad.getImageList();
            if (imageList != null && !imageList.isEmpty()) {
                TTImage adImage = imageList.get(0);
                if (adImage != null && adImage.isValid()) {
                    if (!activity.isDestroyed()) {
                        Application app = activity.getApplication();
                        image.setVisibility(View.VISIBLE);
                        video.setVisibility(View.GONE);
                        ImageLoader.with(app).load(adImage.getImageUrl()).placeholder(R.drawable.bg_loading).into(image);
                    }
                }
            }
        }

        // Taps on these views count as ad clicks, while image and video are passed as creative
        // views.
        ArrayList<View> clickViewList = new ArrayList<>();
        clickViewList.add(btn);
        clickViewList.add(icon);
        clickViewList.add(title);
        clickViewList.add(detail);
        clickViewList.add(adLogoView);

        ArrayList<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(image);
        creativeViewList.add(video);

        // Both click kinds log the same click event, so creative clicks and ordinary clicks are
        // not told apart in tracking.
        ad.registerViewForInteraction((ViewGroup) contentView, creativeViewList, clickViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                tracker.logEvent(AnalyticsTracker.adShowKey, adTypeNative);
            }

            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                tracker.logEvent(AnalyticsTracker.adClickKey, adTypeNative);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                tracker.logEvent(AnalyticsTracker.adClickKey, adTypeNative);
            }
        });
    }

    /**
     * Detaches the view from any earlier parent first, because an Android view can have only one
     * parent, then makes it the container's only child. Any exception is logged rather than passed
     * to the caller.
     */
    public void showNativeAd(FrameLayout nativeAdLayout, MaxNativeAdView nativeAdView) {
        try {
            if (nativeAdView.getParent() != null)
                ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
            nativeAdLayout.removeAllViews();
            nativeAdLayout.addView(nativeAdView);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public void bindInteractiveAd(String adAPID, InteractiveAdView iAdView) {
        iAdView.setRandomIconMode(false);
        iAdView.loadAd(adAPID);
    }

    /**
     * Writes itemId and rewardedMode before checking readiness, even when nothing is shown, so MAX
     * callbacks of an ad already on screen read the new values. With a ready ad it stores the
     * callback and shows it; otherwise it starts a load and returns false without calling the
     * callback.
     */
    public boolean showInterstitial(long itemId, String adAPID, AdCallback2 callback, boolean rewarded) {
        this.itemId = itemId;
        this.rewardedMode = rewarded;

        MaxInterstitialAd interstitialAd = interstitialAds.get(adAPID);
        if (interstitialAd != null && interstitialAd.isReady()) {
            putCallback(callback);
            interstitialAd.showAd();
            return true;
        }

        loadInterstitial(adAPID);
        return false;
    }

    /**
     * Same flow as showInterstitial for MAX rewarded units; on a miss it also shows the network
     * error toast when needToast is set.
     */
    public boolean showRewarded(long itemId, String adAPID, AdCallback2 callback, boolean rewarded, boolean needToast) {
        this.itemId = itemId;
        this.rewardedMode = rewarded;

        MaxRewardedAd rewardedAd = rewardedAds.get(adAPID);
        if (rewardedAd != null && rewardedAd.isReady()) {
            putCallback(callback);
            rewardedAd.showAd();
            return true;
        }

        loadRewarded(adAPID);
        if (needToast)
            ToastUtils.show(activity.getString(R.string.pdd_network_error));
        return false;
    }

    /**
     * Works like tryOpenInteractive but returns nothing, so the caller cannot tell from the call
     * whether anything opened. Its listener also forwards icon ready and logs icon load and show
     * failures.
     */
    public void openSpinInteractive(String adAPID, ItemCallback callback) {
        if (!OkSpin.isInteractiveReady(adAPID)) return;

        OkSpin.setListener(new OkSpin.SpinListener() {
            @Override
            public void onInitSuccess() {

            }

            @Override
            public void onInitFailed(Error error) {

            }

            @Override
            public void onIconReady(String s) {
                if (callback != null) {
                    callback.onIconReady();
                }
            }

            @Override
            public void onIconLoadFailed(String s, Error error) {
                Logger.debug(tag, "onIconLoadFailed: " + error);
            }

            @Override
            public void onIconShowFailed(String s, Error error) {
                Logger.debug(tag, "onIconShowFailed: " + error);
            }

            @Override
            public void onIconClick(String s) {

            }

            @Override
            public void onInteractiveOpen(String s) {

            }

            @Override
            public void onInteractiveClose(String s) {
                if (callback != null) {
                    callback.onAdClose();
                }
            }

            @Override
            public void onInteractiveOpenFailed(String s, Error error) {
                if (callback != null) {
                    callback.onOpenFailed();
                }
                Logger.debug(tag, "onInteractiveOpenFailed: " + error);
            }

            @Override
            public void onOfferWallOpen(String s) {

            }

            @Override
            public void onOfferWallClose(String s) {

            }

            @Override
            public void onOfferWallOpenFailed(String s, Error error) {

            }

            @Override
            public void onUserInteraction(String s, String s1) {

            }
        });
        OkSpin.openInteractive(adAPID);
    }
}
