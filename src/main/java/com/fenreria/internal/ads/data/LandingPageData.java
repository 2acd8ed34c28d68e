package com.fenreria.internal.ads.data;

/**
 * A landing-page ad: the page url, how it opens (1 = in-app web view, 2 = store) and its tracker.
 */
public class LandingPageData {
    private String url;
    /**
     * openType is a primitive, so a reply without it reads as 0, which is neither 1 nor 2.
     */
    private int openType;
    private String trackUrl;

    public String getUrl() {
        return url;
    }

    public int getOpenType() {
        return openType;
    }

    public String getTrackUrl() {
        return trackUrl;
    }
}
