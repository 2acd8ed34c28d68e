package fenreria.sdk;

import app.nativead.Cancelable;

import okhttp3.Call;

/**
 * Handle of one request in flight. After cancel no callback of the request runs.
 */
public class AdRequest implements Cancelable {
    private final Call call;

    public AdRequest(Call call) {
        this.call = call;
    }

    @Override
    public void cancel() {
        // Queued deliveries check this call's cancelled flag, so they are dropped.
        call.cancel();
    }
}
