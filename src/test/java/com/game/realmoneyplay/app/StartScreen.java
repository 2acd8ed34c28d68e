/*
 * Produces a screenshot and a text dump rather than asserting. The activity starts with the local
 * server up for the whole class and gets two seconds of startup work. It is then laid out at 1080
 * by 1920 and drawn into a bitmap together with any showing dialog. The PNG goes under target, and
 * the visible on-screen texts and the SDK's tagged log lines go to standard output. Native
 * graphics mode makes the drawing produce real pixels.
 */
package com.game.realmoneyplay.app;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import localserver.StubServer;

/**
 * The start command (README): with the stand-in server up before the app starts, runs the
 * launcher activity, saves the screen (with any dialog over it) as target/start-screen.png and
 * prints the texts shown and the ad SDK's log.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    /**
     * Static because the server is started once per class.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Twenty rounds of a 100 ms sleep plus a main-looper idle give background work about two
        // seconds to post results.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is drawn; a dismissed latest dialog is ignored.
        View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        layout(root);
        layout(top);
        // The list's rows appear with an animation; let it run before drawing.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Layout runs again after the animation time, because rows may have been added or moved.
        layout(root);
        layout(top);
        root.draw(canvas);
        if (top != null) {
            // The dialog's window is drawn over the activity at the origin, not at its real window
            // position.
            top.draw(canvas);
        }
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
        printTexts(root);
        if (top != null) {
            printTexts(top);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only entries whose tag starts with the SDK's prefix are printed.
            if (item.tag.startsWith("FenreRia")) {
                System.out.println("log: " + item.msg);
            }
        }
    }

    private static void layout(View view) {
        if (view != null) {
            // EXACTLY specs force the view to the canvas size whatever its layout params ask for.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A text is printed only if it is non-empty and its top-left position in the window lies
        // inside the canvas. Views that are not visible are skipped along with all their children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && at[0] >= 0 && at[0] < 1080 && at[1] >= 0 && at[1] < 1920) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
