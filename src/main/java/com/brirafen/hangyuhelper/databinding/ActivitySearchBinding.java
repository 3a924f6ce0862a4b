/*
 * Binds the activity_search layout to typed fields. That covers a search button, a back image, a
 * SearchView, and a RecyclerView inside a SmartRefreshLayout with a ClassicsHeader. inflate
 * creates the tree and bind resolves all six views by ID, in declaration order, before building
 * the object. If any view is absent, bind throws a NullPointerException naming the first missing
 * ID, so callers never receive a binding with an empty field.
 */
package com.brirafen.hangyuhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.brirafen.hangyuhelper.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvOrderList;

  @NonNull
  public final ClassicsHeader srhOrderList;

  @NonNull
  public final SmartRefreshLayout srlSearch;

  @NonNull
  public final SearchView svSearch;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSearch, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvOrderList, @NonNull ClassicsHeader srhOrderList,
      @NonNull SmartRefreshLayout srlSearch, @NonNull SearchView svSearch) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.ivBack = ivBack;
    this.rvOrderList = rvOrderList;
    this.srhOrderList = srhOrderList;
    this.srlSearch = srlSearch;
    this.svSearch = svSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the returned root is always
    // the layout's own top view.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means the lookup just done returned null. The id variable still
    // carries that ID down to the error message.
    missingId: {
      id = R.id.btn_search;
      MaterialButton btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_order_list;
      RecyclerView rvOrderList = rootView.findViewById(id);
      if (rvOrderList == null) {
        break missingId;
      }

      id = R.id.srh_order_list;
      ClassicsHeader srhOrderList = rootView.findViewById(id);
      if (srhOrderList == null) {
        break missingId;
      }

      id = R.id.srl_search;
      SmartRefreshLayout srlSearch = rootView.findViewById(id);
      if (srlSearch == null) {
        break missingId;
      }

      id = R.id.sv_search;
      SearchView svSearch = rootView.findViewById(id);
      if (svSearch == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast fails unless the layout root is a
      // ConstraintLayout.
      return new ActivitySearchBinding((ConstraintLayout) rootView, btnSearch, ivBack, rvOrderList,
          srhOrderList, srlSearch, svSearch);
    }
    // Converts the integer ID to its resource name. For example, a missing srl_search yields a
    // message ending in srl_search, and sv_search is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
