package fenreria.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * A stats event. Its fields go out as JSON with the category under "module" (the upload groups
 * events by it) and the action under "action".
 */
public abstract class AdRequestEvent {
    /**
     * Shared by every event; Gson instances are thread-safe.
     */
    private static final Gson gson = new Gson();

    /**
     * Creation time of the event in epoch milliseconds, not the time of upload.
     */
    @SerializedName("time")
    private final long time = System.currentTimeMillis();

    public abstract String getCategory();

    public abstract String getAction();

    public JsonElement toJson() {
        JsonObject json = gson.toJsonTree(this).getAsJsonObject();
        // Added after the fields, so these two keys replace any field serialized under the same
        // name.
        json.addProperty("module", getCategory());
        json.addProperty("action", getAction());
        return json;
    }
}
