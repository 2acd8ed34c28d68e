package app.jsbridge;

import com.google.gson.JsonObject;

public class JsResult2 {
    private int code;

    private String message;

    private JsonObject params;

    public JsResult2(int code, String message, JsonObject params) {
        this.code = code;
        this.message = message;
        this.params = params;
    }

    public static JsResult2 error(int code, String message) {
        return new JsResult2(code, message, null);
    }

    public static JsResult2 success(JsonObject params) {
        return new JsResult2(0, "", params);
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
