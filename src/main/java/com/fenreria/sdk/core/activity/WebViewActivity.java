/*
 * The static factories put extras into an Intent, and onCreate reads them back to build and set up
 * the web view at runtime. onCreate must find a url, or it finishes before any view exists, which
 * is why every later callback checks webView for null. Subclasses pass their own class to
 * buildIntent and may swap the layout.
 */
package com.fenreria.sdk.core.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.fenreria.sdk.AdLandingView;
import com.fenreria.sdk.R;

/**
 * Shows an ad's landing page in an AdLandingView; the page closes it through its "close" call.
 * Extras: the url, a transparent page background, whether followed links stay in the view, and
 * "offline_html" to serve the page from the offline cache.
 */
public class WebViewActivity extends Activity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TRANSPARENT = "transparent";
    private static final String EXTRA_LOAD_INSIDE = "load_with_web_view_client";

    protected AdLandingView webView;

    /**
     * Defaults loadWithWebViewClient to true, the same value onCreate assumes when that extra is
     * absent.
     */
    public static Intent createIntent(Context context, String url, boolean transparent) {
        return createIntentWithFlags(context, url, transparent, true);
    }

    public static Intent createIntentWithFlags(Context context, String url, boolean transparent, boolean loadWithWebViewClient) {
        return buildIntent(context, WebViewActivity.class, url, transparent, loadWithWebViewClient);
    }

    /**
     * Taking the activity class lets a subclass reuse the same extras while launching itself.
     */
    protected static Intent buildIntent(Context context, Class<? extends WebViewActivity> activity, String url,
                                        boolean transparent, boolean loadWithWebViewClient) {
        Intent intent = new Intent(context, activity);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TRANSPARENT, transparent);
        intent.putExtra(EXTRA_LOAD_INSIDE, loadWithWebViewClient);
        return intent;
    }

    /**
     * A replacement layout must still contain fenreria_web_container and fenreria_web_progress,
     * which onCreate looks up.
     */
    protected int getLayoutId() {
        return R.layout.fenreria_activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_URL);
        // With no url there is nothing to show; returning here leaves webView null.
        if (url == null) {
            finish();
            return;
        }

        FrameLayout container = findViewById(R.id.fenreria_web_container);
        ProgressBar progress = findViewById(R.id.fenreria_web_progress);
        webView = new AdLandingView(this);
        container.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (intent.getBooleanExtra(EXTRA_TRANSPARENT, false)) {
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
        webView.init(this, container, progress);
        // offline_html has no constant and defaults to false; the load-inside flag defaults to
        // true, as in createIntent.
        webView.setLoadOptions(intent.getBooleanExtra("offline_html", false), intent.getBooleanExtra(EXTRA_LOAD_INSIDE, true));
        webView.setListener(this::finish);
        webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            webView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first, and leaves the activity only once there is
        // none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is released before super.onDestroy; nulling it makes the null checks in the
        // other callbacks skip it.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
