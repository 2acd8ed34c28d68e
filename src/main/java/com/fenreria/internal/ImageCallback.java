package com.fenreria.internal;

/**
 * Result of one image load.
 */
public interface ImageCallback<T> {
    void onSuccess(T image);

    /**
     * Carries no cause, so a failed load reports nothing beyond this call.
     */
    void onError();
}
