/*
 * Stand-in for the XPopup library (not served by any registry here): the listener called for
 * the confirm button of an input popup, with the text typed.
 */
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
