package ads.sdk.video;

import static android.os.Looper.getMainLooper;
import static ad.core.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.Instant;

import ad.core.SdkTestSupport;
import d.b.a.rewardedad.RewardedAdManager;
import fenreria.sdk.AdLoaderRegistry;
import fenreria.sdk.VideoFileCache;
import localserver.StubServer;

/** A rewarded placement's cache preloads on its interval while the app is in front, once items expire. */
@RunWith(RobolectricTestRunner.class)
public class VideoCacheManagerTest {
    private static final String PRELOAD = "/apia.fenreria.global/advert/preload";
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

    @Test
    public void preloadsInForegroundAndDropsExpiredItems() throws Exception {
        // A resumed activity puts the app in the foreground, which preloading needs.
        Robolectric.buildActivity(Activity.class).setup();
        String video = server.base() + "/cdn.fenreria.example/video/reward.mp4";
        String image = server.base() + "/cdn.fenreria.example/img/cover.png";
        // expire_time is in epoch seconds, so the image expires 3 real seconds from now; moving
        // the looper clock does not expire it.
        long soon = Instant.now().getEpochSecond() + 3; // real time, as the items count it
        // The interval of 10 matches the 10 s looper steps below; max_cache_count of 2 equals the
        // number of items.
        server.respond(PRELOAD, 200, "{\"code\":0,\"data\":["
                + "{\"url\":\"" + video + "\",\"type\":\"video\",\"expire_time\":0},"
                + "{\"url\":\"" + image + "\",\"type\":\"image\",\"expire_time\":" + soon + "}],"
                + "\"extra\":{\"interval\":10,\"max_cache_count\":2}}");
        RewardedAdManager.getOrCreate("3001");

        VideoFileCache files = VideoFileCache.getInstance(RuntimeEnvironment.getApplication());
        // Waits until both files are cached and no download is pending, so the first round has
        // finished before looper time moves.
        waitFor(() -> files.getCachedFile(video) != null && files.getCachedFile(image) != null
                && !AdLoaderRegistry.getInstance().isPending(video) && !AdLoaderRegistry.getInstance().isPending(image));
        // One interval passes while the image is still valid, so no second preload may be sent.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, count(PRELOAD));

        // Only real time makes the image expire, so sleep until the wall clock passes its expiry.
        while (Instant.now().getEpochSecond() < soon) {
            Thread.sleep(50);
        }
        // One more interval with the image now expired must trigger the second preload.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> count(PRELOAD) == 2);
    }

    private long count(String request) {
        // Uses contains, so any method and query string on the path also count.
        return server.requests().stream().filter(seen -> seen.contains(request)).count();
    }
}
