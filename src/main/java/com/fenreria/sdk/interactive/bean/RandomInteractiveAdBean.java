/*
 * Holds the data of a float-icon ad: its icon assets, the turn interval, a landing URL and a style
 * value, all readable through getters only. The ad and each icon asset carry their own Tracker. A
 * Tracker keeps the impression, click and close URL lists and a flag that remembers whether the
 * impression was already sent.
 */
package com.fenreria.sdk.interactive.bean;

/**
 * A float-icon ad whose icons take turns every interval seconds; trackers for the whole ad and for
 * each icon.
 */
public class RandomInteractiveAdBean {
    private FloatIconAsset[] assets;
    private int interval;
    private Tracker tracker;
    private String landingUrl;
    private int style;

    public FloatIconAsset[] getAssets() {
        return assets;
    }

    public int getInterval() {
        return interval;
    }

    public Tracker getTracker() {
        return tracker;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public int getStyle() {
        return style;
    }

    public static class FloatIconAsset {
        private String img;
        private Tracker tracker;

        public String getImg() {
            return img;
        }

        public Tracker getTracker() {
            return tracker;
        }
    }

    public static class Tracker {
        private String[] impressionUrl;
        private String[] clickUrl;
        private String[] closeUrl;
        /**
         * Being transient, this flag is skipped by serializers that honor the keyword, so it
         * starts false on every freshly read object and lives only in memory.
         */
        private transient boolean impressionReported;

        public boolean isImpressionReported() {
            return impressionReported;
        }

        /**
         * This is one-way: nothing shown resets the flag, so checking isImpressionReported before
         * sending limits the impression to once per Tracker object.
         */
        public void markImpressionReported() {
            impressionReported = true;
        }

        /**
         * Returns the stored array itself, so a caller's changes show up in this Tracker; it is
         * null when the data had no such list.
         */
        public String[] getImpressionUrl() {
            return impressionUrl;
        }

        public String[] getClickUrl() {
            return clickUrl;
        }

        public String[] getCloseUrl() {
            return closeUrl;
        }
    }
}
