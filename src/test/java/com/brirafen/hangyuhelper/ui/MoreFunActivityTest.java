/*
 * Tests how the more-functions screen edits the user's function tiles and how the result reaches
 * the home grid. The main test opens the screen from the home grid's 更多 tile. It removes, adds and
 * drags tiles in edit mode, then hands the screen's result intent back to MainActivity and reads
 * the home grid again. Two smaller tests build the adapters and a Parcel directly, without any
 * activity. The static helpers below find tiles by their label, read a grid's labels in adapter
 * order and play touches and drags into a grid. They advance the paused main looper in 100 ms
 * steps between events.
 */
package com.brirafen.hangyuhelper.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.hangyuhelper.MainActivity;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.TestSupport;
import com.brirafen.hangyuhelper.adapter.AllFunAdapter;
import com.brirafen.hangyuhelper.adapter.ComFunAdapter;
import com.brirafen.hangyuhelper.config.FunTabOptions;
import com.brirafen.hangyuhelper.entity.FunEntity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 5: the function tiles customised on the more-functions screen (removed, added and moved in
 * edit mode), kept, and shown so on the home grid.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreFunActivityTest {

    /**
     * One end-to-end pass: 7 chosen tiles minus 待下单 plus 已完成 is still 7 tiles, and the drag only
     * reorders them. So the home grid must end with those 7 in the new order, followed by its own
     * 更多 tile.
     */
    @Test
    public void editedTilesAreSavedAndShownAtHome() {
        // Each test here signs in through TestSupport before any activity is built.
        TestSupport.login("taker");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.rv_fun);
        // Runs the grid's pending posts so its children exist before tile() searches them.
        shadowOf(Looper.getMainLooper()).idle();
        tile(home, "更多").performClick();
        // The intent is kept because it is passed back as the request intent in receiveResult
        // below.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MoreFunActivity.class.getName(), open.getComponent().getClassName());

        // The screen is built from the intent MainActivity started, so it gets whatever extras the
        // home grid put there.
        MoreFunActivity more = Robolectric.buildActivity(MoreFunActivity.class, open).setup().get();
        RecyclerView mine = more.findViewById(R.id.rv_com_fun);
        RecyclerView all = more.findViewById(R.id.rv_allFun);
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen grid starts from the seven tiles the home grid showed.
        assertEquals(Arrays.asList("新订单", "待下单", "待制图", "待打印", "打印中", "打印完成", "待印花"), names(mine));
        // The full list holds nine functions.
        assertEquals(9, all.getAdapter().getItemCount());

        TextView edit = more.findViewById(R.id.bt_edit_fun);
        edit.performClick();
        // Edit mode is entered by the same button whose label then reads 完成.
        idle();
        assertEquals("完成", edit.getText().toString());
        // In edit mode the badge on a chosen tile removes that tile.
        tile(mine, "待下单").findViewById(R.id.iv_option).performClick();
        idle();
        // tile() searches only attached children, so the ninth entry (position 8) must be scrolled
        // in before it can be found.
        all.scrollToPosition(8);
        idle();
        tile(all, "已完成").findViewById(R.id.iv_option).performClick();
        idle();
        // An added function goes to the end of the chosen grid.
        assertEquals(Arrays.asList("新订单", "待制图", "待打印", "打印中", "打印完成", "待印花", "已完成"), names(mine));
        // the added function's tile in the full list no longer offers to add or remove
        assertEquals(View.GONE, tile(all, "已完成").findViewById(R.id.iv_option).getVisibility());
        // Dragging the last tile onto the first moves it to the front and shifts the rest down by
        // one.
        drag(mine, tile(mine, "已完成"), tile(mine, "新订单"));
        assertEquals(Arrays.asList("已完成", "新订单", "待制图", "待打印", "打印中", "打印完成", "待印花"), names(mine));
        edit.performClick();
        idle();
        // Tapping again leaves edit mode, and the label returns to 编辑.
        assertEquals("编辑", edit.getText().toString());
        // dragging ends with edit mode
        assertEquals(0, mine.getItemDecorationCount());
        // Out of edit mode a tile opens its list again (a touch on it, not only a click).
        touch(mine, tile(mine, "已完成"));
        // After the touch, the most recent started activity must be the order list for that tile.
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        // The list is told which stage to show through the string extra orderStatus; 已完成 carries
        // "8".
        assertEquals("8", list.getStringExtra("orderStatus"));

        // The header's left view closes the screen, which must set RESULT_OK.
        more.findViewById(R.id.view_simple_header_lin_left).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
        // Robolectric keeps no real back stack, so the screen's result intent is handed to
        // MainActivity by hand with the original request intent.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(more).getResultIntent());
        idle();
        // The home grid shows the edited tiles in their new order, with 更多 kept last.
        assertEquals(Arrays.asList("已完成", "新订单", "待制图", "待打印", "打印中", "打印完成", "待印花", "更多"), names(home));
    }

    /**
     * Removing every chosen tile must leave every function in the full list offering ADD. Adding
     * one back must then make it the only chosen tile.
     */
    @Test
    public void removingEveryTileLeavesAllToAddBack() {
        TestSupport.login("taker");
        // the home grid keeps its first tiles, which the screen starts from
        Robolectric.buildActivity(MainActivity.class).setup();
        // The home grid is set up and idled first, because the chosen grid starts from its tiles.
        shadowOf(Looper.getMainLooper()).idle();
        // Built without an intent, as the direct entry point.
        MoreFunActivity more = Robolectric.buildActivity(MoreFunActivity.class).setup().get();
        RecyclerView mine = more.findViewById(R.id.rv_com_fun);
        RecyclerView all = more.findViewById(R.id.rv_allFun);
        TextView edit = more.findViewById(R.id.bt_edit_fun);
        edit.performClick();
        idle();
        // Removes the current first tile until none are left. The loop ends only if every badge
        // click removes one tile.
        while (mine.getAdapter().getItemCount() > 0) {
            mine.getChildAt(0).findViewById(R.id.iv_option).performClick();
            idle();
        }
        // Leaves edit mode and enters it again, so the full list is bound once more from the now
        // empty selection.
        edit.performClick();
        idle();
        edit.performClick();
        idle();
        // Each function's name is the failure message, so a wrong entry can be identified.
        for (FunEntity fun : ((AllFunAdapter) all.getAdapter()).getData()) {
            assertEquals(fun.getName(), FunTabOptions.ADD, fun.getOption());
        }
        // The full list's first child is 新订单, which becomes the only chosen tile.
        all.getChildAt(0).findViewById(R.id.iv_option).performClick();
        idle();
        assertEquals(Arrays.asList("新订单"), names(mine));
    }

    /** A row's badge, bound again for another row as scrolling reuses it, acts for that row. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void reusedBadgeActsForItsNewRow() {
        // Collects every function either listener is called with; the test expects it to stay
        // empty.
        List<FunEntity> clicked = new ArrayList<>();
        AllFunAdapter allFun = new AllFunAdapter();
        allFun.setOnAddBtnClickListener((v, fun) -> clicked.add(fun));
        ComFunAdapter comFun = new ComFunAdapter();
        comFun.setOnRemoveBtnClickListener((v, fun) -> clicked.add(fun));
        // Row 0 of each pass holds the option its adapter acts on (ADD for AllFunAdapter, REMOVE
        // for ComFunAdapter), and row 1 holds the other one. A holder bound to row 0 and then to
        // row 1 must act for row 1, where that adapter offers nothing.
        FunTabOptions[][] rows = {{FunTabOptions.ADD, FunTabOptions.REMOVE}, {FunTabOptions.REMOVE, FunTabOptions.ADD}};
        RecyclerView.Adapter[] adapters = {allFun, comFun};
        for (int a = 0; a < adapters.length; a++) {
            // getAllFun is called again for each adapter, and only its first two entries get
            // options.
            List<FunEntity> funs = AllFunAdapter.getAllFun();
            funs.get(0).setOption(rows[a][0]);
            funs.get(1).setOption(rows[a][1]);
            // Both adapters are put in edit mode and given the same list, so only the adapter
            // under test differs between passes.
            allFun.setInEditing(true);
            comFun.setInEditing(true);
            allFun.setNewData(funs);
            comFun.setNewData(funs);
            // A throwaway FrameLayout serves as the parent, with view type 0.
            RecyclerView.ViewHolder row = adapters[a].createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapters[a].bindViewHolder(row, 0);
            adapters[a].bindViewHolder(row, 1);
            // Clicking the badge after the rebind must not reach a listener with row 0's function.
            row.itemView.findViewById(R.id.iv_option).performClick();
        }
        // Any call from a stale binding would have added a function here.
        assertEquals(new ArrayList<>(), clicked);
    }

    /**
     * Writes the third function (index 2) with REMOVE, followed by a string, and reads both back.
     */
    @Test
    public void tileKeepsItsOptionThroughAParcel() {
        FunEntity fun = AllFunAdapter.getAllFun().get(2);
        fun.setOption(FunTabOptions.REMOVE);
        // Reading "after" last shows that readParcelable used exactly the bytes writeParcelable
        // wrote.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(fun, 0);
        parcel.writeString("after");
        // Rewinds to the start so the reads begin where the writes began.
        parcel.setDataPosition(0);
        FunEntity back = parcel.readParcelable(FunEntity.class.getClassLoader());
        assertEquals("fun_uid_003", back.getUid());
        assertEquals(FunTabOptions.REMOVE, back.getOption());
        assertEquals("after", parcel.readString());
        // Returns the parcel to the pool once the test is done with it.
        parcel.recycle();
    }

    /**
     * Advances the paused main looper by 100 ms, running everything due in that time, including
     * delayed posts and animation frames.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The tiles as the grid shows them, in order. */
    private static List<String> names(RecyclerView grid) {
        // Needs a laid-out holder for every adapter position, because
        // findViewHolderForAdapterPosition returns null for positions without one.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View tile = grid.findViewHolderForAdapterPosition(i).itemView;
            names.add(((TextView) tile.findViewById(R.id.tv_fun_name)).getText().toString());
        }
        return names;
    }

    /**
     * Looks only at attached children, matching on the tv_fun_name text. It throws AssertionError
     * when no child has that name.
     */
    private static View tile(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (name.equals(((TextView) tile.findViewById(R.id.tv_fun_name)).getText().toString())) {
                return tile;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** A finger pressed on a tile and lifted. */
    private static void touch(RecyclerView grid, View tile) {
        // getLeft and getTop are relative to the grid, so this is the tile's centre in the grid's
        // own coordinates, where the events are dispatched.
        float x = tile.getLeft() + tile.getWidth() / 2f;
        float y = tile.getTop() + tile.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event comes 50 ms after DOWN at the same point, a short press rather than a long
        // one.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * A finger pressed on one tile, moved over another (a little past its middle sideways) and
     * lifted.
     */
    private static void drag(RecyclerView grid, View from, View to) {
        // The drag starts at the centre of the source tile.
        float x0 = from.getLeft() + from.getWidth() / 2f;
        float y0 = from.getTop() + from.getHeight() / 2f;
        // The target x is shifted a quarter width onward in the direction of travel. With
        // from.left 300, to.left 0 and a width of 200: signum is -1, so x1 = 0 + 100 - 50 = 50.
        // Tiles in the same column give signum 0, so the drag ends at the target's centre.
        float x1 = to.getLeft() + to.getWidth() / 2f + Math.signum(to.getLeft() - from.getLeft()) * to.getWidth() / 4f;
        float y1 = to.getTop() + to.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Ten evenly spaced MOVE events, each after a 100 ms idle, so every event's time moves on
        // with the looper clock.
        for (int i = 1; i <= 10; i++) {
            idle();
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        // A last idle before UP lets any move started by the final step run before the drop.
        idle();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }
}
