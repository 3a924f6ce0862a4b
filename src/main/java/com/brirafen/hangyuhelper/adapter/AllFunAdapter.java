/*
 * Binds function tiles and, outside edit mode, opens the screen that each tile's uid maps to. The
 * fragment constructor fills the list with the fixed entries from getAllFun. Other callers must
 * supply data through setNewData before the list is laid out. In edit mode a tile shows an add
 * badge, a remove badge or no badge according to its option, and only the add badge reports
 * clicks, to OnAddBtnClickListener. Outside edit mode a click checks the stored user role for
 * gated entries, then starts the target activity for a result through startViewForResult.
 */
package com.brirafen.hangyuhelper.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.config.FunTabOptions;
import com.brirafen.hangyuhelper.config.MyRequestCode;
import com.brirafen.hangyuhelper.config.OrderStatusUidDict;
import com.brirafen.hangyuhelper.config.UserGroup;
import com.brirafen.hangyuhelper.databinding.ItemFunBinding;
import com.brirafen.hangyuhelper.entity.FunEntity;
import com.brirafen.hangyuhelper.ui.MoreFunActivity;
import com.brirafen.hangyuhelper.ui.OrderAddActivity;
import com.brirafen.hangyuhelper.ui.OrderListActivity;
import com.brirafen.hangyuhelper.utils.CommonUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部菜单列表适配器
 */
public class AllFunAdapter extends RecyclerView.Adapter<AllFunAdapter.AppsHolder> {
    /**
     * Read on every bind. Changing it through setInEditing does not redraw rows already shown, so
     * callers must rebind afterwards, for example with setNewData or a notify call.
     */
    public boolean isInEditing = false;
    /**
     * Taken from the parent view in onCreateViewHolder because the click handlers and
     * startViewForResult need it later.
     */
    private Context mContext;
    /**
     * Stays null after the no-argument constructor until setNewData runs; getItemCount and
     * onBindViewHolder read it directly.
     */
    private List<FunEntity> data;

    private OnAddBtnClickListener onAddBtnClickListener;

    /**
     * When set, target activities are started from this fragment instead of the hosting activity.
     */
    private Fragment mFragment;

    public AllFunAdapter() {
    }

    public AllFunAdapter(Fragment fragment) {
        mFragment = fragment;
        setNewData(getAllFun());
    }

