/*
 * Keeps two process-wide listener registries in a lazily created singleton: one of ResultCallback
 * and one of AdEventListener. Registering appends to the list, so the same listener added twice is
 * kept twice.
 */
package ads.manager;

import ads.callback.AdEventListener;
import ads.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class CallbackHub {

    private static CallbackHub instance;

    public static CallbackHub getInstance() {
        if (instance == null) {
            synchronized (CallbackHub.class) {
                if (instance == null) {
                    instance = new CallbackHub();
                }
            }
        }
        return instance;
    }

    private final List<ResultCallback> coinsCallbacks = new ArrayList<>();
    private final List<AdEventListener> callbacks = new ArrayList<>();

    public void addCoinsCallback(ResultCallback coinsCallback) {
        coinsCallbacks.add(coinsCallback);
    }

    public void addCallback(AdEventListener callback) {
        callbacks.add(callback);
    }

    /**
     * Returns the live list itself, so callers iterate over and change the same storage that the
     * add methods fill.
     */
    public List<ResultCallback> getCoinsCallbacks() {
        return coinsCallbacks;
    }

    public List<AdEventListener> getCallbacks() {
        return callbacks;
    }

}
