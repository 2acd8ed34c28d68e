package app.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

/**
 * JS请求数据的解析器接口
 */
public interface JsRequestParser {
    /**
     * Throws JsRequestException for any data it cannot turn into a request.
     */
    JsRequest parse(Activity activity, WebView webView, String url, String requestData) throws JsRequestException;
}
