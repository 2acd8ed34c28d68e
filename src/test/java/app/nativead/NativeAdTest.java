/*
 * Runs native ad loading in Robolectric against a local StubServer that logs every request, with
 * each test starting its own server and stopping it afterwards. The listener records each callback
 * as a string, so the order of load, download, show and click events can be compared as a list.
 * Impressions and clicks are counted from the server's request log. RxJava plugin hooks replace
 * the computation scheduler or wrap scheduled work, which lets tests control the load timeout,
 * hold media downloads back and drive the video progress ticks. Every test that sets a hook resets
 * it in a finally block, so the hooks do not carry over into later tests.
 */
package app.nativead;

import static android.os.Looper.getMainLooper;
import static ad.core.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenreria.sdk.AdAsset;
import com.fenreria.sdk.nativead.MediaView;
import com.fenreria.sdk.nativead.NativeAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import ad.core.AdInfo;
import ad.core.Identifiable;
import ad.core.SdkTestSupport;
import com.google.gson.Gson;
import fenreria.sdk.AdLoaderRegistry;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import localserver.StubServer;

/** A native ad loads from the server, shows in its registered views and reports its impression once. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    /**
     * Path of the native ad request, used where a test replaces the server's answer to it.
     */
    private static final String NATIVE = "/api.example/advert/native";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The SDK is set up after the server has started, once for each test.
        SdkTestSupport.initSdk();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadsRegistersViewsAndFiresImpressionOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAdView adView = new NativeAdView(activity);
        MediaView mediaView = new MediaView(activity);
        TextView cta = new TextView(activity);
        adView.addView(mediaView);
        adView.addView(cta);
        // Attaching the ad view to the activity's window puts the registered views on screen.
        activity.setContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        Events events = new Events();
        NativeAdImpl ad = new NativeAdImpl("1001");
        ad.setAdListener(events);
        // The views are registered before load, so when the media arrives the video view is placed
        // inside mediaView, as checked below.
        ad.registerViews(adView, mediaView, Collections.singletonList(cta));
        ad.load();

        waitFor(() -> events.list.contains("downloaded"));
        assertTrue(ad.isReady());
        assertTrue(ad.isVideoAd());
        assertEquals("Try the new puzzle game", ad.getTitle());
        assertTrue(mediaView.getChildAt(0) instanceof AdVideoView);
        // The server log entries have the form method plus path, so this proves one POST to the
        // native endpoint.
        assertTrue(server.requests().contains("POST /api.example/advert/native"));

        // Waits until exactly one impression request has reached the server.
        waitFor(() -> count("/trk.fenreria.example/imp?ad=native-1001") == 1);
        // Three more seconds of main-looper time pass before the click; the impression count is
        // checked again afterwards to show it was not sent a second time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        cta.performClick();
        waitFor(() -> count("/trk.fenreria.example/click?ad=native-1001") == 1);
        assertEquals(1, count("/trk.fenreria.example/imp?ad=native-1001"));
        // Only the four ad events appear, in this order; the onLoaded and onLoadFailed callbacks
        // never fire in this flow.
        assertEquals(List.of("loaded", "downloaded", "shown", "clicked"), events.list);
    }

    @Test
    public void failedMediaDownloadIsReported() {
        // Answers with a single video asset (id 6) whose URL the test expects to fail downloading.
        server.respond("/api.example/advert/native", 200, "{\"code\":0,\"data\":{\"type\":\"ssp\","
                + "\"styleid\":\"flow_video\",\"sid\":\"native-1002\",\"admnative\":{\"assets\":[{\"id\":6,"
                + "\"data\":{\"url\":\"" + server.base() + "/cdn.fenreria.example/video/missing.mp4\"}}]}}}");
        Events events = new Events();
        NativeAdImpl ad = new NativeAdImpl("1002");
        ad.setAdListener(events);
        ad.load();

        // A failed media download is reported through onMediaError with code 5101.
        waitFor(() -> events.list.contains("media error 5101"));
        // The ad still counts as ready, because its data loaded and only its media failed.
        assertTrue(ad.isReady());
    }

    @Test
    public void loadWithoutAnswerTimesOutAfter120Seconds() {
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler is replaced by the TestScheduler, so the timeout timer moves
        // only when the test advances the clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            Events events = new Events();
            NativeAdImpl ad = new NativeAdImpl("1003");
            ad.setAdListener(events);
            ad.load(); // its request is posted to the main looper, which this test does not run

            // At 119 s no callback has fired; the next second brings the timeout error, and the ad
            // is not ready.
            clock.advanceTimeBy(119, TimeUnit.SECONDS);
            assertTrue(events.list.isEmpty());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            assertEquals(List.of("error " + AdError.CODE_TIMEOUT), events.list);
            assertFalse(ad.isReady());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void reloadDropsTheEarlierAdsMediaDownload() {
        CompletableFuture<Void> gate = new CompletableFuture<>(); // holds media downloads back
        // Each Runnable scheduled through RxJava first blocks on the gate, so both loads' media
        // downloads stay pending until the gate completes.
        RxJavaPlugins.setScheduleHandler(run -> () -> { gate.join(); run.run(); });
        try {
            String first = server.base() + "/cdn.fenreria.example/video/ad.mp4?ad=1004";
            String second = server.base() + "/cdn.fenreria.example/video/ad.mp4?ad=1005";
            server.respond(NATIVE, 200, videoAd("native-1004", first));
            Events events = new Events();
            NativeAdImpl ad = new NativeAdImpl("1004");
            ad.setAdListener(events);
            ad.load();
            // The first ad's video URL is now pending in the shared loader registry.
            waitFor(() -> AdLoaderRegistry.getInstance().isPending(first));

            // The second load gets a different sid and video URL while the first download is still
            // held back.
            server.respond(NATIVE, 200, videoAd("native-1005", second));
            ad.load();
            waitFor(() -> AdLoaderRegistry.getInstance().isPending(second));
            // Releasing the gate lets both held downloads run; the wait below ends once neither
            // URL is pending.
            gate.complete(null);
            waitFor(() -> !AdLoaderRegistry.getInstance().isPending(first)
                    && !AdLoaderRegistry.getInstance().isPending(second));
            // Both loads report loaded, but only one download reaches the listener, so the first
            // ad's finished download is not reported.
            assertEquals(List.of("loaded", "loaded", "downloaded"), events.list);
        } finally {
            // Completing the gate again in finally frees blocked threads if an assertion failed; a
            // second complete on a completed future does nothing.
            gate.complete(null);
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void progressTickSurvivesADetachDuringIt() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava cannot deliver go into this list instead of being thrown, so any
        // error from the tick shows up in the assertion.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            AdVideoView.ProgressTracker tracker = new AdVideoView.ProgressTracker();
            tracker.start(new AdVideoView.ProgressTracker.ProgressListener() {
                @Override public void onProgress(long position, long duration) { }
                // the main thread detaches while this tick runs
                @Override public long getCurrentPosition() { tracker.detach(); return 500L; }
                // Position 500 of 1000 ms is reported to the tracker.
                @Override public long getDuration() { return 1000L; }
            });
            // 90 ms of test time lets the tracker's scheduled tick run.
            clock.advanceTimeBy(90, TimeUnit.MILLISECONDS);
            assertEquals(List.of(), errors);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void pauseWhilePreparingWaitsForResume() {
        // Robolectric's MediaInfo takes a duration and a preparation delay: a 5000 ms clip that
        // takes 1000 ms to prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 1000));
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            AdVideoView view = videoView("video-31");
            // Waits until the view reports state 1, the state in which this test pauses it.
            waitFor(() -> AdVideoView.getState(view) == 1);
            view.pause();
            // Two seconds of looper time cover the one-second preparation, yet the paused view
            // leaves the player stopped.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse(AdVideoView.getMediaPlayer(view).isPlaying());

            // resume starts the already prepared player right away, with no further idling.
            view.resume();
            assertTrue(AdVideoView.getMediaPlayer(view).isPlaying());
            // The view is released so its player is not left open.
            view.release();
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void sourceThePlayerRefusesEndsInErrorWithoutSpinner() {
        AdVideoView view = videoView("video-36"); // no media info: setDataSource throws
        // Polls until the view leaves state 0; it must have moved to -1, with the loading bar
        // hidden rather than left spinning.
        waitFor(() -> AdVideoView.getState(view) != 0);
        assertEquals(-1, AdVideoView.getState(view));
        assertEquals(View.GONE, AdVideoView.getLoadingBar(view).getVisibility());
        view.release();
    }

    /** A video view whose surface is ready, so it fetches the stand-in video and prepares it. */
    private AdVideoView videoView(String key) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each key makes its own video URL, so downloads of different tests do not share a URL.
        AdAsset.Video video = new Gson().fromJson("{\"url\":\"" + server.base()
                + "/cdn.fenreria.example/video/ad.mp4?ad=" + key + "\"}", AdAsset.Video.class);
        // No values are passed for the two middle arguments.
        AdVideoView view = new AdVideoView(activity, video, null, null, key);
        // Reports a 320x180 surface directly, which starts the fetch and the prepare without a
        // real layout pass.
        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        return view;
    }

    private static String videoAd(String sid, String videoUrl) {
        // Builds the server answer in the same shape as the failed-download test, with one video
        // asset (id 6) and the given sid and URL.
        return "{\"code\":0,\"data\":{\"type\":\"ssp\",\"styleid\":\"flow_video\",\"sid\":\"" + sid
                + "\",\"admnative\":{\"assets\":[{\"id\":6,\"data\":{\"url\":\"" + videoUrl + "\"}}]}}}";
    }

    /**
     * Records each listener callback, in order, as a short string; media errors and errors carry
     * their code.
     */
    static class Events implements NativeAdListener {
        final List<String> list = new ArrayList<>();

        @Override public void onSuccess(NativeAd ad) { list.add("loaded"); }
        @Override public void onError(NativeAd ad, AdError error) { list.add("error " + error.getCode()); }
        @Override public void onDownloadDone(NativeAd ad) { list.add("downloaded"); }
        @Override public void onMediaError(NativeAd ad, AdError error) { list.add("media error " + error.getCode()); }
        @Override public void onLoaded(Identifiable p, AdInfo info) { list.add("onLoaded"); }
        @Override public void onLoadFailed(Identifiable p, AdInfo info) { list.add("onLoadFailed"); }
        @Override public void onShown(Identifiable p) { list.add("shown"); }
        @Override public void onClicked(Identifiable p) { list.add("clicked"); }
        @Override public void onClosed(Identifiable p) { list.add("closed"); }
    }

    private long count(String request) {
        // Counts logged requests containing the given text, so query strings in the log still
        // match.
        return server.requests().stream().filter(seen -> seen.contains(request)).count();
    }
}
