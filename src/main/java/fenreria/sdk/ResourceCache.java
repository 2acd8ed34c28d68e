/*
 * Serves URL content from a disk cache or the network and keeps, per page, an Index of the
 * resources that page references. openRemote requests the URL through HttpClient and, by status,
 * serves the disk copy (no response or 304), gives null (other non-2xx or no body), or wraps the
 * body in a stream that reads ahead on its own thread. With cacheAfterOpen that stream is a
 * CachingStream, which copies every byte read and, on close, saves a complete body and writes the
 * page's Index from a further thread. openStream and openCachedResource read only from disk, the
 * latter through a page's Index.
 */
package fenreria.sdk;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;

public class ResourceCache {

    private static final String TAG = "ResourceCache";

    /**
     * Runs on the flush thread after a body is saved. Each resource referenced by the body keeps
     * its entry from the previously stored index if there is one. Otherwise it is added with a
     * null path and 0. The result is written from target.
     */
    private void updateIndex(Index target, String baseUrl, byte[] data) {
        Set<String> resources = ResourceParser.parse(baseUrl, data, null);
        // The previous index for this page is loaded before target is saved, so resources already
        // downloaded keep their stored paths.
        Index index = store.load(baseUrl);
        for (String resourceUrl : resources) {
            Index.Entry entry = index != null ? index.getEntry(resourceUrl) : null;
            if (entry != null) {
                target.updateEntry(resourceUrl, entry);
            } else {
                target.addEntry(resourceUrl, null, 0);
            }
        }
        store.save(target);
    }


    /**
     * Returns the disk copy for a key, or null; no network request is made.
     */
    public InputStream openStream(String key) {
        InputStream is = null;
        // Reads disk first whenever storage.isFresh is false; otherwise the stored index must pass
        // CacheValidator.
        if (!storage.isFresh(key)) {
            is = openFromDisk(key, null);
            if (is != null) {
                return is;
            }
        }
        Index index = this.store.load(key);
        if (CacheValidator.isValid(index)) {
            is = openFromDisk(key, null);
            if (is != null) {
                return is;
            }
        }
        return null;
    }

