/*
 * Holds typed references to the twenty named child views of the fragment_mine layout, whose root
 * is a NestedScrollView. Both inflate methods inflate that layout and hand the root to bind. bind
 * searches for each child by ID in declaration order and creates the binding only after all twenty
 * are found. Every public field is therefore non-null in any instance. The first missing view
 * aborts the search with a NullPointerException that carries its resource name.
 */
package com.brirafen.hangyuhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brirafen.hangyuhelper.R;

/**
 * Only bind can create instances, because the constructor is private; callers keep the returned
 * object and read the final fields instead of calling findViewById themselves.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clInfoView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llNotificationTest;

  @NonNull
  public final LinearLayout llNotificationTime;

  @NonNull
  public final LinearLayout llNotificationTimeTitle;

  @NonNull
  public final LinearLayout llUpdate;

  /**
   * The only switch in this binding; typing it as SwitchMaterial lets callers set its checked
   * state and listeners without a cast.
   */
  @NonNull
  public final SwitchMaterial swNotification;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvClearCacheLabel;

  @NonNull
  public final TextView tvETime;

  @NonNull
  public final TextView tvLogoutLabel;

  @NonNull
  public final TextView tvSTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionLabel;

  @NonNull
  public final TextView tzcs;

  /**
   * Held as a plain View, so any view class under that ID is accepted and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View vv;

  private FragmentMineBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clInfoView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llClearCache, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llNotification, @NonNull LinearLayout llNotificationTest,
      @NonNull LinearLayout llNotificationTime, @NonNull LinearLayout llNotificationTimeTitle,
      @NonNull LinearLayout llUpdate, @NonNull SwitchMaterial swNotification,
      @NonNull TextView tvAppName, @NonNull TextView tvClearCacheLabel, @NonNull TextView tvETime,
      @NonNull TextView tvLogoutLabel, @NonNull TextView tvSTime, @NonNull TextView tvUserName,
      @NonNull TextView tvVersion, @NonNull TextView tvVersionLabel, @NonNull TextView tzcs,
      @NonNull View vv) {
    this.rootView = rootView;
    this.clInfoView = clInfoView;
    this.ivIcon = ivIcon;
    this.llClearCache = llClearCache;
    this.llLogout = llLogout;
    this.llNotification = llNotification;
    this.llNotificationTest = llNotificationTest;
    this.llNotificationTime = llNotificationTime;
    this.llNotificationTimeTitle = llNotificationTimeTitle;
    this.llUpdate = llUpdate;
    this.swNotification = swNotification;
    this.tvAppName = tvAppName;
    this.tvClearCacheLabel = tvClearCacheLabel;
    this.tvETime = tvETime;
    this.tvLogoutLabel = tvLogoutLabel;
    this.tvSTime = tvSTime;
    this.tvUserName = tvUserName;
    this.tvVersion = tvVersion;
    this.tvVersionLabel = tvVersionLabel;
    this.tzcs = tzcs;
    this.vv = vv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the object bind received, cast to NestedScrollView.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false; the parent only shapes the layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress; after a break it still holds the ID that failed,
    // which the error message below reports.
    int id;
    missingId: {
      // Each result of findViewById is assigned to the declared field type, so a view of another
      // class under the same ID fails with a ClassCastException rather than a null.
      id = R.id.cl_info_view;
      ConstraintLayout clInfoView = rootView.findViewById(id);
      if (clInfoView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_clear_cache;
      LinearLayout llClearCache = rootView.findViewById(id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = rootView.findViewById(id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      LinearLayout llNotification = rootView.findViewById(id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.ll_notification_test;
      LinearLayout llNotificationTest = rootView.findViewById(id);
      if (llNotificationTest == null) {
        break missingId;
      }

      id = R.id.ll_notification_time;
      LinearLayout llNotificationTime = rootView.findViewById(id);
      if (llNotificationTime == null) {
        break missingId;
      }

      id = R.id.ll_notification_time_title;
      LinearLayout llNotificationTimeTitle = rootView.findViewById(id);
      if (llNotificationTimeTitle == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = rootView.findViewById(id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.sw_notification;
      SwitchMaterial swNotification = rootView.findViewById(id);
      if (swNotification == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache_label;
      TextView tvClearCacheLabel = rootView.findViewById(id);
      if (tvClearCacheLabel == null) {
        break missingId;
      }

      id = R.id.tv_e_time;
      TextView tvETime = rootView.findViewById(id);
      if (tvETime == null) {
        break missingId;
      }

      id = R.id.tv_logout_label;
      TextView tvLogoutLabel = rootView.findViewById(id);
      if (tvLogoutLabel == null) {
        break missingId;
      }

      id = R.id.tv_s_time;
      TextView tvSTime = rootView.findViewById(id);
      if (tvSTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_label;
      TextView tvVersionLabel = rootView.findViewById(id);
      if (tvVersionLabel == null) {
        break missingId;
      }

      // Like the other text fields, tzcs must resolve to a TextView or a subclass of it for the
      // assignment to succeed.
      id = R.id.tzcs;
      TextView tzcs = rootView.findViewById(id);
      if (tzcs == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor call below means all twenty views were found, and a
      // miss here leaves id at R.id.vv.
      id = R.id.vv;
      View vv = rootView.findViewById(id);
      if (vv == null) {
        break missingId;
      }

      // The root itself is never searched by ID; it only has to be a NestedScrollView, otherwise
      // this cast throws a ClassCastException.
      return new FragmentMineBinding((NestedScrollView) rootView, clInfoView, ivIcon, llClearCache,
          llLogout, llNotification, llNotificationTest, llNotificationTime, llNotificationTimeTitle,
          llUpdate, swNotification, tvAppName, tvClearCacheLabel, tvETime, tvLogoutLabel, tvSTime,
          tvUserName, tvVersion, tvVersionLabel, tzcs, vv);
    }
    // Reached only through a break. getResourceName turns the stored integer into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
