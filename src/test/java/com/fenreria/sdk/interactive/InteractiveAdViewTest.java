/*
 * Runs the interactive ad view against a local HTTP server that logs each request line as method
 * and path. One test follows a single icon from impression through click to close. One feeds a
 * random-icon response whose assets carry empty images, and one destroys the activity while the
 * icon download hangs. Each test starts its own server and initialises the SDK, and waits on
 * logged requests rather than fixed delays.
 */
package com.fenreria.sdk.interactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.fenreria.sdk.core.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;

import ad.core.SdkTestSupport;
import localserver.StubServer;

/**
 * The plain Application replaces the manifest's application class, so the app's own startup code
 * does not run in these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InteractiveAdViewTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test keeps one test's request log out of the next test's waits.
        server = StubServer.start();
        SdkTestSupport.initSdk();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void iconShowsReportsAndOpensLandingPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InteractiveAdView view = new InteractiveAdView(activity);
        // A fixed 120 by 120 size gives the view room to lay out its icon.
        activity.setContentView(view, new FrameLayout.LayoutParams(120, 120));
        // With random mode off the view loads one ad, whose impression and click are reported as
        // GET requests carrying ad=ia1.
        view.setRandomIconMode(false);
        view.loadAd("7");

        // The impression report is sent asynchronously, so the test waits for it before checking
        // the close button.
        SdkTestSupport.waitFor(() -> server.requests().contains("GET /trk.fenreria.example/show?ad=ia1"));
        assertEquals(View.VISIBLE, view.getCloseView().getVisibility());

        view.getIconView().performClick();
        SdkTestSupport.waitFor(() -> server.requests().contains("GET /trk.fenreria.example/click?ad=ia1"));
        // A click must both send the report and start the in-app web page activity; the started
        // intent is read from the activity's shadow.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());

        // Closing hides the whole ad view, not just the icon.
        view.getCloseView().performClick();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void floatIconsWithoutImagesShowNothing() {
        // Overrides the random-icon endpoint with two assets whose image fields are empty. The
        // view must then leave its icon without a drawable.
        server.respond("/apia.fenreria.global/advert/float_icon", 200,
                "{\"code\": 0, \"data\": {\"interval\": 10, \"assets\": [{\"img\": \"\"}, {\"img\": \"\"}]}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InteractiveAdView view = new InteractiveAdView(activity);
        activity.setContentView(view);
        view.setRandomIconMode(true);
        view.loadAd("7");
        SdkTestSupport.waitFor(() -> server.requests().contains("POST /apia.fenreria.global/advert/float_icon"));
        // Lets main-thread work queued after the response run, so a drawable set late would still
        // be caught.
        SdkTestSupport.settle();
        assertNull(view.getIconView().getDrawable());
    }

    @Test
    public void closingTheActivityWhileTheIconLoadsReleasesIt() throws Exception {
        // A host that takes the icon request and never answers keeps the load running.
        try (ServerSocket silentHost = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Port 0 lets the system pick a free port, read back with getLocalPort. The backlog of
            // 1 lets the connection be queued, but nothing accepts or answers it.
            server.respond("/apia.fenreria.global/advert/interactive", 200, "{\"code\": 0, \"data\": {\"icon_url\": \"http://"
                    + silentHost.getInetAddress().getHostAddress() + ":" + silentHost.getLocalPort() + "/icon.png\"}}");
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
            InteractiveAdView view = new InteractiveAdView(controller.get());
            controller.get().setContentView(view);
            view.loadAd("7");
            SdkTestSupport.waitFor(() -> server.requests().contains("POST /apia.fenreria.global/advert/interactive"));
            SdkTestSupport.settle();
            // Destroying the activity while the download hangs must leave no drawable on the icon.
            // Closing the socket at the end of the try block then ends the pending connection.
            controller.pause().stop().destroy();
            assertNull(view.getIconView().getDrawable());
        }
    }
}
