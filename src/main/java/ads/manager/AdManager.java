/*
 * Singleton that loads, caches and shows ads from AppLovin MAX (interstitial, rewarded, banner,
 * native) and the TT SDK (full-screen video, reward video, feed), plus the OkSpin icon and
 * interactive page. Loaded ads sit in HashMaps keyed by ad unit or code id. The load and preload
 * methods fill these maps and the show methods read them; when nothing is ready, a show method
 * starts a load instead and returns false. Every MAX fullscreen ad reports to this object as its
 * listener, so the shared fields itemId and rewardedMode, set by the latest show or preload call,
 * decide which stored AdCallback hears a close or reward and which kind of ad is reloaded next. TT
 * ads get a new listener on each show, and that listener holds the caller's callback directly.
 */
package ads.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.game.realmoneyplay.app.App;
import com.game.realmoneyplay.app.R;
import com.spin.ok.gp.OkSpin;
import com.spin.ok.gp.utils.Error;

import logging.Logger;
import image.loader.ImageLoader;
import ads.callback.AdCallback;
import ads.callback.AdEventListener;
import app.config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdManager implements MaxAdListener, MaxRewardedAdListener, MaxAdRevenueListener {

    /**
     * The Activity passed to the most recent getInstance call; MAX and TT objects created after
     * that call are bound to it.
     */
    private Activity activity;
    /**
     * Holds the first ad of the latest feed load for each code id.
     */
    public HashMap<String, TTFeedAd> feedAds = new HashMap<>();
    /**
     * TT ads keyed by code id; after a close the entry is set to null, which loadFullScreenVideo
     * and loadRewardVideo treat like a missing entry.
     */
    public HashMap<String, TTFullScreenVideoAd> fullScreenVideoAds = new HashMap<>();
    public HashMap<String, TTRewardVideoAd> rewardVideoAds = new HashMap<>();
    /**
     * MAX ads keyed by ad unit id; membership in rewardedAds is also how the shared listener tells
     * a rewarded unit from an interstitial one.
     */
    public HashMap<String, MaxInterstitialAd> interstitialAds = new HashMap<>();
    public HashMap<String, MaxRewardedAd> rewardedAds = new HashMap<>();

    private String tag = "AdsUtils";
    private boolean rewardedMode;//true激励 false插頁
    private long itemId;//items id,獲取回调方法
    /**
     * AdCallbacks keyed by String.valueOf(itemId), stored only when a MAX show actually starts;
     * the MAX listener methods look up the entry for the current itemId.
     */
    public HashMap<String, AdCallback> callbacks = new HashMap<>();
    private int interstitialRetries;//插页 加載失败重试次数
    private int rewardedRetries;//视频 加載失败重试次数
    private MaxAd currentAd;//上一次 加載成功的 ad


    private static AdManager instance = null;

    private AdManager() {
    }

    /**
     * Creates the singleton on first use and on every call replaces its Activity with context, so
     * context must be an Activity or the cast throws ClassCastException.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                    instance.activity = (Activity) context;
                }
            }
        } else {
            //为了上下文活动刷新
            instance.activity = (Activity) context;
        }
        return instance;
    }

    /**
     * Filed under the itemId set just before by the show call, so the hide, display-failure and
     * reward handlers find it.
     */
    private void storeCallback(AdCallback callback) {
        callbacks.put(String.valueOf(itemId), callback);
    }

    /**
     * 加载native广告
     */
    public void loadNativeAd(final String unitId, final AdCallback adCallback, int layoutId) {
        // Loads one MAX native ad into a view built from layoutId; on success the view is stored
        // in nativeAdViews under unitId for attachNativeAdView and adCallback.onLoaded fires,
        // while a failure is only logged and not retried.
        final MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(unitId, activity);
        nativeAdLoader.setRevenueListener(this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, final MaxAd ad) {
                Logger.debug(tag, "MAX native on loaded: " + ad.getAdUnitId());
                // Clean up any pre-existing native ad to prevent memory leaks.
                if (currentAd != null) {
                    // currentAd is a single field shared by all native units, so this destroys the
                    // previously loaded native ad even when it came from another unit id.
                    nativeAdLoader.destroy(currentAd);
                }

                // Keep the ad view for this unit.
                nativeAdViews.put(unitId, nativeAdView);

                // Save ad for cleanup.
                currentAd = ad;
                if (adCallback != null) {
                    adCallback.onLoaded();
                }
            }


            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError maxError) {
                Logger.debug(tag, "MAX native failed: " + adUnitId, maxError);
            }
        });
        nativeAdLoader.loadAd(createNativeAdView(layoutId));
    }

    /**
     * 创建原生广告视图,布局id
     */
    private MaxNativeAdView createNativeAdView(int layoutId) {
        // The layout must contain every id bound here; the binder maps each asset of the ad onto
        // the view with the matching id.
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

    /*======================================   banner  ==============*/
    public void loadBanner(String bannerAdUnitId, final FrameLayout container) {
        // A fresh banner view on every call; the previous one in the container is destroyed, not
        // reused.
        final MaxAdView adView = new MaxAdView(bannerAdUnitId, activity);
        // Only failures are logged; this listener triggers no retry and no callback.
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                Logger.debug(tag, "MAX Banner onAdLoaded");
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                Logger.debug(tag, "MAX Banner Load Failed", maxError.getMessage());
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                Logger.debug(tag, "MAX Banner Display Failed", error.getMessage());
            }

            @Override
            public void onAdExpanded(MaxAd maxAd) {
            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {

            }
        });

        // Full width, with the height in pixels taken from the banner_height dimension.
        int heightPx = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));

        // Transparent background
        adView.setBackgroundColor(Color.parseColor("#00FFFFFF"));

        // Loading starts before the view is attached, and the container swap below does not wait
        // for the result.
        adView.loadAd();
        // Old MaxAdView children are destroyed before removeAllViews, so their SDK resources are
        // released rather than only detached.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof MaxAdView) {
                ((MaxAdView) container.getChildAt(i)).destroy();
            }
        }
        container.removeAllViews();
        container.addView(adView);

    }

    /**
     * Called by the preloads, by shows that find nothing ready, by the hide and display-failure
     * handlers, and by the retry timer.
     */
    private void loadInterstitial(String maxKey) {
        // Replaces and destroys any earlier instance for this key in interstitialAds, whether or
        // not it was ready.
        MaxInterstitialAd ad = new MaxInterstitialAd(maxKey, activity);
        ad.setListener(this);
        ad.loadAd();
        // put returns the instance it displaced, so each key keeps one live interstitial.
        MaxInterstitialAd previous = interstitialAds.put(maxKey, ad);
        if (previous != null) {
            previous.destroy();
        }
    }

    /**
     * False both when the key was never loaded and when its ad is still loading or has failed.
     */
    public boolean isInterstitialReady(String key) {
        MaxInterstitialAd interstitialAd = interstitialAds.get(key);
        return interstitialAd != null && interstitialAd.isReady();
    }

    /**
     * A ready ad is left as it is and rewardedMode is kept. Otherwise a new load starts and
     * rewardedMode is set, which changes how the next hide or reward is handled.
     */
    public void preloadInterstitial(String key, boolean rewarded) {
        MaxInterstitialAd interstitialAd = interstitialAds.get(key);
        if (interstitialAd != null && interstitialAd.isReady()) {
            return;
        }
        loadInterstitial(key);
        rewardedMode = rewarded;
    }

    /**
     * Unlike loadInterstitial, the ad comes from MaxRewardedAd.getInstance and no earlier entry is
     * destroyed; the map entry also lets onAdLoaded and onAdLoadFailed classify the unit.
     */
    private void loadRewarded(String key) {
        MaxRewardedAd ad = MaxRewardedAd.getInstance(key, activity);
        ad.setListener(this);
        ad.loadAd();
        rewardedAds.put(key, ad);
    }

    /**
     * Same ready check and rewardedMode rule as preloadInterstitial, applied to rewarded units.
     */
    public void preloadRewarded(String key, boolean rewarded) {
        MaxRewardedAd rewardedAd = rewardedAds.get(key);
        if (rewardedAd != null && rewardedAd.isReady()) {
            return;
        }
        loadRewarded(key);
        rewardedMode = rewarded;
    }

    ///////////////////////////////////////////////////spin //////////////////////////////////////
    public void loadSpinIcon(String key, AdEventListener listener) {
        // When OkSpin is not initialized, this call only starts initialization with SPIN_INIT_KEY
        // and loads no icon, so the caller must call again later to receive onReady.
        if (OkSpin.isInit()) {
            // The listener is global to OkSpin, so each call replaces the listener, and with it
            // the AdEventListener, from the previous call.
            OkSpin.setListener(new OkSpin.SpinListener() {
                @Override
                public void onInitSuccess() {

                }

                @Override
                public void onInitFailed(Error error) {

                }

                @Override
                public void onOfferWallOpen(String tag) {

                }

                @Override
                public void onOfferWallOpenFailed(String tag, Error error) {

                }

                @Override
                public void onOfferWallClose(String tag) {

                }

                @Override
                public void onInteractiveOpen(String tag) {

                }

                @Override
                public void onInteractiveClose(String tag) {
                    // Closing the interactive page is reported as onAdClose; the other open, close
                    // and failure events are ignored.
                    if (listener != null) {
                        listener.onAdClose();
                    }

                }

                @Override
                public void onInteractiveOpenFailed(String tag, Error error) {

                }

                @Override
                public void onIconReady(String tag) {
                    // AdManager.this.tag is needed because the parameter named tag shadows the
                    // field here.
                    Logger.debug(AdManager.this.tag, "OkSpin onIconReady");
                    if (listener != null) {
                        listener.onReady();
                    }
                }

                @Override
                public void onIconShowFailed(String tag, Error error) {

                }

                @Override
                public void onIconClick(String tag) {

                }

                @Override
                public void onIconLoadFailed(String tag, Error error) {
                    Logger.debug(AdManager.this.tag, "OkSpin onIconLoadFailed", error.toString());
                }

                @Override
                public void onUserInteraction(String s, String s1) {

                }
            });
            OkSpin.loadIcon(key);
        } else {
            OkSpin.initSDK(AppConfig.SPIN_INIT_KEY);
        }

    }


    /**
     * Does nothing when the interactive page for depth is not ready; no load or retry is started
     * here.
     */
    public void openSpinInteractive(String depth) {
        if (!OkSpin.isInteractiveReady(depth)) {
            return;
        }
        OkSpin.openInteractive(depth);
    }

    //////////////////////////////////////////ad listener //////////////////////////
    @Override
    public void onAdLoaded(final MaxAd ad) {
        // A successful load resets only the retry counter of the ad unit's own kind.
        if (!rewardedAds.containsKey(ad.getAdUnitId())) {
            // Any unit id absent from rewardedAds is treated as an interstitial here.
            Logger.debug(tag, "MAX Interstitial onAdLoaded: " + ad.getAdUnitId());
            interstitialRetries = 0;
        } else {
            Logger.debug(tag, "MAX Rewarded onAdLoaded: " + ad.getAdUnitId());
            rewardedRetries = 0;
        }
    }

    @Override
    public void onAdLoadFailed(final String key, final MaxError error) {
        // The kind comes from the ad unit, as a preload of the other kind may have changed
        // rewardedMode since.
        if (!rewardedAds.containsKey(key)) {
            Logger.debug(tag, "MAX Interstitial Load Failed: " + key, error.getMessage());
            interstitialRetries++;
            // The backoff is 2^min(6, retries) seconds: the 1st failure waits 2 s, the 3rd 8 s,
            // and the 6th and every later one 64 s.
            long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, interstitialRetries)));
            // The no-argument Handler binds to the Looper of the thread delivering this callback;
            // the retry calls loadInterstitial, which replaces the failed instance.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadInterstitial(key);
                }
            }, delay);
        } else {
            Logger.debug(tag, "MAX Rewarded Load Failed: " + key, error.getMessage());
            // Counted separately from interstitial retries, so failures of one kind do not
            // lengthen the other kind's delay, and only a success of the same kind resets it.
            rewardedRetries++;
            long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, rewardedRetries)));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewarded(key);
                }
            }, delay);
        }
    }

    /**
     * Used by MAX interstitial and rewarded ads; TT ads count through the same AppHelper methods
     * in their own listeners.
     */
    @Override
    public void onAdDisplayed(final MaxAd ad) {
        AppHelper.getInstance().increaseAdShowCount();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        AppHelper.getInstance().increaseAdClickCount();
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        // Looks up by the current itemId, so it reaches the callback of the latest show call.
        AdCallback callback = callbacks.get(String.valueOf(itemId));
        if (callback != null) {
            callback.onHidden();
        }
        // The kind to reload comes from rewardedMode, the last value set by a show or preload, not
        // from the unit id.
        if (!rewardedMode) {
            loadInterstitial(ad.getAdUnitId());
        } else {
            loadRewarded(ad.getAdUnitId());
        }
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // The show returned true, so the caller waits for onHidden; then the unit is reloaded.
        AdCallback callback = callbacks.get(String.valueOf(itemId));
        if (callback != null) {
            callback.onHidden();
        }
        // The log label and the reload kind both come from rewardedMode, as in onAdHidden.
        if (!rewardedMode) {
            Logger.debug(tag, "MAX Interstitial Display Failed: " + ad.getAdUnitId(), error.getMessage());
            loadInterstitial(ad.getAdUnitId());
        } else {
            Logger.debug(tag, "MAX Rewarded Display Failed: " + ad.getAdUnitId(), error.getMessage());
            loadRewarded(ad.getAdUnitId());
        }
    }

    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
        final AdCallback callback = callbacks.get(String.valueOf(itemId));
        // A reward is forwarded only in rewarded mode, so a rewarded unit shown with rewarded
        // false never calls onRewarded.
        if (rewardedMode && callback != null) {
            callback.onRewarded();
        }
    }

    /**
     * Start, completion and revenue events are received but not acted on.
     */
    @Override
    public void onRewardedVideoStarted(final MaxAd ad) {
    }

    @Override
    public void onRewardedVideoCompleted(final MaxAd ad) {
    }

    @Override
    public void onAdRevenuePaid(final MaxAd ad) {
    }

    /**
     * With refresh false, a stored ad for codeId skips the load. With refresh true, a new load
     * starts, and its ad replaces the stored one once it arrives.
     */
    public void loadFullScreenVideo(String codeId, boolean refresh) {
        TTFullScreenVideoAd ttFullScreenVideoAd = fullScreenVideoAds.get(codeId);
        if (!refresh && ttFullScreenVideoAd != null) {
            return;
        }
        // A new TTAdNative is created on each call, bound to the current activity.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // An error leaves any existing entry for codeId in place and schedules no retry.
                Logger.debug(tag, "TT Interstitial onError: " + adSlot.getCodeId(), message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Logger.debug(tag, "TT Interstitial onAdLoad: " + adSlot.getCodeId());
                fullScreenVideoAds.put(codeId, ad);
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    /**
     * Always starts a load; unlike the full-screen and reward loaders, it does not check the cache
     * first.
     */
    public void loadFeedAd(String codeId, AdCallback callback) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.debug(tag, "TT Native onError: " + adSlot.getCodeId(), message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                Logger.debug(tag, "TT Native onFeedAdLoad: " + adSlot.getCodeId());
                // Only the first ad of the returned list is kept, and it replaces any earlier ad
                // for codeId.
                TTFeedAd feedAd = list.get(0);
                feedAds.put(codeId, feedAd);
                if (callback != null) {
                    callback.onLoaded();
                }
            }
        });
    }

    /**
     * Same refresh rule as loadFullScreenVideo, applied to reward video ads.
     */
    public void loadRewardVideo(String codeId, boolean refresh) {
        TTRewardVideoAd ttRewardVideoAd = rewardVideoAds.get(codeId);
        if (!refresh && ttRewardVideoAd != null) {
            return;
        }
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.debug(tag, "TT Rewarded onError: " + adSlot.getCodeId(), message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // A null ad leaves the map unchanged, so any previous entry for codeId stays.
                if (ad == null) {
                    return;
                }
                Logger.debug(tag, "TT Reward onAdLoad: " + adSlot.getCodeId());
                rewardVideoAds.put(codeId, ad);
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }


    /**
     * Fills a feed ad layout from ad and registers it for clicks and impressions. view must be a
     * ViewGroup, and its title, description and button views must exist, because they are cast and
     * written without null checks.
     */
    public void bindFeedAdView(TTFeedAd ad, View view) {
        TextView mTitleTv = view.findViewById(R.id.ad_title);
        TextView mDescTv = view.findViewById(R.id.ad_desc);
        ImageView mImageView = view.findViewById(R.id.ad_icon);
        TextView mCreativeBtn = view.findViewById(R.id.creative_btn);
        RelativeLayout adLogo = view.findViewById(R.id.ad_logo);
        ImageView adImage = view.findViewById(R.id.ad_image);
        FrameLayout adVideo = view.findViewById(R.id.ad_video);
        mTitleTv.setText(ad.getTitle());
        mDescTv.setText(ad.getDescription());
        TTImage icon = ad.getIcon();
        // The icon is loaded only when it is present and valid; otherwise mImageView keeps what it
        // already showed.
        if (icon != null && icon.isValid()) {
            ImageLoader.with(App.getContext()).load(icon.getImageUrl()).placeholder(R.mipmap.ic_launcher).into(mImageView);
        }
        String buttonText = ad.getButtonText();
        // Falls back to VIEW when the ad supplies no button text.
        if (buttonText != null) {
            mCreativeBtn.setText(buttonText);
        } else {
            mCreativeBtn.setText("VIEW");
        }
        View adlogoView = ad.getAdLogoView();
        // Everything below, including media and interaction registration, runs only when the
        // layout has an ad_logo container and the ad supplies a logo view.
        if (adLogo != null && adlogoView != null) {
            adLogo.addView(adlogoView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            int mImageMode = ad.getImageMode();
            // video modes
            if ((mImageMode == 5 || mImageMode == 50) && adVideo != null) {
                View videoView = ad.getAdView();
                // A video view that still has a parent is skipped, because a view can be attached
                // to only one parent.
                if (videoView != null && videoView.getParent() == null) {
                    adImage.setVisibility(View.GONE);
                    adVideo.setVisibility(View.VISIBLE);
                    adVideo.removeAllViews();
                    adVideo.addView(videoView);
                }
            }
            // large image modes
            if ((mImageMode == 3 || mImageMode == 33)) {
                if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                    TTImage image = ad.getImageList().get(0);
                    // The isDestroyed check stops the image load from starting for a finished
                    // Activity; it uses the stored activity, not the context of view.
                    if (image != null && image.isValid() && !activity.isDestroyed()) {
                        adImage.setVisibility(View.VISIBLE);
                        adVideo.setVisibility(View.GONE);
                        ImageLoader.with(App.getContext()).load(image.getImageUrl()).placeholder(R.drawable.bg_item_loading).into(adImage);
                    }
                }
            }

            // Text, icon and logo views are the click views; the image and video containers are
            // passed separately as creative views.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(mCreativeBtn);
            clickViews.add(mImageView);
            clickViews.add(mTitleTv);
            clickViews.add(mDescTv);
            clickViews.add(adLogo);

            List<View> creativeViews = new ArrayList<>();
            creativeViews.add(adImage);
            creativeViews.add(adVideo);

            // Clicks and impressions feed AppHelper's counters, and onAdCreativeClick does
            // nothing.
            ad.registerViewForInteraction((ViewGroup) view, creativeViews, clickViews, new TTNativeAd.AdInteractionListener() {

                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    AppHelper.getInstance().increaseAdClickCount();
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    AppHelper.getInstance().increaseAdShowCount();
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {

                }
            });
        }
    }

    /**
     * Makes nativeView the only child of flAdview; any exception, such as one from a null view, is
     * logged instead of thrown.
     */
    public void attachNativeAdView(final FrameLayout flAdview, MaxNativeAdView nativeView) {
        try {
            // Detaching from the old parent first is required, because adding a view that already
            // has a parent throws IllegalStateException.
            if (nativeView.getParent() != null) {
                ((ViewGroup) nativeView.getParent()).removeView(nativeView);
            }
            // Add ad view to view.
            flAdview.removeAllViews();
            flAdview.addView(nativeView);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * The last native ad view loaded for each unit id, written by loadNativeAd.
     */
    public HashMap<String, MaxNativeAdView> nativeAdViews = new HashMap<>();

    /**
     * 尝试显示插屏广告
     */
    public boolean showMaxInterstitial(long itemId, String adKey, final AdCallback callback, boolean rewarded) {
        // itemId and rewardedMode are set before the ready check, so even a false return changes
        // which callback and reload kind the shared listener will use.
        this.itemId = itemId;
        rewardedMode = rewarded;
        MaxInterstitialAd interstitialAd = interstitialAds.get(adKey);
        // The callback is stored only on this branch; on a false return it is not kept.
        if (interstitialAd != null && interstitialAd.isReady()) {
            storeCallback(callback);
            interstitialAd.showAd();
            return true;
        } else {
            // Starts a fresh load, replacing and destroying the current instance for adKey; the
            // caller gets false.
            loadInterstitial(adKey);
        }
        return false;
    }

    /**
     * Same flow as showMaxInterstitial, applied to rewarded units; a reward reaches callback only
     * if rewarded is true.
     */
    public boolean showMaxRewarded(long itemId, String adKey, final AdCallback callback, boolean rewarded, boolean is_fb) {
        this.itemId = itemId;
        rewardedMode = rewarded;
        MaxRewardedAd rewardedAd = rewardedAds.get(adKey);
        if (rewardedAd != null && rewardedAd.isReady()) {

            storeCallback(callback);
            rewardedAd.showAd();
            return true;
        } else {
            // loadRewarded takes the getInstance ad for adKey and loads it again.
            loadRewarded(adKey);
        }
        return false;
    }

    /**
     * 尝试显示全屏视频广告
     *
     * @params codeId : 全屏视频广告位ID
     */
    public boolean showFullScreenVideo(final String codeId, final AdCallback callback) {
        // A non-null stored entry counts as ready; no other readiness check is made.
        TTFullScreenVideoAd ttFullScreenVideoAd = fullScreenVideoAds.get(codeId);
        if (ttFullScreenVideoAd != null) {
            /**
             * 设置全屏视频广告的交互状态回调
             */
            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdVideoBarClick() {
                    AppHelper.getInstance().increaseAdClickCount();
                }

                @Override
                public void onAdShow() {
                    AppHelper.getInstance().increaseAdShowCount();
                }

                @Override
                public void onAdClose() {
                    // Clearing the entry before reloading makes the next show return false until
                    // the new ad arrives.
                    fullScreenVideoAds.put(codeId, null);
                    if (callback != null) {
                        callback.onHidden();
                    }
                    // The reload starts after callback.onHidden, and it is not retried if it
                    // fails.
                    loadFullScreenVideo(codeId, true);
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onSkippedVideo() {
                }
            });
            // The listener is set again on each show, so the callback passed to this call is the
            // one notified.
            ttFullScreenVideoAd.showFullScreenVideoAd(activity);
            return true;
        } else {
            // With no cached ad, refresh false still loads, and this call returns false.
            loadFullScreenVideo(codeId, false);
        }
        return false;
    }

    /**
     * 尝试显示激励视频广告
     *
     * @params codeId : 激励视频广告位ID
     */
    public boolean showRewardVideo(final String codeId, final AdCallback callback) {
        // Same cache, close and reload flow as showFullScreenVideo, plus reward handling.
        TTRewardVideoAd rewardVideo = rewardVideoAds.get(codeId);
        if (rewardVideo != null) {
            rewardVideo.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    AppHelper.getInstance().increaseAdShowCount();
                }

                @Override
                public void onAdVideoBarClick() {
                    AppHelper.getInstance().increaseAdClickCount();
                }

                @Override
                public void onAdClose() {
                    rewardVideoAds.put(codeId, null);
                    if (callback != null) {
                        callback.onHidden();
                    }
                    loadRewardVideo(codeId, true);
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoError() {

                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    // A reward is granted only when the SDK verifies it; the amount, name and
                    // error details are ignored.
                    if (rewardVerify && callback != null) {
                        callback.onRewarded();
                    }
                }

                @Override
                public void onSkippedVideo() {

                }
            });
            rewardVideo.showRewardVideoAd(activity);
            return true;
        } else {
            loadRewardVideo(codeId, false);
        }
        return false;
    }

}
