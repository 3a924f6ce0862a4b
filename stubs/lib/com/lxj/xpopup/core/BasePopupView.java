/*
 * Stand-in for the XPopup library (not served by any registry here): a popup shown as a platform
 * Dialog, so that it behaves as a dialog on the device and Robolectric's ShadowDialog finds it.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

public abstract class BasePopupView {
    protected final Context mContext;
    protected final PopupInfo mInfo;
    private Dialog mDialog;

    protected BasePopupView(Context context, PopupInfo info) {
        mContext = context;
        mInfo = info;
    }

    /**
     * Builds the dialog from the popup's present state.
     */
    protected abstract Dialog createDialog();

    public void show() {
        if (mDialog == null) {
            Dialog dialog = createDialog();
            dialog.setCanceledOnTouchOutside(mInfo.dismissOnTouchOutside);
            if (!mInfo.hasShadowBg) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            if (mInfo.moveUpToKeyboard) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            // A popup destroyed on dismiss builds a new dialog the next time it is shown
            dialog.setOnDismissListener(d -> {
                if (mInfo.isDestroyOnDismiss && mDialog == dialog && !dialog.isShowing()) {
                    mDialog = null;
                }
            });
            mDialog = dialog;
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Drops a built dialog that is not showing, so that the next show() builds it anew.
     */
    protected void invalidate() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog = null;
        }
    }
}
