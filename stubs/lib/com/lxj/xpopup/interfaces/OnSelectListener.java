/*
 * Stand-in for the XPopup library (not served by any registry here): the listener called for
 * the item chosen in a list popup.
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
