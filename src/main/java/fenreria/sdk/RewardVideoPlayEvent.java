package fenreria.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * Category and action are constants, so every instance reports under the same pair. The four
 * fields are the per-event values.
 */
public class RewardVideoPlayEvent extends AdRequestEvent {
    @SerializedName("cached") private boolean cached;
    @SerializedName("source") private String source;
    @SerializedName("place") private String place;
    @SerializedName("sid") private String sid;

    public RewardVideoPlayEvent(boolean cached, String source, String place, String sid) {
        this.cached = cached;
        this.source = source;
        this.place = place;
        this.sid = sid;
    }

    @Override
    public String getAction() {
        return  "rewardVideoPlay";
    }

    @Override
    public String getCategory() {
        return  "adflysdk_rewarded_video";
    }
}
