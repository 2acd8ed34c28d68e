// Stands in for Pangle's TTFeedAd (com.bytedance.sdk.openadsdk): a native ad for a feed.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(Context context) {
        super(context);
    }
}
