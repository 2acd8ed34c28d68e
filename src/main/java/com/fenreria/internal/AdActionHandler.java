package com.fenreria.internal;

import android.content.Context;

import fenreria.sdk.OfflinePageInstaller;
import fenreria.sdk.ResourceCallbacks;
import fenreria.sdk.ResourceLoader;

/**
 * Gets an ad's landing page ready before it is shown: openUrl installs the page with its resources
 * for offline display, trackUrl fetches the page alone into the cache.
 */
public class AdActionHandler {
    private static AdActionHandler instance;
    private final Context context;

    private AdActionHandler(Context context) {
        this.context = context;
    }

    /**
     * synchronized so two first calls cannot build two instances. The Context passed to any later
     * call is ignored.
     */
    public static synchronized AdActionHandler get(Context context) {
        if (instance == null) {
            // Holds the application context so the singleton does not keep an Activity alive.
            instance = new AdActionHandler(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * listener may be null.
     */
    public void openUrl(String url, ResourceCallbacks.Listener listener) {
        OfflinePageInstaller.getInstance().install(context, url, listener);
    }

    public void trackUrl(String url) {
        // No listener is passed, so the result of this fetch is never reported.
        ResourceLoader.getInstance(context).load(url, null);
    }
}
