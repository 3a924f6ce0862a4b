/*
 * Gives typed handles to the views of the customer list screen: a search field, a search button, a
 * search icon, a header and the customer RecyclerView. Callers create it through inflate, which
 * inflates the layout and passes the root to bind. bind looks up each view by ID and fails on the
 * first one that is absent, and only then builds the instance through the private constructor.
 * getRoot returns the root so it can serve as the screen's content view.
 */
package com.brirafen.hangyuhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.widget.SimpleHeaderView;

/**
 * 客户管理活动的ViewBinding类
 * 提供对布局文件activity_customer.xml中视图的直接访问
 */
public final class ActivityCustomerBinding implements ViewBinding {
    // 根视图
    private final ConstraintLayout rootView;

    // 搜索按钮
    public final MaterialButton btnSearch;

    // 搜索输入框
    public final EditText etSearch;

    // 头部视图
    public final SimpleHeaderView headerCustomerList;

    // 搜索图标
    public final ImageView ivSearchIcon;

    // 客户列表
    public final RecyclerView rvCustomer;

    /**
     * Private so that instances come only from bind, after every view has been found non-null.
     */
    private ActivityCustomerBinding(ConstraintLayout rootView,
                                   MaterialButton btnSearch,
                                   EditText etSearch,
                                   SimpleHeaderView headerCustomerList,
                                   ImageView ivSearchIcon,
                                   RecyclerView rvCustomer) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.etSearch = etSearch;
        this.headerCustomerList = headerCustomerList;
        this.ivSearchIcon = ivSearchIcon;
        this.rvCustomer = rvCustomer;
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
    public static ActivityCustomerBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    /**
     * 提供静态工厂方法用于创建ViewBinding
     * @param inflater LayoutInflater
     * @param parent 父视图
     * @param attachToParent 是否添加到父视图
     * @return 绑定对象
     */
    public static ActivityCustomerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view afterwards lets parent supply layout params
        // while attachment stays under the flag; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_customer, parent, false);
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
    public static ActivityCustomerBinding bind(View rootView) {
        // Holds the ID of the missing view only to build the exception message.
        int id;
        // 搜索按钮
        MaterialButton btnSearch = rootView.findViewById(R.id.btn_search);
        // Lookups run in declaration order, so the first absent ID is the one reported;
        // getResourceName turns it into a readable name such as
        // com.brirafen.hangyuhelper:id/btn_search.
        if (btnSearch == null) {
            id = R.id.btn_search;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // 搜索输入框
        EditText etSearch = rootView.findViewById(R.id.et_search);
        if (etSearch == null) {
            id = R.id.et_search;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // 头部视图
        SimpleHeaderView headerCustomerList = rootView.findViewById(R.id.header_customer_list);
        if (headerCustomerList == null) {
            id = R.id.header_customer_list;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // 搜索图标
        ImageView ivSearchIcon = rootView.findViewById(R.id.iv_search_icon);
        if (ivSearchIcon == null) {
            id = R.id.iv_search_icon;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // 客户列表
        RecyclerView rvCustomer = rootView.findViewById(R.id.rv_customer);
        if (rvCustomer == null) {
            id = R.id.rv_customer;
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The cast requires the layout's root element to be a ConstraintLayout; any other root
        // throws ClassCastException here.
        return new ActivityCustomerBinding((ConstraintLayout) rootView,
                btnSearch, etSearch, headerCustomerList, ivSearchIcon, rvCustomer);
    }
}
