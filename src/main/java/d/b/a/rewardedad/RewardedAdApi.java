/*
 * Builds the two HTTP requests for rewarded video ads: a POST for the ad itself and a GET for
 * preload data. Each response is parsed from JSON and handed to the caller's callback.
 */
package d.b.a.rewardedad;

import android.text.TextUtils;

import fenreria.sdk.AdCallback;
import fenreria.sdk.AdRequest;
import fenreria.sdk.HttpRequests;
import fenreria.sdk.JsonResponseParser;
import fenreria.sdk.PreloadResponse;
import fenreria.sdk.RequestBuilder;

import com.fenreria.sdk.AdvertData;

public class RewardedAdApi {

    public static AdRequest requestRewardedVideo(String wid, AdCallback<AdvertData> callback) {

        final RequestBuilder builder =
                new RequestBuilder("https://apia.fenreria.global/advert/rewarded_video")
                        .addParam("source", "self");

        // The wid is sent as an integer only when it parses. For example, "42" adds wid=42, while
        // "abc" is dropped and the request goes out without it.
        if (!TextUtils.isEmpty(wid)) {
            try {
                builder.addParam("wid", Integer.parseInt(wid));
            } catch (Exception e) {
                //ignore
            }
        }

        final String url = builder.getUrl();
        // The parameters travel in the POST body, and the parser reads the AdvertData from the
        // response's "data" field.
        return HttpRequests.post(url, builder.buildBody().toString(),
                new JsonResponseParser<>(AdvertData.class, new String[]{"data"}),
                callback);
    }

    public static AdRequest requestPreload(String wid, AdCallback<PreloadResponse> callback) {
        final RequestBuilder builder = new RequestBuilder("https://apia.fenreria.global/advert/preload");

        if (!TextUtils.isEmpty(wid)) {
            try {
                builder.addParam("wid", Integer.parseInt(wid));
            } catch (Exception ignored) {

            }
        }

        // Unlike the rewarded-video call, the preload parameters go in the query string, and the
        // whole response maps to PreloadResponse.
        return HttpRequests.get(
                builder.getUrl(),
                builder.buildQuery(),
                new JsonResponseParser<>(PreloadResponse.class),
                callback);
    }
}
