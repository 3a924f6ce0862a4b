/*
 * Stand-in for the XPopup library (not served by any registry here): the confirm popup, an
 * AlertDialog with a title, a message, a confirm button and (unless hidden) a cancel button, each
 * calling its listener.
 */
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends BasePopupView {
    CharSequence mTitle;
    CharSequence mContent;
    CharSequence mHint;
    private final CharSequence mCancelText;
    private final CharSequence mConfirmText;
    private final boolean mHideCancel;
    private OnConfirmListener mConfirmListener;
    private OnCancelListener mCancelListener;

    /**
     * Null button texts take the defaults 取消 and 确定.
     */
    public ConfirmPopupView(Context context, PopupInfo info, CharSequence cancelText,
                            CharSequence confirmText, boolean hideCancel) {
        super(context, info);
        mCancelText = cancelText != null ? cancelText : "取消";
        mConfirmText = confirmText != null ? confirmText : "确定";
        mHideCancel = hideCancel;
    }

    /**
     * The hint is what an input popup shows in its empty field.
     */
    public void setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        mTitle = title;
        mContent = content;
        mHint = hint;
        invalidate();
    }

    public void setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        mConfirmListener = confirmListener;
        mCancelListener = cancelListener;
    }

    @Override
    protected Dialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setMessage(mContent)
                .setPositiveButton(mConfirmText, (d, which) -> onConfirm());
        if (!mHideCancel) {
            builder.setNegativeButton(mCancelText, (d, which) -> {
                if (mCancelListener != null) {
                    mCancelListener.onCancel();
                }
            });
        }
        return builder.create();
    }

    void onConfirm() {
        if (mConfirmListener != null) {
            mConfirmListener.onConfirm();
        }
    }
}
