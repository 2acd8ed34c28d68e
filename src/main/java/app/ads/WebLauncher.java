package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Opens task links outside the app.
 */
public class WebLauncher {

    /**
     * Opens a deep link in the given app (e.g. com.whatsapp). Without a package, or when the app
     * is not installed, the link goes to whatever handles it, usually the browser.
     */
    public static void openInApp(Activity activity, String url, String packageName) {
        // url must not be null, because Uri.parse throws on null.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // With no package set, any app that handles the link may open it.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Retries without the package restriction. Exceptions other than a missing activity
            // are not caught.
            openUrl(url);
        }
    }

    /**
     * Opens the URL in the browser; false when nothing on the device can open it.
     */
    public static boolean openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The application context is not an activity, so the start needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Utils.getApp().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtils.e("no app opens " + url);
            return false;
        }
    }
}