    /**
     * Builds nine entries, all with option NONE. i runs from 1 to 9, so the uids range from
     * "fun_uid_001" to "fun_uid_009"; for example i = 3 gives "fun_uid_003". Name and icon come
     * from FunEntity's lookups for that uid.
     */
    public static List<FunEntity> getAllFun() {

        List<FunEntity> allFunList = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            FunEntity itemData = new FunEntity();
            String uid = "";
            if (i <= 9) {
                uid = "fun_uid_00" + i;
            } else {
                uid = "fun_uid_0" + i;
            }
            itemData.setUid(uid);
            itemData.setName(itemData.getName(uid));
            itemData.setIconRes(itemData.getIconRes(uid));
            itemData.setOption(FunTabOptions.NONE);
            allFunList.add(itemData);
        }
        return allFunList;

    }

    public List<FunEntity> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference itself and redraws every row.
     */
    public void setNewData(List<FunEntity> need) {
        this.data = need;
        notifyDataSetChanged();
    }

    /**
     * Swaps one entry in place and redraws only that row; position must lie within the current
     * list.
     */
    public void setData(FunEntity data, int position) {
        this.data.set(position, data);
        notifyItemChanged(position);
    }

    public final void setOnAddBtnClickListener(OnAddBtnClickListener onAddBtnClickListener) {
        this.onAddBtnClickListener = onAddBtnClickListener;
    }

    public void setInEditing(boolean inEditing) {
        this.isInEditing = inEditing;
    }

    @Override
    public AppsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        this.mContext = viewGroup.getContext();
        return new AppsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fun, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(AppsHolder appsHolder, int i) {
        // The listeners set below capture this entity, so a tap acts on the entity bound at this
        // time.
        FunEntity e = data.get(i);
        appsHolder.binding.ivFunIcon.setImageResource(e.getIconRes());
        appsHolder.binding.tvFunName.setText(e.getName());
        // Kept on the holder only; the click handler reads the uid from the captured entity
        // instead.
        appsHolder.funcUid = e.getUid();
        if (isInEditing) {
            // A recycled row may still hold the add listener of the entity it showed before.
            appsHolder.binding.ivOption.setOnClickListener(null);
            // Only the add badge gets a listener here; a REMOVE badge is shown but does not react
            // to taps in this adapter.
            if (e.getOption() == FunTabOptions.ADD) {
                appsHolder.binding.ivOption.setVisibility(View.VISIBLE);
                appsHolder.binding.ivOption.setImageResource(R.drawable.ic_option_add);
                if (onAddBtnClickListener != null) {
                    appsHolder.binding.ivOption.setOnClickListener(v -> onAddBtnClickListener.onClick(v, e));
                }
            } else if (e.getOption() == FunTabOptions.REMOVE) {
                appsHolder.binding.ivOption.setVisibility(View.VISIBLE);
                appsHolder.binding.ivOption.setImageResource(R.drawable.ic_option_remove);
            } else if (e.getOption() == FunTabOptions.NONE) {
                appsHolder.binding.ivOption.setVisibility(View.GONE);
            }

            // While editing, tapping the tile itself does nothing, so only the add badge reacts.
            appsHolder.binding.getRoot().setOnClickListener(null);
        } else {
            // Badges are hidden outside edit mode, and the tile click below drives navigation
            // instead.
            appsHolder.binding.ivOption.setVisibility(View.GONE);
            appsHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    String uids = e.getUid();
                    // The role is read at click time, so a role change applies without rebinding.
                    Integer currentRole = App.getPreferencesHelper().getUserRoleId();
                    // Results return to the fragment if one was given, otherwise to the hosting
                    // activity.
                    if ("fun_uid_001".equals(uids)) {
                        // Order entry requires the role to be in USERS_ORDER_ADD; otherwise a
                        // toast reports that there is no ordering permission and nothing starts.
                        if (CommonUtils.isContains(UserGroup.USERS_ORDER_ADD, currentRole)) {
                            intent.setClass(mContext, OrderAddActivity.class);
                            AllFunAdapter.this.startViewForResult(intent, MyRequestCode.ORDER_ADDED);
                        } else {
                            ToastUtils.show("无下单权限");
                        }
                    } else if ("fun_uid_010".equals(uids)) {
                        // The more-functions screen opens without any role check.
                        intent.setClass(mContext, MoreFunActivity.class);
                        AllFunAdapter.this.startViewForResult(intent, MyRequestCode.FUN_MORE);
                    } else if ("fun_uid_009".equals(uids)) {
                        // The uids 009, 002 and 003 each open the order list behind their own
                        // UserGroup set. Each passes the status mapped from the uid as the
                        // orderStatus extra, and a refused role sees a no-view-permission toast.
                        if (CommonUtils.isContains(UserGroup.USERS_ORDER_COMPLETED_READ, currentRole)) {
                            intent.setClass(mContext, OrderListActivity.class);
                            intent.putExtra("orderStatus", OrderStatusUidDict.getValue(uids).toString());
                            AllFunAdapter.this.startViewForResult(intent, MyRequestCode.ORDER_LIST);
                        } else {
                            ToastUtils.show("无查看权限");
                        }

                    } else if ("fun_uid_002".equals(uids)) {

                        if (CommonUtils.isContains(UserGroup.USERS_ORDER_AWAIT, currentRole)) {
                            intent.setClass(mContext, OrderListActivity.class);
                            intent.putExtra("orderStatus", OrderStatusUidDict.getValue(uids).toString());
                            AllFunAdapter.this.startViewForResult(intent, MyRequestCode.ORDER_LIST);
                        } else {
                            ToastUtils.show("无查看权限");
                        }

                    } else if ("fun_uid_003".equals(uids)) {
                        if (CommonUtils.isContains(UserGroup.USERS_DRAW_AWAIT_READ, currentRole)) {
                            intent.setClass(mContext, OrderListActivity.class);
                            intent.putExtra("orderStatus", OrderStatusUidDict.getValue(uids).toString());
                            AllFunAdapter.this.startViewForResult(intent, MyRequestCode.ORDER_LIST);
                        } else {
                            ToastUtils.show("无查看权限");
                        }

                    } else {
                        //进入列表
                        intent.setClass(mContext, OrderListActivity.class);
                        // Any other uid opens the order list without a role check, using its
                        // mapped status.
                        Logger.d("功能菜单uid=%s, 功能菜单状态码=%s", uids, OrderStatusUidDict.getValue(uids));
                        intent.putExtra("orderStatus", OrderStatusUidDict.getValue(uids).toString());
                        AllFunAdapter.this.startViewForResult(intent, MyRequestCode.ORDER_LIST);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Called with the tapped badge and its entity, only from ADD badges in edit mode.
     */
    public interface OnAddBtnClickListener {
        void onClick(View v, FunEntity app);
    }

    public interface OnItemClickListener {
        void onClick(View v, FunEntity app);
    }


    /**
     * Holds the bound views of one item_fun row.
     */
    class AppsHolder extends RecyclerView.ViewHolder {
        String funcUid = "";
        ItemFunBinding binding;

        public AppsHolder(View itemView) {
            super(itemView);
            binding = ItemFunBinding.bind(itemView);


        }
    }


    /**
     * Without a fragment, mContext must be an Activity, or the cast throws ClassCastException.
     */
    private void startViewForResult(Intent intent, int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            ((Activity) mContext).startActivityForResult(intent, requestCode);
        }
    }

}
