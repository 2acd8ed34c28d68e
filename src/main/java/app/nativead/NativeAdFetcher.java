/*
 * Requests a native ad for a slot through NativeAdRequest, checks the reply and gives the listener
 * either an AdLoadResult or an AdError. A successful reply passes only if it is non-null and
 * valid, of type "ssp", and carries a valid ad object of one of three flow types. Failure replies
 * are mapped from their numeric code. The returned FetchHandle cancels the underlying request.
 */
package app.nativead;

import android.util.Log;

import com.fenreria.sdk.AdObject;
import com.fenreria.sdk.AdvertData;
import com.fenreria.sdk.FlowImageBAdObject;
import com.fenreria.sdk.FlowImageThreeAdObject;
import com.fenreria.sdk.FlowVideoAdObject;

import fenreria.sdk.AdCallback;
import fenreria.sdk.AdRequest;

import ads.support.text.util.StringUtils;

public class NativeAdFetcher {
    public static Cancelable fetch(String slotId, AdLoadListener listener) {
        AdRequest request = NativeAdRequest.request(slotId, new AdCallback<AdvertData>() {
            @Override
            public void onSuccess(AdvertData data) {

                AdError error = null;
                if (data == null || !data.isValid()) {
                    Log.e("Lumora", "NativeAdFetcher, Data format is not standardized");
                    error = new AdError(AdError.CODE_INVALID_REQUEST, "Data format is not standardized");
                } else {
                    // Only "ssp" ads are accepted; every rejection is reported as CODE_INVALID_REQUEST.
                    if ("ssp".equals(data.getType())) {
                        AdObject adObject = data.getAdObject();
                        // && binds tighter than ||, so this reads as (none of the three types) ||
                        // !isValid(). A null ad object fails every instanceof and short-circuits
                        // before isValid is called.
                        if (!(adObject instanceof FlowImageBAdObject) &&
                                !(adObject instanceof FlowVideoAdObject) &&
                                !(adObject instanceof FlowImageThreeAdObject)
                                || !adObject.isValid()) {
                            error = new AdError(AdError.CODE_INVALID_REQUEST, "Data format is not standardized");
                            Log.e("Lumora", "NativeAdFetcher, Data format is not standardized");
                        }
                    } else {
                        error = new AdError(AdError.CODE_INVALID_REQUEST, "Data format is not standardized");
                        Log.e("Lumora", "NativeAdFetcher, Data format is not standardized");
                    }
                }

                // Each reply produces one listener call: success wraps the data, whose
                // construction starts the expiry clock, and any other outcome passes the error.
                if (error == null) {
                    listener.onSuccess(new AdLoadResult(data));
                } else {
                    listener.onError(error);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, String traceId) {
                AdError error;
                // -1000 maps to CODE_INVALID_REQUEST, positive codes pass through with the server
                // message, and zero or other negatives map to CODE_NETWORK.
                if (errorCode == -1000) {
                    error = new AdError(AdError.CODE_INVALID_REQUEST, StringUtils.format("Request Error: ", errorCode));
                } else if (errorCode > 0) {
                    // For example, a server code 404 keeps 404 with its message, while -5 becomes
                    // CODE_NETWORK.
                    error = new AdError(errorCode, errorMsg);
                } else {
                    error = new AdError(AdError.CODE_NETWORK, StringUtils.format("Request Error: ", errorCode));
                }
                listener.onError(error);
            }
        });
        return new FetchHandle(request);
    }

    /**
     * Wraps the request so that callers hold only a Cancelable; cancel forwards to the request.
     */
    public static class FetchHandle implements Cancelable {
        private final AdRequest request;

        public FetchHandle(AdRequest request) {
            this.request = request;
        }

        @Override
        public void cancel() {
            request.cancel();
        }
    }
}
