/*
 * Web view for ad landing pages that exposes a JavaScript-callable close method and records the
 * last URL it was asked to load.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;

import sdk.internal.web.AdWebView;
import sdk.internal.web.JsHandler;
import app.jsbridge.JsMethod;
import app.jsbridge.JsRequest;
import app.jsbridge.JsResult;
import app.jsbridge.JsTarget;

public class AdLandingView extends AdWebView {
    private final JsTarget closeHandler = new JsHandler() {
        @JsMethod(name = "close", permission = 0L)
        public void close(JsRequest request) {
            if (listener != null) {
                request.getJsCall().sendResult(JsResult.success(new JsonObject()));

                listener.onClose();
            }
        }
    };

    public AdLandingView(Context context) {
        super(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void init(Activity activity, View contentView, ProgressBar progressView) {
        super.init(activity, contentView, progressView);

        // Registered after super.init, so pages can only call close once init has run.
        addJsTarget("xblocal", closeHandler);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);

        this.url = url;
    }

    public abstract static class AdLandingListener implements AdWebView.WebViewListener {
    }
}
