/*
 * Binds the main screen layout, whose root ConstraintLayout doubles as the container and holds a
 * bottom navigation view. inflate loads the layout and calls bind, which checks only for the
 * navigation view and then wraps the root.
 */
package com.brirafen.hangyuhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.brirafen.hangyuhelper.R;

/**
 * 主活动的ViewBinding类
 * 提供对布局文件activity_main.xml中视图的直接访问
 */
public final class ActivityMainBinding implements ViewBinding {
    // 根视图
    private final ConstraintLayout rootView;

    // 主容器视图
    public final ConstraintLayout container;

    // 底部导航视图
    public final BottomNavigationView navView;

    /**
     * container and rootView receive the same object from bind, so either one refers to the root
     * layout.
     */
    private ActivityMainBinding(ConstraintLayout rootView,
                              ConstraintLayout container,
                              BottomNavigationView navView) {
        this.rootView = rootView;
        this.container = container;
        this.navView = navView;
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
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 提供静态工厂方法用于创建ViewBinding
     * @param inflater LayoutInflater
     * @param parent 父视图
     * @param attachToParent 是否添加到父视图
     * @return 绑定对象
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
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
    public static ActivityMainBinding bind(View rootView) {
        // The root is used directly as the container with no ID lookup, so only the root's type
        // matters here; a root that is not a ConstraintLayout throws ClassCastException.
        ConstraintLayout container = (ConstraintLayout) rootView;
        BottomNavigationView navView = rootView.findViewById(R.id.nav_view);
        // A missing nav_view is reported by its resource name before any binding is created.
        if (navView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.nav_view)));
        }
        return new ActivityMainBinding((ConstraintLayout) rootView, container, navView);
    }
}
