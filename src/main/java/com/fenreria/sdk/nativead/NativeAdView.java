/*
 * Renders a native ad in this container and reports its impressions and clicks. attach unwraps the
 * ad's load result, records a binding to this view and to the content built by bindMedia, wires
 * the clickable views to onAdClicked, and posts checkImpression. detach undoes all of that, and
 * attach runs it first, so one view holds at most one ad. checkImpression measures the on-screen
 * share, lets the limiter judge each impression tracker, records the trackers that pass with the
 * URL gate, and reposts itself every 500 ms while any tracker is still pending. The listener's
 * onShown fires once per attach, and onClicked fires on each click.
 */
package com.fenreria.sdk.nativead;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenreria.sdk.AdvertData;

import ad.core.IntentLauncher;
import ad.core.TrackerReporter;
import app.nativead.AdLoadResult;
import app.nativead.AdVideoView;
import app.nativead.AdViewBinding;
import app.nativead.ImpressionLimiter;
import app.nativead.MediaAdInfo;
import app.nativead.NativeAd;
import app.nativead.NativeAdGroupView;
import app.nativead.NativeAdImageView;
import app.nativead.NativeAdListener;
import app.nativead.NativeAdWrapper;
import app.nativead.UrlGate;

import java.util.List;

/**
 * Container that renders a native ad: its media goes into the media view, the clickable views open
 * its link, and its impression trackers fire once the view has been seen long enough.
 */
public class NativeAdView extends FrameLayout {
    /**
     * Delay between impression checks while at least one tracker is still waiting.
     */
    private static final long CHECK_INTERVAL_MS = 500L;

    /**
     * Judges each tracker key against the visible share; it is cleared on every detach.
     */
    private final ImpressionLimiter impressionLimiter = new ImpressionLimiter("normal");
    /**
     * Reused by getVisibleRatio so a check does not allocate a new Rect.
     */
    private final Rect visibleRect = new Rect();
    /**
     * Kept as a single instance so that removeCallbacks in detach cancels exactly the Runnable
     * that was posted.
     */
    private final Runnable impressionCheck = this::checkImpression;
    /**
     * One listener is shared by the clickable views and the video, so every click takes the same
     * path.
     */
    private final OnClickListener clickListener = v -> onAdClicked();

    private MediaView mediaView;
    private List<View> clickableViews;
    private NativeAd ad;
    private AdLoadResult result;
    private boolean shown;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public void setClickableViews(List<View> clickableViews) {
        this.clickableViews = clickableViews;
    }

    /**
     * Binds the ad's media and clicks, then watches for its impression.
     */
    public void attach(NativeAd ad) {
        detach();
        // Only a NativeAdWrapper carries load data; any other NativeAd, or a wrapper without data,
        // leaves the view detached and empty.
        AdLoadResult loaded = ad instanceof NativeAdWrapper ? ((NativeAdWrapper) ad).getAdData() : null;
        if (loaded == null) {
            return;
        }
        this.ad = ad;
        this.result = loaded;
        // Reset here so that onShown can fire again for the new ad.
        this.shown = false;
        // The binding stores this view and the media content, so a later detach can find and
        // release a video, but only while the binding still points here.
        loaded.setViewBinding(new AdViewBinding(this, bindMedia((NativeAdWrapper) ad, loaded)));
        if (clickableViews != null) {
            for (View view : clickableViews) {
                view.setOnClickListener(clickListener);
            }
        }
        // Posted rather than called directly, so the first check runs after layout has given the
        // view its size.
        post(impressionCheck);
    }

    /**
     * Stops the impression watch, the clicks and the video of the ad shown, if any.
     */
    public void detach() {
        removeCallbacks(impressionCheck);
        if (clickableViews != null) {
            for (View view : clickableViews) {
                view.setOnClickListener(null);
            }
        }
        AdLoadResult loaded = result;
        // The result may have been bound to another NativeAdView since then; only a binding owned
        // by this view is torn down.
        if (loaded != null && loaded.getViewBinding() != null && loaded.getViewBinding().getAdView() == this) {
            View content = loaded.getViewBinding().getMediaContent();
            if (content instanceof AdVideoView) {
                ((AdVideoView) content).release();
            }
            loaded.setViewBinding(null);
        }
        if (mediaView != null) {
            mediaView.removeAllViews();
        }
        impressionLimiter.clear();
        ad = null;
        result = null;
    }

