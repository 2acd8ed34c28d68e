/*
 * Keeps one lazily built OkHttpClient that HttpRequests shares, and newRequest builds requests for
 * both, swapping the host when HostResolver names a custom one. The Builder fills a fresh
 * instance's url, headers and body; the first execute then sends them synchronously and returns
 * the status plus body text. The second execute ignores those fields: it sends a GET for its own
 * arguments with the web view user agent and hands back an open HttpResponse for the caller to
 * read and close.
 */
package fenreria.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ad.core.HostResolver;
import localserver.BackendRedirect;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Blocking HTTP calls of the SDK on one shared OkHttp client. A Builder makes a GET, or a POST once
 * a body is set.
 */
public class HttpClient {
    /**
     * Built on first use, with BackendRedirect applying its settings to the builder; every call
     * after that reuses this client and its connection pool.
     */
    private static OkHttpClient client;

    private String url;
    /**
     * Insertion-ordered; adding the same name twice keeps only the last value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private byte[] body;

    public HttpClient() {
    }

    /**
     * Synchronized so threads racing on first use still build just one client.
     */
    static synchronized OkHttpClient client() {
        if (client == null) {
            client = BackendRedirect.apply(new OkHttpClient.Builder()).build();
        }
        return client;
    }

    /**
     * A custom host set for the URL's host takes its place; path and query stay.
     */
    static Request.Builder newRequest(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        String customHost = HostResolver.getCustomHostFor(url);
        if (customHost != null) {
            // Only the host changes; scheme, port, path and query of url are kept.
            builder.url(HttpUrl.get(url).newBuilder().host(customHost).build());
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // header, not addHeader, so each name ends up with a single value.
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    /**
     * Sends the built request; the body of the answer is read as a string.
     */
    public Response<String> execute() throws IOException {
        Request.Builder request = newRequest(url, headers);
        if (body != null) {
            // The lookup is case-sensitive: only the exact name "Content-Type" sets the media
            // type, otherwise the body goes out with no type.
            String type = headers.get("Content-Type");
            request.post(RequestBody.create(TextUtils.isEmpty(type) ? null : MediaType.parse(type), body));
        }
        // The response is closed on leaving the block, so the body is read fully into a string
        // first; a non-2xx status still returns normally with its code.
        try (okhttp3.Response response = client().newCall(request.build()).execute()) {
            ResponseBody responseBody = response.body();
            return new Response<>(response.code(), responseBody != null ? responseBody.string() : null);
        }
    }

    /**
     * GET with the web view's user agent, bounded by timeoutMs. Null when the request fails.
     */
    public HttpResponse execute(Context context, String url, Map<String, String> headers, long timeoutMs) {
        Request.Builder request = newRequest(url, headers);
        String userAgent = UserAgentHelper.obtainUserAgent(context);
        if (!TextUtils.isEmpty(userAgent)) {
            request.header("User-Agent", userAgent);
        }
        Call call = client().newCall(request.build());
        // Bounds the whole call, from connecting to reading the response, not a single phase.
        call.timeout().timeout(timeoutMs, TimeUnit.MILLISECONDS);
        try {
            // Not closed here, because the caller streams the body from it.
            return new HttpResponse(call.execute());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes straight into the instance it holds, so every build call hands out that same
     * HttpClient.
     */
    public static class Builder {
        private final HttpClient request = new HttpClient();

        public Builder(String url) {
            request.url = url;
        }

        public Builder addHeader(String name, String value) {
            request.headers.put(name, value);
            return this;
        }

        public Builder setBody(byte[] body) {
            // A non-null body turns execute into a POST; null leaves it a GET.
            request.body = body;
            return this;
        }

        public HttpClient build() {
            return request;
        }
    }

    /**
     * Code and body of a finished answer, for any status, not only success.
     */
    public static class Response<T> {
        public final int code;
        public final T body;

        public Response(int code, T body) {
            this.code = code;
            this.body = body;
        }
    }
}
