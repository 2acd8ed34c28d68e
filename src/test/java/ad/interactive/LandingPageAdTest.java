package ad.interactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fenreria.sdk.core.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import ad.core.AdInfo;
import ad.core.Identifiable;
import ad.core.SdkTestSupport;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import localserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LandingPageAdTest {
    private static final String PATH = "/apia.fenreria.global/advert/landing_page";
    private StubServer server;
    private String loadedId;
    /**
     * JUnit makes a new instance for each test, so both fields start out null.
     */
    private AdInfo error;

    private final AdListener listener = new AdListener() {
        @Override
        public void onLoaded(Identifiable ad) {
            loadedId = ad.getId();
        }

        @Override
        public void onError(Identifiable ad, AdInfo errorInfo) {
            error = errorInfo;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    private Ad load() {
        Ad ad = new AdWrapper("3");
        ad.setListener(listener);
        ad.load();
        // Waits for either outcome, so a failed load ends the wait as well; callers check which
        // field was set.
        SdkTestSupport.waitFor(() -> loadedId != null || error != null);
        return ad;
    }

    @Test
    public void landingPageLoadsShowsAndReports() throws Exception {
        SdkTestSupport.initSdk();
        Ad ad = load();
        assertEquals("3", loadedId);
        assertTrue(ad.isReady());

        ad.show();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // The page URL comes from the server's default landing page answer, under its base
        // address.
        assertEquals(server.base() + "/lp.fenreria.example/offer.html", started.getStringExtra("url"));
        assertTrue(started.getBooleanExtra("offline_html", false));
        // Showing the ad must also fire its show tracker.
        SdkTestSupport.waitFor(() -> server.requests().contains("GET /trk.fenreria.example/show?ad=lp1"));
    }

    @Test
    public void emptyAnswerIsNoFill() throws Exception {
        SdkTestSupport.initSdk();
        // A code of 0 with null data counts as no fill rather than as a server error.
        server.respond(PATH, 200, "{\"code\": 0, \"data\": null}");
        Ad ad = load();
        assertEquals(AdError.CODE_NOT_FILL, error.getCode());
        assertFalse(ad.isLoaded());
    }

    @Test
    public void serverErrorPassesItsStatus() throws Exception {
        SdkTestSupport.initSdk();
        server.respond(PATH, 503, "busy");
        load();
        // The HTTP status itself becomes the error code.
        assertEquals(503, error.getCode());
    }

    @Test
    public void loadTimesOutWhileSdkIsNotReady() throws Exception {
        // Reset only, without initializing, so the SDK never becomes ready and the load can only
        // end in a timeout.
        SdkTestSupport.resetSdk();
        TestScheduler clock = new TestScheduler();
        // The Rx computation scheduler is swapped for a virtual clock so the timeout can pass at
        // once; tearDown resets RxJavaPlugins.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Ad ad = new AdWrapper("3");
        ad.setListener(listener);
        ad.load();
        // 120 virtual seconds pass at once, which covers the load timeout.
        clock.advanceTimeBy(120, TimeUnit.SECONDS);
        assertEquals(AdError.CODE_TIMEOUT, error.getCode());
        assertFalse(ad.isLoaded());
    }

    @Test
    public void loadFetchesAgainAfterATimeoutAndFromTheListener() throws Exception {
        SdkTestSupport.initSdk();
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        int[] loads = {0};
        Ad ad = new AdWrapper("3");
        ad.setListener(new AdListener() {
            @Override
            public void onLoaded(Identifiable loaded) {
                // show() loads the next ad.
                if (++loads[0] == 1) {
                    ad.show();
                }
            }

            @Override
            public void onError(Identifiable failed, AdInfo errorInfo) {
                error = errorInfo;
            }
        });
        ad.load();
        // Virtual time passes before the server can answer, so the first load ends in a timeout
        // even though the SDK is ready.
        clock.advanceTimeBy(120, TimeUnit.SECONDS);
        assertEquals(AdError.CODE_TIMEOUT, error.getCode());

        ad.load();
        // Two loads: the second load() and the one that show() starts from the listener.
        SdkTestSupport.waitFor(() -> loads[0] == 2);
    }
}
