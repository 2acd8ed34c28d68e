/*
 * Drives one rewarded-ad manager through load, show, reward, close and expiry under Robolectric.
 * Each test starts a local stub server and then initialises the SDK. The listener records every
 * callback as a string in Events, so the tests can assert the order of events as a list. The
 * second test makes the server answer the rewarded-video request with empty data, which gives a
 * no-fill failure.
 */
package d.b.a.rewardedad;

import static android.os.Looper.getMainLooper;
import static ad.core.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.core.Identifiable;
import ad.core.SdkTestSupport;
import ads.sdk.internal.core.ErrorInfo;
import localserver.StubServer;

/** A rewarded ad loads, plays on the current activity, rewards a finished video, closes and expires. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ads.sdk.video") // the cache entries' clock is the looper's
public class RewardedAdTest {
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
    public void loadsShowsRewardsClosesAndExpires() {
        // Showing needs a current activity, so one is built and registered before the ad is
        // created.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardedAdManager.setCurrentActivity(activity);
        Events events = new Events();
        RewardedAdManager ad = RewardedAdManager.getOrCreate("2001");
        ad.setAdListener(events);
        ad.load();
        // Loading is asynchronous, so the test polls until the listener reports it.
        waitFor(() -> events.list.contains("loaded"));
        assertTrue(ad.isReady());

        ad.show();
        assertTrue(ad.isShowing());
        // The ad plays in a dialog. The first child of its content view is the player, whose child
        // 0 is the video and child 1 the view that closes it.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup player = (ViewGroup) root.getChildAt(0);
        // Calling the completion listener directly stands for the video playing to its end, which
        // is what earns the "rewarded" event.
        shadowOf((VideoView) player.getChildAt(0)).getOnCompletionListener().onCompletion(null);
        ((TextView) player.getChildAt(1)).performClick();
        // Idling the main looper runs the callbacks that closing posts, before the state is
        // checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(ad.isShowing());
        assertFalse(ad.isReady());
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events.list);
        // The impression is tracked exactly once.
        waitFor(() -> count("/trk.fenreria.example/imp?ad=reward-2001") == 1);

        ad.load();
        // The fifth event is the result of the second load.
        waitFor(() -> events.list.size() == 5);
        assertFalse(ad.isExpired());
        // Advancing the looper clock by 51 minutes also ages the cache entries, so the loaded ad
        // expires and is no longer ready.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(51));
        assertTrue(ad.isExpired());
        assertFalse(ad.isReady());
        ad.destroy();
    }

    @Test
    public void noFillFailsTheLoad() {
        // The HTTP call succeeds, but code 0 comes with null data, meaning no ad was returned.
        server.respond("/apia.fenreria.global/advert/rewarded_video", 200, "{\"code\":0,\"data\":null}");
        Events events = new Events();
        RewardedAdManager ad = RewardedAdManager.getOrCreate("2002");
        ad.setAdListener(events);
        ad.load();
        waitFor(() -> !events.list.isEmpty());
        // Only the load failure is reported, carrying the no-fill code.
        assertEquals(List.of("load failed " + AdError.ERROR_NO_FILL), events.list);
        assertFalse(ad.isLoading());
        ad.destroy();
    }

    static class Events implements RewardedAdListener {
        final List<String> list = new ArrayList<>();

        @Override public void onAdLoaded(Identifiable ad, ErrorInfo info) { list.add("loaded"); }
        @Override public void onAdLoadFailed(Identifiable ad, ErrorInfo error) { list.add("load failed " + error.getCode()); }
        @Override public void onAdClosed(Identifiable ad) { list.add("closed"); }
        @Override public void onAdShown(Identifiable ad) { list.add("shown"); }
        @Override public void onAdClicked(Identifiable ad) { list.add("clicked"); }
        @Override public void onRewarded(Identifiable ad) { list.add("rewarded"); }
        @Override public void onAdFailed(Identifiable ad) { list.add("failed"); }
    }

    /**
     * Counts the recorded requests that contain the given text as a substring.
     */
    private long count(String request) {
        return server.requests().stream().filter(seen -> seen.contains(request)).count();
    }
}
