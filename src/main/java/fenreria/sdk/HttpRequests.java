/*
 * Each public method builds a request through HttpClient.newRequest, enqueue sends it on the
 * shared client, and OkHttp's callback thread reads and parses the body. deliver then posts the
 * outcome to the main looper and drops it if the call was cancelled in between, so
 * AdRequest.cancel also stops callbacks already queued. Failures carry the HTTP status, -1 for
 * transport or read errors, or -1000 when parsing fails.
 */
package fenreria.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Asynchronous requests whose JSON answer is parsed off the main thread and handed to the callback
 * on the main thread. A cancelled request calls back nothing.
 */
public class HttpRequests {
    /**
     * JSON payloads go out with this type, tokens as plain text.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    /**
     * Bound to the main looper once at class load; every delivery passes through it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static <T> AdRequest post(String url, String body, ResponseParser<T> parser, AdCallback<T> callback) {
        return enqueue(HttpClient.newRequest(url, null).post(RequestBody.create(JSON, body)), parser, callback);
    }

    /**
     * Posts the token as the body, with the given headers.
     */
    public static <T> AdRequest post(String url, Map<String, String> headers, String token, ResponseParser<T> parser, AdCallback<T> callback) {
        // A null token is sent as an empty body rather than left out.
        return enqueue(HttpClient.newRequest(url, headers).post(RequestBody.create(TEXT, token != null ? token : "")), parser, callback);
    }

    public static <T> AdRequest request(String url, String params, ResponseParser<T> parser, AdCallback<T> callback) {
        // Same as post: params go out as the JSON body.
        return post(url, params, parser, callback);
    }

    public static <T> AdRequest get(String url, String query, ResponseParser<T> parser, AdCallback<T> callback) {
        // url "a?x=1" with query "y=2" gives "a?x=1&y=2"; url "a" gives "a?y=2"; a null or empty
        // query leaves url as is. The query is appended as given, without encoding.
        String fullUrl = TextUtils.isEmpty(query) ? url : url + (url.contains("?") ? "&" : "?") + query;
        return enqueue(HttpClient.newRequest(fullUrl, null), parser, callback);
    }

    /**
     * A blocking GET to run on a worker thread.
     */
    public static Callable<HttpClient.Response<String>> get(final String url, final Map<String, String> headers) {
        // Nothing is sent until call runs; the thread running it blocks, and IOExceptions from
        // execute propagate out of call.
        return new Callable<HttpClient.Response<String>>() {
            @Override
            public HttpClient.Response<String> call() throws Exception {
                HttpClient.Builder builder = new HttpClient.Builder(url);
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        builder.addHeader(entry.getKey(), entry.getValue());
                    }
                }
                return builder.build().execute();
            }
        };
    }

    private static <T> AdRequest enqueue(Request.Builder request, final ResponseParser<T> parser, final AdCallback<T> callback) {
        // Same client as HttpClient uses, so its settings and pooling apply here too.
        final Call call = HttpClient.client().newCall(request.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 marks a failure with no HTTP status, and no body.
                deliver(call, () -> callback.onFailure(-1, e.getMessage(), null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                // The body is read in full and closed before any branch, so error answers also
                // pass their text to onFailure.
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody != null ? responseBody.string() : null;
                } catch (IOException e) {
                    // A failed body read is reported like a network failure, with code -1.
                    onFailure(call, e);
                    return;
                }
                if (!response.isSuccessful()) {
                    // Non-2xx answers report the HTTP status and reason phrase along with whatever
                    // body arrived.
                    deliver(call, () -> callback.onFailure(response.code(), response.message(), body));
                    return;
                }
                final T result;
                try {
                    // A null or non-JSON body throws here as well and lands in the -1000 branch.
                    result = parser.parse(JsonParser.parseString(body));
                } catch (Exception e) {
                    // The server answered, but without the data asked for: no fill.
                    deliver(call, () -> callback.onFailure(-1000, e.getMessage(), body));
                    return;
                }
                deliver(call, () -> callback.onSuccess(result));
            }
        });
        return new AdRequest(call);
    }

    private static void deliver(final Call call, final Runnable result) {
        mainHandler.post(() -> {
            // Checked on the main thread just before running, so a cancel made after the post
            // still stops the callback.
            if (!call.isCanceled()) {
                result.run();
            }
        });
    }
}
