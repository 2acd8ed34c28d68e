package ads.manager;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Null-tolerant wrapper: onConfirm does nothing when no delegate was given.
 */
public final class ActionListenerWrapper implements OnConfirmListener {
    public final OnConfirmListener delegate;

    public ActionListenerWrapper(OnConfirmListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onConfirm() {
        if (this.delegate != null) {
            this.delegate.onConfirm();
        }
    }
}
