/*
 * Wraps an XPopup cancel listener so onCancel forwards to the delegate when one was given and
 * otherwise does nothing.
 */
package ads.manager;

import com.lxj.xpopup.interfaces.OnCancelListener;

public final class CancelListenerWrapper implements OnCancelListener {
    public final OnCancelListener delegate;

    public CancelListenerWrapper(OnCancelListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onCancel() {
        if (this.delegate != null) {
            this.delegate.onCancel();
        }
    }
}
