package lib.util.text.strings;

/**
 * String helpers for the generated binding mapper.
 */
public class StringUtils {

    /**
     * The text followed by the value's string form.
     */
    public static String concat(String text, Object value) {
        // A null value shows as "null", e.g. concat("n=", null) gives "n=null".
        return text + value;
    }
}
