// Stands in for the OkSpin SDK (com.spin.ok.gp): init and icon loads succeed at once; an opened interactive ad reports open, then close.
package com.spin.ok.gp;

import android.os.Handler;
import android.os.Looper;

import com.spin.ok.gp.utils.Error;

import java.util.HashSet;
import java.util.Set;

public class OkSpin {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> readyPlacements = new HashSet<>();
    private static boolean init;
    private static SpinListener listener;

    private OkSpin() {
    }

    public static boolean isInit() {
        return init;
    }

    public static void initSDK(String key) {
        // The key is ignored and init is set at once; the real SDK sets itself up against its
        // service and can report onInitFailed, which this stub never calls.
        init = true;
        post(() -> listener.onInitSuccess());
    }

    /** One listener for all events; a new one replaces the last. */
    public static void setListener(SpinListener spinListener) {
        listener = spinListener;
    }

    public static void loadIcon(String placement) {
        readyPlacements.add(placement);
        post(() -> listener.onIconReady(placement));
    }

    public static boolean isInteractiveReady(String placement) {
        return readyPlacements.contains(placement);
    }

    public static void openInteractive(String placement) {
        post(() -> {
            listener.onInteractiveOpen(placement);
            listener.onInteractiveClose(placement);
        });
    }

    private static void post(Runnable event) {
        MAIN.post(() -> {
            if (listener != null) {
                event.run();
            }
        });
    }

    public interface SpinListener {
        void onInitSuccess();

        void onInitFailed(Error error);

        void onIconReady(String placement);

        void onIconLoadFailed(String placement, Error error);

        void onIconShowFailed(String placement, Error error);

        void onIconClick(String placement);

        void onInteractiveOpen(String placement);

        void onInteractiveClose(String placement);

        void onInteractiveOpenFailed(String placement, Error error);

        void onOfferWallOpen(String placement);

        void onOfferWallClose(String placement);

        void onOfferWallOpenFailed(String placement, Error error);

        void onUserInteraction(String placement, String interaction);
    }
}
