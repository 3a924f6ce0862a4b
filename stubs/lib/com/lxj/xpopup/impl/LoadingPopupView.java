/*
 * Stand-in for the XPopup library (not served by any registry here): the loading popup, a dialog
 * with a spinning progress bar and a title that can change while it shows.
 */
package com.lxj.xpopup.impl;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public class LoadingPopupView extends BasePopupView {
    private CharSequence mTitle;
    private TextView mTitleView;

    public LoadingPopupView(Context context, PopupInfo info) {
        super(context, info);
    }

    public LoadingPopupView setTitle(CharSequence title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
        return this;
    }

    @Override
    protected Dialog createDialog() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (24 * mContext.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(mContext));
        mTitleView = new TextView(mContext);
        mTitleView.setPadding(padding, 0, 0, 0);
        mTitleView.setText(mTitle);
        layout.addView(mTitleView);
        return new AlertDialog.Builder(mContext).setView(layout).create();
    }
}
