/*
 * Stand-in for the XPopup library (not served by any registry here): the options that
 * XPopup.Builder collects and a popup applies to its dialog window.
 */
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean moveUpToKeyboard;
    public boolean isDestroyOnDismiss;
    public boolean hasShadowBg = true;
}
