package ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.callback.AdCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {

    private static AdCallback recorder(List<String> events) {
        return new AdCallback() {
            @Override
            public void onHidden() {
                events.add("hidden");
            }

            @Override
            public void onLoaded() {
            }

            @Override
            public void onRewarded() {
                events.add("rewarded");
            }
        };
    }

    @Test
    public void failedRewardVerificationPaysNoReward() throws Exception {
        AdManager manager = AdManager.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
        manager.loadRewardVideo("tt-r", true);
        // Lets the load posted to the main looper finish before the show.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = new ArrayList<>();
        assertTrue(manager.showRewardVideo("tt-r", recorder(events)));

        // The network reports that the reward could not be verified.
        Field field = TTRewardVideoAd.class.getDeclaredField("listener");
        field.setAccessible(true);
        TTRewardVideoAd.RewardAdInteractionListener listener =
                (TTRewardVideoAd.RewardAdInteractionListener) field.get(manager.rewardVideoAds.get("tt-r"));
        // A failed verification must not pay a reward, but closing the ad must still report
        // hidden.
        listener.onRewardVerify(false, 0, "", 40001, "reward not verified");
        listener.onAdClose();
        assertEquals(List.of("hidden"), events);
    }

    @Test
    public void maxCallbacksFollowTheAdUnitAndADisplayFailureClosesTheShow() {
        AdManager manager = AdManager.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
        manager.preloadRewarded("max-r", true);
        manager.preloadInterstitial("max-i", false);
        shadowOf(Looper.getMainLooper()).idle();
        // The retry for a rewarded unit must stay a rewarded load, even though the last preload
        // was an interstitial.
        manager.onAdLoadFailed("max-r", () -> "no fill");
        // 2100 ms passes the 2 s delay of the first retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(manager.interstitialAds.containsKey("max-r"));

        List<String> events = new ArrayList<>();
        assertTrue(manager.showMaxInterstitial(5L, "max-i", recorder(events), false));
        // A display failure after a successful show must end the show with hidden, and never with
        // a reward.
        manager.onAdDisplayFailed(() -> "max-i", () -> "cannot show");
        assertEquals(List.of("hidden"), events);
    }
}
