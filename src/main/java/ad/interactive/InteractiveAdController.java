package ad.interactive;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import fenreria.sdk.AdCallback;
import com.fenreria.internal.AdFetcher;
import fenreria.sdk.AdRequest;
import app.nativead.Cancelable;
import fenreria.sdk.ConfigFactory;
import com.fenreria.internal.ImageCallback;
import com.fenreria.internal.ads.data.InteractiveAdData;
import ad.core.IntentLauncher;
import ad.core.TrackerReporter;
import com.fenreria.sdk.interactive.InteractiveAdView;

/**
 * Fetches one interactive ad, loads its icon into the view and wires up close and click handling.
 * Only one fetch may be pending at a time.
 */
public class InteractiveAdController implements InteractiveAdLoader {

    private final InteractiveAdView adView;

    private AdRequest fetchTask;
    private Cancelable iconTask;

    private InteractiveAdData adData;
    private boolean closeButtonVisible;

    /**
     * The impression is tracked, and the click handler attached, only once the icon image arrives.
     * A failed icon load leaves no impression and no click handling.
     */
    private final ImageCallback<Drawable> iconCallback = new ImageCallback<Drawable>() {
        @Override
        public void onError() {
            iconTask = null;
        }

        @Override
        public void onSuccess(Drawable image) {
            iconTask = null;

            final View closeButton = adView.getCloseView();
            // adData is null after destroy(), so a late image result changes nothing.
            if (adData == null || closeButton == null) {
                return;
            }

            if (closeButtonVisible) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.GONE);
            }

            TrackerReporter.getInstance().track(new String[]{adData.getImpressionTrackUrl()});

            adView.getIconView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adData == null) {
                        return;
                    }

                    // 不在显示的不处理
                    if (adView.getVisibility() != View.VISIBLE) {
                        return;
                    }

                    TrackerReporter.getInstance().track(new String[]{adData.getClickTrackUrl()});

                    if (!TextUtils.isEmpty(adData.getLandingUrl())) {
                        IntentLauncher.openInWebView(adView.getContext(),
                                adData.getLandingUrl(), true);
                    } else {
                        Log.e("FenreRia-Interactive", "load page url is empty");
                    }
                }
            });
        }
    };

    /**
     * Close hides the whole ad view, not just the icon. Bound data is kept.
     */
    public InteractiveAdController(InteractiveAdView adView) {
        this.adView = adView;
        adView.getCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 直接全部隐藏
                InteractiveAdController.this.adView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onStatus(int type) {
        // ignore.
    }

    @Override
    public void fetch(Context context, final boolean closeVisible, String placementId) {
        // A second fetch while one is pending is dropped, not queued.
        if (fetchTask != null) {
            Log.e("FenreRia-Interactive", "is fetching. please try again later.");
            return;
        }

        fetchTask = AdFetcher.fetchInteractive(context, placementId, new AdCallback<InteractiveAdData>() {
            @Override
            public void onFailure(int code, String reason, String body) {
                Log.e("FenreRia-Interactive", "fetch data failed, please check the network");
                // Clearing the task lets the next fetch run.
                fetchTask = null;
            }

            @Override
            public void onSuccess(InteractiveAdData data) {
                fetchTask = null;

                // The result may arrive after the view was destroyed, and binding then would touch
                // a dead view.
                if (adView.isDestroyed()) {
                    return;
                }
                if (data != null) {
                    bindAdData(data, closeVisible);
                } else {
                    Log.e("FenreRia-Interactive", "Data format error");
                }
            }
        });
    }

    /**
     * With no icon URL nothing is bound, and the earlier adData and close setting stay as they
     * were.
     */
    private void bindAdData(InteractiveAdData data, boolean closeButtonVisible) {
        if (TextUtils.isEmpty(data.getIconUrl())) {
            Log.e("FenreRia-Interactive", "icon url is empty");
            return;
        }

        this.adData = data;
        this.closeButtonVisible = closeButtonVisible;
        // 加载图片资源

        iconTask = ConfigFactory.createConfig(adView.getContext())
                .load(data.getIconUrl())
                .listener(iconCallback)
                .into(adView.getIconView());
    }

    @Override
    public void destroy() {
        if (fetchTask != null) {
            fetchTask.cancel();
            fetchTask = null;
        }

        if (iconTask != null) {
            iconTask.cancel();
            iconTask = null;
        }

        adView.getIconView().setImageDrawable(null);
        // With adData null, pending click and image callbacks return early.
        adData = null;
    }
}
