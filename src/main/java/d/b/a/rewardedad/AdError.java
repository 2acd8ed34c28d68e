/*
 * Defines the numeric error codes for loading rewarded ads, plus a few shared ready-made errors,
 * each carrying a code and a message through BaseAdError.
 */
package d.b.a.rewardedad;

import ads.sdk.internal.core.ErrorInfo;
import ads.sdk.internal.core.video.BaseAdError;

public class AdError extends BaseAdError {
    public static final int ERROR_LOAD_FAILED = 5000;
    public static final int ERROR_TIMEOUT = 5001;
    public static final int ERROR_INVALID = 5002;
    public static final int ERROR_NO_FILL = 5003;
    public static final int ERROR_INTERNAL = 5004;
    public static final int ERROR_REQUEST = 5005;
    public static final int ERROR_NETWORK = 5006;
    public static final int ERROR_PARSE = 5007;
    public static final int ERROR_NOT_SHOWN = 5009;
    public static final int ERROR_NOT_INITIALIZED = 5010;

    /**
     * Each preset pairs one code with a fixed message, and every use shares the same object.
     */
    public static final AdError TIMEOUT_ERROR = new AdError(ERROR_TIMEOUT, "Ad timeout");
    public static final AdError INVALID_AD_ERROR = new AdError(ERROR_INVALID, "Ad invalid");
    public static final AdError NO_FILL_ERROR = new AdError(ERROR_NO_FILL, "Not fill");
    public static final AdError NOT_INITIALIZED_ERROR = new AdError(ERROR_NOT_INITIALIZED, "sdk is not initialize finished");

    public AdError(int code, String msg) {
        super(code, msg);
    }

    /**
     * Copies only the code and message from error, which must not be null.
     */
    public AdError(ErrorInfo error) {
        super(error.getCode(), error.getMessage());
    }
}
