/*
 * Sets up a WebView for ad pages: init turns on JavaScript and DOM storage and installs clients
 * that keep http links inside, pass GET requests to WebResourceHelper, and drive the progress and
 * content views. File inputs open a chooser through the activity given to init, whose result must
 * come back through onActivityResult. Script calls arrive on a background thread and are posted to
 * the main thread before reaching the bridge; destroy drops any still waiting.
 */
package sdk.internal.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import ad.core.IntentLauncher;
import app.jsbridge.JsBridge;
import app.jsbridge.JsTarget;
import app.jsbridge.JsonRequestParser;
import fenreria.sdk.WebResourceHelper;

/**
 * Web view for ad pages. Page requests go through the offline web cache, the progress bar follows
 * loading, and page scripts reach registered targets as window.&lt;name&gt;.postMessage(json) with
 * {"method", "params", "callback"}.
 */
public class AdWebView extends WebView {
    /**
     * Request code for the file chooser; onActivityResult acts only on results carrying it.
     */
    private static final int REQUEST_FILE_CHOOSER = 0x4601;

    protected WebViewListener listener;
    protected String url;
    private Activity activity;
    private boolean offlineHtml;
    /**
     * True by default, so links stay in the view until setLoadOptions says otherwise.
     */
    private boolean loadInside = true;
    private ValueCallback<Uri[]> fileCallback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdWebView(Context context) {
        super(context);
    }

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    /**
     * offlineHtml serves the page itself from the cache; loadInside keeps followed links in this
     * view instead of handing them to another app.
     */
    public void setLoadOptions(boolean offlineHtml, boolean loadInside) {
        this.offlineHtml = offlineHtml;
        this.loadInside = loadInside;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void init(Activity activity, final View contentView, final ProgressBar progressView) {
        this.activity = activity;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String target = request.getUrl().toString();
                // With loadInside, http and https links load here; every other link, and every
                // link when loadInside is false, goes to IntentLauncher and the view does not load
                // it.
                if (loadInside && target.startsWith("http")) {
                    return false;
                }
                IntentLauncher.openUrl(view.getContext(), target);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Returning null lets the WebView fetch normally, so non-GET requests and anything
                // requested before url is set skip the cache.
                if (url == null || !"GET".equals(request.getMethod())) {
                    return null;
                }
                return WebResourceHelper.shouldInterceptRequest(view, request.getUrl().toString(), url, offlineHtml);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                if (contentView != null) {
                    contentView.setVisibility(View.VISIBLE);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressView != null) {
                    progressView.setProgress(newProgress);
                    // Shown while loading and hidden once progress reaches 100.
                    progressView.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // The WebView expects each chooser callback to be answered; an earlier one still
                // waiting is closed with null before the new one is kept.
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                }
                fileCallback = callback;
                try {
                    AdWebView.this.activity.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
                    return true;
                } catch (Exception e) {
                    // When no chooser can start, the callback is dropped and false tells the
                    // WebView no chooser opened.
                    fileCallback = null;
                    return false;
                }
            }
        });
    }

    /**
     * Hands the files picked for a page's file input back to the page.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER && fileCallback != null) {
            // parseResult gives null for a cancelled pick, which tells the page no file was
            // chosen.
            fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileCallback = null;
        }
    }

    @SuppressLint("JavascriptInterface")
    public void addJsTarget(String name, JsTarget target) {
        // Each name gets its own bridge, built with a JSON parser for the request string.
        final JsBridge bridge = new JsBridge(target, new JsonRequestParser());
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void postMessage(final String request) {
                // Methods marked JavascriptInterface run on a WebView background thread, so
                // handling, including the getUrl call, is moved to the main thread.
                mainHandler.post(() -> bridge.handle(activity, AdWebView.this, getUrl(), request));
            }
        }, name);
    }

    @Override
    public void destroy() {
        // Clears bridge calls still queued so none run against a destroyed view.
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
        super.destroy();
    }

    /**
     * Told when the page asks to close.
     */
    public interface WebViewListener {
        void onClose();
    }
}
