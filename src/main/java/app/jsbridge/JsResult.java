package app.jsbridge;

import com.google.gson.JsonObject;

public class JsResult {
    private int code;

    private String message;

    private JsonObject params;

    public JsResult(int code, String message, JsonObject params) {
        this.code = code;
        this.message = message;
        this.params = params;
    }

    /**
     * Error results carry null params.
     */
    public static JsResult error(int code, String message) {
        return new JsResult(code, message, null);
    }

    public static JsResult success(JsonObject params) {
        // Code 0 with an empty message marks success, so error codes must be nonzero to tell them
        // apart.
        return new JsResult(0, "", params);
    }

    public String getMessage() {
        return message;
    }

    public JsonObject getParams() {
        return params;
    }

    public int getCode() {
        return code;
    }
}
