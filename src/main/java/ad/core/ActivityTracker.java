/*
 * Follows the application's activity lifecycle to tell registered listeners when the app moves
 * between foreground and background, and to expose the most recently resumed activity. Started
 * activities are counted in a list. The first start fires onForeground, and the stop that empties
 * the list fires onBackground. The resumed activity is held only weakly, so the tracker does not
 * keep it alive. Callbacks arrive from the platform once the instance is registered with an
 * Application.
 */
package ad.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
  private final List<Activity> createdActivities = new LinkedList<>();
  private final List<Activity> startedActivities = new LinkedList<>();
  private final List<ForegroundListener> listeners = new LinkedList<>();
  public long createdTime;
  private WeakReference<Activity> resumedActivityRef;

  public ActivityTracker(Context context) {
    context.getApplicationContext();
  }

  private void notifyBackground() {
    // The listeners are copied into an array first, so a listener that adds another listener
    // during the callback does not disturb the loop over the LinkedList.
    ForegroundListener[] backgroundListeners = listeners.toArray(new ForegroundListener[0]);
    for (ForegroundListener listener : backgroundListeners) {
      listener.onBackground();
    }
  }

  private void notifyForeground() {
    ForegroundListener[] foregroundListeners = listeners.toArray(new ForegroundListener[0]);
    for (ForegroundListener listener : foregroundListeners) {
      listener.onForeground();
    }
  }

  public Activity getResumedActivity() {
    // Returns null before any resume, and after a pause has cleared the reference until the next
    // resume.
    return resumedActivityRef != null ? resumedActivityRef.get() : null;
  }

  public void addForegroundListener(ForegroundListener listener) {
    listeners.add(listener);
  }

  public boolean hasStartedActivities() {
    return startedActivities.size() > 0;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    activity.getClass().getName();
    // Holds the wall-clock time of the latest activity creation and is overwritten by each new
    // creation.
    createdTime = System.currentTimeMillis();
    createdActivities.add(activity);
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    createdActivities.remove(activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    // The reference is cleared rather than replaced, so getResumedActivity returns null until the
    // next onActivityResumed.
    if (resumedActivityRef != null) {
      resumedActivityRef.clear();
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
    resumedActivityRef = new WeakReference<>(activity);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    activity.getClass().getName();
    startedActivities.add(activity);

    // A size of 1 right after the add means the count went from zero to one, for example at
    // launch. When moving between activities, the platform starts the next one before stopping the
    // previous one, so the size reaches 2 and no second foreground event fires.
    if (startedActivities.size() == 1) {
      notifyForeground();
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    activity.getClass().getName();
    startedActivities.remove(activity);
    // Fires only when the last started activity stops. Removing an activity that was never started
    // leaves the count unchanged.
    if (!(startedActivities.size() > 0)) {
      notifyBackground();

    }
  }
}
