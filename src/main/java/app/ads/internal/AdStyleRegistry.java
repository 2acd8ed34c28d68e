/*
 * Maps the style id strings of an ad answer to AdObject subclasses through a static map that is
 * filled once when the class loads and afterwards only read.
 */
package app.ads.internal;

import com.fenreria.sdk.AdObject;
import com.fenreria.sdk.FlowImageBAdObject;
import com.fenreria.sdk.FlowImageThreeAdObject;
import com.fenreria.sdk.FlowVideoAdObject;
import com.fenreria.sdk.RewardedVideo1AdObject;
import com.fenreria.sdk.RewardedVideo2AdObject;
import com.fenreria.sdk.RewardedVideo3AdObject;
import com.fenreria.sdk.RewardedVideo4AdObject;
import com.fenreria.sdk.RewardedVideoAdObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad object class for each style id an ad answer names.
 */
public class AdStyleRegistry {
    /**
     * Keys are exact and case-sensitive, and each style id maps to a single class.
     */
    private static final Map<String, Class<? extends AdObject>> classes = new HashMap<>();

    static {
        classes.put("flow_image_b", FlowImageBAdObject.class);
        classes.put("flow_image_three", FlowImageThreeAdObject.class);
        classes.put("flow_video", FlowVideoAdObject.class);
        classes.put("rewarded_video", RewardedVideoAdObject.class);
        classes.put("rewarded_video_1", RewardedVideo1AdObject.class);
        classes.put("rewarded_video_2", RewardedVideo2AdObject.class);
        classes.put("rewarded_video_3", RewardedVideo3AdObject.class);
        classes.put("rewarded_video_4", RewardedVideo4AdObject.class);
    }

    /**
     * Null for an unknown style id.
     */
    public static Class<? extends AdObject> getAdObjectClass(String styleId) {
        // A null id is answered before the lookup; an unlisted id such as "rewarded_video_5" or
        // "Flow_video" also returns null, so callers must check the result.
        return styleId != null ? classes.get(styleId) : null;
    }
}
