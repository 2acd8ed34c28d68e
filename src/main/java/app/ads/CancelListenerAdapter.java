/*
 * Wraps an XPopup cancel listener that may be null, so a popup always gets a non-null listener;
 * onCancel forwards only when one was supplied.
 */
package app.ads;

import com.lxj.xpopup.interfaces.OnCancelListener;

public final class CancelListenerAdapter implements OnCancelListener {
    public final OnCancelListener listener;

    @Override
    public final void onCancel() {
        OnCancelListener callback = this.listener;
        if (callback != null) {
            callback.onCancel();
        }
    }

    public CancelListenerAdapter(OnCancelListener callback) {
        this.listener = callback;
    }
}
