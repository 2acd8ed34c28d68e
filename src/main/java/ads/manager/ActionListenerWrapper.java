package ads.manager;

import ui.listener.ActionListener;

/**
 * Null-tolerant wrapper: onAction does nothing when no delegate was given.
 */
public final class ActionListenerWrapper implements ActionListener {
    public final ActionListener delegate;

    public ActionListenerWrapper(ActionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAction() {
        if (this.delegate != null) {
            this.delegate.onAction();
        }
    }
}
