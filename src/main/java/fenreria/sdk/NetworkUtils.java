/*
 * Static queries on the active network through ConnectivityManager; each one answers -1 or false
 * when the context, the service or the active network is missing.
 */
package fenreria.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * Get currently active network type.
     * @param context The application context
     * @return  The network type , -1 is not found.
     */
    public static int getNetworkType(Context context) {
        if (context == null) return -1;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return -1;
        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission and returns null when no
        // network is active.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null) {
            // A ConnectivityManager TYPE_ constant, such as TYPE_WIFI or TYPE_MOBILE.
            return info.getType();
        }
        return -1;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null) {
            // Available means a connection is possible, not that one is established.
            if (info.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null) {
            // Stricter than isNetworkAvailable: the network must also be connected and able to
            // pass traffic.
            if (info.isAvailable() && info.isConnected()) {
                return true;
            }
        }
        return false;
    }

}
