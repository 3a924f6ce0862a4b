/*
 * Shows a paged, searchable list of urgent orders of every status, and opens the detail screen for
 * a tapped order. The layout and flow follow OrderListActivity: onCreate sets up the header, list,
 * refresh layout and search button and loads page 1. fetchData asks OrderResponse for one page
 * filtered by the urgent flag and searchName, replaces the list on page 1 and appends later pages.
 * Refresh, load-more and search share pageNum and searchName, and failures step pageNum back.
 * Because onResume is not overridden, the list reloads only on creation, pull-to-refresh and
 * search.
 */
package com.brirafen.hangyuhelper.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.adapter.OrderListAdapter;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.config.MyRequestCode;
import com.brirafen.hangyuhelper.config.OrderUrgent;
import com.brirafen.hangyuhelper.databinding.ActivityOrderListBinding;
import com.brirafen.hangyuhelper.entity.OrderEntity;
import com.brirafen.hangyuhelper.response.OrderResponse;
import com.brirafen.hangyuhelper.widget.BaseActivity;
import com.brirafen.hangyuhelper.widget.SimpleHeaderView;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class OrderUrgentListActivity extends BaseActivity {
    private ActivityOrderListBinding binding;
    private Context mContext;
    private RecyclerView orderListView;
    private OrderListAdapter mOrderListAdapter;
    private String mOrderStatus_flag;
    private RefreshLayout mRefreshLayout;
    private Integer mOrderStatus;

    /**
     * One-based index of the last requested page. Load-more raises it before the request, and
     * failures lower it again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Name filter for every request; empty means no filter. The search button sets it and
     * pull-to-refresh clears it.
     */
    private String searchName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getIntent();

        binding = ActivityOrderListBinding.inflate(getLayoutInflater());
        binding.hvOrderList.setLeftButton("返回", R.drawable.ic_arrow_left, new SimpleHeaderView.OnLeftClickListener() {
            @Override
            public void onLeftClickListener(View v) {
                finish();
            }
        });
        // The title is fixed because the list is chosen by the urgent flag and not by a status.
        binding.hvOrderList.setTitle("加急订单");
        orderListView = binding.rvOrderList;
        mOrderListAdapter = new OrderListAdapter(R.layout.item_order_list, null);
        orderListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        orderListView.setAdapter(mOrderListAdapter);
        mOrderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                // The order id is passed as a string under "orderId".
                intent.putExtra("orderId", ((OrderEntity) adapter.getData().get(position)).getId().toString());
                // The list is not reloaded on return here, so edits made on the detail screen show
                // only after a refresh or search.
                startActivityForResult(intent, MyRequestCode.ORDER_LIST);
            }
        });

        mRefreshLayout = binding.srlOrderList;
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Logger.d("onRefresh data now");
                onViewRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Logger.d("onLoadMoreData now");
                onViewLoadMore();
            }
        });
        // Searching reads the box once into searchName, so later pages keep that term until the
        // next search or refresh.
        binding.btnSearch.setOnClickListener(v->{
            binding.etSearch.clearFocus();
            searchName = binding.etSearch.getText().toString();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            pageNum = 1;
            // A short earlier page leaves the layout in its no-more-data state, which would block
            // load-more for the new results.
            mRefreshLayout.setNoMoreData(false);
            fetchData();
        });
        setContentView(binding.getRoot());
        fetchData();
    }

    private void fetchData() {
        OrderResponse.getInstance(this)
                .getOrderList(null, pageNum, pageSize, searchName, null, OrderUrgent.URGENT.getValue(), new DataCallback<List<OrderEntity>>() {
                    @Override
                    public void onSuccess(List<OrderEntity> data) {
                        // Later pages are appended. With pageSize 10, a page of 10 rows keeps
                        // load-more open, 6 rows are appended and close it, and 0 rows only show a
                        // toast and close it.
                        if (pageNum > 1) {
                            if ((data.size() > 0) && (data.size() < pageSize)) {
                                mOrderListAdapter.addData(data);
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else if (data.size() == pageSize) {
                                mOrderListAdapter.addData(data);
                                mRefreshLayout.finishLoadMore();
                            } else {
                                ToastUtils.show("没有更多数据了");
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Page 1 replaces the whole list, so results from an earlier search
                            // never remain.
                            if (data.size() == 0) {
                                ToastUtils.show("没有数据");
                                // 清空数据
                                mOrderListAdapter.setNewInstance(null);
                                mRefreshLayout.finishRefreshWithNoMoreData();
                            } else {
                                // A first page shorter than pageSize, such as 3 rows, holds every
                                // match, so load-more is closed at once.
                                if (data.size() < pageSize) mRefreshLayout.finishLoadMoreWithNoMoreData();
                                mOrderListAdapter.setNewInstance(data);
                                mRefreshLayout.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object errorMsg) {
                        ToastUtils.show("获取数据失败，请稍后重试");
                        // Both spinners are ended because this callback can answer either a
                        // refresh or a load-more.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // A failed load-more asks for the same page next time.
                        if (pageNum > 1) pageNum--;
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtils.show("获取数据错误：" + e.toString());
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // Same rollback as onFailure: if page 2 fails, pageNum goes back to 1 and
                        // the next load-more asks for 2 again.
                        if (pageNum > 1) pageNum--;
                    }

                    @Override
                    public void onNoData() {
                        ToastUtils.show("Not Data");
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // An empty answer on a later page is treated like a failure, so the same
                        // page is asked for again.
                        if (pageNum > 1) pageNum--;
                    }
                });
    }

    private void onViewRefresh() {
        // Pull-to-refresh drops any search term and starts over from page 1; the search box text
        // is left as typed.
        pageNum = 1;
        searchName = "";
        fetchData();
    }

    private void onViewLoadMore() {
        // Raised before the request so that fetchData sends the next page number.
        pageNum += 1;
        fetchData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored intent is replaced; the list and its filters stay as they were.
        setIntent(intent);
        Logger.d(intent.getStringExtra("orderStatus"));
    }
}
