/*
 * Binds the user's chosen function tiles and offers an edit mode for removing and reordering them.
 * Data arrives only through setNewData. In edit mode, ADD and REMOVE options show badges. A remove
 * badge either calls OnRemoveBtnClickListener or, when there is none, deletes the row itself.
 * Pressing a tile asks DragOverListener to start a drag. Outside edit mode a tile click goes to
 * OnItemClickListener when one is set; otherwise it goes to the built-in navigation, which checks
 * roles and starts activities for a result from the fragment or the hosting activity.
 */
package com.brirafen.hangyuhelper.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.brirafen.hangyuhelper.utils.GsonBuilderUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 功能模块适配器
 */
public class ComFunAdapter extends RecyclerView.Adapter<ComFunAdapter.AppsHolder> {

    private static String TAG = "ComFunAdapter";
    /**
     * 编辑模式
     */
    public boolean isInEditing = false;
    /**
     * Captured from the parent view in onCreateViewHolder. It is used to build intents and, when
     * there is no fragment, cast to Activity to start them.
     */
    private Context mContext;
    /**
     * Stays null until setNewData is called, and getItemCount reads it directly. The built-in
     * remove changes this same list, so a caller holding the list sees the removal.
     */
    private List<FunEntity> data;
    /**
     * maxCount is read and set only through its accessors here. minCount is the floor the built-in
     * remove keeps.
     */
    private int maxCount = 8, minCount = 1;
    private OnRemoveBtnClickListener onRemoveBtnClickListener = null;
    private OnItemClickListener onItemClickListener = null;
    /**
     * When null, edit-mode binds install no touch listener.
     */
    private DragOverListener dragOverListener = null;

    private Fragment mFragment;

    public ComFunAdapter() {
    }

