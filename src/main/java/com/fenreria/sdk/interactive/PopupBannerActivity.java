/*
 * Opens an ad page as a popup banner over the app. createIntent builds the launch intent through
 * the base web-view activity, getLayoutId picks the popup layout, and onCreate wires that layout's
 * close view to finish the activity.
 */
package com.fenreria.sdk.interactive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenreria.sdk.R;
import com.fenreria.sdk.core.activity.WebViewActivity;

/**
 * A popup banner: the ad page over the dimmed app, with a close button.
 */
public class PopupBannerActivity extends WebViewActivity {

    public static Intent createIntent(Context context, String url, boolean transparent) {
        return buildIntent(context, PopupBannerActivity.class, url, transparent, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fenreria_activity_popup_banner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The popup layout must contain this close view; if findViewById found nothing, this line
        // would throw a NullPointerException.
        findViewById(R.id.fenreria_popup_close).setOnClickListener(v -> finish());
    }
}
