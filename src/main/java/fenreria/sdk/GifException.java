package fenreria.sdk;

/**
 * A GIF that can't be opened; code 1 = file not found, 2 = not readable as GIF.
 */
public class GifException extends Exception {
    /**
     * Lets callers tell a missing file from bad data without parsing the message.
     */
    private final int code;

    public GifException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
