package ads.manager;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

import d.o.b.g.c_2;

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
                                            c_2 yesListener, d.o.b.g.a_2 noListener, int iconRid) {
        // Both listeners are wrapped, so a null yesListener or noListener is simply skipped when
        // its button is pressed.
        BasePopupView basePopupView = new d.o.b.b_2.b_3(context)
                .G(true)
                .N(false)
                .M(false)
                .b0(false)
                .s(title, msg, noBtnTitle, yesBtnTitle,
                        new c_2() {
                            @Override
                            public void a() {
                                onOkClick(yesListener);
                            }
                        },
                        new d.o.b.g.a_2() {
                            @Override
                            public void onCancel() {
                                onCancelClick(noListener);
                            }
                        },
                        false, iconRid);
        // Gives the popup content the same immersive flags that StatusBarUtil applies to activity
        // windows, so the dialog keeps the navigation bar hidden like those screens.
        basePopupView.getPopupContentView().
                setSystemUiVisibility(StatusBarUtil.getSystemUiFlags());
        return basePopupView;
    }

    /**
     * Static, so the wrapped callbacks need no reference to the helper; a null listener means no
     * action.
     */
    public static void onOkClick(c_2 okClick) {
        if (okClick != null) {
            okClick.a();
        }
    }

    public static void onCancelClick(d.o.b.g.a_2 noClick) {
        if (noClick != null) {
            noClick.onCancel();
        }
    }


}
