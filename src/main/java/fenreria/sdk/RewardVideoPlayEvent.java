package fenreria.sdk;

import d.l.d.z.c_2;

/**
 * Event name and table name are constants, so every instance reports under the same pair. The four
 * fields are the per-event values.
 */
public class RewardVideoPlayEvent extends BaseEvent {
    @c_2("cached") private boolean cached;
    @c_2("source") private String source;
    @c_2("place") private String place;
    @c_2("sid") private String sid;

    public RewardVideoPlayEvent(boolean cached, String source, String place, String sid) {
        this.cached = cached;
        this.source = source;
        this.place = place;
        this.sid = sid;
    }

    @Override
    public String getEventName() {
        return  "rewardVideoPlay";
    }

    @Override
    public String getTableName() {
        return  "adflysdk_rewarded_video";
    }
}
