/*
 * Drives the home screen: a four-column grid of shortcut tiles, a horizontal strip of up to five
 * urgent orders and a paged vertical list of non-urgent orders, all under one pull-to-refresh
 * layout. onCreateView wires the views, click handlers and result launchers, then loads both
 * lists. A pull-down resets pageNum to 1 and reloads both lists, while a pull-up bumps pageNum and
 * loads only the main list, whose callback appends or replaces rows depending on pageNum. Tiles
 * come from the preferences cache with a fixed more tile added last, and several tile taps check
 * the user's role before opening a screen. onResume triggers a refresh each time the fragment
 * resumes.
 */
package com.brirafen.hangyuhelper.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;
import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.adapter.ComFunAdapter;
import com.brirafen.hangyuhelper.adapter.OrderListAdapter;
import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.config.FunTabOptions;
import com.brirafen.hangyuhelper.config.MyRequestCode;
import com.brirafen.hangyuhelper.config.OrderStatusFlag;
import com.brirafen.hangyuhelper.config.OrderStatusUidDict;
import com.brirafen.hangyuhelper.config.OrderUrgent;
import com.brirafen.hangyuhelper.config.UserGroup;
import com.brirafen.hangyuhelper.databinding.FragmentHomeBinding;
import com.brirafen.hangyuhelper.entity.FunEntity;
import com.brirafen.hangyuhelper.entity.OrderEntity;
import com.brirafen.hangyuhelper.helper.PreferencesHelper;
import com.brirafen.hangyuhelper.response.OrderResponse;
import com.brirafen.hangyuhelper.ui.MoreFunActivity;
import com.brirafen.hangyuhelper.ui.OrderAddActivity;
import com.brirafen.hangyuhelper.ui.OrderDetailActivity;
import com.brirafen.hangyuhelper.ui.OrderListActivity;
import com.brirafen.hangyuhelper.ui.OrderUrgentListActivity;
import com.brirafen.hangyuhelper.ui.SearchActivity;
import com.brirafen.hangyuhelper.utils.CommonUtils;
import com.brirafen.hangyuhelper.utils.GsonBuilderUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    private static String TAG = "HomeFragment";
    private FragmentHomeBinding binding;
    private HomeViewModel homeViewModel;

    private RecyclerView orderListView;//订单列表
    private OrderListAdapter orderListAdapter;//订单列表适配器
    private RecyclerView urgentOrderListView;//加急订单列表
    private OrderListAdapter urgentOrderListAdapter;//加急订单列表适配器

    private RecyclerView comFunView;//常用功能
    private ComFunAdapter comFunAdapter;

    private RefreshLayout mRefreshView;

    private PreferencesHelper mPre;

    private ActivityResultLauncher<Intent> searchActivityLaunch;
    private ActivityResultLauncher<Intent> moreFunActivityLaunch;
    private ActivityResultLauncher<Intent> addOrderActivityLaunch;
    private ActivityResultLauncher<Intent> orderListActivityLaunch;

    /**
     * 1-based page index for the main order list; refresh sets it back to 1, load-more increments
     * it before fetching, and fetchData's callback reads it to choose between replacing and
     * appending rows.
     */
    private int pageNum = 1;
    /**
     * Rows requested per page; a page that returns exactly this many rows is taken to mean more
     * may follow.
     */
    private int pageSize = 10;

    private Context context;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        mPre = App.getPreferencesHelper();
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        // Captured once here and handed to OrderResponse.getInstance by both fetch methods.
        context = getContext();

        mRefreshView = binding.srlMain;
        // Pull-down restarts from the first page of both lists; the old rows are replaced only
        // when that first page arrives, inside fetchData's callback.
        mRefreshView.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            fetchData();
            fetchUrgentData();
        });
        // Pull-up loads the next page of the non-urgent list only; the urgent strip stays a fixed
        // five-row preview.
        mRefreshView.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            fetchData();
        });

        comFunView = binding.rvFun;
        // Four tiles per row, so the seven default tiles plus the appended more tile fill exactly
        // two rows.
        comFunView.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));

        comFunAdapter = new ComFunAdapter();
        comFunAdapter.setNewData(initFunTab());
        comFunView.setAdapter(comFunAdapter);

        urgentOrderListView = binding.rvUrgentOrderList;
        urgentOrderListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Starts with no data until fetchUrgentData fills it; each card in the horizontal strip
        // uses the vertical item layout.
        urgentOrderListAdapter = new OrderListAdapter(R.layout.item_order_list_vertical, null);
        urgentOrderListView.setAdapter(urgentOrderListAdapter);

        orderListView = binding.rvOrderList;
        orderListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        orderListAdapter = new OrderListAdapter(R.layout.item_order_list, null);
        orderListView.setAdapter(orderListAdapter);

        setClick();

        // Initial load on view creation; onResume's autoRefresh then runs the refresh listener,
        // which fetches both lists again.
        fetchData();
        fetchUrgentData();

        // Registered in onCreateView, before the fragment reaches STARTED, as the Activity Result
        // API requires; the search button launches it.
        searchActivityLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
            }
        });

        // Whatever result the more-functions screen returns, the grid is rebuilt from the
        // preferences cache so the tiles match what is stored now.
        moreFunActivityLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                comFunAdapter.setNewData(initFunTab());
            }
        });

        return binding.getRoot();
    }

    /**
     * 初始化功能菜单
     *
     * @return 功能菜单列表
     */
    private List<FunEntity> initFunTab() {
        // Either the cached tile list or seven defaults, with the more tile fun_uid_010 appended
        // last; the defaults are saved before that append, so this method never writes the more
        // tile into the cache.
        List<FunEntity> arr = new ArrayList<>();
        if (mPre.getComFun() != null) {//缓存中存在
            arr = mPre.getComFun();
            for (int i = 0; i < arr.size(); i++) {
                FunEntity entity = arr.get(i);
                // Icon resources are re-derived from each uid instead of using the value held in
                // the cache.
                entity.setIconRes(entity.getIconRes(entity.getUid()));
                arr.set(i, entity);
            }
        } else {
            // Builds uids fun_uid_001 to fun_uid_007, for example i = 3 gives fun_uid_003; the
            // two-zero prefix only fits single-digit i, and fun_uid_010 is built separately below.
            for (int i = 1; i < 8; i++) {
                FunEntity entity = new FunEntity();
                String uid = "fun_uid_00" + i;
                entity.setUid(uid);
                entity.setName(entity.getName(uid));
                entity.setIconRes(entity.getIconRes(uid));
                entity.setOption(FunTabOptions.NONE);
                arr.add(entity);
            }
            // Seeds the cache so later calls take the cached branch.
            mPre.putComFun(arr);
        }
        FunEntity entity = new FunEntity();
        String uid = "fun_uid_010";
        entity.setUid(uid);
        entity.setName(entity.getName(uid));
        entity.setIconRes(entity.getIconRes(uid));
        entity.setOption(FunTabOptions.NONE);
        arr.add(entity);
        Logger.d(GsonBuilderUtils.showGson().toJson(arr));
        return arr;
    }

    /**
     * 设置点击事件
     */
    private void setClick() {
        //进入订单详情
        urgentOrderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Both order lists open the same detail screen, passing the id as a string under
                // "orderId". Request code ORDER_DETAIL does nothing in onActivityResult, so the
                // lists reload through onResume instead.
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                // The order id is passed in its string form; adapter.getData() is the list the
                // fetch callbacks replaced or appended to.
                intent.putExtra("orderId", ((OrderEntity) adapter.getData().get(position)).getId().toString());
                startActivityForResult(intent, MyRequestCode.ORDER_DETAIL);
            }
        });
        orderListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                intent.putExtra("orderId", ((OrderEntity) adapter.getData().get(position)).getId().toString());
                startActivityForResult(intent, MyRequestCode.ORDER_DETAIL);
            }
        });
        comFunAdapter.setOnItemClickListener((view, entity) -> {

            Intent intent = new Intent();
            String uid = entity.getUid();
            Logger.d(GsonBuilderUtils.showGson().toJson(entity));
            Logger.d(uid);
            //在创建活动之前判断权限
            Integer role = App.getPreferencesHelper().getUserRoleId();
            // Tiles 001, 009, 002 and 003 each require membership in their own UserGroup list and
            // show a toast otherwise; fun_uid_010 and every other uid open without a role check.
            if ("fun_uid_001".equals(uid)) {
                if (CommonUtils.isContains(UserGroup.USERS_ORDER_ADD, role)) {
                    intent.setClass(getContext(), OrderAddActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show("无下单权限");
                }
            } else if ("fun_uid_010".equals(uid)) {
                intent.setClass(getContext(), MoreFunActivity.class);
                // Goes through the launcher so its callback can rebuild the grid when the screen
                // closes.
                moreFunActivityLaunch.launch(intent);
            } else if ("fun_uid_009".equals(uid)) {
                if (CommonUtils.isContains(UserGroup.USERS_ORDER_COMPLETED_READ, role)) {
                    intent.setClass(getContext(), OrderListActivity.class);
                    // The list screen receives the status that OrderStatusUidDict maps from the
                    // tile uid, converted to a string.
                    intent.putExtra("orderStatus", OrderStatusUidDict.getValue(uid).toString());
                    startActivity(intent);
                } else {
                    ToastUtils.show("无查看权限");
                }
            } else if ("fun_uid_002".equals(uid)) {
                if (CommonUtils.isContains(UserGroup.USERS_ORDER_AWAIT, role)) {
                    intent.setClass(getContext(), OrderListActivity.class);
                    intent.putExtra("orderStatus", OrderStatusUidDict.getValue(uid).toString());
                    startActivity(intent);
                } else {
                    ToastUtils.show("无查看权限");
                }
            } else if ("fun_uid_003".equals(uid)) {
                if (CommonUtils.isContains(UserGroup.USERS_DRAW_AWAIT_READ, role)) {
                    intent.setClass(getContext(), OrderListActivity.class);
                    intent.putExtra("orderStatus", OrderStatusUidDict.getValue(uid).toString());
                    startActivity(intent);
                } else {
                    ToastUtils.show("无查看权限");
                }
            } else {
                // Remaining tiles open the order list filtered by the status mapped from their
                // uid.
                Logger.d(OrderStatusUidDict.getValue(uid));
                intent.setClass(getContext(), OrderListActivity.class);
                intent.putExtra("orderStatus", OrderStatusUidDict.getValue(uid).toString());
                startActivity(intent);
            }
        });

        //进入搜索
        binding.btnSearch.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SearchActivity.class);
            searchActivityLaunch.launch(intent);
        });

        //进入加急订单列表
        binding.tvMoreUrgent.setOnClickListener(v -> startActivity(new Intent(getContext(), OrderUrgentListActivity.class)));
    }

    /**
     * 初始化订单
     */
    private void fetchData() {
        // Non-urgent orders, page pageNum of pageSize rows; the urgent flag is what separates this
        // list from the strip that fetchUrgentData fills.
        OrderResponse.getInstance(context).getOrderList(
                null,
                pageNum,
                pageSize,
                null,
                null,
                OrderUrgent.DIS_URGENT.getValue(),
                new DataCallback<List<OrderEntity>>() {
                    @Override
                    public void onSuccess(List<OrderEntity> data) {
                        // The branch is chosen by pageNum when the callback runs. On a later page,
                        // 10 rows keeps load-more open and 7 rows marks the end; in both cases the
                        // rows are appended.
                        if (pageNum > 1) {
                            if (data.size() == pageSize) {
                                mRefreshView.finishLoadMore();
                            } else {
                                mRefreshView.finishLoadMoreWithNoMoreData();
                            }
                            orderListAdapter.addData(data);
                        } else {
                            // On the first page the rows replace the list; the literal 10 equals
                            // pageSize, so 8 rows switches load-more off and 10 rows re-enables
                            // it.
                            orderListAdapter.setNewInstance(data);
                            if (data.size() < 10) {
                                mRefreshView.setNoMoreData(true);
                            } else {
                                mRefreshView.resetNoMoreData();
                            }
                            // This first-page success is the only success path that ends the
                            // refresh animation; fetchUrgentData's success does not, so the
                            // spinner waits for the main list.
                            mRefreshView.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(Object message) {
                        // Every failure path stops both the refresh and load-more indicators,
                        // since the request may have come from either gesture, and marks load-more
                        // as having no more data.
                        mRefreshView.finishRefresh();
                        mRefreshView.finishLoadMoreWithNoMoreData();
                        ToastUtils.show(message.toString());
                    }

                    @Override
                    public void onError(Exception e) {
                        mRefreshView.finishRefresh();
                        mRefreshView.finishLoadMoreWithNoMoreData();
                        ToastUtils.show("获取订单错误");
                    }

                    @Override
                    public void onNoData() {
                        mRefreshView.finishRefresh();
                        mRefreshView.finishLoadMoreWithNoMoreData();
                        ToastUtils.show("获取订单错误");
                    }
                }
        );
    }

    /**
     * 初始化加急订单
     */
    private void fetchUrgentData() {
        // Always page 1 with five urgent rows; load-more never calls this, so the strip is only
        // ever replaced, never extended.
        OrderResponse.getInstance(context).getOrderList(
                null,
                1,
                5,
                null,
                null,
                OrderUrgent.URGENT.getValue(),
                new DataCallback<List<OrderEntity>>() {
                    @Override
                    public void onSuccess(List<OrderEntity> data) {
                        Logger.d(GsonBuilderUtils.showGson().toJson(data));
                        // Replaces the strip without touching the refresh indicator.
                        urgentOrderListAdapter.setNewInstance(data);
                    }

                    @Override
                    public void onFailure(Object message) {
                        // Failures here end the refresh but leave load-more alone, since this
                        // request runs only from a pull-down or the initial load.
                        mRefreshView.finishRefresh();
                        ToastUtils.show(message.toString());
                    }

                    @Override
                    public void onError(Exception e) {
                        mRefreshView.finishRefresh();
                        ToastUtils.show("获取加急订单错误");
                    }

                    @Override
                    public void onNoData() {
                        mRefreshView.finishRefresh();
                        ToastUtils.show("获取加急订单错误");
                    }
                }
        );
    }

    @Override
    public void onResume() {
        // Guarded against mRefreshView not yet being set; autoRefresh drives the refresh listener,
        // so every return to this fragment reloads page 1 of both lists.
        if (this.mRefreshView != null) {
            this.mRefreshView.autoRefresh();
        }
        // Resets the stored order-status flag to STATUS_ALL each time the fragment resumes.
        App.getPreferencesHelper().putOrderStatusFlag(OrderStatusFlag.STATUS_ALL);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Drops the binding reference; views reached through it must not be used after this point.
        binding = null;
        super.onDestroy();
    }

    /**
     * Only startActivityForResult calls report here, and in this class those are the two
     * order-list taps; the launcher-based screens report to their own callbacks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult");
        // Only RESULT_OK is handled. ORDER_DETAIL needs nothing because onResume reloads the lists,
        // FUN_MORE rebuilds the grid, and any other code triggers a refresh.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case MyRequestCode.ORDER_DETAIL:
                    break;
                case MyRequestCode.FUN_MORE:
                    comFunAdapter.setNewData(initFunTab());
                    break;
                default:
                    this.mRefreshView.autoRefresh();
                    break;
            }
        }
    }
}
