package fenreria.sdk;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An open answer whose body is read as a stream; close releases the connection.
 */
public class HttpResponse {
    /**
     * Holds the connection until close.
     */
    private final Response response;

    public HttpResponse(Response response) {
        this.response = response;
    }

    public Map<String, List<String>> getHeaders() {
        // Names come lower-cased, e.g. "content-type", with every value of a repeated header.
        return response.headers().toMultimap();
    }

    public int getStatusCode() {
        return response.code();
    }

    public InputStream getBody() {
        ResponseBody body = response.body();
        // The stream is not buffered here and can be read only once.
        return body != null ? body.byteStream() : null;
    }

    /**
     * -1 when the length is unknown.
     */
    public long getContentLength() {
        ResponseBody body = response.body();
        return body != null ? body.contentLength() : -1;
    }

    public void close() {
        response.close();
    }
}
