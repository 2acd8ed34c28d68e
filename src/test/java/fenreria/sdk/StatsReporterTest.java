/*
 * Checks that cached stats events are uploaded to the stub server's log endpoint. A successful
 * upload deletes the stored files; a 500 answer keeps them on disk. Both tests poll, because the
 * upload and the file cleanup run asynchronously.
 */
package fenreria.sdk;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ad.core.SdkTestSupport;
import localserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatsReporterTest {
    /**
     * Upload requests are matched on their method, path and the start of the sign query.
     */
    private static final String UPLOAD = "POST /log.fenreria.example/api/stats/upload?sign=";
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

    private boolean uploaded() {
        return server.requests().stream().anyMatch(r -> r.startsWith(UPLOAD));
    }

    private int storedFiles() {
        return StatsReporter.getDiskLogCache(StatsReporter.getInstance()).getUploadFiles().length;
    }

    @Test
    public void cachedEventsAreUploadedToTheConfiguredLog() {
        StatsReporter.insertEvent(new RewardVideoPlayEvent(true, "self", "3", "sid-1"));
        StatsReporter.uploadCachedEvents();
        SdkTestSupport.waitFor(this::uploaded);
        // Lets the pending work finish before polling for the stored files to be removed.
        SdkTestSupport.settle();
        SdkTestSupport.waitFor(() -> storedFiles() == 0);
    }

    @Test
    public void failedUploadKeepsTheEvents() {
        // The upload gets a 500 answer, so the events must stay stored.
        server.respond("/log.fenreria.example/api/stats/upload", 500, "error");
        StatsReporter.insertEvent(new RewardVideoPlayEvent(false, "self", "3", "sid-2"));
        StatsReporter.uploadCachedEvents();
        SdkTestSupport.waitFor(this::uploaded);
        SdkTestSupport.waitFor(() -> storedFiles() > 0);
    }
}
