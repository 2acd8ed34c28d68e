/*
 * Process-wide registry that keeps one list per callback type, filled through the add and register
 * methods and read back through the getters. notifyProgress walks the progress list and calls each
 * entry. The getters hand out the other lists for callers to iterate. The lists are plain
 * ArrayLists with no locking.
 */
package app.ads;

import app.callback.ActionCallback;
import app.callback.ActivityResultListener;
import app.callback.AdCallback;
import app.callback.CancelCallback;
import app.callback.ItemCallback;
import app.callback.ProgressCallback;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry {
    private static CallbackRegistry instance;
    
    /**
     * add appends without checks, so duplicates and nulls are kept and a callback added twice is
     * called twice.
     */
    private final List<ActivityResultListener> taskCallbacks = new ArrayList<>();
    private final List<ProgressCallback> progressCallbacks = new ArrayList<>();
    private final List<ItemCallback> itemCallbacks = new ArrayList<>();
    private final List<GoogleSignInHelper.SignInCallback> signInCallbacks = new ArrayList<>();
    private final List<AdCallback> adCallbacks = new ArrayList<>();
    private final List<ActionCallback> actionCallbacks = new ArrayList<>();
    private final List<CancelCallback> cancelCallbacks = new ArrayList<>();
    
    /**
     * The first call creates the registry; every later call returns the same one.
     */
    public static CallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (CallbackRegistry.class) {
                if (instance == null) {
                    instance = new CallbackRegistry();
                }
            }
        }
        return instance;
    }
    
    public void addAdCallback(AdCallback callback) {
        this.adCallbacks.add(callback);
    }
    
    public void addActionCallback(ActionCallback callback) {
        this.actionCallbacks.add(callback);
    }
    
    public void addItemCallback(ItemCallback callback) {
        this.itemCallbacks.add(callback);
    }
    
    public void addProgressCallback(ProgressCallback callback) {
        this.progressCallbacks.add(callback);
    }
    
    public void addSignInCallback(GoogleSignInHelper.SignInCallback callback) {
        this.signInCallbacks.add(callback);
    }
    
    public void addTaskCallback(ActivityResultListener callback) {
        this.taskCallbacks.add(callback);
    }
    
    /**
     * Alias of addTaskCallback; registerActionCallback below likewise forwards to
     * addActionCallback.
     */
    public void registerTaskCallback(ActivityResultListener callback) {
        addTaskCallback(callback);
    }
    
    public void registerActionCallback(ActionCallback callback) {
        addActionCallback(callback);
    }
    
    public void registerCancelCallback(CancelCallback callback) {
        this.cancelCallbacks.add(callback);
    }
    
    /**
     * Returns the live list, not a copy, so whatever a caller adds or removes changes the registry
     * itself.
     */
    public List<AdCallback> getAdCallbacks() {
        return this.adCallbacks;
    }
    
    public List<ActionCallback> getActionCallbacks() {
        return this.actionCallbacks;
    }
    
    public List<CancelCallback> getCancelCallbacks() {
        return this.cancelCallbacks;
    }
    
    public List<ProgressCallback> getProgressCallbacks() {
        return this.progressCallbacks;
    }
    
    public List<ItemCallback> getItemCallbacks() {
        return this.itemCallbacks;
    }
    
    public List<GoogleSignInHelper.SignInCallback> getSignInCallbacks() {
        return this.signInCallbacks;
    }
    
    public List<ActivityResultListener> getTaskCallbacks() {
        return this.taskCallbacks;
    }
    
    /**
     * Null entries are skipped and the value goes through unchanged, with no range check. A
     * callback must not add to or remove from this list during the loop, or the for-each iterator
     * throws ConcurrentModificationException.
     */
    public void notifyProgress(float progress) {
        if (this.progressCallbacks.size() > 0) {
            for (ProgressCallback callback : this.progressCallbacks) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }
        }
    }
}
