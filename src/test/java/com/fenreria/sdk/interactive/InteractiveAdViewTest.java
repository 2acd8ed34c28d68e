package com.fenreria.sdk.interactive;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.annotation.Config;

import ad.core.SdkTestSupport;
import localserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InteractiveAdViewTest {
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
    public void iconShowsReportsAndOpensLandingPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InteractiveAdView view = new InteractiveAdView(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(120, 120));
        view.setRandomIconMode(false);
        view.loadAd("7");

        SdkTestSupport.waitFor(() -> server.requests().contains("GET /trk.fenreria.example/show?ad=ia1"));
        assertEquals(View.VISIBLE, view.getCloseView().getVisibility());

        view.getIconView().performClick();
        SdkTestSupport.waitFor(() -> server.requests().contains("GET /trk.fenreria.example/click?ad=ia1"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());

        view.getCloseView().performClick();
        assertEquals(View.GONE, view.getVisibility());
    }
}
