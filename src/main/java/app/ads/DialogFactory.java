/*
 * Builds XPopup popups on request: custom views with optional dismissal control and a shadow
 * colour, a confirm dialog and a loading dialog. Each builder returns the popup without showing
 * it, so the caller still has to call show on it. The static helpers call a listener only when it
 * is not null.
 */
package app.ads;

import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import ads.manager.StatusBarUtil;

public class DialogFactory {
    private static DialogFactory instance;

    /**
     * The first call creates the factory; later calls return the same one.
     */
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
     * Calls the listener only when it is non-null, so callers can pass null freely; onCancel below
     * works the same way.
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
     * Every custom popup here passes false to hasStatusBar and hasNavigationBar. Its content view
     * then gets the system UI flags from StatusBarUtil, so all popups share the same bar appearance.
     */
    public BasePopupView buildDefaultPopup(Context context, BasePopupView popupView) {
        BasePopupView popup = new XPopup.Builder(context)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .asCustom(popupView);
        popup.getPopupContentView().setSystemUiVisibility(StatusBarUtil.getSystemUiFlags());
        return popup;
    }

    /**
     * dismissible drives both back-press and outside-touch dismissal; with false, the popup stays
     * up until code dismisses it.
     */
    public BasePopupView buildPopup(Context context, BasePopupView popupView, boolean dismissible) {
        BasePopupView popup = new XPopup.Builder(context)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .dismissOnBackPressed(dismissible)
                .dismissOnTouchOutside(dismissible)
                .asCustom(popupView);
        popup.getPopupContentView().setSystemUiVisibility(StatusBarUtil.getSystemUiFlags());
        return popup;
    }

    /**
     * Works like buildPopup, and also passes shadowColor to XPopup as the colour of the dimmed
     * background behind the popup.
     */
    public BasePopupView buildPopupWithBackground(Context context, BasePopupView popupView, boolean dismissible, int shadowColor) {
        BasePopupView popup = new XPopup.Builder(context)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .dismissOnBackPressed(dismissible)
                .dismissOnTouchOutside(dismissible)
                .shadowBgColor(shadowColor)
                .asCustom(popupView);
        popup.getPopupContentView().setSystemUiVisibility(StatusBarUtil.getSystemUiFlags());
        return popup;
    }

    /**
     * The caller's listeners are wrapped in the adapter classes, so either one may be null; style
     * goes through unchanged as the last argument of asConfirm.
     */
    public BasePopupView createConfirmDialog(Context context, String title, String message,
                                             String cancelText, String confirmText,
                                             OnConfirmListener onConfirm, OnCancelListener onCancel, int style) {
        // Unlike the custom popups, this one passes true to hasStatusBar.
        BasePopupView popup = new XPopup.Builder(context)
                .hasStatusBar(true)
                .hasNavigationBar(false)
                .asConfirm(title, message, cancelText, confirmText,
                        new ConfirmListenerAdapter(onConfirm),
                        new CancelListenerAdapter(onCancel),
                        false, style);
        popup.getPopupContentView().setSystemUiVisibility(StatusBarUtil.getSystemUiFlags());
        return popup;
    }

    /**
     * This is the only builder here that does not apply the StatusBarUtil flags to the content
     * view.
     */
    public BasePopupView createLoadingDialog(Context context, String message) {
        // Neither the back button nor a touch outside closes this popup, so the caller must keep
        // the returned view and dismiss it itself.
        return new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asLoading(message);
    }
}
