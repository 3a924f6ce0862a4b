/*
 * Title bar that inflates its layout into itself in the constructor and offers setters for the
 * title and the two buttons. Each setter writes straight to the bound views, so setters can be
 * called again and the last call wins.
 */
package com.brirafen.hangyuhelper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brirafen.hangyuhelper.databinding.ViewSimpleHeaderBinding;

/**
 * Title bar of the screens: a title, a left button (icon and/or text) and a right text button,
 * laid out by view_simple_header.
 */
public class SimpleHeaderView extends FrameLayout {

    private final ViewSimpleHeaderBinding binding;

    public SimpleHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewSimpleHeaderBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setTitle(String title) {
        binding.viewSimpleHeaderTxtTitle.setText(title);
    }

    /**
     * iconRes 0 shows no icon.
     */
    public void setLeftButton(int iconRes, OnLeftClickListener listener) {
        if (iconRes != 0) {
            binding.viewSimpleHeaderImgLeft.setImageResource(iconRes);
            binding.viewSimpleHeaderImgLeft.setVisibility(View.VISIBLE);
        } else {
            binding.viewSimpleHeaderImgLeft.setVisibility(View.GONE);
        }
        // The click target is the whole left container, not just the icon, and it is set even when
        // the icon is hidden.
        binding.viewSimpleHeaderLinLeft.setOnClickListener(listener::onLeftClickListener);
    }

    /**
     * Sets the text and then hands over to the other overload, so the same iconRes 0 rule applies
     * here.
     */
    public void setLeftButton(String text, int iconRes, OnLeftClickListener listener) {
        binding.viewSimpleHeaderTxtLeft.setText(text);
        setLeftButton(iconRes, listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        binding.viewSimpleHeaderTxtRight.setText(text);
        binding.viewSimpleHeaderLinRight.setOnClickListener(listener);
    }

    public interface OnLeftClickListener {
        void onLeftClickListener(View v);
    }
}
