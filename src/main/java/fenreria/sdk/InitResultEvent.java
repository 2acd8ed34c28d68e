/*
 * Records one config request's result as a stats event; toJson writes these fields under their
 * serialized names beside time, module and action.
 */
package fenreria.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome of one SDK config request.
 */
public class InitResultEvent extends AdRequestEvent {
    @SerializedName("success")
    private final boolean success;
    @SerializedName("code")
    private final int code;
    @SerializedName("error_type")
    private final String errorType;
    @SerializedName("error_msg")
    private final String errorMessage;

    /**
     * errorType and errorMessage may be null, and Gson then leaves them out of the JSON.
     */
    public InitResultEvent(boolean success, int code, String errorType, String errorMessage) {
        this.success = success;
        this.code = code;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    @Override
    public String getCategory() {
        return "fenreria_sdk";
    }

    @Override
    public String getAction() {
        return "init";
    }
}