    public ComFunAdapter(Fragment fragment) {
        mFragment = fragment;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public boolean isInEditing() {
        return isInEditing;
    }

    /**
     * Only stores the flag; rows keep their badges and listeners until rebound, so callers must
     * notify the adapter afterwards.
     */
    public void setInEditing(boolean inEditing) {
        this.isInEditing = inEditing;
    }

    public List<FunEntity> getData() {
        return data;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and redraws every row.
     */
    public void setNewData(List<FunEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Replaces one entry and redraws that row; position must be valid for the current list.
     */
    public void setData(FunEntity data, int position) {
        this.data.set(position, data);
        notifyItemChanged(position);
    }

    public void setDragOverListener(DragOverListener dragOverListener) {
        this.dragOverListener = dragOverListener;
    }


    public void setOnRemoveBtnClickListener(OnRemoveBtnClickListener onRemoveBtnClickListener) {
        this.onRemoveBtnClickListener = onRemoveBtnClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public AppsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        return new AppsHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fun, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(AppsHolder appsHolder, int i) {

        FunEntity mFun = data.get(i);
        // The icon is looked up from the uid at bind time, while the name comes from the stored
        // value.
        appsHolder.binding.ivFunIcon.setImageResource(mFun.getIconRes(mFun.getUid()));
        appsHolder.binding.tvFunName.setText(mFun.getName());
        // Set to the entity's uid on each bind; the handlers below do not read it.
        appsHolder.funcUrl = mFun.getUid();
        if (isInEditing) {
            // A recycled row may still hold the remove listener of the entity it showed before.
            appsHolder.binding.ivOption.setOnClickListener(null);
            // An ADD badge is shown here without a click listener.
            if (mFun.getOption() == FunTabOptions.ADD) {
                appsHolder.binding.ivOption.setImageResource(R.drawable.ic_option_add);
                appsHolder.binding.ivOption.setVisibility(View.VISIBLE);
            } else if (mFun.getOption() == FunTabOptions.REMOVE) {
                appsHolder.binding.ivOption.setImageResource(R.drawable.ic_option_remove);
                appsHolder.binding.ivOption.setVisibility(View.VISIBLE);
                // With no remove listener, the row is deleted here directly while more than
                // minCount rows remain. The position is read
                // at click time, so it stays right after drags, and the whole list is refreshed.
                if (onRemoveBtnClickListener == null) {
                    appsHolder.binding.ivOption.setOnClickListener(v -> {
                        // With minCount 1 and two rows, a tap removes one row; at one row, further
                        // taps do nothing.
                        if (data.size() > minCount) {
                            data.remove(appsHolder.getAdapterPosition());
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    appsHolder.binding.ivOption.setOnClickListener(v -> onRemoveBtnClickListener.onClick(v, mFun));
                }
            } else if (mFun.getOption() == FunTabOptions.NONE) {
                appsHolder.binding.ivOption.setVisibility(View.GONE);
            }

            // On ACTION_DOWN the holder goes to the drag listener. Returning false leaves the
            // touch unconsumed, so normal press handling still runs.
            if (dragOverListener != null){
                appsHolder.binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN){
                            dragOverListener.startDragItem(appsHolder);
                        }
                        return false;
                    }
                });
            }

            // Tile taps are disabled while editing, so a press only feeds the drag start above.
            appsHolder.binding.getRoot().setOnClickListener(null);
        } else {
            // Badges are hidden outside edit mode.
            appsHolder.binding.ivOption.setVisibility(View.GONE);
            // 退出编辑后停止拖拽，否则按下时调用已清空的 dragOverListener
            appsHolder.binding.getRoot().setOnTouchListener(null);
            // A caller-supplied item listener replaces the built-in navigation entirely.
            if (onItemClickListener == null) {
                appsHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        String uids = mFun.getUid();
                        // Logs the entity as JSON, then its uid, before routing.
                        Logger.d(GsonBuilderUtils.showGson().toJson(mFun));
                        Logger.d(uids);
                        // The role is read at each click, so a change takes effect without
                        // rebinding.
                        Integer currentRole = App.getPreferencesHelper().getUserRoleId();
                        // Order entry, more functions and the order list each have their own
                        // role check.
                        if ("fun_uid_001".equals(uids)) {
                            // Ordering requires a role in USERS_ORDER_ADD; without it a toast
                            // reports that there is no ordering permission and nothing starts.
                            if (CommonUtils.isContains(UserGroup.USERS_ORDER_ADD, currentRole)) {
                                intent.setClass(mContext, OrderAddActivity.class);
                                startViewForResult(intent, MyRequestCode.ORDER_ADDED);
                            } else {
                                ToastUtils.show("无下单权限");
                            }
                        } else if ("fun_uid_010".equals(uids)) {
                            // The more-functions screen opens for every role.
                            intent.setClass(mContext, MoreFunActivity.class);
                            startViewForResult(intent, MyRequestCode.FUN_MORE);
                        } else if ("fun_uid_009".equals(uids)) {
                            // The uids 009, 002 and 003 each check their own UserGroup set and
                            // pass the uid's mapped status as the orderStatus extra; a refused
                            // role sees a no-view-permission toast.
                            if (CommonUtils.isContains(UserGroup.USERS_ORDER_COMPLETED_READ, currentRole)) {
                                intent.setClass(mContext, OrderListActivity.class);
                                intent.putExtra("orderStatus", OrderStatusUidDict.getValue(uids).toString());
                                startViewForResult(intent, MyRequestCode.ORDER_LIST);
                            } else {
                                ToastUtils.show("无查看权限");
                            }
                        } else if ("fun_uid_002".equals(uids)) {

                            if (CommonUtils.isContains(UserGroup.USERS_ORDER_AWAIT, currentRole)) {
                                //进入列表
                                intent.setClass(mContext, OrderListActivity.class);
                                intent.putExtra("orderStatus", OrderStatusUidDict.getValue(uids).toString());
                                startViewForResult(intent, MyRequestCode.ORDER_LIST);
                            } else {
                                ToastUtils.show("无查看权限");
                            }

                        } else if ("fun_uid_003".equals(uids)) {
                            if (CommonUtils.isContains(UserGroup.USERS_DRAW_AWAIT_READ, currentRole)) {
                                intent.setClass(mContext, OrderListActivity.class);
                                intent.putExtra("orderStatus", OrderStatusUidDict.getValue(uids).toString());
                                startViewForResult(intent, MyRequestCode.ORDER_LIST);
                            } else {
                                ToastUtils.show("无查看权限");
                            }

                        } else {
                            //进入列表
                            Logger.d(OrderStatusUidDict.getValue(uids));
                            // Any other uid opens the order list without a role check.
                            intent.setClass(mContext, OrderListActivity.class);
                            intent.putExtra("orderStatus", OrderStatusUidDict.getValue(uids).toString());
                            startViewForResult(intent, MyRequestCode.ORDER_LIST);
                        }


                    }
                });
            } else {
                // The listener receives the entity bound to this row at bind time.
                appsHolder.binding.getRoot().setOnClickListener(v -> {
                    onItemClickListener.onClick(v, mFun);
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Used by REMOVE badges in edit mode. When set, it takes over removal, and the adapter deletes
     * nothing itself.
     */
    public interface OnRemoveBtnClickListener {
        void onClick(View v, FunEntity app);
    }

    public interface OnItemClickListener {
        void onClick(View v, FunEntity app);
    }

    /**
     * Receives the pressed row's holder on touch-down in edit mode.
     */
    public interface DragOverListener {
        void startDragItem(RecyclerView.ViewHolder viewHolder);
    }


    /**
     * Holds one item_fun row's bindings and the uid last bound to it.
     */
    public class AppsHolder extends RecyclerView.ViewHolder {
        public String funcUrl = "";
        public ItemFunBinding binding;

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
