/*
 * Stand-in for the XPopup library (not served by any registry here): the listener called for
 * the cancel button of a confirm popup.
 */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
