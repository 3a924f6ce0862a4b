/*
 * Stand-in for the XPopup library (not served by any registry here): the bottom list popup, a
 * dialog at the foot of the screen listing the items and handing the chosen index and text to
 * its listener.
 */
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BasePopupView {
    private final CharSequence mTitle;
    private final String[] mData;
    private final OnSelectListener mListener;

    public BottomListPopupView(Context context, PopupInfo info, CharSequence title, String[] data,
                               OnSelectListener listener) {
        super(context, info);
        mTitle = title;
        mData = data;
        mListener = listener;
    }

    @Override
    protected Dialog createDialog() {
        Dialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setItems(mData, (d, which) -> {
                    if (mListener != null) {
                        mListener.onSelect(which, mData[which]);
                    }
                })
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }
}
