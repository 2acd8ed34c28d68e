/*
 * Carries an ad failure as an integer code and a message, returned through the AdInfo getters and
 * joined by toString; the constants give the codes, and TIMEOUT_ERROR is one shared instance built
 * from the timeout code.
 */
package app.nativead;

import ad.core.AdInfo;

public class AdError implements AdInfo {
    public static final int CODE_TIMEOUT = 5001;
    public static final int CODE_NETWORK = 5005;
    public static final int CODE_SERVER = 5009;
    public static final int CODE_INVALID_REQUEST = 4001;
    public static final int CODE_UNKNOWN = 5101;
    public static final int CODE_NO_FILL = 5003;
    public static final int CODE_CANCELLED = 5006;

    public static final AdError TIMEOUT_ERROR = new AdError(CODE_TIMEOUT, "Ad timeout");

    private final int code;
    private final String message;


    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Gives, for example, "code: 5001, message: Ad timeout" for TIMEOUT_ERROR.
        return "code: " + code + ", message: " + message;
    }
}
