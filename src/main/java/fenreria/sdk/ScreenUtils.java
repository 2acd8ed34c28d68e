/*
 * Screen queries from framework services: the full display size in pixels and whether the device
 * declares a display cutout.
 */
package fenreria.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {
    /**
     * 获取真实屏幕大小，索引0是宽，索引1是高
     */
    public static int [] getScreenSize(Context context) {
        int [] screenSize = new int[2];
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(realDisplayMetrics);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        // getRealSize includes system decorations such as the navigation bar and follows the
        // current rotation, so width and height swap in landscape.
        display.getRealSize(point);
        screenSize[0] = point.x;
        screenSize[1] = point.y;
        return screenSize;
    }

    /**
     * 判断是否有刘海屏
     */
    public static boolean hasDisplayCutout(Context context) {
        try {
            Resources resources = context.getResources();
            // Looks up a framework string resource by name; 0 means the device does not define it.
            int resourceId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            String spec = null;
            if (resourceId > 0) {
                spec = resources.getString(resourceId);
            }
            // An empty spec, a missing resource or any exception all give false.
            return spec!=null && !TextUtils.isEmpty(spec);
        } catch (Exception e) {

        }
        return false;
    }
}
