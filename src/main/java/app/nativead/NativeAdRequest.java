/*
 * Builds the native ad request: a fixed endpoint with a source parameter, plus the widget ID as an
 * integer when it parses, then sends it and parses the response's data field into AdvertData for
 * the callback.
 */
package app.nativead;

import android.text.TextUtils;

import fenreria.sdk.AdCallback;
import fenreria.sdk.AdRequest;
import fenreria.sdk.HttpRequests;
import fenreria.sdk.JsonResponseParser;
import fenreria.sdk.RequestBuilder;
import com.fenreria.sdk.AdvertData;

public class NativeAdRequest {
    public static AdRequest request(String widgetId, AdCallback<AdvertData> callback) {
        final String url = "https://api.example/advert/native";
        final RequestBuilder requestBuilder = new RequestBuilder(url)
            .addParam("source", "self");

        if (!TextUtils.isEmpty(widgetId)) {
            try {
                // A non-numeric ID such as "abc" throws here, and the request goes out without
                // wid.
                int wid = Integer.parseInt(widgetId);
                requestBuilder.addParam("wid", wid);
            } catch (Exception ignore) {
            }
        }

        return HttpRequests.request(requestBuilder.getUrl(),
            requestBuilder.getParams().toString(),
            new JsonResponseParser<>(AdvertData.class, "data"),
            callback);
    }
}
