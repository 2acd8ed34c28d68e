// Stand-in plumbing, not app code: sends the code's backend requests to the local stand-in server when one is set.
package localserver;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class BackendRedirect {
    /** The setting: base URL of the stand-in server, e.g. http://127.0.0.1:PORT; null sends requests as they are. */
    public static final String PROPERTY = "backend.url";
    private static volatile String base;

    private BackendRedirect() {
    }

    public static void setBase(String url) {
        base = url;
    }

    public static String getBase() {
        return base;
    }

    /** Adds the rewrite https://host/path?q -> BASE/host/path?q to a client builder. */
    public static OkHttpClient.Builder apply(OkHttpClient.Builder builder) {
        return builder.addInterceptor(BackendRedirect::redirect);
    }

    private static Response redirect(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String target = base;
        if (target == null || request.url().toString().startsWith(target)) {
            return chain.proceed(request);
        }
        HttpUrl from = request.url();
        HttpUrl to = HttpUrl.get(target).newBuilder()
                .addPathSegment(from.host())
                .addPathSegments(from.encodedPath().substring(1))
                .encodedQuery(from.encodedQuery())
                .build();
        return chain.proceed(request.newBuilder().url(to).build());
    }
}
