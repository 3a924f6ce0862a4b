/*
 * Stand-in for the XPopup library (not served by any registry here): the listener called for
 * the confirm button of a confirm popup.
 */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
