// Stands in for XPopup's entry point (com.lxj.xpopup.XPopup): the Builder that sets a popup's options and makes custom, confirm and loading popups.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * The Builder keeps only a few of the real Builder's options in PopupInfo, and it builds its
 * confirm and loading popups in code rather than from the library's layouts, so they look
 * different from XPopup's.
 */
public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasStatusBar(boolean hasStatusBar) {
            popupInfo.hasStatusBar = hasStatusBar;
            return this;
        }

        public Builder hasNavigationBar(boolean hasNavigationBar) {
            popupInfo.hasNavigationBar = hasNavigationBar;
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismissOnBackPressed) {
            popupInfo.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            popupInfo.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder shadowBgColor(int shadowBgColor) {
            popupInfo.shadowBgColor = shadowBgColor;
            return this;
        }

        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        /** Gives the popup this builder's options; show() displays it. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /**
         * A popup with title, content and cancel and confirm buttons; each button calls its
         * listener and dismisses. isHideCancel hides the cancel button. bindLayoutId names a custom
         * layout in the library; this app has none, so the built-in view is always used.
         */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                CharSequence confirmBtnText, OnConfirmListener confirmListener, OnCancelListener cancelListener,
                boolean isHideCancel, int bindLayoutId) {
            CenterPopupView popup = new CenterPopupView(context);
            // panel() adds the box to the content view before any show, so BasePopupView.show()
            // never inflates an impl layout over it and getPopupImplView returns this box, where
            // the library's confirm popup inflates its own layout.
            LinearLayout box = panel(popup);
            TextView titleView = text(box, title, 18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            text(box, content, 15);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            box.addView(buttons);
            TextView cancel = text(buttons, cancelBtnText, 16);
            cancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
            cancel.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                popup.dismiss();
            });
            TextView confirm = text(buttons, confirmBtnText, 16);
            confirm.setTextColor(Color.rgb(0x1E, 0x88, 0xE5));
            confirm.setOnClickListener(v -> {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                popup.dismiss();
            });
            return asCustom(popup);
        }

        /** A popup with a spinning progress bar above the title. */
        public BasePopupView asLoading(CharSequence title) {
            CenterPopupView popup = new CenterPopupView(context);
            LinearLayout box = panel(popup);
            box.setGravity(Gravity.CENTER_HORIZONTAL);
            box.addView(new ProgressBar(context));
            text(box, title, 15).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return asCustom(popup);
        }

        private LinearLayout panel(BasePopupView popup) {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(Color.WHITE);
            box.setMinimumWidth(dp(260));
            box.setPadding(dp(20), dp(16), dp(20), dp(12));
            ((ViewGroup) popup.getPopupContentView()).addView(box);
            return box;
        }

        private TextView text(ViewGroup parent, CharSequence text, int sizeSp) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextSize(sizeSp);
            view.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            view.setPadding(dp(8), dp(8), dp(8), dp(8));
            parent.addView(view);
            return view;
        }

        private int dp(int value) {
            return Math.round(value * context.getResources().getDisplayMetrics().density);
        }
    }
}
