package fenreria.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebResourceHelper {

    /**
     * Builds a WebResourceResponse for a url requested by a WebView.
     *
     * @param context Context
     * @param url The url which could be resource url or html url
     * @param baseUrl The page url which the resource url belong to
     * @param requestHeaders The request headers when requesting resource
     * @param validateCache Whether the page is loaded when no pending entry exists for it; also passed on to the loader
     * @return WebResourceResponse, or null when no stream is available
     */
    private static WebResourceResponse buildResponse(Context context, String url, String baseUrl, Map<String, String> requestHeaders, boolean validateCache) {
        final InputStream inputStream;
        // A page url waits for or loads the whole page, and any other url is loaded as a
        // sub-resource of baseUrl.
        if (UrlUtils.isPageUrl(url, baseUrl)) {
            Boolean installed = OfflinePageInstaller.getInstance().isInstalled(baseUrl);
            Object monitor = OfflinePageInstaller.getInstance().getLock(baseUrl);
            // Both values are null when no pending install exists for baseUrl.
            if (installed != null && monitor != null) {
                // a pending entry exists for this page: wait up to 3 seconds unless it is already done
                synchronized (monitor) {
                    // installed is read again under the lock, so a notify sent since is not missed.
                    // The 3000 ms cap bounds how long the WebView thread blocks if no notify arrives.
                    if (Boolean.FALSE.equals(OfflinePageInstaller.getInstance().isInstalled(baseUrl))) {
                        try {
                            monitor.wait(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The stream is opened after the wait whether or not it timed out, so it may still
                // be null.
                inputStream = OfflinePageInstaller.getInstance().openStream(baseUrl);
            } else if (validateCache) {
                inputStream = ResourceLoader.getInstance(context).loadPage(url, requestHeaders, validateCache);
            } else {
                inputStream = null;
            }
        } else {
            inputStream = ResourceLoader.getInstance(context).loadResource(baseUrl, url);
        }
        if (inputStream == null) {
            return null;
        }
        Map<String, List<String>> source = ResourceLoader.getInstance(context).getResponseHeaders(url);
        // Headers from the loader take priority, and a prefetching stream's own headers are only a
        // fallback.
        if (source == null && inputStream instanceof ResourceCache.PrefetchingInputStream) {
            source = ((ResourceCache.PrefetchingInputStream) inputStream).getResponseHeaders();
        }
        Map<String, String> headers = new HashMap<>();
        if (source != null) {
            for (Map.Entry<String, List<String>> entry : source.entrySet()) {
                String key = entry.getKey();
                List<String> value = entry.getValue();
                if (value == null) continue;
                // Only the first value of each header is kept, and an empty list becomes "".
                headers.put(key, value.size() > 0 ? value.get(0) : "");
            }
        }

        // A mime type known from the url extension takes priority over the Content-Type header.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        if (TextUtils.isEmpty(mimeType)) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if ("Content-Type".equalsIgnoreCase(entry.getKey())) {
                    mimeType = entry.getValue();
                    if (mimeType != null && mimeType.contains(";")) {
                        // Strips parameters, e.g. "text/html; charset=utf-8" gives "text/html". A
                        // value whose first part still contains "charset" is dropped.
                        mimeType = mimeType.substring(0, mimeType.indexOf(";"));
                        if (mimeType.contains("charset")) {
                            mimeType = null;
                        }
                    }
                    break;
                }
            }
        }
        //use text/html for html resource by default
        if (TextUtils.isEmpty(mimeType) && UrlUtils.isPageUrl(url, baseUrl)) {
            mimeType = "text/html";
        }

        // The status is always 200 "ok" with utf-8 encoding, whatever the upstream response was.
        return new WebResourceResponse(mimeType, "utf-8", HttpURLConnection.HTTP_OK, "ok", headers, inputStream);
    }


    /**
     * Builds the response for a request made by the given webview.
     *
     * @param webView the webview that made the request
     * @param url the url which is requested
     * @param baseUrl the page url which the target url belong to
     *
     * @return the response, or null when no stream is available
     */
    public static WebResourceResponse shouldInterceptRequest(final WebView webView, String url, String baseUrl, boolean validateCache) {
        final Context context = webView.getContext();
        // Always passes empty request headers to the loader.
        return buildResponse(context, url, baseUrl, new HashMap<>(), validateCache);
    }

}