    /**
     * Only an existing, non-empty regular file is opened. When an index is given, the file is
     * recorded in it. Any failure gives null.
     */
    private InputStream openFromDisk(String key, Index index) {
        File diskFile = storage.getFile(key);
        if (diskFile != null && diskFile.exists() && diskFile.isFile() && diskFile.length() != 0) {
            InputStream is = null;
            try {
                is = new FileInputStream(diskFile);
                if (index != null) {
                    Index.Entry entry = new Index.Entry();
                    entry.setUrl(key);
                    entry.setPath(diskFile.getPath());
                    index.put(entry);
                }
                CacheUtils.touchFile(diskFile);
                return is;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public InputStream openCachedResource(String indexUrl, String resUrl) {
        // Each step, index, entry, path and file, must exist; the first missing one gives null.
        Index index = this.store.load(indexUrl);
        if (index == null) {
            return null;
        }
        Index.Entry entry = index.getEntry(resUrl);
        if (entry == null) {
            Log.e(TAG, String.format("readResourceFromCache error: not found resource '%s' in html '%s", resUrl, indexUrl));
            return null;
        }
        String path = entry.getPath();
        if (path == null) {
            Log.e(TAG, "readResourceFromCache error: not found cache.");
            return null;
        }
        File diskFile = new File(path);
        InputStream is = null;
        // An empty file counts as missing, as in openFromDisk.
        if (diskFile.exists() && diskFile.isFile() && diskFile.length()!=0) {
            try {
                is = new FileInputStream(diskFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return is;
    }

    public InputStream openRemote(String url, Map<String, String> reqHeaders, boolean cacheAfterOpen) {
         // Each call has its own index, which a caching stream keeps and saves.
         Index index = new Index();
         // Paths recorded on a disk fallback, and the page entry saved by a CachingStream, both go
         // into this index.
         index.setKey(UrlUtils.getKey(url));
        return fetchStream(url, reqHeaders, cacheAfterOpen, index);
    }

    public ResourceCache(Context context, IndexStore store, HttpClient client, Storage storage) {
        this.context = context;
        this.store = store;
        this.client = client;
        this.storage = storage;
    }

    private InputStream fetchStream(String url, Map<String, String> requestHeaders, boolean cacheAfterOpen, Index pageIndex) {
        long timeout = 5000;

        HttpResponse response = client.execute(context, url, requestHeaders, timeout);

        // No response is treated as a failed request, so the disk copy is tried and recorded in
        // pageIndex.
        if (response == null) {
            return openFromDisk(url, pageIndex);
        }
        Map<String, List<String>> responseHeaders = response.getHeaders();
        // 304 means the disk copy is still valid; headers and the stored access time are refreshed
        // only when that copy opens. With no disk copy this returns null, and the response is
        // closed either way since its body is unused.
        if (response.getStatusCode() == HttpURLConnection.HTTP_NOT_MODIFIED) {
            InputStream is = openFromDisk(url, pageIndex);
            if (is != null) {
                storage.updateHeaders(url, responseHeaders);
                Index index = this.store.load(url);
                if (index != null && index.getMeta() != null) {
                    index.getMeta().setAccessTime(System.currentTimeMillis());
                    this.store.save(index);
                }
            }
            response.close();
            return is;
        }

        // Other non-2xx codes give null without a disk fallback.
        if (response.getStatusCode()<200 || response.getStatusCode()>=300) {
            response.close();
            return null;
        }

        if (response.getBody() == null) {
            response.close();
            return null;
        }
        // Headers are stored before any byte is read, even if the body later proves incomplete and
        // is not saved.
        if (cacheAfterOpen) {
            storage.updateHeaders(url, responseHeaders);
            return new CachingStream(url, response, pageIndex);
        }
        // Without cacheAfterOpen nothing is written to storage.
        return new PrefetchingInputStream(response);
    }

    // Reads the response body on a background thread into a queue of chunks.
    public static class PrefetchingInputStream extends InputStream {

        private final Object lock = new Object();
        /**
         * Volatile because close may null it from another thread; readLoop copies it to a local
         * once per pass so the null check and addLast use one reference.
         */
        private volatile LinkedBlockingDeque<Chunk> chunks = new LinkedBlockingDeque<>();
        private boolean finished = false;
        /**
         * Index of the last byte returned from currentChunk; -1 means none yet.
         */
        private int chunkOffset;
        private Chunk currentChunk;
        private int bufferedBytes = 0;
        private InputStream source;
        private HttpResponse response;
        private int bytesRead;

        private volatile Thread readerThread;

        public PrefetchingInputStream(HttpResponse response) {
            this.response = response;
            this.source = response.getBody();
            // Started in the constructor, so the body downloads before the first read.
            readerThread = new Thread(new SourceReader(), "Source reader for ");
            readerThread.start();
        }


        public class SourceReader implements Runnable {
            @Override
            public void run() {
                readLoop();
            }
        }

        private void advanceChunk() {
            // Advances only when the current chunk is spent. Example: for a chunk of length 3,
            // after offsets 0, 1, 2 are returned chunkOffset is 2, which is not below 2, so the
            // next chunk is taken and chunkOffset reset to -1. With the queue empty the spent
            // chunk stays and readChunkByte gives -1.
            if (currentChunk == null || chunkOffset >= currentChunk.getLength() - 1) {
                if (chunks.size() > 0) {
                    chunkOffset = -1;
                    currentChunk = chunks.removeFirst();
                }
            }
        }

        private int readChunkByte() {
            advanceChunk();
            if (currentChunk != null && chunkOffset < currentChunk.getLength() - 1) {
                this.bytesRead++;
                // The mask turns a signed byte into 0 to 255, keeping -1 for end of stream; byte
                // -1 comes back as 255.
                return currentChunk.getData()[++chunkOffset] & 0xFF;
            }
            return -1;
        }

        private void readLoop() {
            for (;;) {
                // The lock is held through the blocking source.read, so a consumer entering
                // read()'s synchronized block waits until this read ends.
                synchronized (lock) {
                    int read = 0;
                    // A new array each pass, because each Chunk keeps a reference to its array.
                    byte[] buffer = new byte[1024];
                    try {
                        read = source.read(buffer);
                    } catch (IOException e) {
                        finished = true;
                        lock.notify();
                        return;
                    }
                    // A read of 0, or a stream closed meanwhile, is treated like end of stream. Both
                    // this and an IOException set finished and wake a waiting reader.
                    LinkedBlockingDeque<Chunk> queue = chunks;
                    if (read > 0 && queue != null) {
                        queue.addLast(new Chunk(buffer, read));
                        bufferedBytes += read;
                        lock.notify();
                    } else {
                        finished = true;
                        lock.notify();
                        break;
                    }
                }
            }
        }

        private void clearBuffers() {
            // A null queue makes read() return -1 from then on and lets readLoop stop on its next
            // pass.
            chunks = null;
            currentChunk = null;
        }

        public Map<String, List<String>> getResponseHeaders() {
            if (response == null) {
                return null;
            }
            return response.getHeaders();
        }

        @Override
        public void close() throws IOException {
            super.close();
            // Later reads return -1; errors while closing the source or response are ignored.
            clearBuffers();
            try {
                source.close();
            } catch (Exception e) {}
            try {
                response.close();
            } catch (Exception e) {}
        }

        @Override
        public int read() throws IOException {
            if (chunks == null) {
                return -1;
            }
            int b = readChunkByte();
            if (b >= 0) {
                return b;
            }
            // One wait, then one retry: readLoop notifies after each chunk and at the end, so
            // waking normally means data or the end has arrived.
            synchronized (lock) {
                if (!finished) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag and reports it as an IOException subtype,
                        // which read() may throw.
                        Thread.currentThread().interrupt();
                        throw new InterruptedIOException();
                    }
                }
            }
            b = readChunkByte();
            if (b >= 0) {
                return b;
            }
            if (finished) {
                // Drops the queue once the end is reached, so later calls return -1 at once.
                clearBuffers();
            }
            return -1;
        }

        public static class Chunk {
            private byte[] data;
            /**
             * Bytes in data past length are not part of the chunk; a 1024-byte array from a
             * 300-byte read has length 300.
             */
            private int length;

            public Chunk(byte[] data, int length) {
                this.data = data;
                this.length = length;
            }

            public int getLength() {
                return length;
            }

            public byte[] getData() {
                return data;
            }
        }
    }

    // Keeps a copy of everything read so it can be written to storage on close.
    public class CachingStream extends PrefetchingInputStream {
        /**
         * Content length from the response; -1 means unknown, in which case any non-empty copy is
         * saved.
         */
        private long expectedLength;
        private String key;
        private final Index streamIndex;
        /**
         * Starts at 10 KiB and grows by 4 KiB when full: byte 10241 grows it to 14336.
         */
        private byte[] buffer;
        private int count = 0;

        public CachingStream(String key, HttpResponse response, Index index) {
            super(response);
            this.key = key;
            this.streamIndex = index;
            this.expectedLength = response.getContentLength();
            this.buffer = new byte[10 * 1024];
        }

        private void appendByte(byte b) {
            if (count >= buffer.length) {
                int newCapacity = buffer.length + 4 * 1024;
                buffer = Arrays.copyOf(buffer, newCapacity);
            }
            buffer[count++] = b;
        }

        private void flushToStorage() {
            // only a complete, non-empty body is stored
            if (expectedLength != -1) {
                // Example: a 5000-byte content length with 3000 bytes read before close saves
                // nothing, so a partly read body is not stored.
                if (expectedLength != count) {
                    return;
                }
            }
            if (count == 0) {
                return;
            }
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Trims the copy to count bytes; the thread works on this copy.
                    byte [] dst = Arrays.copyOf(buffer, count);
                    String savedPath = storage.saveBytes(key, dst);
                    Index.Entry entry = new Index.Entry();
                    entry.setUrl(key);
                    entry.setPath(savedPath);
                    entry.setCreateTime(System.currentTimeMillis());
                    entry.setAccessTime(System.currentTimeMillis());
                    // The page's own entry is put before updateIndex saves the index, so the saved
                    // index includes it.
                    streamIndex.put(entry);
                    updateIndex(streamIndex, key, dst);
                }
            }.start();

        }

        @Override
        public void close() throws IOException {
            super.close();
            // Runs after super.close, when no more bytes can be appended, so count is final.
            flushToStorage();
        }

        @Override
        public int read() throws IOException {
            // InputStream's bulk read methods call read() by default, so bytes read in bulk are
            // copied here too.
            int b = super.read();
            if (b>=0) {
                appendByte((byte) b);
            }
            return b;
        }
    }


    private Context context;
    private IndexStore store;
    private HttpClient client;
    private Storage storage;
}
