/*
 * Holds typed references to the views of the fragment_home layout, so callers can reach them
 * without their own lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up all ten child views by ID and builds the object only when every one is found, so each public
 * field is non-null once an instance exists. A missing view ends in a NullPointerException that
 * names that view's resource.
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

import com.google.android.material.button.MaterialButton;
import com.brirafen.hangyuhelper.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The constructor is private, so instances come only from bind; the fields are final, so a binding
 * keeps pointing at the view tree it was built from.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSearch;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final RecyclerView rvFun;

  @NonNull
  public final RecyclerView rvOrderList;

  @NonNull
  public final RecyclerView rvUrgentOrderList;

  @NonNull
  public final SmartRefreshLayout srlMain;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvMoreUrgent;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvUrgent;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSearch,
      @NonNull ConstraintLayout clSearch, @NonNull RecyclerView rvFun,
      @NonNull RecyclerView rvOrderList, @NonNull RecyclerView rvUrgentOrderList,
      @NonNull SmartRefreshLayout srlMain, @NonNull TextView tvAppName,
      @NonNull TextView tvMoreUrgent, @NonNull TextView tvOther, @NonNull TextView tvUrgent) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.clSearch = clSearch;
    this.rvFun = rvFun;
    this.rvOrderList = rvOrderList;
    this.rvUrgentOrderList = rvUrgentOrderList;
    this.srlMain = srlMain;
    this.tvAppName = tvAppName;
    this.tvMoreUrgent = tvMoreUrgent;
    this.tvOther = tvOther;
    this.tvUrgent = tvUrgent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object that was passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; callers that need params
    // matching a parent should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it; attaching
    // is always done separately below, which lets the same path work when parent is null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being tried, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: if btn_search is found but
      // cl_search is absent, id stays at R.id.cl_search and the later views are never searched.
      id = R.id.btn_search;
      MaterialButton btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = rootView.findViewById(id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.rv_fun;
      RecyclerView rvFun = rootView.findViewById(id);
      if (rvFun == null) {
        break missingId;
      }

      id = R.id.rv_order_list;
      RecyclerView rvOrderList = rootView.findViewById(id);
      if (rvOrderList == null) {
        break missingId;
      }

      id = R.id.rv_urgent_order_list;
      RecyclerView rvUrgentOrderList = rootView.findViewById(id);
      if (rvUrgentOrderList == null) {
        break missingId;
      }

      id = R.id.srl_main;
      SmartRefreshLayout srlMain = rootView.findViewById(id);
      if (srlMain == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_more_urgent;
      TextView tvMoreUrgent = rootView.findViewById(id);
      if (tvMoreUrgent == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_urgent;
      TextView tvUrgent = rootView.findViewById(id);
      if (tvUrgent == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a ConstraintLayout; any other root type fails here
      // with a ClassCastException, even when all children were found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnSearch, clSearch, rvFun,
          rvOrderList, rvUrgentOrderList, srlMain, tvAppName, tvMoreUrgent, tvOther, tvUrgent);
    }
    // Reached only through a break. getResourceName gives a readable name such as
    // com.brirafen.hangyuhelper:id/btn_search instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
