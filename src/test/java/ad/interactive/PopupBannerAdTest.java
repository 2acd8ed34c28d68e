package ad.interactive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fenreria.sdk.interactive.PopupBannerActivity;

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
public class PopupBannerAdTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Both tests need a ready SDK; the second one also swaps the Rx scheduler after this.
        SdkTestSupport.initSdk();
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    @Test
    public void popupBannerLoadsAndOpensItsPage() {
        String[] loaded = {null};
        AdLoader banner = new AdLoaderWrapper("5");
        banner.setListener(new AdLoaderListener() {
            @Override
            public void onLoaded(Identifiable ad) {
                loaded[0] = ad.getId();
            }

            @Override
            public void onError(Identifiable ad, AdInfo errorInfo) {
                // The error is stored as text, so the wait ends on failure too and the assert
                // below shows the error.
                loaded[0] = "error " + errorInfo;
            }
        });
        banner.load();
        SdkTestSupport.waitFor(() -> loaded[0] != null);
        assertEquals("5", loaded[0]);

        banner.show();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PopupBannerActivity.class.getName(), started.getComponent().getClassName());
        // The popup banner opens the server's default landing page URL.
        assertEquals(server.base() + "/lp.fenreria.example/offer.html", started.getStringExtra("url"));
    }

    @Test
    public void loadFetchesAgainAfterATimeoutAndFromTheListener() {
        TestScheduler clock = new TestScheduler();
        // The computation scheduler is swapped for a virtual clock so the 120 s timeout passes at
        // once.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        int[] loads = {0};
        AdInfo[] error = {null};
        AdLoader banner = new AdLoaderWrapper("5");
        banner.setListener(new AdLoaderListener() {
            @Override
            public void onLoaded(Identifiable ad) {
                if (++loads[0] == 1) {
                    // Only the first success starts another load, so the count stops at 2.
                    banner.load();
                }
            }

            @Override
            public void onError(Identifiable ad, AdInfo errorInfo) {
                error[0] = errorInfo;
            }
        });
        banner.load();
        // The clock moves before any answer arrives, so the first load ends in a timeout.
        clock.advanceTimeBy(120, TimeUnit.SECONDS);
        assertEquals(AdError.CODE_TIMEOUT, error[0].getCode());

        banner.load();
        // Two loads: the load() after the timeout and the one started from the listener.
        SdkTestSupport.waitFor(() -> loads[0] == 2);
    }
}
