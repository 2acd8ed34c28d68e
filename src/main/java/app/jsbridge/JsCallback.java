package app.jsbridge;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * 用于回调JS方法
 */
public class JsCallback {
    /**
     * Weak, so a pending callback does not keep a closed WebView alive.
     */
    private final WeakReference<WebView> webViewRef;
    private final String url;
    private final String callbackName;

    public JsCallback(WebView webView, String url, String callbackName) {
        this.webViewRef = new WeakReference<>(webView);
        this.url = url;
        this.callbackName = callbackName;
    }

    /**
     * Sends {ret, msg, params} to the page's callback. Nothing is sent if the callback name is
     * empty, the WebView is gone or the page changed; then only a log line is written.
     */
    public void sendResult(JsResult result) {
        String msgTip = null;
        if (TextUtils.isEmpty(callbackName)) {
            msgTip = "callback is empty.";
        } else {
            JsonObject data = new JsonObject();
            data.addProperty("ret", result.getCode());
            data.addProperty("msg", result.getMessage());
            data.add("params", result.getParams());
            String json = data.toString();
            // 转义反斜杠和单引号，使JSON能原样放入JS单引号字符串中
            String escapedJson = json.replace("\\", "\\\\").replace("'", "\\'");
            // For example, callback cb with {"msg":"it's"} becomes
            // javascript:cb('{"msg":"it\'s"}').
            String javaScriptUrl = String.format(Locale.ENGLISH, "javascript:%s('%s')", callbackName, escapedJson);

            WebView webView = webViewRef.get();
            if (webView == null) {
                msgTip = "webView is null.";
            } else {
                String currentUrl = webView.getUrl();
                if (!isUrlChanged(url, currentUrl)) {
                    webView.loadUrl(javaScriptUrl);
                    return;
                } else {
                    msgTip = String.format("ur changed, url: %s , current: %s", url, currentUrl);
                }
            }
        }
        Log.e("JsCall", msgTip);
    }

    /**
     * Only host and path are compared, so a change of query or fragment still counts as the same
     * page. A URL that cannot be parsed always counts as changed.
     */
    private static boolean isUrlChanged(String url1, String url2) {
        URL u1 = null, u2 = null;
        try {
            u1 = new URL(url1);
        } catch (MalformedURLException ignored) {
        }
        try {
            u2 = new URL(url2);
        } catch (MalformedURLException ignored) {
        }
        if (u1 != null && u2 != null) {
            if (!TextUtils.equals(u1.getHost(), u2.getHost()) ||
                    !TextUtils.equals(u1.getPath(), u2.getPath())) {
                return true;
            }
            return false;
        }
        return true;
    }
}
