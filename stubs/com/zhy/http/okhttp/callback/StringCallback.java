// Stands in for okhttputils' StringCallback (com.zhy.http.okhttp.callback): receives a request's body as text, on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    /** A failed request, or a response whose code is not 2xx. */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
