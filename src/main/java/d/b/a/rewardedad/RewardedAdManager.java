/*
 * Keeps one shared instance per ad id in a static registry and forwards each RewardedAd call to a
 * RewardedAdImpl built for that id. getOrCreate is the only way to get an instance. destroy
 * removes the instance from the registry, so the next getOrCreate for that id builds a fresh one.
 * A weak reference to the current Activity is also kept statically for other code to read.
 */
package d.b.a.rewardedad;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RewardedAdManager implements RewardedAd {

    /**
     * Guarded by its own lock in getOrCreate and destroy. It holds strong references, so an
     * instance stays alive until it is destroyed.
     */
    private static final Map<String, RewardedAdManager> instances = new HashMap<>();
    private final String id;
    private final RewardedAd delegate;
    /**
     * Weak, so a finished Activity can still be garbage-collected, after which getCurrentActivity
     * returns null.
     */
    private static WeakReference<Activity> activityRef;

    private RewardedAdManager(String id) {
        this.id = id;
        this.delegate = new RewardedAdImpl(id);
    }

    public static Activity getCurrentActivity() {
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

    /**
     * Calling getOrCreate("a") twice yields one instance. A null id is accepted, because HashMap
     * allows a null key.
     */
    public static RewardedAdManager getOrCreate(String id) {
        synchronized (instances) {
            RewardedAdManager ad = instances.get(id);
            if (ad != null) {
                return ad;
            }

            ad = new RewardedAdManager(id);
            instances.put(id, ad);
            return ad;
        }
    }

    public static void setCurrentActivity(Activity activity) {
        // A null argument is ignored, so the previously stored Activity is kept rather than
        // cleared.
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
    }

    @Override
    public boolean isLoading() {
        return delegate.isLoading();
    }

    @Override
    public void load() {
        delegate.load();
    }

    @Override
    public boolean isExpired() {
        return delegate.isExpired();
    }

    @Override
    public void setUserData(String userData) {
        delegate.setUserData(userData);
    }

    @Override
    public void destroy() {
        // Removing the entry before the delegate is destroyed means a concurrent getOrCreate for
        // this id builds a new manager instead of returning the one being torn down.
        synchronized (instances) {
            instances.remove(id);
        }
        delegate.destroy();
    }

    @Override
    public void setAdListener(RewardedAdListener listener) {
        delegate.setAdListener(listener);
    }

    @Override
    public boolean isShowing() {
        return delegate.isShowing();
    }

    @Override
    public String getId() {
        return delegate.getId();
    }

    @Override
    public boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public void show() {
        delegate.show();
    }
}
