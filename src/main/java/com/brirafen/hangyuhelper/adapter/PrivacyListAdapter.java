/*
 * Shows a list of drawable resource ids, each loaded by Glide into the row's image view with disk
 * caching turned off and the memory cache left on.
 */
package com.brirafen.hangyuhelper.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirafen.hangyuhelper.R;

import java.util.List;

public class PrivacyListAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public PrivacyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public PrivacyListAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Integer resId) {
        Glide.with(getContext()).load(resId).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false).into((ImageView) holder.getView(R.id.iv_privacy));
    }
}
