/*
 * Binds the fragment_notifications layout to its header, its message list and its empty-state
 * text, so callers get typed references instead of doing lookups themselves. The inflate methods
 * inflate that layout and pass the root to bind, which checks the three views in order and stops
 * at the first missing one. A binding is returned only when all three exist; otherwise a
 * NullPointerException names the missing ID.
 */
package com.brirafen.hangyuhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.widget.SimpleHeaderView;

public final class FragmentNotificationsBinding implements ViewBinding {
  // 声明了根视图的引用
  @NonNull
  private final ConstraintLayout rootView;

  // 声明了自定义头部视图的引用
  @NonNull
  public final SimpleHeaderView headerNotifications;

  // 声明了 RecyclerView 的引用，用于显示消息列表
  @NonNull
  public final RecyclerView rvMessageList;

  // 声明了 TextView 的引用，用于显示 "暂无消息" 的提示
  @NonNull
  public final TextView tvNoMessage;

  // 私有构造函数，由静态方法 bind 调用
  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleHeaderView headerNotifications, @NonNull RecyclerView rvMessageList,
      @NonNull TextView tvNoMessage) {
    this.rootView = rootView;
    this.headerNotifications = headerNotifications;
    this.rvMessageList = rvMessageList;
    this.tvNoMessage = tvNoMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view that was given to bind, cast to ConstraintLayout.
    return rootView;
  }

  // 静态方法，填充布局并创建绑定，不添加到父视图中
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  // 静态方法，创建一个新的 FragmentNotificationsBinding 实例并初始化所有的视图引用
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to create layout params, since attach is always false here;
    // attaching happens by hand just below.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  // 静态方法，使用给定的根视图来初始化绑定
  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Keeps the most recently tried ID so the exception below can report exactly which lookup
    // failed.
    int id;
    // 使用 missingId 标签来处理缺失的视图ID
    missingId: {
      // 通过ID找到各个视图的引用，如果找不到则跳转到错误处理
      id = R.id.header_notifications;
      // The generic result of findViewById is assigned to SimpleHeaderView, so a different view
      // class under this ID throws a ClassCastException instead of breaking out.
      SimpleHeaderView headerNotifications = rootView.findViewById(id);
      if (headerNotifications == null) {
        break missingId;
      }

      id = R.id.rv_message_list;
      RecyclerView rvMessageList = rootView.findViewById(id);
      if (rvMessageList == null) {
        break missingId;
      }

      id = R.id.tv_no_message;
      TextView tvNoMessage = rootView.findViewById(id);
      if (tvNoMessage == null) {
        break missingId;
      }
      // 所有视图都找到，使用这些视图的引用创建并返回 FragmentNotificationsBinding 实例
      return new FragmentNotificationsBinding((ConstraintLayout) rootView, headerNotifications,
          rvMessageList, tvNoMessage);
    }
    // 处理缺失的视图ID，抛出异常并提供缺失视图的资源名称
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with a name such as package:id/tv_no_message, for example when only the
    // empty-state text is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
