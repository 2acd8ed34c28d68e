/*
 * Runs the SDK against a local HTTP server under Robolectric: one test checks a full initialize,
 * one how custom hosts route ad requests, and one that a failed init is retried after a delay
 * driven by a test clock. Each test starts with a fresh server and a reset SDK, and teardown
 * clears the Rx hooks and custom hosts so no state carries over.
 */
package ad.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import ad.interactive.AdWrapper;
import fenreria.sdk.PrefsHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import localserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FenreRiaSdkTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        SdkTestSupport.resetSdk();
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        FenreRiaSdk.setCustomHosts(null);
    }

    /**
     * Counts the init calls the server has recorded, matched as "POST " plus the init path.
     */
    private long initRequests() {
        return server.requests().stream().filter(r -> r.equals("POST " + SdkTestSupport.INIT_PATH)).count();
    }

    @Test
    public void initializeReachesReadyAndStoresServerUid() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array so the callback lambda can set the flag.
        boolean[] ready = {false};
        FenreRiaSdk.initialize(app, SdkTestSupport.appConfig(), () -> ready[0] = true);
        SdkTestSupport.waitFor(() -> ready[0]);

        assertTrue(FenreRiaSdk.isReady());
        assertEquals(1, initRequests());
        // The uid from the server's init answer is expected in the SDK's preferences under "uid".
        assertEquals("fr-u-10001", PrefsHelper.getString(app, "uid", null));
        assertEquals("0.12.0", FenreRiaSdk.getVersion());
        assertTrue(ShadowLog.getLogsForTag("FenreRia-FenreRia").stream().anyMatch(l -> l.msg.equals("Please setCustomUserId.")));
    }

    @Test
    public void customHostTakesTheAdRequestsWhenValid() throws Exception {
        SdkTestSupport.initSdk();
        FenreRiaSdk.setCustomHosts(Collections.singletonMap("apia.fenreria.global", "ads.custom.example"));
        new AdWrapper("3").load();
        SdkTestSupport.waitFor(() -> server.requests().contains("POST /ads.custom.example/advert/landing_page"));

        // A host starting with a dot is expected to be rejected, so the next ad request goes back
        // to the default host.
        FenreRiaSdk.setCustomHosts(Collections.singletonMap("apia.fenreria.global", ".custom.example"));
        new AdWrapper("3").load();
        SdkTestSupport.waitFor(() -> server.requests().contains("POST /apia.fenreria.global/advert/landing_page"));
    }

    @Test
    public void serverErrorIsRetriedWithBackoff() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Delays on the computation scheduler now pass only when the test advances this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        server.respond(SdkTestSupport.INIT_PATH, 500, "busy");
        FenreRiaSdk.initialize(RuntimeEnvironment.getApplication(), SdkTestSupport.appConfig(), null);
        SdkTestSupport.waitFor(() -> initRequests() == 1);
        assertFalse(FenreRiaSdk.isReady());

        String config = new String(Files.readAllBytes(Paths.get("stubs/localserver/data/api.zorbit.example/api/ig/sdk/init.json")));
        // The server answers the next init with a valid config, so the retry can succeed.
        server.respond(SdkTestSupport.INIT_PATH, 200, config);
        // The first retry waits 10 s.
        SdkTestSupport.waitFor(() -> {
            // Advancing 10 s per poll lets the pending retry run; two init calls in total shows
            // the failed one was retried exactly once.
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            return FenreRiaSdk.isReady();
        });
        assertEquals(2, initRequests());
    }
}
