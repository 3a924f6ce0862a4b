/*
 * Lets the user edit their set of common functions. One four-column grid shows the common
 * functions saved in preferences, and another shows every available function. The edit button puts
 * both adapters into an editing state, tags common tiles for removal and the other tiles for
 * adding, and attaches drag reordering to the common grid; pressing it again clears the tags and
 * detaches dragging. The remove and add listeners move entries between the two lists by uid.
 * Leaving by the header button or the back key returns RESULT_OK and saves the common list, and
 * each drag also saves it as it happens.
 */
package com.brirafen.hangyuhelper.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.adapter.AllFunAdapter;
import com.brirafen.hangyuhelper.adapter.ComFunAdapter;
import com.brirafen.hangyuhelper.config.FunTabOptions;
import com.brirafen.hangyuhelper.databinding.ActivityMoreFunBinding;
import com.brirafen.hangyuhelper.entity.FunEntity;
import com.brirafen.hangyuhelper.helper.PreferencesHelper;
import com.brirafen.hangyuhelper.ui.home.HomeFragment;
import com.brirafen.hangyuhelper.utils.GsonBuilderUtils;
import com.brirafen.hangyuhelper.widget.BaseActivity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoreFunActivity extends BaseActivity {

    private ActivityMoreFunBinding binding;

    /**
     * Preferences helper that the common list is read from and written to.
     */
    private PreferencesHelper mPre;

    private ComFunAdapter comFunAdapter;

    private RecyclerView comFunView;

    private RecyclerView allFunView;

    private AllFunAdapter allFunAdapter;

    /**
     * Attached while editing and detached when editing ends, so rows drag only in edit mode.
     */
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMoreFunBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mPre = App.getPreferencesHelper();
        binding.hvMoreFun.setTitle("更多功能");
        binding.hvMoreFun.setLeftButton("返回", R.drawable.ic_arrow_left, (v)-> {
            // The result is set and the current common list is saved before finishing, so the
            // caller sees the edited set and order; onBackPressed does the same.
            setResult(Activity.RESULT_OK, new Intent(this, HomeFragment.class));
            mPre.putComFun(comFunAdapter.getData());
            finish();
        });
        comFunView = binding.rvComFun;
        comFunAdapter = new ComFunAdapter();
        comFunAdapter.setNewData(getComFun());
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL,
                false);
        layoutManager.setAutoMeasureEnabled(true);
        comFunView.setLayoutManager(layoutManager);
        comFunView.setAdapter(comFunAdapter);

        allFunView = binding.rvAllFun;
        allFunAdapter = new AllFunAdapter();
        allFunAdapter.setNewData(AllFunAdapter.getAllFun());
        allFunView.setLayoutManager(new GridLayoutManager(this, 4,
                GridLayoutManager.VERTICAL, false));
        allFunView.setAdapter(allFunAdapter);
        setClick();
    }

    /**
     * 点击事件监听
     */
    private void setClick() {
        binding.btEditFun.setOnClickListener(view -> {
            // The button's selected state is the edit-mode flag: each tap flips it, and the branch
            // below then applies the new mode.
            view.setSelected(!view.isSelected());
            List<FunEntity> funs;

            if (view.isSelected()) {
                binding.btEditFun.setText("完成");
                comFunAdapter.setInEditing(true);
                funs = comFunAdapter.getData();
                // Options are set on the adapter's own entity objects, and setNewData then rebinds
                // the list so the tags show.
                for (int i = 0; i < funs.size(); i++) {
                    funs.get(i).setOption(FunTabOptions.REMOVE);
                }
                comFunAdapter.setNewData(funs);
                allFunAdapter.setInEditing(true);
                List<FunEntity> allFun = allFunAdapter.getData();
                for (int i = 0; i < allFun.size(); i++) {
                    // Every function can be added unless it is already a common one, also when
                    // no common function is left.
                    allFun.get(i).setOption(FunTabOptions.ADD);
                    // A uid match with any common entry turns off the add tag. For example, with
                    // common uids a and c, all-function tiles a, b and c get NONE, ADD and NONE. A
                    // tile with a null uid always stays ADD.
                    for (int j = 0; j < funs.size(); j++) {
                        if (allFun.get(i).getUid() != null &&
                                allFun.get(i).getUid().equals(funs.get(j).getUid())) {
                            allFun.get(i).setOption(FunTabOptions.NONE);
                            break;
                        }
                    }
                }
                allFunAdapter.setNewData(allFun);
                enableDragItem(true);

            } else {
                binding.btEditFun.setText("编辑");
                comFunAdapter.setInEditing(false);
                allFunAdapter.setInEditing(false);
                List<FunEntity> allFunData = allFunAdapter.getData();
                List<FunEntity> data = comFunAdapter.getData();
                for (int i = 0; i < allFunData.size(); i++) {
                    allFunData.get(i).setOption(FunTabOptions.NONE);
                }
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setOption(FunTabOptions.NONE);
                }
                comFunAdapter.setNewData(data);
                allFunAdapter.setNewData(allFunData);
                // This relies on the edit branch having run first to create itemTouchHelper, which
                // the toggle ensures because the first tap always selects.
                enableDragItem(false);
            }
        });

        // Removing a common function re-tags its tile in the all-functions grid as ADD and drops
        // the first common entry with the same uid. Uids are compared by calling equals on each
        // list entry, so entries here need a non-null uid.
        comFunAdapter.setOnRemoveBtnClickListener((v, funEntity) -> {
            Logger.d("comFunAdapter is onClick");
            List<FunEntity> data = allFunAdapter.getData();
            List<FunEntity> comFunData = comFunAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getUid().equals(funEntity.getUid())) {
                    data.get(i).setOption(FunTabOptions.ADD);
                    // Only that one tile is refreshed by index, rather than resetting the whole
                    // list.
                    allFunAdapter.setData(data.get(i), i);
                    break;
                }
            }
            for (int i = 0; i< comFunData.size(); i++) {
                if (comFunData.get(i).getUid().equals(funEntity.getUid())) {
                    comFunData.remove(i);
                    comFunAdapter.setNewData(comFunData);
                    break;
                }
            }
        });

        // Adding marks the tapped tile NONE so it cannot be added twice, then appends a
        // REMOVE-tagged entry to the end of the common list.
        allFunAdapter.setOnAddBtnClickListener((v, funEntity) -> {
            List<FunEntity> data = allFunAdapter.getData();
            List<FunEntity> comFunData = comFunAdapter.getData();
            for (int i = 0; i <data.size(); i++) {
                if (data.get(i).getUid().equals(funEntity.getUid())) {
                    data.get(i).setOption(FunTabOptions.NONE);
                    allFunAdapter.setNewData(data);
                    break;
                }
            }
            // The common list gets its own copy, so its option does not change the all-functions
            // tile.
            FunEntity comFun = GsonBuilderUtils.showGson().fromJson(GsonBuilderUtils.showGson().toJson(funEntity), FunEntity.class);
            comFun.setOption(FunTabOptions.REMOVE);
            comFunData.add(comFun);
            comFunAdapter.setNewData(comFunData);
        });
    }

    /**
     * true builds a fresh ItemTouchHelper, gives the adapter a listener that starts a drag for a
     * given holder, and attaches the helper to the common grid. false clears that listener and
     * detaches the last helper.
     */
    private void enableDragItem(boolean item) {
        if (item) {
            //使用ItemTouchHelper给RecyclerView添加拖拽监听
            itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

                }

                // Rows can be dragged in all four directions; the swipe flags are 0, so onSwiped
                // is never reached.
                @Override
                public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                    //告诉系统可拖拽的方向，可以通过makeMovementFlags添加方向
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.START | ItemTouchHelper.END, 0);
                }

                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                    // Moves only the displayed rows; the data list itself is reordered below from
                    // the holders' positions.
                    comFunAdapter.notifyItemMoved(viewHolder.getBindingAdapterPosition(),
                            target.getBindingAdapterPosition());
                    List<Pair<String, Integer>> orders = new ArrayList<>();
                    List<FunEntity> posIds = comFunAdapter.getData();
                    // With one entry or none, nothing is reordered or saved, and a toast is shown.
                    if (posIds.size() <= 1) {
                        ToastUtils.show("至少保留一个功能");
                        return true;
                    }
                    // Pairs each visible holder's funcUrl with its adapter position; positions
                    // with no bound holder are skipped.
                    for (int i = 0; i < posIds.size(); i++) {
                        ComFunAdapter.AppsHolder cell = (ComFunAdapter.AppsHolder) recyclerView.
                                findViewHolderForAdapterPosition(i);
                        if (cell != null)
                            orders.add(new Pair<>(cell.funcUrl, i));
                    }
                    // Each pair swaps the entity whose uid equals the holder's funcUrl into that
                    // position. For example, with data a, b, c and holders showing b at 0 and a at
                    // 1, the pair (b, 0) swaps indices 0 and 1 to give b, a, c; the pair (a, 1)
                    // then finds a at index 1 and swaps it with itself.
                    for (Pair<String, Integer> pair : orders) {
                        for (int i = 0; i < posIds.size(); i++) {
                            if (posIds.get(i).getUid().equals(pair.first)) {
                                Collections.swap(posIds, pair.second, i);
                                break;
                            }
                        }
                    }
                    Logger.d(GsonBuilderUtils.showGson().toJson(posIds));
                    // Saved on every move, so the new order persists even if the user does not
                    // leave through the back paths.
                    App.getPreferencesHelper().putComFun(posIds);
                    return true;
                }
            });
            comFunAdapter.setDragOverListener(new ComFunAdapter.DragOverListener() {
                @Override
                public void startDragItem(RecyclerView.ViewHolder holder) {
                    //启动拖拽
                    itemTouchHelper.startDrag(holder);
                }
            });
            itemTouchHelper.attachToRecyclerView(comFunView);
        }else {
            //停止拖拽
            comFunAdapter.setDragOverListener(null);
            itemTouchHelper.attachToRecyclerView(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Sets the same result and saves the list as the header's back button does, before super
        // finishes the activity.
        setResult(Activity.RESULT_OK, new Intent(this, HomeFragment.class));
        mPre.putComFun(comFunAdapter.getData());
        super.onBackPressed();
    }

    /**
     * Reads the saved common list from preferences on each call.
     */
    private List<FunEntity> getComFun() {
        return mPre.getComFun();
    }
}
