// Stands in for XPopup's AttachPopupView (com.lxj.xpopup.core): a popup shown below its anchor view (Builder.atView), or above it when there is no room below.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

public class AttachPopupView extends BasePopupView {
    private final int[] location = new int[2];

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        if (anchor == null) {
            return;
        }
        View content = getPopupContentView();
        getLocationOnScreen(location);
        int selfX = location[0];
        int selfY = location[1];
        anchor.getLocationOnScreen(location);
        float x = Math.max(0, Math.min(location[0] - selfX, getWidth() - content.getWidth()));
        float y = location[1] - selfY + anchor.getHeight();
        if (y + content.getHeight() > getHeight()) {
            y = Math.max(0, location[1] - selfY - content.getHeight());
        }
        content.setX(x);
        content.setY(y);
    }
}
