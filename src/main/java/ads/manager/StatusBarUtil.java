/*
 * Styles an activity's status bar: its color or transparency, the tone of its icons, and padding
 * that keeps a layout below the bar. applyStatusBarStyle and applyTransparentStatusBar always set
 * the decor view's system UI visibility to getSystemUiFlags. They add
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR when isTextDark is true. applyStatusBarColor sets visibility
 * only when isTextDark is true and otherwise leaves it as it was. The methods that take a
 * LinearLayout pad its top by the status bar height, read from the platform's status_bar_height
 * dimension.
 */
package ads.manager;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class StatusBarUtil {



    //获取状态栏高度
    private static int getStatusBarHeight(Activity activity) {
        // Stays 0 when the platform has no such resource, which leaves no padding.
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void applyStatusBarStyle(Activity activity, int color, LinearLayout status, boolean isTextDark) {

        Window window = activity.getWindow();
        // The window must draw system bar backgrounds and must not be translucent, or
        // setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
        // Overwrites all padding on status: the top becomes the bar height, and left, right and
        // bottom become 0.
        status.setPadding(0, getStatusBarHeight(activity), 0, 0);
       if(isTextDark){
           window.getDecorView().setSystemUiVisibility(getSystemUiFlags()|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
       }else{
           window.getDecorView().setSystemUiVisibility(getSystemUiFlags());
       }

    }

    public static void applyStatusBarColor(Activity activity, int color, boolean isTextDark) {

        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
       if(isTextDark){
           window.getDecorView().setSystemUiVisibility(getSystemUiFlags()|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
       }

    }

    public static void applyTransparentStatusBar(Activity activity, LinearLayout status, boolean isTextDark) {

        Window window = activity.getWindow();
        // Unlike the other two methods, this one does not add or clear any window flags, so the
        // result depends on the flags the window already has.
        window.setStatusBarColor(Color.TRANSPARENT);
        status.setPadding(0, getStatusBarHeight(activity), 0, 0);
        if(isTextDark){
            window.getDecorView().setSystemUiVisibility(getSystemUiFlags()|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }else{
            window.getDecorView().setSystemUiVisibility(getSystemUiFlags());
        }

    }


    /**
     * LAYOUT_FULLSCREEN lets content draw under the status bar, which is why the apply methods pad
     * a layout. HIDE_NAVIGATION with IMMERSIVE_STICKY keeps the navigation bar hidden, and a swipe
     * shows it only for a moment.
     */
    public static int getSystemUiFlags(){
        return View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }




}
