package ads.support.text.util;

public class StringUtils {
    /**
     * The prefix followed by the code, e.g. "Request Error: -1".
     */
    public static String format(String prefix, int code) {
        // No separator is added, so the prefix must end with one, as in "Request Error: ".
        return prefix + code;
    }
}
