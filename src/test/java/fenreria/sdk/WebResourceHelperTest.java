/*
 * Tests how landing pages are served to a WebView. The first test fetches a page from the stub
 * server, stores it, and serves the stored copy once the server is stopped. Further tests cover
 * ResourceCache.PrefetchingInputStream: it must reassemble a body that arrives in tiny reads, and
 * its reader thread must end quietly when the stream is closed mid-body. Another test checks that
 * reading a stored page while a remote page is being fetched does not enter the stored page in the
 * fetched page's index.
 */
package fenreria.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ad.core.SdkTestSupport;
import localserver.StubServer;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Okio;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebResourceHelperTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // The offline test stops the server itself and sets it to null.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Reads the whole body and closes the stream.
     */
    private static byte[] read(WebResourceResponse response) throws Exception {
        try (InputStream in = response.getData()) {
            return FileUtils.readAll(in);
        }
    }

    @Test
    public void storedPageIsServedWhenTheServerIsGone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WebView webView = new WebView(app);
        String page = server.base() + "/lp.fenreria.example/offer.html";
        // The first intercept fetches the page from the server and writes it to storage.
        byte[] html = read(WebResourceHelper.shouldInterceptRequest(webView, page, page, true));
        File stored = ResourceLoader.getInstance(app).getStorage().getFile(page);
        // Storing finishes asynchronously, so the test polls until the file holds all the bytes it
        // received.
        SdkTestSupport.waitFor(() -> stored.length() == html.length);

        server.stop();
        server = null;
        // With the server gone, the page can only come from disk.
        WebResourceResponse offline = WebResourceHelper.shouldInterceptRequest(webView, page, page, true);
        assertEquals("text/html", offline.getMimeType());
        assertArrayEquals(html, read(offline));
    }

    /** An answer whose body is the given stream, as the HTTP client hands it over. */
    private HttpResponse answer(InputStream body) {
        // The body has a null media type and a length of -1, so the length is unknown and the
        // client reads until the stream ends.
        return new HttpResponse(new okhttp3.Response.Builder().request(new Request.Builder().url(server.base()).build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, -1, Okio.buffer(Okio.source(body)))).build());
    }

    @Test
    public void bodyArrivingInManySmallReadsIsServedWhole() throws Exception {
        // Byte i holds i cast to a byte, a pattern that repeats every 256 bytes, so any lost or
        // reordered chunk changes the content.
        byte[] body = new byte[300_000];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        InputStream oneByteAtATime = new ByteArrayInputStream(body) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                // Each read hands over at most one byte, forcing 300,000 separate reads.
                return super.read(b, off, Math.min(len, 1));
            }
        };
        try (InputStream in = new ResourceCache.PrefetchingInputStream(answer(oneByteAtATime))) {
            assertArrayEquals(body, FileUtils.readAll(in));
        }
    }

    @Test
    public void closingWhileTheBodyIsStillArrivingEndsTheReaderQuietly() throws Exception {
        CountDownLatch waiting = new CountDownLatch(1);
        CountDownLatch more = new CountDownLatch(1);
        InputStream body = new InputStream() {
            private int reads;

            @Override
            public int read() {
                return -1;
            }

            @Override
            public int read(byte[] b, int off, int len) {
                // The first call returns one byte. The second call signals waiting and blocks
                // until more is counted down, then returns a second byte. From the third call on,
                // the stream ends.
                if (reads++ == 1) {
                    waiting.countDown();
                    try {
                        more.await();
                    } catch (InterruptedException e) {
                        return -1;
                    }
                }
                b[off] = 'x';
                return reads <= 2 ? 1 : -1;
            }
        };
        ResourceCache.PrefetchingInputStream in = new ResourceCache.PrefetchingInputStream(answer(body));
        // The reader thread is private, so reflection is used to watch it for crashes.
        Field field = ResourceCache.PrefetchingInputStream.class.getDeclaredField("readerThread");
        field.setAccessible(true);
        Thread reader = (Thread) field.get(in);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        reader.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        // The reader is now blocked in the middle of the body.
        assertTrue(waiting.await(5, TimeUnit.SECONDS));
        // The first byte was prefetched before the block.
        assertEquals('x', in.read());
        // Closes the stream while the reader is still blocked, then releases the reader. Its next
        // read and its end of stream must not throw.
        in.close();
        more.countDown();
        reader.join(5000);
        // Any uncaught exception from the reader is listed in the failure message.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void pageFetchedWhileAnotherIsServedFromDiskKeepsItsOwnIndex() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "pages");
        Storage storage = new Storage(dir);
        IndexStore store = new IndexStore(new File(dir, "index"));
        // A separate cache over its own directory and index, so the test controls both pages.
        ResourceCache cache = new ResourceCache(app, store, new HttpClient(), storage);
        String page = server.base() + "/lp.fenreria.example/offer.html";
        String stored = server.base() + "/lp.fenreria.example/stored.html";
        // Only this page is on disk, so opening it is a disk read.
        storage.saveBytes(stored, "<p>stored</p>".getBytes());

        InputStream fetched = cache.openRemote(page, new HashMap<>(), true);
        // The stored page is opened while the remote fetch is still unread.
        cache.openStream(stored).close();
        FileUtils.readAll(fetched);
        fetched.close();
        // The fetched page's index is written only after its body has been read and closed.
        SdkTestSupport.waitFor(() -> store.load(page) != null);
        // The disk read during the fetch must not appear in the fetched page's index.
        assertNull(store.load(page).getEntry(stored));
    }

    @Test
    public void pageNeitherStoredNorReachableIsLeftToTheWebView() {
        String page = server.base() + "/lp.fenreria.example/missing.html";
        // A null result leaves loading to the WebView itself.
        assertNull(WebResourceHelper.shouldInterceptRequest(new WebView(RuntimeEnvironment.getApplication()), page, page, true));
    }
}
