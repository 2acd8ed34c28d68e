// Stands in for XPopup's BasePopupView (com.lxj.xpopup.core): a popup shown in its own full-screen window over a shadow.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The view fills the window and shows the shadow; its one child, the popup content view, holds the
 * popup's own view, inflated from getImplLayoutId() on the first show.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        FrameLayout content = new FrameLayout(context);
        // Touches inside the content do not reach the shadow.
        content.setClickable(true);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, on the first show, when the popup's views exist. */
    protected void onCreate() {
    }

    /** Called on every show. */
    protected void onShow() {
    }

    /** Called after every dismissal. */
    protected void onDismiss() {
    }

    public View getPopupContentView() {
        return getChildAt(0);
    }

    public View getPopupImplView() {
        return ((ViewGroup) getPopupContentView()).getChildAt(0);
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Shows the window at once, with no animation of the shadow or the popup, unlike XPopup, which
     * animates both in and out.
     */
    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (dialog == null) {
            ViewGroup content = (ViewGroup) getPopupContentView();
            if (content.getChildCount() == 0 && getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), content, true);
            }
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this);
            dialog.setOnDismissListener(d -> onDismiss());
        }
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        if (!popupInfo.hasStatusBar) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (!popupInfo.hasNavigationBar) {
            dialog.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        setBackgroundColor(popupInfo.shadowBgColor);
        dialog.show();
        if (!created) {
            created = true;
            onCreate();
        }
        onShow();
        return this;
    }

    public void dismiss() {
        if (isShow()) {
            dialog.dismiss();
        }
    }
}
