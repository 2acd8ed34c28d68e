/*
 * Each public method fixes one ad kind's path and reply type and hands off to fetch. fetch sends
 * the same three parameters for every kind and parses the reply into that type before calling
 * back.
 */
package com.fenreria.internal;

import android.content.Context;

import com.fenreria.internal.ads.data.InteractiveAdData;
import com.fenreria.internal.ads.data.LandingPageData;
import com.fenreria.sdk.interactive.bean.RandomInteractiveAdBean;

import ad.core.UserIdStore;
import fenreria.sdk.AdCallback;
import fenreria.sdk.AdRequest;
import fenreria.sdk.HttpRequests;
import fenreria.sdk.JsonResponseParser;
import fenreria.sdk.RequestBuilder;
import fenreria.sdk.internal.interactive.data.AdData;

/**
 * Requests the ads of a placement; each answer's "data" field is the ad.
 */
public class AdFetcher {
    private static final String BASE_URL = "https://apia.fenreria.global/advert/";

    /**
     * For example, path "landing_page" gives BASE_URL followed by landing_page, and the reply's
     * data becomes a LandingPageData.
     */
    public static AdRequest fetchLandingPage(Context context, String placementId, AdCallback<LandingPageData> callback) {
        return fetch(context, "landing_page", placementId, LandingPageData.class, callback);
    }

    public static AdRequest fetchPopupAd(Context context, String placementId, AdCallback<AdData> callback) {
        return fetch(context, "popup_banner", placementId, AdData.class, callback);
    }

    public static AdRequest fetchInteractive(Context context, String placementId, AdCallback<InteractiveAdData> callback) {
        return fetch(context, "interactive", placementId, InteractiveAdData.class, callback);
    }

    public static AdRequest fetchFloatIconAd(Context context, String placementId, AdCallback<RandomInteractiveAdBean> callback) {
        return fetch(context, "float_icon", placementId, RandomInteractiveAdBean.class, callback);
    }

    /**
     * source is always "self", wid carries the placement and uid the stored user id, so every ad
     * kind is requested with the same parameters.
     */
    private static <T> AdRequest fetch(Context context, String path, String placementId, Class<T> type, AdCallback<T> callback) {
        RequestBuilder builder = new RequestBuilder(BASE_URL + path)
                .addParam("source", "self")
                .addParam("wid", placementId)
                .addParam("uid", UserIdStore.getUserId(context));
        // The AdRequest comes straight from HttpRequests.post. The parser and the callback are
        // typed by the same class, so T ties what is parsed to what the callback receives.
        return HttpRequests.post(builder.getUrl(), builder.buildBody(),
                new JsonResponseParser<>(type, "data"), callback);
    }
}
