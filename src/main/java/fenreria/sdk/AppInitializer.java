package fenreria.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ad.core.ActivityStarter;

/**
 * Sets up the SDK parts that work on their own (the web view user agent and the offline web cache
 * with its background refresh) and opens links outside the app.
 */
public class AppInitializer {
    private static AppInitializer instance;
    private static ResourceUpdater resourceUpdater;

    public static synchronized void initialize(Application application) {
        // resourceUpdater serves as the done flag. If a call throws before it is set, the next
        // call runs the setup again.
        if (resourceUpdater != null) {
            return;
        }
        UserAgentHelper.obtainUserAgent(application);
        ResourceLoader loader = ResourceLoader.getInstance(application);
        resourceUpdater = new ResourceUpdater(application, loader, loader.getStorage());
    }

    /**
     * context is not used; one instance serves every caller.
     */
    public static synchronized AppInitializer getInstance(Context context) {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    /**
     * Lets the user pick the app that opens url.
     */
    public boolean openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A chooser with no title; the result is what ActivityStarter reports for starting it.
        return ActivityStarter.start(context, Intent.createChooser(intent, null));
    }
}
