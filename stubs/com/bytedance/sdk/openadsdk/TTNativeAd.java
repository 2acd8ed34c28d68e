// Stands in for Pangle's TTNativeAd (com.bytedance.sdk.openadsdk): a native ad with text only, reporting its show and clicks on the registered views.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    private final Context context;

    TTNativeAd(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return "Sponsored";
    }

    public String getDescription() {
        return "An ad from the stand-in network.";
    }

    public TTImage getIcon() {
        return null;
    }

    /** Null: the caller shows its own default button text. */
    public String getButtonText() {
        return null;
    }

    public View getAdLogoView() {
        TextView logo = new TextView(context);
        logo.setText("AD");
        return logo;
    }

    /** 3: a large-image ad. */
    public int getImageMode() {
        return 3;
    }

    /** Video view of a video ad; this one has none. */
    public View getAdView() {
        return null;
    }

    /**
     * Empty although getImageMode reports a large-image ad.
     */
    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    /** Reports the show once, then each tap on a click view or a creative view. */
    public void registerViewForInteraction(ViewGroup container, List<View> creativeViews, List<View> clickViews,
            AdInteractionListener listener) {
        // Views missing from the layout come as null and are skipped.
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
        }
        for (View view : creativeViews) {
            if (view != null) {
                view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
