/*
 * Immutable ErrorInfo whose code and message are fixed at construction; toString joins both for
 * logs, so code -1 with message "timeout" prints "code: -1, message: timeout".
 */
package ads.sdk.internal.core.video;

import ads.sdk.internal.core.ErrorInfo;

/**
 * Holds a fixed code and message.
 */
public class BaseAdError implements ErrorInfo {
    private final int code;
    private final String message;

    public BaseAdError(int code, String message) {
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
