/*
 * Sends the SDK initialization request. It gathers headers on a RequestBuilder: the app key, a
 * random six-character nonce, the current time in milliseconds, device, OS and language details.
 * It then passes the URL, the headers and the token to HttpRequests.post, whose JSON reply is
 * parsed into an AdConfig for the callback.
 */
package fenreria.sdk;

import android.os.Build;

import java.util.Locale;
import java.util.Map;

public class AdInitRequest {
    public static AdRequest requestInit(String appkey, String token, String deviceId, final AdCallback<AdConfig> callback) {
        RequestBuilder builder = new RequestBuilder("https://api.zorbit.example/api/ig/sdk/init");
        builder.addHeader("appKey", appkey);
        builder.addHeader("nonce", RandomUtils.randomString(6));
        builder.addHeader("timestamp", System.currentTimeMillis());
        builder.addHeader("deviceId", deviceId);
        builder.addHeader("sdkVersion", "2.1");
        // The same device id is sent a second time under the advertiserId header.
        builder.addHeader("advertiserId", deviceId);
        builder.addHeader("os", "android_" + Build.VERSION.RELEASE);
        builder.addHeader("language", Locale.getDefault().getLanguage());
        String url = builder.getUrl();
        Map<String, String> headers = builder.getHeaders();
        JsonResponseParser<AdConfig> parser = new JsonResponseParser<>(AdConfig.class);
        return HttpRequests.post(url, headers, token, parser, callback);
    }
}
