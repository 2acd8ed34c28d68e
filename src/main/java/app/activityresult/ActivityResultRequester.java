package app.activityresult;

import android.content.Intent;

/**
 * 用于请求 ActivityResult
 */
public interface ActivityResultRequester {
    /**
     * callback receives the result for this requestCode.
     */
    void startForResult(Intent intent, int requestCode, ActivityResultCallback callback);
}
