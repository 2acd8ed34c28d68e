package ad.core;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import localserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerReporterTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        SdkTestSupport.initSdk();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Counts exact matches of "METHOD path?query", so the query string must match too.
     */
    private long hits(String request) {
        return server.requests().stream().filter(request::equals).count();
    }

    @Test
    public void failedTrackerIsKeptAndResent() {
        String url = server.base() + "/trk.fenreria.example/show?ad=retry";
        // A 503 makes the first send fail, which leaves the URL pending.
        server.respond("/trk.fenreria.example/show", 503, "down");
        TrackerReporter reporter = TrackerReporter.getInstance();
        reporter.track(new String[]{url});
        SdkTestSupport.waitFor(() -> reporter.isPending(url));

        server.respond("/trk.fenreria.example/show", 200, "{}");
        reporter.retryPending();
        // Two hits are the failed first send plus the resend.
        SdkTestSupport.waitFor(() -> hits("GET /trk.fenreria.example/show?ad=retry") == 2);
        // The resend's answer may still be on its way; it must be handled before the pending state
        // is checked.
        SdkTestSupport.settle();
        assertFalse(reporter.isPending(url));
    }

    @Test
    public void clientErrorDropsPendingTracker() {
        String url = server.base() + "/trk.fenreria.example/click?ad=gone";
        // The first send fails with a 500, which keeps the tracker pending, as a 503 does.
        server.respond("/trk.fenreria.example/click", 500, "error");
        TrackerReporter reporter = TrackerReporter.getInstance();
        reporter.track(new String[]{url});
        SdkTestSupport.waitFor(() -> reporter.isPending(url));

        // The retry gets a 404; the tracker must leave the pending list even though it was never
        // delivered.
        server.respond("/trk.fenreria.example/click", 404, "gone");
        reporter.retryPending();
        SdkTestSupport.waitFor(() -> hits("GET /trk.fenreria.example/click?ad=gone") == 2);
        SdkTestSupport.settle();
        assertFalse(reporter.isPending(url));
    }
}
