package com.fenreria.sdk.interactive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenreria.sdk.R;

import ad.interactive.InteractiveAdController;
import ad.interactive.InteractiveAdLoader;
import ad.interactive.InteractiveFloatIconAd;

/**
 * A floating ad icon with a close button. In random icon mode it rotates the icons of a float-icon
 * ad, otherwise it shows one interactive icon. Leaving the window destroys the loaded ad.
 */
public class InteractiveAdView extends FrameLayout {
    private final ImageView iconView;
    private final View closeView;
    private InteractiveAdLoader loader;
    private boolean destroyed;

    public InteractiveAdView(Context context) {
        this(context, null);
    }

    public InteractiveAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.fenreria_interactive_ad_view, this);
        iconView = findViewById(R.id.fenreria_interactive_icon);
        closeView = findViewById(R.id.fenreria_interactive_close);
    }

    /**
     * Switching modes destroys the old loader first, so only one loader ever drives this view's
     * icon and close views.
     */
    public void setRandomIconMode(boolean randomIcon) {
        if (loader != null) {
            loader.destroy();
        }
        loader = randomIcon ? new InteractiveFloatIconAd(this) : new InteractiveAdController(this);
    }

    /**
     * Fetches and shows the ad of the placement, with its close button.
     */
    public void loadAd(String placementId) {
        // With no mode chosen yet, the single-icon controller is used.
        if (loader == null) {
            setRandomIconMode(false);
        }
        // Cleared here so a view that is loaded again after a detach reports itself live.
        destroyed = false;
        setVisibility(VISIBLE);
        loader.fetch(getContext(), true, placementId);
    }

    public View getCloseView() {
        return closeView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        destroyed = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Set before the loader is destroyed, so anything that checks isDestroyed during teardown
        // already sees true.
        destroyed = true;
        if (loader != null) {
            loader.destroy();
        }
    }

    /**
     * Rotation runs only while the window shows this view.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (loader != null) {
            // Passes 0 while the window shows this view and 1 otherwise.
            loader.onStatus(visibility == VISIBLE ? 0 : 1);
        }
    }
}
