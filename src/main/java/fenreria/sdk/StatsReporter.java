/*
 * Collects ad stats events and uploads them. One instance, created by init, holds the config, a
 * FileEventStore, a DiskLogCache, a single-thread I/O executor and a cached upload pool. Valid
 * events are either written to the disk log cache, falling back to the file store, or sent at once
 * by EventUploadTask, which queues them for disk if the upload fails. uploadCachedEvents later
 * sends each stored file through StoredFileUploadTask. Every payload merges the config's common
 * params with events grouped by their "module" field, gzipped when compression succeeds.
 * insertEvent, insertEventsAsync, uploadEvents, uploadCachedEvents and trimCache log and return
 * while init has not run.
 */
package fenreria.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

public class StatsReporter {

    private final StatsConfig config;
    private final FileEventStore eventStore;
    private final DiskLogCache diskLogCache;
    /**
     * One thread, so disk inserts, listings and trims run one after another in submission order.
     */
    private final ExecutorService ioExecutor;
    /**
     * Cached pool: upload tasks may run in parallel, each on its own thread.
     */
    private final ExecutorService uploadExecutor;

    /**
     * Set by the first init call; null until then.
     */
    private static StatsReporter instance;

    private StatsReporter(Context ctx, StatsConfig config) {
        this.config = config;
        String dirname = getStatsDir(ctx);
        eventStore = new FileEventStore();
        String process = config.getProcessName();
        // A failed read leaves process null, which never equals the package name, so the cache is
        // told it is not the main process.
        if (process == null) {
            process = readProcessName();
        }
        boolean isMainProcess = TextUtils.equals(process, ctx.getPackageName());
        diskLogCache = new DiskLogCache(isMainProcess, process, dirname);

        ioExecutor = Executors.newSingleThreadExecutor();
        uploadExecutor = Executors.newCachedThreadPool();
    }

    /**
     * Returns the absolute path of files/Stats, creating it readable and executable by all when
     * missing. Returns null when a needed directory cannot be created, including when a plain file
     * already holds that name.
     */
    private static String getStatsDir(Context ctx) {
        String slash = File.separator;
        File dir = new File(ctx.getFilesDir() + slash + "Stats");
        if (!dir.exists() || !dir.isDirectory()) {
            if (dir.mkdirs()) {
                dir.setReadable(true, false);
                dir.setExecutable(true, false);
            } else {
                return null;
            }
        }
        if (!dir.exists()) {
            dir = new File(ctx.getExternalCacheDir() + slash + "Stats");
            if (!dir.exists() || !dir.isDirectory()) {
                if (dir.mkdirs()) {
                    dir.setReadable(true, false);
                    dir.setExecutable(true, false);
                } else {
                    return null;
                }
            }
        }
        return dir.getAbsolutePath();
    }

    /**
     * Only the first call builds the instance; later calls, even with another config, change
     * nothing.
     */
    public static void init(Context ctx, StatsConfig config) {
        if (instance == null) {
            instance = new StatsReporter(ctx, config);
        }
    }

    /**
     * Runs on the caller's thread, so validation and the disk write happen before this returns.
     */
    public static void insertEvent(final AdRequestEvent event) {
        doInsertEvent(event);
    }

