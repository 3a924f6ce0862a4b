/*
 * Gives typed handles to the more-functions screen: a header, an edit button, and two
 * RecyclerViews with their title texts, one for common functions and one for all functions.
 * inflate loads the layout and passes the root to bind. bind resolves each of the six views by ID
 * in turn and throws on the first absent one, so the private constructor only ever receives
 * non-null views. getRoot returns the root layout for the caller to display.
 */
package com.brirafen.hangyuhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.widget.SimpleHeaderView;

/**
 * 更多功能活动的ViewBinding类
 * 提供对布局文件activity_more_fun.xml中视图的直接访问
 */
public final class ActivityMoreFunBinding implements ViewBinding {
    // 根视图
    private final ConstraintLayout rootView;

    // 编辑功能按钮
    public final MaterialButton btEditFun;

    // 更多功能头部视图
    public final SimpleHeaderView hvMoreFun;

    // 所有功能列表
    public final RecyclerView rvAllFun;

    // 常用功能列表
    public final RecyclerView rvComFun;

    // 所有功能标题
    public final TextView tvAllFun;

    // 常用功能标题
    public final TextView tvComFun;

    /**
     * Parameter order matters here: rvAllFun and rvComFun share a type, as do tvAllFun and
     * tvComFun, so swapping arguments in bind would compile but mix up the lists.
     */
    private ActivityMoreFunBinding(ConstraintLayout rootView,
                                  MaterialButton btEditFun,
                                  SimpleHeaderView hvMoreFun,
                                  RecyclerView rvAllFun,
                                  RecyclerView rvComFun,
                                  TextView tvAllFun,
                                  TextView tvComFun) {
        this.rootView = rootView;
        this.btEditFun = btEditFun;
        this.hvMoreFun = hvMoreFun;
        this.rvAllFun = rvAllFun;
        this.rvComFun = rvComFun;
        this.tvAllFun = tvAllFun;
        this.tvComFun = tvComFun;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * 提供静态工厂方法用于创建ViewBinding
     * @param inflater LayoutInflater
     * @return 绑定对象
     */
    public static ActivityMoreFunBinding inflate(LayoutInflater inflater) {
        // Creates the root without a parent; it is not attached and gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * 提供静态工厂方法用于创建ViewBinding
     * @param inflater LayoutInflater
     * @param parent 父视图
     * @param attachToParent 是否添加到父视图
     * @return 绑定对象
     */
    public static ActivityMoreFunBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params at inflate time; attachment happens through
        // addView when the flag is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_more_fun, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 绑定视图
     * @param rootView 根视图
     * @return 绑定对象
     */
    public static ActivityMoreFunBinding bind(View rootView) {
        // Holds the missing view's ID just long enough to build the error message.
        int id;
        // 编辑功能按钮
        MaterialButton btEditFun = rootView.findViewById(R.id.bt_edit_fun);
        // The first missing ID stops binding with a NullPointerException that names it; for
        // example, a layout without bt_edit_fun fails here and the remaining five lookups never
        // run.
        if (btEditFun == null) {
            id = R.id.bt_edit_fun;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // 更多功能头部视图
        SimpleHeaderView hvMoreFun = rootView.findViewById(R.id.hv_more_fun);
        if (hvMoreFun == null) {
            id = R.id.hv_more_fun;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // 所有功能列表
        RecyclerView rvAllFun = rootView.findViewById(R.id.rv_allFun);
        // The lookup needs the exact ID rv_allFun, mixed case included; a layout that declares
        // rv_all_fun instead would throw here.
        if (rvAllFun == null) {
            id = R.id.rv_allFun;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // 常用功能列表
        RecyclerView rvComFun = rootView.findViewById(R.id.rv_com_fun);
        if (rvComFun == null) {
            id = R.id.rv_com_fun;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // 所有功能标题
        TextView tvAllFun = rootView.findViewById(R.id.tv_all_fun);
        if (tvAllFun == null) {
            id = R.id.tv_all_fun;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // 常用功能标题
        TextView tvComFun = rootView.findViewById(R.id.tv_com_fun);
        if (tvComFun == null) {
            id = R.id.tv_com_fun;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The cast requires the layout root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        return new ActivityMoreFunBinding((ConstraintLayout) rootView,
                btEditFun, hvMoreFun, rvAllFun, rvComFun, tvAllFun, tvComFun);
    }
}
