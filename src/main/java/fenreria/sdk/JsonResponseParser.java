/*
 * Converts a JSON tree into a T with one shared Gson, after walking down through the given keys.
 */
package fenreria.sdk;

import com.fenreria.sdk.AdObjectTypeAdapter;
import com.fenreria.sdk.AdvertData;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class JsonResponseParser<T> implements ResponseParser<T> {

    public static Gson
            gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(AdvertData.class, new AdObjectTypeAdapter())
            .create();

    private final Class<T> type;
    private final String[] keys;

    public JsonResponseParser(Class<T> type) {
        this(type, new String[0]);
    }

    public JsonResponseParser(Class<T> type, String ... keys) {
        this.type = type;
        this.keys = keys;
    }

    @Override
    public T parse(JsonElement root) {
        JsonElement content = root;
        if (keys != null && keys.length > 0) {
            for (String key : keys) {
                // Each key steps into a nested object: keys "data", "ad" on {"data":{"ad":{...}}}
                // convert the inner object. A missing key leaves null, and the next step throws
                // NullPointerException outside the try.
                content = content.getAsJsonObject().get(key);
            }
        }
        try {
            T result = gson.fromJson(content, type);
            if (result == null) {
                // Any failure, including a null result, leaves this method as JsonParseException.
                throw new JsonParseException("json parse error: \n" + new GsonBuilder().setPrettyPrinting().create().toJson(root));
            }
            return result;
        } catch (Exception e ) {
            // Also catches the exception thrown above, keeping only its message.
            throw new JsonParseException(e.getMessage());
        }
    }
}
