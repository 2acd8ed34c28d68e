/*
 * Gathers one request's url, params and headers, then renders the params either as a JSON body or
 * as a url-encoded query. Both renderings read the same params object, so all params must be added
 * before either is built.
 */
package fenreria.sdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the parts of one request: params (sent as a JSON body or a query) and header values.
 */
public class RequestBuilder {
    private final String url;
    private final JsonObject params = new JsonObject();
    /**
     * Insertion-ordered, so headers come out in the order they were added; a repeated key keeps
     * its first place but takes the new value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();

    public RequestBuilder(String url) {
        this.url = url;
    }

    public RequestBuilder addParam(String key, Object value) {
        // Numbers and booleans keep their JSON types, anything else becomes its string form, and a
        // null value adds nothing; a repeated key replaces the earlier value.
        if (value instanceof Number) {
            params.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            params.addProperty(key, (Boolean) value);
        } else if (value != null) {
            params.addProperty(key, value.toString());
        }
        return this;
    }

    /**
     * Adds a header value; null values are left out.
     */
    public void addHeader(String key, Object value) {
        if (value != null) {
            headers.put(key, value.toString());
        }
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public JsonObject getParams() {
        return params;
    }

    public String buildBody() {
        return params.toString();
    }

    /**
     * The params as a url-encoded query, e.g. "source=self&wid=3".
     */
    public String buildQuery() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            // Key and value are encoded separately, with '&' only between pairs; URLEncoder turns
            // a space into '+', so {"q":"a b"} becomes "q=a+b".
            query.append(encode(entry.getKey())).append('=').append(encode(entry.getValue().getAsString()));
        }
        return query.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
