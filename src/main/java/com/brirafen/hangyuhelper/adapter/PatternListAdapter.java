/*
 * Shows each pattern as a row with its name and an image. The image is loaded from the file host
 * joined with the pattern's relative image path, with loading and error placeholders. MHolder adds
 * nothing to the base holder and only fixes the holder type used by the adapter.
 */
package com.brirafen.hangyuhelper.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brirafen.hangyuhelper.config.AppConfig;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.entity.Pattern;

public class PatternListAdapter extends BaseQuickAdapter<Pattern, PatternListAdapter.MHolder> {

    public PatternListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(MHolder holder, Pattern pattern) {
        Glide.with(getContext()).load(AppConfig.ApiConfig.HOST_FILE + pattern.getImgUrl()).placeholder(R.mipmap.default_pic_loading)
                .error(R.mipmap.default_pic_error).into((ImageView) holder.getView(R.id.iv_pattern));
        holder.setText(R.id.tv_pattern, pattern.getName());
    }

    public class MHolder extends BaseViewHolder {

        public MHolder(View itemView) {
            super(itemView);
        }
    }

}
