/*
 * Builds confirm dialogs through XPopup's builder and passes their button clicks to optional
 * caller listeners. getCustomDialog turns off closing by outside touch and by the back key, so
 * only the buttons close the dialog. It wraps the caller's yes and no listeners so that either may
 * be null. It also applies the immersive system UI flags that StatusBarUtil uses. This method does
 * not call show on the popup, so the caller must show it. The singleton provides the builder
 * method, while the null-safe click helpers are static.
 */
package ads.manager;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class DialogHelper {


    private static DialogHelper instance;

    public static DialogHelper getInstance() {
        if (instance == null) {
            synchronized (DialogHelper.class) {
                if (instance == null) {
                    instance = new DialogHelper();
                }
            }
        }
        return instance;
    }
    public BasePopupView getCustomDialog(Context context, String title, String msg, String noBtnTitle, String yesBtnTitle,
                                            OnConfirmListener yesListener, OnCancelListener noListener, int iconRid) {
        BasePopupView basePopupView = new XPopup.Builder(context)
                .hasStatusBar(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasNavigationBar(false)
                .asConfirm(title, msg, noBtnTitle, yesBtnTitle,
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                onOkClick(yesListener);
                            }
                        },
                        new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                onCancelClick(noListener);
                            }
                        },
                        false, iconRid);
        // Applies the same immersive flags to the dialog's content view, so opening the dialog
        // keeps the navigation bar hidden.
        basePopupView.getPopupContentView().
                setSystemUiVisibility(StatusBarUtil.getSystemUiFlags());
        return basePopupView;
    }

    /**
     * A null listener makes this a no-op. The same holds for onCancelClick.
     */
    public static void onOkClick(OnConfirmListener okClick) {
        if (okClick != null) {
            okClick.onConfirm();
        }
    }

    public static void onCancelClick(OnCancelListener noClick) {
        if (noClick != null) {
            noClick.onCancel();
        }
    }


}
