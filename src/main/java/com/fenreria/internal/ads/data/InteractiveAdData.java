package com.fenreria.internal.ads.data;

/**
 * A single-icon interactive ad: the icon, its trackers and the page a click opens.
 */
public class InteractiveAdData {
    /**
     * Each field stays null when the reply omits its key, so check the icon and landing URL before
     * use.
     */
    private String iconUrl;
    private String impressionTrackUrl;
    private String clickTrackUrl;
    private String landingUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImpressionTrackUrl() {
        return impressionTrackUrl;
    }

    public String getClickTrackUrl() {
        return clickTrackUrl;
    }

    public String getLandingUrl() {
        return landingUrl;
    }
}
