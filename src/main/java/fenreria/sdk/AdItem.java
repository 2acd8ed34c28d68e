package fenreria.sdk;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * One resource of a preload answer, kept until its expiry time. It is identified by its URL, which
 * is also the key its file is downloaded under.
 */
public class AdItem {
    @SerializedName("url")
    private String url;
    @SerializedName("type")
    private String type;
    // epoch seconds; 0 never expires
    @SerializedName("expire_time")
    private long expireTime;

    /**
     * Items with the same URL count as the same item.
     */
    public String getId() {
        return url;
    }

    /**
     * Null-safe: a missing type matches only a null argument.
     */
    public boolean hasType(String type) {
        return TextUtils.equals(this.type, type);
    }

    public boolean isExpired() {
        // expireTime is in seconds, so milliseconds are divided by 1000. Example: expireTime 100
        // is expired once the clock reaches 100000 ms.
        return expireTime > 0 && System.currentTimeMillis() / 1000 >= expireTime;
    }
}
