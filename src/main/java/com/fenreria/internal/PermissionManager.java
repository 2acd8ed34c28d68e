package com.fenreria.internal;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Decides which JS methods a page may call. Pages served over https from the SDK's own domain hold
 * every permission bit; any other page holds none, so it reaches only methods that need none.
 */
public class PermissionManager {
    private static final String SDK_DOMAIN = "fenreria.global";
    private static final long ALL_PERMISSIONS = 0xFF;

    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(String url, long requiredMask) {
        // Every bit of requiredMask must be held. A mask of 0 always passes, even for a null url.
        return (getPermissions(url) & requiredMask) == requiredMask;
    }

    private long getPermissions(String url) {
        Uri uri = url != null ? Uri.parse(url) : null;
        String host = uri != null ? uri.getHost() : null;
        // A null url, a scheme other than https, or an empty host all yield no permissions.
        if (uri == null || !"https".equals(uri.getScheme()) || TextUtils.isEmpty(host)) {
            return 0;
        }
        // The leading dot means only true subdomains match. A host such as xfenreria.global ends
        // with the domain text but gets 0.
        return host.equals(SDK_DOMAIN) || host.endsWith("." + SDK_DOMAIN) ? ALL_PERMISSIONS : 0;
    }
}
