/*
 * Error value that satisfies AdInfo with a code and message; code 5008 with message "m" prints as
 * "code: 5008, message: m".
 */
package ads.sdk.video;

import ad.core.AdInfo;

/**
 * Carries an error through the AdInfo interface as code and message.
 */
public class AdError implements AdInfo {
    /**
     * The constructor accepts any code, not only these constants.
     */
    public static final int CODE_BAD_REQUEST = 4000;
    public static final int CODE_INVALID_PARAM = 4001;
    public static final int CODE_NO_FILL = 5008;

    private final int errorCode;

    private final String message;

    public AdError(int code, String message) {
        this.errorCode = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return this.errorCode;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return "code: " + errorCode + ", message: " + message;
    }
}
