/*
 * Wraps an XPopup confirm listener that may be null, so a popup always gets a non-null listener;
 * onConfirm forwards only when one was supplied.
 */
package app.ads;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public final class ConfirmListenerAdapter implements OnConfirmListener {
    public final OnConfirmListener listener;

    @Override
    public final void onConfirm() {
        OnConfirmListener callback = this.listener;
        if (callback != null) {
            callback.onConfirm();
        }
    }

    public ConfirmListenerAdapter(OnConfirmListener callback) {
        this.listener = callback;
    }
}
