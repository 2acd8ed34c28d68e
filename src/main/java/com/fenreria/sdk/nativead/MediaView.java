package com.fenreria.sdk.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The slot of a NativeAdView that shows the ad's video or images.
 */
public class MediaView extends FrameLayout {
    /**
     * Only a code constructor exists, so this view cannot be inflated from XML.
     */
    public MediaView(Context context) {
        super(context);
    }
}
