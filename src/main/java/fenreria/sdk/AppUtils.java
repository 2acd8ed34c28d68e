package fenreria.sdk;

import android.content.Context;
import android.text.TextUtils;

import ad.core.FenreRiaSdk;

public class AppUtils {
    /**
     * True when this process carries the package name.
     */
    public static boolean isMainProcess(Context context) {
        // A null process name never equals the package name, so the result is false.
        return TextUtils.equals(FenreRiaSdk.getInstance().getProcessName(), context.getPackageName());
    }
}
