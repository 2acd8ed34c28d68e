package fenreria.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

import java.io.File;
import java.io.InputStream;

import ad.core.SdkTestSupport;
import localserver.StubServer;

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
        if (server != null) {
            server.stop();
        }
    }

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
        byte[] html = read(WebResourceHelper.shouldInterceptRequest(webView, page, page, true));
        File stored = ResourceLoader.getInstance(app).getStorage().getFile(page);
        SdkTestSupport.waitFor(() -> stored.length() == html.length);

        server.stop();
        server = null;
        WebResourceResponse offline = WebResourceHelper.shouldInterceptRequest(webView, page, page, true);
        assertEquals("text/html", offline.getMimeType());
        assertArrayEquals(html, read(offline));
    }

    @Test
    public void pageNeitherStoredNorReachableIsLeftToTheWebView() {
        String page = server.base() + "/lp.fenreria.example/missing.html";
        assertNull(WebResourceHelper.shouldInterceptRequest(new WebView(RuntimeEnvironment.getApplication()), page, page, true));
    }
}
