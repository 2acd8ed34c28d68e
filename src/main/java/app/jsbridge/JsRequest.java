package app.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.JsonObject;

/**
 * JS请求的方法数据，用于解析，并传递给对应的业务。
 * 方法名称，方法参数，回调方法名称，对应的Activity
 */
public class JsRequest {
    private final Activity activity;
    private final WebView webView;
    private final String url;
    private final String methodName;
    private final JsonObject params;
    private final JsCallback jsCall;

    /**
     * The callback is bound to this url. Its results are dropped if the WebView has since left
     * that page.
     */
    public JsRequest(Activity activity, WebView webView, String url, String methodName, String callbackName, JsonObject params) {
        this.activity = activity;
        this.webView = webView;
        this.url = url;
        this.methodName = methodName;
        this.params = params;
        this.jsCall = new JsCallback(webView, url, callbackName);
    }

    public Activity getActivity() {
        return activity;
    }

    public JsCallback getJsCall() {
        return jsCall;
    }

    public String getMethodName() {
        return methodName;
    }

    public JsonObject getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public String toString() {
        return "JSRequestData(activity=" + this.getActivity() + ", webView=" + this.getWebView() + ", url=" + this.getUrl() + ", methodName=" + this.getMethodName() + ", params=" + this.getParams() + ", jsCall=" + this.getJsCall() + ")";
    }
}
