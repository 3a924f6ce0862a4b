/*
 * Searches orders by a text query and shows the matches in a paged list that supports
 * pull-to-refresh and load-more. The search button, a pull refresh and a return from the detail
 * screen all set pageNum back to 1, while load-more raises it by one. Every path ends in
 * fetchData, which requests page pageNum of size pageSize for searchInfo through the OrderResponse
 * singleton. Its callback replaces the list for page 1 or appends for later pages, and it tells
 * the refresh layout whether more pages may follow. Tapping a row opens OrderDetailActivity
 * through orderLauncher.
 */
package com.brirafen.hangyuhelper.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.adapter.OrderListAdapter;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.databinding.ActivitySearchBinding;
import com.brirafen.hangyuhelper.entity.OrderEntity;
import com.brirafen.hangyuhelper.response.OrderResponse;
import com.brirafen.hangyuhelper.utils.GsonBuilderUtils;
import com.brirafen.hangyuhelper.widget.BaseActivity;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SearchActivity extends BaseActivity {

    private ActivitySearchBinding binding;
    private SearchView searchView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private OrderListAdapter mOrderListAdapter;
    /**
     * Sent as the page size with every request, and also used as the threshold: a page shorter
     * than this is taken to be the last one.
     */
    private final Integer pageSize = 10;
    /**
     * 1-based number of the page being fetched; fetchData's callback reads it to choose between
     * replacing and appending.
     */
    private Integer pageNum = 1;
    /**
     * Query sent with every fetch; it changes only when the search button is pressed, so text
     * typed without pressing it leaves refresh and paging on the old query.
     */
    private String searchInfo = "";
    private ActivityResultLauncher<Intent> orderLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        searchView = binding.svSearch;
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Tapping anywhere on the search view expands it for typing, not just tapping its icon.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setIconified(false);
            }
        });
        mRefreshLayout = binding.srlSearch;
        mRecyclerView = binding.rvOrderList;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts without data, and nothing is fetched in onCreate, so the list stays
        // empty until a search, pull refresh or return from the detail screen.
        mOrderListAdapter = new OrderListAdapter(R.layout.item_order_list, null);
        mRecyclerView.setAdapter(mOrderListAdapter);
        // Whatever the detail screen returns, the list is fetched again from the first page with
        // the current query, so edits made there show up.
        orderLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                pageNum = 1;
                // Re-enables load-more, which an earlier short or empty page may have switched
                // off.
                mRefreshLayout.setNoMoreData(false);
                fetchData();
            }
        });
        setEvents();
    }

    private void setEvents() {
        binding.btnSearch.setOnClickListener(v -> {
            searchInfo = searchView.getQuery().toString();
            // a new search starts again from the first page
            pageNum = 1;
            mRefreshLayout.setNoMoreData(false);
            fetchData();
            searchView.clearFocus();
        });
        binding.ivBack.setOnClickListener(v -> finish());
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false leaves the SearchView's default close behaviour (clearing the
                // text and collapsing) in place.
                return false;
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onViewRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onViewLoadMore();
            }
        });
        mOrderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(SearchActivity.this, OrderDetailActivity.class);
                // The row's order id is sent as its string form under the "orderId" extra.
                intent.putExtra("orderId", ((OrderEntity) adapter.getData().get(position)).getId().toString());
                orderLauncher.launch(intent);
            }
        });
    }

    private void fetchData() {
        OrderResponse.getInstance(this).getOrderList(null, this.pageNum, this.pageSize, this.searchInfo,null,null, new DataCallback<List<OrderEntity>>() {
            @Override
            public void onSuccess(List<OrderEntity> orderList) {
                // The whole page is logged as JSON before the list is updated.
                Logger.d(GsonBuilderUtils.create().toJson(orderList));
                // A page number above 1 means the call came from load-more, so results are
                // appended, not swapped in.
                if (pageNum > 1) {
                    // With pageSize 10, a third page of 4 orders is appended and load-more is
                    // switched off, since a short page is taken as the last one.
                    if (orderList.size() > 0 && orderList.size() < pageSize) {
                        mOrderListAdapter.addData(orderList);
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else if (orderList.size() == 0) {
                        ToastUtils.show("没有更多数据了");
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // A full page of 10 is appended and load-more stays available, because
                        // another page may exist.
                        mOrderListAdapter.addData(orderList);
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    // For page 1 the list is replaced; e.g. 7 results are shown and load-more is
                    // switched off at once.
                    if (orderList.size() > 0 && orderList.size() < pageSize) {
                        mOrderListAdapter.setNewInstance(orderList);
                        mRefreshLayout.finishRefreshWithNoMoreData();
                    } else if (orderList.size() == 0) {
                        ToastUtils.show("没有数据");
                        // Passing null empties the list, so rows from an earlier query do not stay
                        // visible after a search with no matches.
                        mOrderListAdapter.setNewInstance(null);
                        mRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        mOrderListAdapter.setNewInstance(orderList);
                        mRefreshLayout.finishRefresh();
                    }
                }
            }

            @Override
            public void onFailure(Object msg) {
                ToastUtils.show(msg.toString());
                // The callback does not know whether a refresh or a load-more started the request,
                // so it ends both states; load-more stays off until the next reset to page 1.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.show("查询失败...");
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onNoData() {
                ToastUtils.show("查询失败...");
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                mRefreshLayout.finishRefresh();
            }
        });
    }

    private void onViewRefresh() {
        // A pull refresh restarts from page 1 with the current searchInfo and reuses fetchData's
        // page-1 branch.
        pageNum = 1;
        fetchData();
    }

    private void onViewLoadMore() {
        // The page number is raised before fetching, so fetchData's callback sees a value above 1
        // and appends.
        pageNum += 1;
        fetchData();
    }
}
