package ads.manager;

import ui.listener.CancelListener;

/**
 * Null-tolerant wrapper: onCancel does nothing when no delegate was given.
 */
public final class CancelListenerWrapper implements CancelListener {
    public final CancelListener delegate;

    public CancelListenerWrapper(CancelListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onCancel() {
        if (this.delegate != null) {
            this.delegate.onCancel();
        }
    }
}
