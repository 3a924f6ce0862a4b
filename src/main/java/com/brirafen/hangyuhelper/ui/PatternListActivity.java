/*
 * Shows a paged, searchable two-column grid of patterns from the server and hands the chosen
 * pattern back to the calling screen as a result intent. The search button, pull-to-refresh and
 * load-more handlers all change the shared pageNum and patternName fields and then call fetchData.
 * fetchData's callback replaces the grid for page 1 and appends rows for later pages. A pattern is
 * returned either by tapping a grid item and confirming, or when the add screen replies with a new
 * pattern; both paths set RESULT_OK with the pattern extras and finish. onResume goes back to page
 * 1 with no search term and reloads.
 */
package com.brirafen.hangyuhelper.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.adapter.PatternListAdapter;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.config.UserGroup;
import com.brirafen.hangyuhelper.databinding.ActivityPatternListBinding;
import com.brirafen.hangyuhelper.entity.Pattern;
import com.brirafen.hangyuhelper.response.BaseDataResponse;
import com.brirafen.hangyuhelper.utils.CommonUtils;
import com.brirafen.hangyuhelper.widget.BaseActivity;
import com.brirafen.hangyuhelper.widget.SimpleHeaderView;
import com.permissionx.guolindev.PermissionX;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 花型选择页
 */
public class PatternListActivity extends BaseActivity {
    private static final String TAG = "PatternListActivity";
    private RecyclerView patternList;
    private PatternListAdapter patternsAdapter;
    /**
     * Set only when page 1 arrives; the item-click handler reads the tapped pattern from it by
     * grid position.
     */
    List<Pattern> patterns;
    Context mContext;

    private ActivityPatternListBinding binding;

    /**
     * Rows asked for in each request; a page with fewer rows than this is taken to be the last
     * one.
     */
    private final Integer PAGE_SIZE = 10; // 分页大小
    /**
     * Name filter sent with every request; refresh and onResume reset it to an empty string.
     */
    private String patternName = ""; // 搜索框
    /**
     * 1-based page number for the next request; load-more raises it, while search, refresh and
     * onResume set it back to 1.
     */
    private Integer pageNum = 1; // 页号

