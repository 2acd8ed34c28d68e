// Stand-in backend, not app code: serves the SDK and task-list endpoints from the data files beside this class.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A request for /HOST/PATH is answered from data/HOST/PATH.json or data/HOST/PATH; with a pageNum or
 * page parameter, data/HOST/PATH.pageN.json comes first, and with a parentId parameter
 * data/HOST/PATH.parentN.json before that. "{base}" in a served file becomes this
 * server's base URL. No file: 404.
 */
public final class StubServer {
    private static final File DATA = new File(System.getProperty("stub.data", "stubs/localserver/data"));
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String[]> forced = new ConcurrentHashMap<>();
    private final String base;

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free loopback port and points the app's backend setting at it. */
    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        System.setProperty(BackendRedirect.PROPERTY, stub.base);
        BackendRedirect.setBase(stub.base);
        return stub;
    }

    public String base() {
        return base;
    }

    /** Requests seen so far, as "METHOD /host/path?query". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Answers the given path with this code and body from now on. */
    public void respond(String path, int code, String body) {
        forced.put(path, new String[]{String.valueOf(code), body});
    }

    /** Answers the path from the data files again. */
    public void restore(String path) {
        forced.remove(path);
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(BackendRedirect.PROPERTY);
        BackendRedirect.setBase(null);
    }

    /**
     * Only the path and the pageNum, page and parentId parameters choose the answer; the method
     * and every other parameter are recorded in requests but never change what is sent.
     */
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body = readAll(exchange.getRequestBody());
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        String[] answer = forced.get(path);
        if (answer != null) {
            send(exchange, Integer.parseInt(answer[0]), answer[1].getBytes(StandardCharsets.UTF_8), path);
            return;
        }
        // Query parameters first, then those of a form body.
        String params = (query == null ? "" : query + "&") + new String(body, StandardCharsets.UTF_8);
        String page = param(params, "pageNum", "page");
        String parent = param(params, "parentId");
        File file = null;
        for (String name : new String[]{parent == null ? null : path + ".parent" + parent + ".json",
                page == null ? null : path + ".page" + page + ".json", path + ".json", path}) {
            if (name != null && new File(DATA, name).isFile()) {
                file = new File(DATA, name);
                break;
            }
        }
        if (file == null || !file.getCanonicalPath().startsWith(DATA.getCanonicalPath())) {
            send(exchange, 404, new byte[0], path);
            return;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        String type = contentType(file.getName());
        if (type.startsWith("text") || type.endsWith("json")) {
            data = new String(data, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, 200, data, file.getName());
    }

    private static String param(String encoded, String... names) {
        if (encoded == null) {
            return null;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            for (String name : names) {
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".gif")) return "image/gif";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".html")) return "text/html";
        if (name.endsWith(".js")) return "text/javascript";
        if (name.endsWith(".css")) return "text/css";
        if (name.endsWith(".zip")) return "application/zip";
        return "application/json";
    }

    private static void send(HttpExchange exchange, int code, byte[] data, String name) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType(name));
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
