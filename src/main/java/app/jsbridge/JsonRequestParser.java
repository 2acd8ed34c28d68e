package app.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * JSON类型的解析器
 */
public class JsonRequestParser implements JsRequestParser {
    @Override
    public JsRequest parse(Activity activity, WebView webView, String url, String requestData) throws JsRequestException {
        // Expects {"method": string, "params": object, "callback": optional string}. A missing or
        // wrongly typed field throws and becomes JsRequestException.
        try {
            JsonParser parser = new JsonParser();
            JsonObject json = parser.parse(requestData).getAsJsonObject();
            String method = json.get("method").getAsString();
            JsonObject params = json.get("params").getAsJsonObject();
            String callback = json.has("callback") ? json.get("callback").getAsString() : null;
            return new JsRequest(activity, webView, url, method, callback, params);
        } catch (Exception e) {
            throw new JsRequestException();
        }
    }
}
