/*
 * Stand-in for the XPopup library (not served by any registry here): the input popup, a confirm
 * popup with a text field that starts with the given text and hands what was typed to its
 * listener on confirm.
 */
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    private final CharSequence mInputContent;
    private final OnInputConfirmListener mInputListener;
    private EditText mInput;

    public InputConfirmPopupView(Context context, PopupInfo info, CharSequence inputContent,
                                 OnInputConfirmListener listener) {
        super(context, info, null, null, false);
        mInputContent = inputContent;
        mInputListener = listener;
    }

    @Override
    protected Dialog createDialog() {
        mInput = new EditText(mContext);
        mInput.setText(mInputContent);
        mInput.setHint(mHint);
        AlertDialog dialog = (AlertDialog) super.createDialog();
        dialog.setView(mInput);
        return dialog;
    }

    @Override
    void onConfirm() {
        if (mInputListener != null) {
            mInputListener.onConfirm(mInput.getText().toString());
        }
    }
}
