// Stands in for XPopup's PopupInfo (com.lxj.xpopup.core): the options XPopup.Builder sets on a popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public int shadowBgColor = 0x7F000000;
    /** The anchor an AttachPopupView shows by. */
    public View atView;
}
