/*
 * Shows a floating icon ad that cycles through the images of one fetched ad bean and reports its
 * tracking URLs. fetch starts a single request, and a non-empty result goes through applyAd, which
 * records the bean and starts showIcon at index 0. showIcon loads one asset image into the icon
 * view and posts rotateTask on a main-looper handler, so each interval moves to the next asset and
 * wraps back to the first. The image callback marks which asset is on screen for clicks and fires
 * impression trackers. onStatus pauses and resumes the cycle, and destroy or the close button
 * cancels pending work and clears the state.
 */
package ad.interactive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fenreria.sdk.interactive.InteractiveAdView;
import com.fenreria.sdk.interactive.bean.RandomInteractiveAdBean;

import fenreria.sdk.AdCallback;
import com.fenreria.internal.AdFetcher;
import fenreria.sdk.AdRequest;
import app.nativead.Cancelable;
import fenreria.sdk.ConfigFactory;
import com.fenreria.internal.ImageCallback;
import com.fenreria.internal.AdActionHandler;
import ad.core.FenreRiaSdk;
import ad.core.IntentLauncher;
import ad.core.TrackerReporter;

public class InteractiveFloatIconAd implements InteractiveAdLoader {

    /**
     * Whether the close view is shown once an image has loaded; set per fetch in applyAd.
     */
    private boolean closeVisible;
    private final InteractiveAdView adView;
    /**
     * Non-null only while a fetch is in flight; fetch refuses to start another until its callback
     * or destroy clears it.
     */
    private AdRequest fetchRequest;
    /**
     * Pending image load into the icon view; showIcon cancels it before starting the next, so only
     * the latest request targets the view.
     */
    private Cancelable imageRequest;
    /**
     * Asset most recently requested by showIcon, whose image may still be loading; -1 before the
     * first call, 0 after destroy.
     */
    private int currentIndex = -1;
    /**
     * Asset whose image last loaded successfully, used by icon clicks; -1 means no image has
     * loaded yet, so clicks are ignored.
     */
    private int clickIndex = -1;
    private RandomInteractiveAdBean adBean;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Advances the rotation by one step; showIcon wraps an index past the end back to 0.
     */
    private final Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            showIcon(currentIndex + 1);
        }
    };

    private void showIcon(int index) {
        if (adView.isDestroyed()) {
            return;
        }
        if (adBean == null) {
            return;
        }
        // Any index outside the asset array falls back to 0: with 3 assets, rotating from index 2
        // asks for 3 and shows asset 0, and a stored -1 also maps to 0.
        currentIndex = index < 0 || index >= adBean.getAssets().length ? 0 : index;
        String img = adBean.getAssets()[currentIndex].getImg();
        // An asset with no image is skipped in favour of the next one; with no image in any asset,
        // rotation stops.
        if (TextUtils.isEmpty(img)) {
            Log.e("FenreRia-Interactive", "Data problem");
            // Advancing only when some asset has an image keeps the recursion finite; the
            // recursive call keeps stepping forward until it reaches a non-empty image.
            for (RandomInteractiveAdBean.FloatIconAsset asset : adBean.getAssets()) {
                if (!TextUtils.isEmpty(asset.getImg())) {
                    showIcon(currentIndex + 1);
                    break;
                }
            }
            return;
        }

        if (imageRequest != null) {
            imageRequest.cancel();
            imageRequest = null;
        }

        imageRequest = ConfigFactory.createConfig(adView.getContext())
                .load(img)
                .listener(imageCallback)
                .into(adView.getIconView());

        // Removing first keeps at most one rotation pending. The interval is in seconds, so 5
        // gives 5000 ms, and 0 or less falls back to 10000 ms. The step is scheduled before the
        // image finishes, so rotation continues even when a load fails.
        mainHandler.removeCallbacks(rotateTask);
        mainHandler.postDelayed(rotateTask, adBean.getInterval() > 0 ? adBean.getInterval() * 1000 : 10000);
    }

    /**
     * Runs when the requested image finishes; only success changes close-view visibility, the
     * click target and impressions.
     */
    private final ImageCallback<Drawable> imageCallback = new ImageCallback<Drawable>() {
        @Override
        public void onSuccess(Drawable drawable) {
            imageRequest = null;
            View closeView = adView.getCloseView();
            boolean dataValid = adBean != null && closeView != null;
            if (dataValid) {
                if (closeVisible) {
                    closeView.setVisibility(View.VISIBLE);
                } else {
                    closeView.setVisibility(View.GONE);
                }
                // Clicks are attributed to the asset whose image is actually on screen, not one
                // still loading.
                clickIndex = currentIndex;

                RandomInteractiveAdBean.Tracker viewTracker = adBean.getTracker();
                if (viewTracker != null) {
                    // Each tracker reports its impression at most once even as rotation shows the
                    // same asset again: the ad-level tracker fires on the first successful image,
                    // each asset tracker on that asset's first successful load.
                    if (!viewTracker.isImpressionReported()) {
                        viewTracker.markImpressionReported();
                        TrackerReporter.getInstance().track(viewTracker.getImpressionUrl());
                    }
                }

                RandomInteractiveAdBean.FloatIconAsset[] assets = adBean.getAssets();
                if (assets != null) {
                    if (currentIndex >= 0 && currentIndex < assets.length) {
                        RandomInteractiveAdBean.Tracker assetViewTracker = assets[currentIndex].getTracker();
                        if (assetViewTracker != null) {
                            if (!assetViewTracker.isImpressionReported()) {
                                assetViewTracker.markImpressionReported();
                                TrackerReporter.getInstance().track(assetViewTracker.getImpressionUrl());
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onError() {
            // On failure clickIndex keeps pointing at the last image that did load.
            imageRequest = null;
        }
    };

    public InteractiveFloatIconAd(InteractiveAdView interactiveAdView) {
        adView = interactiveAdView;

        // Icon clicks report the ad click tracker and the displayed asset's click tracker on every
        // click, with no once-only flag, then open the landing page in a web view when one is set.
        adView.getIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adBean == null) {
                    return;
                }
                if (adView.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (clickIndex < 0) {
                    return;
                }

                RandomInteractiveAdBean.Tracker clickTracker = adBean.getTracker();
                if (clickTracker != null) {
                    TrackerReporter.getInstance().track(clickTracker.getClickUrl());
                }

                RandomInteractiveAdBean.FloatIconAsset[] assets = adBean.getAssets();
                if (assets != null) {
                    if (clickIndex >= 0 && clickIndex < assets.length) {
                        RandomInteractiveAdBean.Tracker assetClickTracker = assets[clickIndex].getTracker();
                        if (assetClickTracker != null) {
                            TrackerReporter.getInstance().track(assetClickTracker.getClickUrl());
                        }
                    }
                }
                boolean hasLandingUrl = !TextUtils.isEmpty(adBean.getLandingUrl());
                if (hasLandingUrl) {
                    // Only style 1 serves the page from the offline cache.
                    boolean offlineHtml = adBean.getStyle() == 1;
                    IntentLauncher.openWebView(adView.getContext(), adBean.getLandingUrl(), true, offlineHtml);
                } else {
                    Log.e("FenreRia-Interactive", "load page url is empty");
                }
            }
        });

        // Closing hides the view, reports the close trackers, then tears everything down through
        // destroy; with adBean cleared, a repeat tap returns before reporting anything.
        adView.getCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adBean == null) {
                    return;
                }
                if (adView.getVisibility() != View.VISIBLE) {
                    return;
                }

                adView.setVisibility(View.GONE);

                RandomInteractiveAdBean.Tracker closeTracker = adBean.getTracker();
                if (closeTracker != null) {
                    TrackerReporter.getInstance().track(closeTracker.getCloseUrl());
                }

                RandomInteractiveAdBean.FloatIconAsset[] assets = adBean.getAssets();
                if (assets != null) {
                    // Unlike the click path this uses currentIndex, the asset most recently
                    // requested, whose image may still be loading.
                    if (currentIndex >= 0 && currentIndex < assets.length) {
                        RandomInteractiveAdBean.Tracker assetCloseTracker = assets[currentIndex].getTracker();
                        if (assetCloseTracker != null) {
                            TrackerReporter.getInstance().track(assetCloseTracker.getCloseUrl());
                        }
                    }
                }

                destroy();

                adView.getIconView().setImageDrawable(null);
            }
        });
    }

    /**
     * If a context exists, the landing URL is tracked as soon as the ad is applied. Styles 1 and 2
     * use openUrl with a null callback; other styles use trackUrl.
     */
    private void applyAd(RandomInteractiveAdBean adBean, boolean closeVisible) {
        this.adBean = adBean;
        this.closeVisible = closeVisible;
        Context context = FenreRiaSdk.getInstance().getContext();
        if (context != null) {
            if (this.adBean != null && !TextUtils.isEmpty(this.adBean.getLandingUrl())) {
                if (this.adBean.getStyle() == 1 || this.adBean.getStyle() == 2) {
                    AdActionHandler.get(context).openUrl(this.adBean.getLandingUrl(), null);
                } else {
                    AdActionHandler.get(context).trackUrl(this.adBean.getLandingUrl());
                }
            }
        }
        // Starts the rotation from the first asset for the newly applied bean.
        showIcon(0);
    }

    @Override
    public void onStatus(int status) {
        // Status 0 resumes by reloading the current asset and rescheduling the next step; any
        // other value only cancels the pending step and leaves the current image in place.
        if (status == 0) {
            if (adBean != null) {
                showIcon(currentIndex);
            }
        } else {
            mainHandler.removeCallbacks(rotateTask);
        }
    }

    @Override
    public void fetch(Context context, boolean isCloseVisible, String placementId) {
        if (fetchRequest != null) {
            Log.e("FenreRia-Interactive", "is fetching. please try again later.");
            return;
        }
        // The callback clears fetchRequest on both outcomes, which allows the next fetch.
        fetchRequest = AdFetcher.fetchFloatIconAd(context, placementId, new AdCallback<RandomInteractiveAdBean>() {
            @Override
            public void onFailure(int code, String msg, String traceId) {
                Log.e("FenreRia-Interactive", "fetch data failed, please check the network");
                fetchRequest = null;
            }

            @Override
            public void onSuccess(RandomInteractiveAdBean data) {
                fetchRequest = null;
                // A result arriving after the view is destroyed is dropped.
                if (adView.isDestroyed()) {
                    return;
                }
                // Rejecting a bean with no assets keeps showIcon from indexing an empty array,
                // since its fallback index is 0.
                if (data == null || data.getAssets() == null || data.getAssets().length <= 0) {
                    Log.e("FenreRia-Interactive", "Data format error");
                } else {
                    applyAd(data, isCloseVisible);
                }
            }
        });
    }

    @Override
    public void destroy() {
        // With adBean null afterwards, onStatus and both click handlers do nothing until another
        // fetch is applied.
        if (fetchRequest != null) {
            fetchRequest.cancel();
            fetchRequest = null;
        }

        if (imageRequest != null) {
            imageRequest.cancel();
            imageRequest = null;
        }

        this.mainHandler.removeCallbacks(rotateTask);
        this.adView.getIconView().setImageDrawable(null);
        this.adBean = null;
        this.currentIndex = 0;
        this.clickIndex = -1;
    }
}
