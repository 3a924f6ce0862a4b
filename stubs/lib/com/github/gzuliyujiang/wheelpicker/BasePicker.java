/*
 * Stand-in for AndroidPicker's wheel picker (not served by any registry here): the dialog the
 * pickers show their wheels in, with cancel and confirm buttons; confirm hands on the choice.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

abstract class BasePicker {
    final Activity mActivity;
    CharSequence mTitle;
    private AlertDialog mDialog;

    BasePicker(Activity activity) {
        mActivity = activity;
    }

    abstract View getContent();

    abstract void onPicked();

    /**
     * The dialog is built at the first show and shown again on later ones.
     */
    public void show() {
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(mActivity)
                    .setTitle(mTitle)
                    .setView(getContent())
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which) -> onPicked())
                    .create();
        }
        mDialog.show();
    }
}