    /**
     * A video plays in the media view; three or more images are tiled, otherwise the first is
     * shown. Returns the view put there, or null.
     */
    private View bindMedia(NativeAdWrapper wrapper, AdLoadResult loaded) {
        if (mediaView == null) {
            return null;
        }
        MediaAdInfo assets = loaded.getAssets();
        View content = null;
        // Video wins over images. For example, three images produce a tiled group, one or two show
        // only the first, and none adds nothing and returns null.
        if (assets.getVideoMeta() != null) {
            AdVideoView video = new AdVideoView(getContext(), assets.getVideoMeta(), wrapper.getButton(),
                    wrapper.getLink(), wrapper.getId());
            video.setClickListener(clickListener);
            content = video;
        } else if (assets.getImageInfos() != null && assets.getImageInfos().length >= 3) {
            NativeAdGroupView group = new NativeAdGroupView(getContext());
            group.bindImages(wrapper, assets.getImageInfos());
            content = group;
        } else if (assets.getImageInfos() != null && assets.getImageInfos().length > 0) {
            NativeAdImageView image = new NativeAdImageView(getContext());
            image.setImageInfo(assets.getImageInfos()[0]);
            content = image;
        }
        if (content != null) {
            mediaView.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return content;
    }

    /**
     * Records each impression tracker that the limiter lets through, and checks again while any
     * is still unreported.
     */
    private void checkImpression() {
        // Read into locals; once detach has nulled ad and result, the next posted run returns here
        // and the polling chain ends.
        NativeAd current = ad;
        AdvertData data = result != null ? result.getAd() : null;
        if (current == null || data == null || data.getImpTrackers() == null) {
            return;
        }
        float ratio = getVisibleRatio();
        boolean waiting = false;
        AdvertData.AdImpTracker[] trackers = data.getImpTrackers();
        for (int i = 0; i < trackers.length; i++) {
            if (trackers[i] == null || trackers[i].getUrls() == null) {
                continue;
            }
            // The key is built from the tracker's index. For example, ad id "x" with two trackers
            // gives "x#0" and "x#1", so each tracker passes the limiter on its own.
            String moduleId = current.getId() + "#" + i;
            if (impressionLimiter.shouldShow(moduleId, trackers[i], ratio)) {
                UrlGate.getInstance().record(moduleId, trackers[i].getUrls());
                notifyShown(current);
            } else if (!UrlGate.getInstance().isRecorded(moduleId, trackers[i].getUrls())) {
                waiting = true;
            }
        }
        // Once every tracker has passed or been recorded, polling stops and restarts only on the
        // next attach.
        if (waiting) {
            postDelayed(impressionCheck, CHECK_INTERVAL_MS);
        }
    }

    private void notifyShown(NativeAd current) {
        NativeAdListener listener = result.getAdListener();
        // The listener is told only the first time any tracker passes; later passes just keep
        // shown true.
        if (!shown && listener != null) {
            listener.onShown(current);
        }
        shown = true;
    }

    // share of this view that is on screen, 0 to 1
    private float getVisibleRatio() {
        // A hidden, unmeasured or fully off-screen view counts as 0, which also keeps the division
        // below from dividing by zero.
        if (!isShown() || getWidth() == 0 || getHeight() == 0 || !getGlobalVisibleRect(visibleRect)) {
            return 0f;
        }
        // For example, a 200×100 view with 200×50 on screen gives 10000 / 20000 = 0.5.
        return (float) visibleRect.width() * visibleRect.height() / ((float) getWidth() * getHeight());
    }

    private void onAdClicked() {
        NativeAd current = ad;
        AdvertData data = result != null ? result.getAd() : null;
        if (current == null || data == null) {
            return;
        }
        // The link opens first, then the click trackers are sent, then the listener is told; a
        // null tracker list only skips the reporting.
        IntentLauncher.handleClick(getContext(), data);
        if (data.getClickTrackers() != null) {
            TrackerReporter.getInstance().track(data.getClickTrackers());
        }
        NativeAdListener listener = result.getAdListener();
        if (listener != null) {
            listener.onClicked(current);
        }
    }
}
