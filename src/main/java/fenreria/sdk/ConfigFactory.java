/*
 * Creates a ConfigManager bound to the given Android context.
 */
package fenreria.sdk;

import android.content.Context;

public class ConfigFactory {
    public static ConfigManager createConfig(Context context) {
        return new ConfigManager(context);
    }
}