    private RefreshLayout mRefreshLayout;
    private BasePopupView loadPop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPatternListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        // One loading dialog shared by all requests: fetchData shows it, and every callback path
        // dismisses it.
        loadPop = new XPopup.Builder(PatternListActivity.this)
                .asLoading("加载中...");
        //-----------------------页面初始化开始------------------------
        binding.headerPatternList.setTitle("花型列表");
        binding.headerPatternList.setLeftButton(R.drawable.ic_arrow_left, new SimpleHeaderView.OnLeftClickListener() {
            @Override
            public void onLeftClickListener(View v) {
                finish();
            }
        });
        //------回调使用
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    //获取返回数据
                    Intent data = result.getData();
                    // The add screen's reply counts as a pick only when it carries a patternId, so
                    // a reply without one leaves this screen open. The extras are copied one for
                    // one, including useTime, which the grid-click path does not set.
                    if (data != null && data.getStringExtra("patternId") != null) {
                        Intent intent = new Intent(mContext, OrderAddActivity.class);
                        intent.putExtra("patternName", data.getStringExtra("patternName"));
                        intent.putExtra("patternUrl", data.getStringExtra("patternUrl"));
                        intent.putExtra("patternId", data.getStringExtra("patternId"));
                        intent.putExtra("customerName", data.getStringExtra("customerName"));
                        intent.putExtra("customerId", data.getStringExtra("customerId"));
                        intent.putExtra("useTime", data.getStringExtra("useTime"));
                        intent.putExtra("imgPath", data.getStringExtra("imgPath"));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
        //右侧添加按钮
        binding.headerPatternList.setRightButton("添加", view -> {
            // All three permissions are asked for together, and the add screen opens only when
            // every one is granted.
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.CAMERA);
            PermissionX.init(PatternListActivity.this).permissions(permissions)
                    .onExplainRequestReason((scope, deniedList) -> {
                        scope.showRequestReasonDialog(deniedList, "上传花型需要依赖相机及存储权限", "去授权", "取消");
                    }).onForwardToSettings((scope, deniedList) -> {
                        scope.showForwardToSettingsDialog(deniedList, "上传花型需要依赖相机及存储权限，请手动开启权限后使用", "去授权", "取消");
                    })
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            //判断用户是否有添加的权限
                            Integer roleId = App.getPreferencesHelper().getUserRoleId();
                            // The role check runs after the permission request, so a user without
                            // the add right still sees the permission prompts first.
                            if (CommonUtils.isContains(UserGroup.USERS_PATTERN_ADD, roleId)) {
                                // Started through the launcher so that its reply reaches the
                                // result callback registered above.
                                registerForActivityResult.launch(new Intent(PatternListActivity.this, PatternAddActivity.class));
                            } else {
                                ToastUtils.show("无添加花型权限");
                            }
                        } else {
                            ToastUtils.show("请开启权限后使用");
                        }
                    });
        });

        // 点击搜索
        binding.btnSearch.setOnClickListener(v -> {
            String name = binding.etSearch.getText().toString();
            // A blank search box keeps the previous patternName instead of clearing it, so
            // searching with an empty box repeats the last filter.
            if (!name.isEmpty()) {
                patternName = name;
            }
            pageNum = 1;
            // Clears the no-more-data state left by an earlier short page, so load-more works
            // again for the new search.
            mRefreshLayout.setNoMoreData(false);
            fetchData();
        });
        // 花型列表开始
        //获取mRefreshLayout，并设置事件监听器
        mRefreshLayout = binding.srlPatternList;
        //加载
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Raised before fetching so the request asks for the next page; for example, with page
            // 2 shown, this requests page 3.
            pageNum++;
            fetchData();
        });
        //刷新
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // Pull-to-refresh also drops any search filter and starts again from page 1.
            pageNum = 1;
            patternName = "";
            fetchData();
        });

        //动态添加recyclerview
        patternList = binding.rvPatternList;
        //设置
        patternList.setLayoutManager(new GridLayoutManager(this, 2));

        //添加adapter
        patternsAdapter = new PatternListAdapter(R.layout.item_pattern_list);
        patternList.setAdapter(patternsAdapter);

        // A tap asks for confirmation first, and position indexes the patterns list.
        patternsAdapter.setOnItemClickListener((adapter, view, position) -> {
            new XPopup.Builder(mContext).asConfirm("", "确认选择该花色？",
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            //通过setResult返回选中的花型
                            Intent intent = new Intent(mContext, OrderAddActivity.class);
                            intent.putExtra("patternName", patterns.get(position).getName());
                            intent.putExtra("patternUrl", patterns.get(position).getImgUrl());
                            // Ids go out as strings, the same form the add-screen path reads back
                            // with getStringExtra.
                            intent.putExtra("patternId", patterns.get(position).getId().toString());
                            intent.putExtra("customerName", patterns.get(position).getCustomerName());
                            intent.putExtra("customerId", patterns.get(position).getCustomerId().toString());
                            // A missing image path is sent as an empty string rather than null.
                            intent.putExtra("imgPath", patterns.get(position).getImgPath() != null ? patterns.get(position).getImgPath() : "");

                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }).show();
        });
        // 花型列表结束
        //-----------------------页面初始化结束------------------------
        fetchData();

    }

    /**
     * @description 获取花型列表数据
     */
    private void fetchData() {
        // Requests one page for the current patternName and pageNum; the callback uses pageNum to
        // decide between replacing and appending.
        loadPop.show();
        BaseDataResponse.getInstance(mContext).getPatternList(patternName, pageNum, PAGE_SIZE, new DataCallback<List<Pattern>>() {
            @Override
            public void onSuccess(List<Pattern> res) {
                //关闭加载弹窗
                loadPop.dismiss();
                // Page 1 replaces the grid and ends the refresh animation. An empty result clears
                // the grid, and a short page, for example 7 of 10 rows, marks the list as having
                // no more data.
                if (pageNum == 1) {
                    patterns = res;
                    if (patterns.size() == 0) {
                        ToastUtils.show("没有数据");
                        patternsAdapter.setNewInstance(null);
                        mRefreshLayout.finishRefresh();
                    } else {
                        //刷新动画
                        patternsAdapter.setNewInstance(patterns);
                        mRefreshLayout.finishRefresh();
                        if (patterns.size() < PAGE_SIZE) {
                            mRefreshLayout.setNoMoreData(true);
                        }
                    }
                } else {
                    // Later pages end the load-more animation: a full page of 10 keeps load-more
                    // enabled, and 0 to 9 rows disable it. The rows are appended in every case.
                    if (res.size() >= PAGE_SIZE) {
                        mRefreshLayout.finishLoadMore();
                    } else if (res.size() == 0) {
                        ToastUtils.show("没有更多数据了...");
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    patternsAdapter.addData(res);
                }
            }

            @Override
            public void onFailure(Object obj) {
                ToastUtils.show(obj.toString());
                // Both animations are ended because this one callback serves the first load,
                // refreshes and load-more requests.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // A failed load-more asks for the same page next time.
                if (pageNum > 1) pageNum--;
                loadPop.dismiss();
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.show("加载失败...");
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (pageNum > 1) pageNum--;
                loadPop.dismiss();
            }

            @Override
            public void onNoData() {
                ToastUtils.show("加载失败...");
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (pageNum > 1) pageNum--;
                loadPop.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        // Resets paging and search before reloading, so coming back to this screen discards any
        // search and any extra pages that were loaded.
        pageNum = 1;
        patternName = "";

        fetchData();
        super.onResume();
    }

}
