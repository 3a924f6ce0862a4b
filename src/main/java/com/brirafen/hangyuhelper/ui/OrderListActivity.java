/*
 * Shows a paged, searchable list of orders for one status taken from the launching intent, and
 * opens the detail screen for a tapped order. onCreate sets up the header, list, refresh layout
 * and search button, then fetchData asks OrderResponse for one page. Its callback replaces the
 * list for page 1, appends for later pages, and ends the refresh layout's spinners. Refresh,
 * load-more, search and onResume all set pageNum and searchName before calling fetchData, and the
 * failure callbacks step pageNum back so the same page is asked for again.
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
import com.brirafen.hangyuhelper.config.OrderStatusDict;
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

public class OrderListActivity extends BaseActivity {
    private ActivityOrderListBinding binding;
    /**
     * Order status filter sent with every request; it is set only in onCreate.
     */
    private Integer mOrderStatus;
    private String mOrderStatus_flag;
    private Context mContext;
    private RecyclerView orderListView;
    private OrderListAdapter mOrderListAdapter;
    /**
     * One-based index of the last requested page. Load-more raises it before the request, and
     * failures lower it again.
     */
    private int pageNum = 1;
    private final int pageSize = 10;
    /**
     * Name filter sent with every request; empty means no filter. The search button sets it and
     * pull-to-refresh clears it.
     */
    private String searchName = "";
    private RefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        // The status arrives as a string extra and is parsed to an int, so "3" becomes 3. With no
        // extra the list uses status 1, and a non-numeric string makes parseInt throw.
        mOrderStatus = intent.getStringExtra("orderStatus") != null ? Integer.parseInt(intent.getStringExtra("orderStatus")) : 1;

        binding = ActivityOrderListBinding.inflate(getLayoutInflater());
        binding.hvOrderList.setLeftButton("返回", R.drawable.ic_arrow_left, new SimpleHeaderView.OnLeftClickListener() {
            @Override
            public void onLeftClickListener(View view) {
                finish();
            }
        });
        binding.hvOrderList.setTitle(OrderStatusDict.getName(mOrderStatus));
        orderListView = binding.rvOrderList;
        // The adapter starts with no data; the first successful fetch fills it.
        mOrderListAdapter = new OrderListAdapter(R.layout.item_order_list, null);
        orderListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        orderListView.setAdapter(mOrderListAdapter);
        mOrderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderId", ((OrderEntity) adapter.getData().get(position)).getId().toString());
                // On return from the detail screen, onResume reloads page 1, so changes made there
                // show in the list.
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
        // Searching reads the box once into searchName, so later pages and reloads keep that term
        // until the next search or refresh.
        binding.btnSearch.setOnClickListener(v -> {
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
        // The last two filters are null here; OrderUrgentListActivity passes the urgent flag in
        // the second of them.
        OrderResponse.getInstance(this).getOrderList(mOrderStatus, pageNum, pageSize, searchName, null, null, new DataCallback<List<OrderEntity>>() {
            @Override
            public void onSuccess(List<OrderEntity> data) {
                // Later pages are appended. With pageSize 10, a page of 10 rows is appended and
                // keeps load-more open, 7 rows are appended and close it, and 0 rows only show a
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
                    // Page 1 replaces the whole list, so a refresh or a new search never mixes
                    // with older rows.
                    if (data.size() == 0) {
                        ToastUtils.show("没有数据");
                        // 清空数据
                        mOrderListAdapter.setNewInstance(null);
                        mRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        // A first page shorter than pageSize, such as 4 rows, already holds every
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
                // Both spinners are ended because this callback can answer either a refresh or a
                // load-more.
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
                // Same rollback as onFailure: if page 3 fails, pageNum goes back to 2 and the next
                // load-more asks for 3 again.
                if (pageNum > 1) pageNum--;
            }

            @Override
            public void onNoData() {
                ToastUtils.show("Not Data");
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (pageNum > 1) pageNum--;
            }
        });
    }

    private void onViewRefresh() {
        // Pull-to-refresh drops any search term and starts over from page 1; the text in the
        // search box is left as typed.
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
        // Only the stored intent is replaced; mOrderStatus and the title keep the values read in
        // onCreate.
        setIntent(intent);
        Logger.d(intent.getStringExtra("orderStatus"));
    }

    @Override
    protected void onResume() {
        // Runs on each return to the foreground and reloads page 1 with the current status and
        // searchName.
        pageNum = 1;
        fetchData();
        super.onResume();
    }
}
