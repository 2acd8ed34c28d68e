/*
 * Lets callers implement only onLoaded and onFailed; the defaults forward ImageCallback's success
 * and error to them.
 */
package fenreria.sdk;

import com.fenreria.internal.ImageCallback;

/**
 * An image callback under the names onLoaded/onFailed.
 */
public interface ImageLoadListener<T> extends ImageCallback<T> {
    void onFailed();

    void onLoaded(T image);

    @Override
    default void onSuccess(T image) {
        onLoaded(image);
    }

    @Override
    default void onError() {
        onFailed();
    }
}
