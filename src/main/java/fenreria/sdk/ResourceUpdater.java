/*
 * Refreshes cached resources. In the main process it registers activity lifecycle callbacks, and
 * when the last started activity stops and over two hours have passed, it calls startUpdate.
 * startUpdate orders the provider's entries by their file's last-modified time. It keeps entries
 * that are not valid, or that are over an hour old and reported loaded by the loader. It then
 * loads them one at a time through loadNext, each load's callback starting the next. The updating
 * flag makes overlapping calls return early until that chain ends.
 */
package fenreria.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ResourceUpdater {
    private static final String TAG = "ResourceUpdater";
    private ResourceLoader loader;
    private ResourceProvider provider;
    /**
     * True from the start of a run until loadNext finds no more entries.
     */
    private boolean updating = false;
    private Context context;
    /**
     * Time the current run began, written each time startUpdate gets past its checks.
     */
    private long startTime = 0;
    /**
     * Spaces background runs more than two hours apart; startUpdate seeds it on a run that finds
     * it still 0.
     */
    private long lastUpdateTime = 0;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Started but not yet stopped activities; reaching 0 or below means no activity is
        // visible.
        private int activityCount;
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            // In the background, refresh at most once every two hours.
            if (activityCount <= 0) {
                if (System.currentTimeMillis() - lastUpdateTime > 7200000) {
                    // The timestamp is set before startUpdate, so a trigger skipped for lack of
                    // network still restarts the two-hour wait.
                    lastUpdateTime = System.currentTimeMillis();
                    startUpdate();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public boolean isUpdating() {
        return updating;
    }

    /**
     * With a null application the context stays null and nothing is registered; outside the main
     * process callbacks are not registered, so only manual calls start a run.
     */
    public ResourceUpdater(Application application, ResourceLoader loader, ResourceProvider provider) {
        if (application != null) {
            this.context = application.getApplicationContext();
            if (AppUtils.isMainProcess(context)) {
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }

        this.loader = loader;
        this.provider = provider;
    }

    /**
     * synchronized covers the checks and the list building only; the loads themselves continue
     * through callbacks after this returns.
     */
    public synchronized void startUpdate() {
        if (isUpdating()) {
            Log.e(TAG, "already updating.");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Log.e(TAG, "network not avaliable.");
            return;
        }
        setUpdating(true);
        startTime = System.currentTimeMillis();
        if (lastUpdateTime == 0) {
            lastUpdateTime = startTime;
        }

        // Each entry whose info has a path contributes a file and a path-to-key mapping. Entries
        // sharing one path both map to the last key seen, so that entry is listed twice.
        Collection<ResourceEntry> storedKeys = provider.getAll();
        List<File> sortedFiles = new LinkedList<>();
        Map<String, String> filePathMap = new HashMap<>();
        for (ResourceEntry entry : storedKeys) {
            String filePath = entry.getInfo() != null ? entry.getInfo().getPath() : null;
            if (filePath != null) {
                File file = new File(filePath);
                sortedFiles.add(file);
                filePathMap.put(filePath, entry.getKey());
            }
        }
        Collections.sort(sortedFiles, new CacheUtils.LastModifiedComparator());
        List<ResourceEntry> sortedKeys = new ArrayList<>();
        for (File file : sortedFiles) {
            // The map is keyed by the stored path string, so a lookup matches only when that path
            // was already absolute.
            String resourceKey = filePathMap.get(file.getAbsolutePath());
            ResourceEntry entry = provider.getEntry(resourceKey);
            if (entry != null) {
                sortedKeys.add(entry);
            }
        }

        // Example: a valid entry stamped 30 minutes ago is removed, and a valid one from three
        // hours ago stays only if loader.isLoaded returns true.
        Iterator<ResourceEntry> iterator = sortedKeys.iterator();
        while (iterator.hasNext()) {
            ResourceEntry entry = iterator.next();
            if (!entry.isValid()) {
                continue;
            }
            if (!isFresh(entry)) {
                if (loader.isLoaded(entry)) {
                    continue;
                }
            }
            iterator.remove();
        }

        // limit always equals the list size, so the sublist covers every remaining entry.
        int limit = Math.max(sortedKeys.size(), 0);
        List<ResourceEntry> subKeys = sortedKeys.subList(0, limit);
        iterator = subKeys.iterator();
        loadNext(iterator);
    }

    /**
     * Success and error both recurse to the next entry, so one failed load does not stop the run;
     * an exhausted iterator clears updating.
     */
    private void loadNext(final Iterator<ResourceEntry> iterator) {
        if (!iterator.hasNext()) {
            setUpdating(false);
            return;
        }
        final ResourceEntry entry = iterator.next();
        loader.load(entry.getKey(), new ResourceCallbacks.Listener() {
            @Override
            public void onSuccess(String key) {
                loadNext(iterator);
            }

            @Override
            public void onError(String key, String msg) {
                loadNext(iterator);
            }
        });
    }

    /**
     * Fresh means the info timestamp is under 3,600,000 ms (one hour) old; a null entry or null
     * info counts as not fresh.
     */
    private static boolean isFresh(ResourceEntry entry) {
        if (entry == null) {
            return false;
        }
        ResourceEntry.ResourceInfo info = entry.getInfo();
        if (info == null) {
            return false;
        }
        return System.currentTimeMillis() - info.getTimestamp() < 1000 * 60 * 60;
    }
}
