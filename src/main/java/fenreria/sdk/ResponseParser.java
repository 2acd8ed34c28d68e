package fenreria.sdk;

import com.google.gson.JsonElement;

/**
 * Turns the JSON answer of a request into its result; throws when the answer holds no result.
 */
public interface ResponseParser<T> {
    /**
     * root is the whole parsed answer.
     */
    T parse(JsonElement root);
}
