/*
 * Gson-mapped ad configuration: logging endpoint parts and credentials in LogInfo, reward-video
 * settings under FeatureConfig, plus uid, interstitial skip time, publisher name and a publisher
 * flag. Nested classes mirror nested JSON objects, and each @SerializedName sets the JSON key
 * whatever field naming policy the Gson in use has. Only getters are exposed, so values come from
 * deserialization alone. Style data stays as raw JSON and is read on demand by getClickAreas.
 */
package fenreria.sdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class AdConfig {

    @SerializedName("easyLogInfo") private LogInfo logInfo;
    @SerializedName("feature_config")  private FeatureConfig featureConfig;
    @SerializedName("uid")  private String uid;
    /**
     * Left at 0 when the key is absent, since an int field keeps its default.
     */
    @SerializedName("interstitial_skip_time") private int skipTime;
    @SerializedName("publisherName") private String publisherName;
    /**
     * Kept as a raw JsonElement, so any JSON type is accepted here and callers decide how to read
     * it.
     */
    @SerializedName("publisher_flag") private JsonElement publisherFlag;

    public LogInfo getLogInfo() {
        return logInfo;
    }

    public FeatureConfig getFeatureConfig() {
        return featureConfig;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public JsonElement getPublisherFlag() {
        return publisherFlag;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getUid() {
        return uid;
    }

    public static class LogInfo {
        @SerializedName("scheme") private String scheme;
        @SerializedName("host") private String host;
        @SerializedName("path") private String path;
        @SerializedName("key") private String key;
        /**
         * Read as given from the JSON; nothing here checks that scheme, host, path, key or secret
         * are present.
         */
        @SerializedName("secret") private String secret ;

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
        @SerializedName("reward_video") private RewardVideoConfig rewardVideo;

        public RewardVideoConfig getRewardVideo() {
            return rewardVideo;
        }

        public static class RewardVideoConfig {
            /**
             * Maps each style name to an object; getClickAreas expects a "click_areas" array
             * inside that object.
             */
            @SerializedName("styles") private JsonObject styles;

            public JsonObject getStyles() {
                return styles;
            }

            /**
             * Returns null when styles is unset, or when the named style or its "click_areas"
             * entry is missing or fails the isJsonObject()/isJsonArray() checks. An element that throws on conversion
             * is left null rather than dropped, so the length matches the source. For example,
             * three areas where the second fails give [a, null, c].
             */
            public String [] getClickAreas(String styleName) {
                if (styles == null) {
                    return null;
                }
                // JsonObject.get gives null for an unknown name, which falls through to the final
                // null.
                JsonElement style = styles.get(styleName);
                if (style != null && style.isJsonObject()) {
                    JsonElement areas = style.getAsJsonObject().get("click_areas");
                    if (areas != null && areas.isJsonArray()) {
                        JsonArray areaArray = areas.getAsJsonArray();
                        String [] result = new String[areaArray.size()];
                        for (int i = 0 ; i < result.length; i++) {
                            try {
                                // Strings, numbers and booleans convert; a nested array converts
                                // only when it holds exactly one element.
                                result[i] = areaArray.get(i).getAsString();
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
