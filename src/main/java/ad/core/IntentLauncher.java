/*
 * Turns ad links and URLs into intents and launches them. handleClick takes an ad's link and
 * passes it to openByType, which picks a route by open type. Plain URLs go through
 * openUrlWithChooser and buildIntent, store links through openInStore, and web pages to
 * WebViewActivity or AppInitializer. Launches go through ActivityStarter, and its boolean result
 * is returned to the caller.
 */
package ad.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.fenreria.sdk.AdObject;
import com.fenreria.sdk.AdvertData;
import com.fenreria.sdk.R;
import com.fenreria.sdk.core.activity.WebViewActivity;

import fenreria.sdk.AppInitializer;

import java.util.List;

public class IntentLauncher {
  public static Intent buildIntent(Context context, String url) {
    if (TextUtils.isEmpty(url)) {
      return null;
    }

    if (url.startsWith("intent://")) {
      try {
        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);

        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
        if (resolveInfos.size() > 0) {
          return intent;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      return null;
    } else {
      return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
  }

  public static void handleClick(Context context, AdvertData ad) {
    ad.toString();
    // Returns without doing anything when there is no context or the ad has no object or no link.
    if (context == null
      || ad.getAdObject() == null
      || ad.getAdObject().getLink() == null) {
      return;
    }

    AdObject.AdLink adLink = ad.getAdObject().getLink();
    openByType(context, adLink.getUrl(), adLink.getMarketUrl(), adLink.getOpenType());
  }

  public static void openWebView(Context c, String url, boolean loadWithWebViewClient, boolean offlineHtml) {
    Intent intent = WebViewActivity.createIntentWithFlags(c, url, false, loadWithWebViewClient);
    // offlineHtml serves the page from the offline cache.
    intent.putExtra("offline_html", offlineHtml);
    ActivityStarter.start(c, intent);
  }

  public static boolean openInStore(Context c, String pkg, String googlePlayUrl) {
    if (c == null || TextUtils.isEmpty(googlePlayUrl)) {
      return false;
    }

    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(Uri.parse(googlePlayUrl));

    // An empty pkg leaves the intent open to any handler. Otherwise only that package may handle
    // it.
    if (!TextUtils.isEmpty(pkg)) {
      i.setPackage(pkg);
    }

    boolean ok = ActivityStarter.start(c, i);
    // A failed start shows a short toast from the string resource.
    if (!ok) {
      Toast.makeText(c, R.string.fenreria_app_no_install_tips, Toast.LENGTH_SHORT).show();
    }

    return ok;
  }

  public static boolean openByType(Context context, String url, String googlePlayUrl, int openType) {
    // Open type 0 sends http and https links to AppInitializer.openUrl and other links to openUrl.
    // Type 1 opens the in-app WebViewActivity, and type 2 opens the market URL in the
    // com.android.vending package. Any other value behaves like openUrl.
    switch (openType) {
      case 0: {
        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
          AppInitializer.getInstance(context).openUrl(context, url);
          return true;
        } else {
          return openUrl(context, url);
        }
      }
      case 1:
        return ActivityStarter.start(context, WebViewActivity.createIntent(context, url, false));
      case 2:
        return openInStore(context, "com.android.vending", googlePlayUrl);
      default:
        return openUrl(context, url);
    }
  }

  public static boolean openUrlWithChooser(Context context, String url, boolean chooser) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }

    if (context == null) {
      return false;
    }

    Intent intent = buildIntent(context, url);
    if (intent == null) {
      return false;
    }

    // The method defers to AppInitializer only when chooser is set, the URL is http or https, and
    // more than one default handler exists; otherwise the built intent is started directly.
    // Example: an https link that two browsers can open goes to AppInitializer.
    if (chooser && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))
      && context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 1) {
      AppInitializer.getInstance(context).openUrl(context, url);
      return true;
    }

    return ActivityStarter.start(context, intent);
  }

  /**
   * Opens the page without the offline cache flag.
   */
  public static void openInWebView(Context c, String url, boolean loadWithWebViewClient) {
    openWebView(c, url, loadWithWebViewClient, false);
  }

  public static boolean openUrl(Context context, String url) {
    return openUrlWithChooser(context, url, false);
  }
}
