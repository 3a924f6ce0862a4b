/*
 * Shows a fixed series of six image resources in a vertical list under a header whose back arrow
 * closes the screen. initView builds the resource list in display order and hands it to
 * PrivacyListAdapter along with the row layout.
 */
package com.brirafen.hangyuhelper.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.adapter.PrivacyListAdapter;
import com.brirafen.hangyuhelper.databinding.ActivityPrivacyBinding;
import com.brirafen.hangyuhelper.widget.SimpleHeaderView;

import java.util.ArrayList;
import java.util.List;

public class PrivacyActivity extends AppCompatActivity {

    private ActivityPrivacyBinding binding;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mContext = this;

        binding.hvPrivacy.setTitle("隐私协议");
        binding.hvPrivacy.setLeftButton(R.drawable.ic_arrow_left, new SimpleHeaderView.OnLeftClickListener() {
            @Override
            public void onLeftClickListener(View v) {
                finish();
            }
        });

        initView();
    }

    private void initView() {
        RecyclerView mListView = binding.rvPrivacy;
        // The order in which ids are added is the order the images appear, top to bottom.
        List<Integer> mipmaps = new ArrayList<>();
        mipmaps.add(R.mipmap.ys1);
        mipmaps.add(R.mipmap.ys2);
        mipmaps.add(R.mipmap.ys3);
        mipmaps.add(R.mipmap.ys4);
        mipmaps.add(R.mipmap.ys5);
        mipmaps.add(R.mipmap.ys6);
        PrivacyListAdapter privacyListAdapter = new PrivacyListAdapter(R.layout.item_privacy_list, mipmaps);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(privacyListAdapter);
    }
}
