package ad.interactive;

import ad.core.AdInfo;

/**
 * Error passed to listeners. Codes 5000 and up belong to this module. LandingPageAd also passes
 * positive request codes through unchanged, so any code can appear here.
 */
public class AdError implements AdInfo {
    public static final int CODE_GENERAL = 5000;

    public static final int CODE_TIMEOUT = 5001;

    public static final int CODE_INVALID = 5002;

    public static final int CODE_NOT_FILL = 5003;

    // 客户端请求错误code
    public static final int CODE_REQUEST_ERROR = 5005;

    public static final int CODE_LOAD_FAILED = 5006;

    public static final int CODE_NOT_INITIALIZED = 5010;

    /**
     * Shared instances. Both fields are final, so one object can be reused for every ad.
     */
    public static final AdError TIMEOUT_ERROR = new AdError(CODE_TIMEOUT, "Ad timeout");
    public static final AdError INVALID_ERROR = new AdError(CODE_INVALID, "Ad invalid");
    public static final AdError NOT_FILL_ERROR = new AdError(CODE_NOT_FILL, "Not fill");
    public static final AdError NOT_INITIALIZED_ERROR = new AdError(CODE_NOT_INITIALIZED, "sdk is not initialize finished");

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "code: " + code + ", message: " + message;
    }
}
