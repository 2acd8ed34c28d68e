package fenreria.sdk;

import ad.sdk.base.PreloadConfig;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The preload answer: resources to cache ahead, and the preload settings under "extra".
 */
public class PreloadResponse {
    /**
     * Gson fills both fields, and each stays null when its key is missing from the JSON.
     */
    @SerializedName("data")
    private List<AdItem> data;
    @SerializedName("extra")
    private PreloadConfig extra;

    public List<AdItem> getData() {
        return data;
    }

    public PreloadConfig getExtra() {
        return extra;
    }
}
