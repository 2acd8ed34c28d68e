package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.dratalix.Enum.AdModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.callback.AdCallback2;
import app.callback.ItemCallback;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final List<String> events = new ArrayList<>();
    private AdManager manager;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity goes to getInstance, and the manager used by every test is obtained through
        // it.
        manager = AdManager.getInstance(activity);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdCallback2 adCallback() {
        return new AdCallback2() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onRewarded() {
                events.add("rewarded");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        };
    }

    @Test
    public void rewardedShowRewardsClosesAndReloads() {
        manager.preloadRewarded("unit-r", true);
        idle();

        // Idling delivers the reward and the close in that order; nothing reports loaded to this
        // callback.
        assertTrue(manager.showRewarded(7L, "unit-r", adCallback(), true, false));
        idle();

        assertEquals(List.of("rewarded", "closed"), events);
        // Closing a rewarded ad starts a new load, which is ready after the idle.
        assertTrue("reloaded after close", manager.rewardedAds.get("unit-r").isReady());
    }

    @Test
    public void interstitialNotReadyStartsLoadAndPaysNoReward() {
        // Not ready: the call returns false but starts a load, so the next call after idling can
        // show.
        assertFalse(manager.showInterstitial(8L, "unit-i", adCallback(), false));
        idle();

        assertTrue(manager.showInterstitial(8L, "unit-i", adCallback(), false));
        idle();
        // An interstitial reports only the close and never a reward.
        assertEquals(List.of("closed"), events);
    }

    @Test
    public void failedLoadRetriesWithBackoff() {
        manager.preloadInterstitial("unit-f", false);
        idle();
        MaxInterstitialAd first = manager.interstitialAds.get("unit-f");

        // two failures in a row: retries after 2 s and after 4 s
        manager.onAdLoadFailed("unit-f", () -> "no fill");
        manager.onAdLoadFailed("unit-f", () -> "no fill");
        // Each retry creates a new ad object, so object identity shows whether a retry has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // At 1900 ms the first retry, due at 2000 ms, has not run yet.
        assertSame(first, manager.interstitialAds.get("unit-f"));
        // 1900 + 200 = 2100 ms, past the first retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        MaxInterstitialAd second = manager.interstitialAds.get("unit-f");
        assertNotSame(first, second);
        // 2100 + 1800 = 3900 ms, still before the second retry at 4000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertSame(second, manager.interstitialAds.get("unit-f"));
        // 3900 + 200 = 4100 ms, past the second retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotSame(second, manager.interstitialAds.get("unit-f"));
    }

    @Test
    public void failedRewardedLoadRetriesAsRewardedAfterAnInterstitialPreload() {
        manager.preloadRewarded("unit-r2", true);
        manager.preloadInterstitial("unit-i2", false);
        idle();

        manager.onAdLoadFailed("unit-r2", () -> "no fill");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // The retry after 2 s must go back to the rewarded list, not to interstitialAds.
        assertFalse(manager.interstitialAds.containsKey("unit-r2"));
    }

    @Test
    public void displayFailureAfterShowTellsTheCallerItClosed() {
        manager.preloadInterstitial("unit-d", false);
        idle();
        assertTrue(manager.showInterstitial(9L, "unit-d", adCallback(), false));

        // A display failure after a successful show must still tell the caller the ad closed.
        manager.onAdDisplayFailed(() -> "unit-d", () -> "cannot show");
        assertEquals(List.of("closed"), events);
    }

    @Test
    public void spinBoxReportsReadyAndClose() {
        ItemCallback callback = new ItemCallback() {
            @Override
            public void onIconReady() {
                events.add("ready");
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }

            @Override
            public void onOpenFailed() {
                events.add("failed");
            }

            @Override
            public void onUrlReceived(String url, AdModel.AdDataType type) {
            }
        };
        // the first call only starts the SDK; the second loads the icon
        manager.initSpinIcon("game", "box", callback);
        idle();
        manager.initSpinIcon("game", "box", callback);
        idle();
        // Checks with contains, since other callback events may also come in while the SDK starts.
        assertTrue(events.contains("ready"));

        // Clears the list so that only events from opening the box are checked.
        events.clear();
        assertTrue(manager.tryOpenInteractive("box", callback));
        idle();
        // The open must end with a close and no failure.
        assertEquals(List.of("close"), events);
    }
}
