package fenreria.sdk;

import d.l.d.i_2;
import d.l.d.l;
import d.l.d.o;
import d.l.d.z.c_2;

/**
 * Getters return fields as decoded, so any of them may be null, or 0 for skipTime.
 */
public class AdConfig {

    @c_2("easyLogInfo") private LogInfo logInfo;
    @c_2("feature_config")  private FeatureConfig featureConfig;
    @c_2("uid")  private String uid;
    /**
     * Stays 0 unless a value is assigned.
     */
    @c_2("interstitial_skip_time") private int skipTime;
    @c_2("publisherName") private String publisherName;
    @c_2("publisher_flag") private l publisherFlag;

    public LogInfo getLogInfo() {
        return logInfo;
    }

    public FeatureConfig getFeatureConfig() {
        return featureConfig;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public l getPublisherFlag() {
        return publisherFlag;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getUid() {
        return uid;
    }

    public static class LogInfo {
        @c_2("scheme") private String scheme;
        @c_2("host") private String host;
        @c_2("path") private String path;
        @c_2("key") private String key;
        @c_2("secret") private String secret ;

        public String getHost() {
            return host;
        }

        public String getKey() {
            return key;
        }

        public String getPath() {
            return path;
        }

        public String getScheme() {
            return scheme;
        }

        public String getSecret() {
            return secret;
        }
    }

    public static class FeatureConfig {
        @c_2("reward_video") private RewardVideoConfig rewardVideo;

        public RewardVideoConfig getRewardVideo() {
            return rewardVideo;
        }

        public static class RewardVideoConfig {
            @c_2("styles") private o styles;

            public o getStyles() {
                return styles;
            }

            /**
             * Returns null when styles is unset, or when the named style or its "click_areas"
             * entry is missing or fails the t()/r() checks. An element that throws on conversion
             * is left null rather than dropped, so the length matches the source. For example,
             * three areas where the second fails give [a, null, c].
             */
            public String [] getClickAreas(String styleName) {
                if (styles == null) {
                    return null;
                }
                l style = styles.B(styleName);
                if (style != null && style.t()) {
                    l areas = style.l().B("click_areas");
                    if (areas != null && areas.r()) {
                        i_2 aa = areas.j();
                        String [] result = new String[aa.size()];
                        for (int i = 0 ; i < result.length; i++) {
                            try {
                                result[i] = aa.D(i).q();
                            } catch (Exception e) {
                            }
                        }
                        return result;
                    }
                }
                return null;
            }
        }

    }
}