    public static void insertEventsAsync(final AdRequestEvent[] events) {
        if (!isInitialized()) {
            return;
        }
        // The whole batch is inserted in order on the I/O thread and never interleaves with a
        // trim.
        instance.ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (AdRequestEvent event : events) {
                    insertEvent(event);
                }
            }
        });
    }

    public static void uploadEvents(final AdRequestEvent[] events) {
        if (!isInitialized()) {
            return;
        }

        // Invalid events are logged and dropped, not stored. An empty remainder still submits a
        // task, which returns at once.
        List<AdRequestEvent> validEvents = new ArrayList<AdRequestEvent>();
        for (AdRequestEvent event : events) {
            if (isValidEvent(event)) {
                validEvents.add(event);
            } else {
                Log.w("Stats", "event not insert: " + event.getAction());
            }
        }
        instance.uploadExecutor.execute(new EventUploadTask(instance.config, validEvents.toArray(new AdRequestEvent[0])));
    }

    public static String serializeEvents(StatsConfig config, AdRequestEvent[] events) {
        return eventsToJson(config, events);
    }

    public static String serializeStrings(StatsConfig config, String[] events) {
        return stringsToJson(config, events);
    }

    public static void uploadCachedEvents() {
        if (!isInitialized()) {
            return;
        }
        // Nothing is uploaded unless the config yields a non-empty URL for a null body.
        if (instance.config == null || TextUtils.isEmpty(instance.config.getUploadUrl(null))) {
            Log.e("Stats", "startUpload, request url is empty.");
            return;
        }
        // File-store files are queued from the calling thread. Disk-log files are listed on the
        // I/O thread, after any inserts and trims queued before.
        String[] files = instance.eventStore.getFileNames();
        for (String file : files) {
            instance.uploadExecutor.execute(new StoredFileUploadTask(instance.config, instance.eventStore, file));
        }
        instance.ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (String file : getDiskLogCache(getInstance()).getUploadFiles()) {
                    getUploadExecutor(getInstance()).execute(new StoredFileUploadTask(getConfig(getInstance()), getDiskLogCache(getInstance()), file));
                }
            }
        });
    }

    public static void trimCache() {
        if (!isInitialized()) {
            return;
        }
        instance.ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                getEventStore(getInstance()).trim();
                getDiskLogCache(getInstance()).trim();
            }
        });
    }

    private static boolean isInitialized() {
        if (instance == null) {
            Log.e("Zorbit", "Stats not initialized.");
            return false;
        }
        return true;
    }

    /**
     * Each valid event is stored as its JSON string at index 0 of the disk log cache; the file
     * store receives it only when that insert returns false.
     */
    private static void doInsertEvent(AdRequestEvent event) {
        if (!isInitialized()) {
            return;
        }
        if (!isValidEvent(event)) {
            Log.w("Stats", "event not insert: " + event.getAction());
        } else {
            String json = event.toJson().toString();
            // Fall back to the file store when the disk log cache rejects the event.
            if (!instance.diskLogCache.insert(0, json)) {
                Log.e("Stats", "disk log cache insert error");
                instance.eventStore.insert(0, json);
            }
        }
    }

    private static boolean isValidEvent(AdRequestEvent event) {
        return instance.config.validate(event);
    }

    /**
     * Common params are copied to the top level only when their value is a String, Boolean, Number
     * or Character; other types are skipped. Each event object then goes into the array for its
     * module under productItemsMap. Example: {module:"a",x:1}, {module:"b"} and {module:"a",x:2}
     * give productItemsMap {"a":[{x:1},{x:2}],"b":[{}]}, with modules in HashMap order.
     */
    private static String buildPayload(StatsConfig config, JsonElement[] jsonObjects) {
        JsonObject payload = new JsonObject();
        for (Map.Entry<String, Object> entry : config.getCommonParams().entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                payload.addProperty(key, (String) value);
            } else if (value instanceof Boolean) {
                payload.addProperty(key, (Boolean) value);
            } else if (value instanceof Number) {
                payload.addProperty(key, (Number) value);
            } else if (value instanceof Character) {
                payload.addProperty(key, (Character) value);
            }
        }

        // Group the events by their "module" field.
        Map<String, JsonArray> jsonArrayMap = new HashMap<>();
        for (JsonElement json : jsonObjects) {
            try {
                // Elements that are not objects are skipped; an object without "module" throws on
                // getAsString and is dropped by the catch.
                if (json.isJsonObject()) {
                    JsonObject jsonObject = json.getAsJsonObject();
                    String key = jsonObject.get("module").getAsString();
                    // The key is removed from the event object itself, so that object changes too.
                    jsonObject.remove("module");
                    JsonArray jsonArray = jsonArrayMap.get(key);
                    if (jsonArray == null) {
                        jsonArray = new JsonArray();
                        jsonArrayMap.put(key, jsonArray);
                    }
                    jsonArray.add(jsonObject);
                }
            } catch (Exception e) {
            }
        }
        JsonObject productItemsMap = new JsonObject();
        for (Map.Entry<String, JsonArray> entry : jsonArrayMap.entrySet()) {
            productItemsMap.add(entry.getKey(), entry.getValue());
        }
        payload.add("productItemsMap", productItemsMap);
        return payload.toString();
    }

    /**
     * Events whose toJson throws are left out of the payload.
     */
    private static String eventsToJson(StatsConfig config, AdRequestEvent[] events) {
        List<JsonElement> jsonObjects = new LinkedList<>();
        for (AdRequestEvent event : events) {
            try {
                jsonObjects.add(event.toJson());
            } catch (Exception e) {
            }
        }
        return buildPayload(config, jsonObjects.toArray(new JsonElement[0]));
    }

    /**
     * Each stored line is parsed separately; lines that throw are skipped and non-object results
     * are dropped later in buildPayload.
     */
    private static String stringsToJson(StatsConfig config, String[] events) {
        List<JsonElement> jsonObjects = new LinkedList<>();
        for (String event : events) {
            try {
                jsonObjects.add(new JsonParser().parse(event));
            } catch (Exception e) {
            }
        }
        return buildPayload(config, jsonObjects.toArray(new JsonElement[0]));
    }

    /**
     * Closing before toByteArray writes the gzip trailer, so the array is complete. The repeated
     * close in finally has no effect on a closed stream. Any failure returns null, which the
     * upload tasks answer by sending the bytes uncompressed.
     */
    public static byte[] compressGzip(byte[] bytes) {
        GZIPOutputStream gos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            gos = new GZIPOutputStream(baos);
            gos.write(bytes);
            gos.flush();
            gos.close();
            return baos.toByteArray();
        } catch (Exception e) {
            Log.e("Stats", e.getMessage());
        } finally {
            if (gos != null) {
                try {
                    gos.close();
                } catch (Exception e) {
                    Log.e("Stats", e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * cmdline ends in NUL padding, which trim strips because it removes every character at or
     * below U+0020 from both ends. Any failure, including an empty file that makes readLine return
     * null, yields null.
     */
    private static String readProcessName() {
        try (BufferedReader reader = new BufferedReader(new FileReader(new File("/proc/" + android.os.Process.myPid() + "/cmdline")))) {
            String processName = reader.readLine();
            return processName.trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * These static accessors let the queued runnables reach the singleton's members.
     */
    public static StatsConfig getConfig(StatsReporter instance) {
        return instance.config;
    }

    public static ExecutorService getUploadExecutor(StatsReporter instance) {
        return instance.uploadExecutor;
    }

    public static StatsReporter getInstance() {
        return instance;
    }

    public static FileEventStore getEventStore(StatsReporter instance) {
        return instance.eventStore;
    }

    public static DiskLogCache getDiskLogCache(StatsReporter instance) {
        return instance.diskLogCache;
    }

    /**
     * Uploads one batch directly. On a non-200 status or any exception the events go back through
     * insertEventsAsync, so a later uploadCachedEvents can send them from disk.
     */
    public static class EventUploadTask implements Runnable {
        private final StatsConfig config;
        private final AdRequestEvent[] events;

        public EventUploadTask(StatsConfig config, AdRequestEvent[] events) {
            this.config = config;
            this.events = events;
        }

        @Override
        public void run() {
            try {
                if (events.length == 0) {
                    return;
                }
                String json = StatsReporter.serializeEvents(config, events);
                // getBytes uses the platform charset, which on Android is UTF-8, matching the
                // declared Content-Type.
                byte[] bytes = json.getBytes();

                byte[] gzipBytes = compressGzip(bytes);

                // The URL and headers are derived from the uncompressed JSON string even when the
                // gzipped bytes are sent.
                String uploadUrl = config.getUploadUrl(json);
                HttpClient.Builder request = new HttpClient.Builder(uploadUrl);
                request.addHeader("Content-Type", "application/json;charset=UTF-8");
                if (gzipBytes != null) {
                    request.setBody(gzipBytes);
                    request.addHeader("Content-Encoding", "gzip");
                } else {
                    request.setBody(bytes);
                }
                Map<String, String> headers = config.getHeaders(json);
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        request.addHeader(entry.getKey(), entry.getValue());
                    }
                }
                HttpClient.Response<String> response = request.build().execute();
                if (response.code != HttpURLConnection.HTTP_OK) {
                    // Keep the events for a later upload.
                    insertEventsAsync(events);
                    Log.e("Stats", "UploadStats, upload failed: " + response.code + ", saveEvents2Store.");
                }
            } catch (Exception e) {
                insertEventsAsync(events);
                Log.e("Stats", "UploadStats, upload failed: " + e.getMessage() + ", saveEvents2Store.");
            }
        }
    }

    /**
     * Sends one stored file, treating each newline-separated line as one JSON event. The task
     * returns at once when lock fails. After a successful lock the file is deleted on HTTP 200 and
     * resumed on any other status or exception. A null read returns without calling delete or
     * resume.
     */
    public static class StoredFileUploadTask implements Runnable {
        private final StatsConfig config;
        private final EventStore store;
        private final String fileName;

        public StoredFileUploadTask(StatsConfig config, EventStore store, String fileName) {
            this.config = config;
            this.store = store;
            this.fileName = fileName;
        }

        @Override
        public void run() {
            if (!store.lock(fileName)) {
                return;
            }
            try {
                String content = store.read(fileName);
                if (content == null) {
                    return;
                }
                String[] lines = content.split("\n");
                String json = StatsReporter.serializeStrings(config, lines);
                byte[] bytes = json.getBytes();

                byte[] gzipBytes = compressGzip(bytes);

                String uploadUrl = config.getUploadUrl(json);
                HttpClient.Builder request = new HttpClient.Builder(uploadUrl);
                request.addHeader("Content-Type", "application/json;charset=UTF-8");
                if (gzipBytes != null) {
                    request.setBody(gzipBytes);
                    request.addHeader("Content-Encoding", "gzip");
                } else {
                    request.setBody(bytes);
                }
                Map<String, String> headers = config.getHeaders(json);
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        request.addHeader(entry.getKey(), entry.getValue());
                    }
                }
                HttpClient.Response<String> response = request.build().execute();
                if (response.code == HttpURLConnection.HTTP_OK) {
                    store.delete(fileName);
                } else {
                    boolean resumed = store.resume(fileName);
                    Log.e("Stats", fileName + ", upload failed: " + response.code + response.body + ", resume file name: " + resumed);
                }
            } catch (Exception e) {
                Log.e("Stats", fileName + ", upload failed: " + e.getMessage() + ", resume file name: " + store.resume(fileName));
            }
        }
    }

    /**
     * A task must get true from lock before it reads a file; delete follows a 200 response and
     * resume any other outcome once the lock is held.
     */
    public interface EventStore {
        public boolean lock(String fileName);

        public boolean delete(String fileName);

        public boolean resume(String fileName);

        public String read(String fileName);
    }


    /**
     * Supplies the upload URL and headers for a body, the common top-level params, the process
     * name (null means it is read from /proc) and the event filter.
     */
    public interface StatsConfig {
        /**
         * body is the JSON body, or null when only checking that a URL is configured.
         */
        String getUploadUrl(String body);

        Map<String, String> getHeaders(String body);

        Map<String, Object> getCommonParams();

        String getProcessName();

        boolean validate(AdRequestEvent event);
    }
}
