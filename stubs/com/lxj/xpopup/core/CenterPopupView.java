// Stands in for XPopup's CenterPopupView (com.lxj.xpopup.core): a popup centred over a shadow.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
