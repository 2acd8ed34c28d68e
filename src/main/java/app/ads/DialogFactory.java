package app.ads;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class DialogFactory {
    private static DialogFactory instance;

    public static DialogFactory getInstance() {
        if (instance == null) {
            synchronized (DialogFactory.class) {
                if (instance == null) {
                    instance = new DialogFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Static helpers that call a listener only when it is non-null.
     */
    public static void onConfirm(OnConfirmListener callback) {
        if (callback != null) {
            callback.onConfirm();
        }
    }

    public static void onCancel(OnCancelListener callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * Every custom popup here passes false to G and b0. Its content view then gets the system UI
     * flags from StatusBarHelper, so all popups share the same bar appearance.
     */
    public BasePopupView createCustomPopup(Context context, BasePopupView popupView) {
        BasePopupView popup = new XPopup.Builder(context)
                .G(false)
                .b0(false)
                .asCustom(popupView);
        popup.getPopupContentView().setSystemUiVisibility(StatusBarHelper.getSystemUiFlags());
        return popup;
    }

    public BasePopupView createDismissablePopup(Context context, BasePopupView popupView, boolean dismissible) {
        BasePopupView popup = new XPopup.Builder(context)
                .G(false)
                .b0(false)
                .M(dismissible)
                .N(dismissible)
                .asCustom(popupView);
        popup.getPopupContentView().setSystemUiVisibility(StatusBarHelper.getSystemUiFlags());
        return popup;
    }

    public BasePopupView createShadowedPopup(Context context, BasePopupView popupView, boolean dismissible, int shadowColor) {
        BasePopupView popup = new XPopup.Builder(context)
                .G(false)
                .b0(false)
                .M(dismissible)
                .N(dismissible)
                .t0(shadowColor)
                .asCustom(popupView);
        popup.getPopupContentView().setSystemUiVisibility(StatusBarHelper.getSystemUiFlags());
        return popup;
    }

    public BasePopupView createConfirmDialog(Context context, String title, String message,
                                             String cancelText, String confirmText,
                                             OnConfirmListener onConfirm, OnCancelListener onCancel, int style) {
        // Unlike the custom popups, this one passes true to G.
        BasePopupView popup = new XPopup.Builder(context)
                .G(true)
                .b0(false)
                .asConfirm(title, message, cancelText, confirmText,
                        new ConfirmListenerAdapter(onConfirm),
                        new CancelListenerAdapter(onCancel),
                        false, style);
        popup.getPopupContentView().setSystemUiVisibility(StatusBarHelper.getSystemUiFlags());
        return popup;
    }

    /**
     * This is the only builder here that does not apply the StatusBarHelper flags to the content
     * view.
     */
    public BasePopupView createLoadingDialog(Context context, String message) {
        return new XPopup.Builder(context)
                .M(false)
                .N(false)
                .asLoading(message);
    }
}
