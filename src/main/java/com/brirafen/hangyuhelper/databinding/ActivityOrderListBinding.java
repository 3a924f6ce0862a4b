/*
 * Gives typed access to the order list layout: a search field and button, a header view, a list,
 * and a pull-to-refresh layout with its header. Both inflate methods end in bind, which looks up
 * each id in order and throws at the first one missing. Otherwise it builds the holder through the
 * private constructor, so every public field is non-null once an instance exists.
 */
package com.brirafen.hangyuhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.widget.SimpleHeaderView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * All fields are final and set only by the private constructor, which is reached only through
 * bind.
 */
public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final SimpleHeaderView hvOrderList;

  @NonNull
  public final RecyclerView rvOrderList;

  /**
   * The refresh layout and its header are kept as separate fields, so each needs its own id in the
   * layout and each is checked on its own in bind.
   */
  @NonNull
  public final ClassicsHeader srhOrderList;

  @NonNull
  public final SmartRefreshLayout srlOrderList;

  private ActivityOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSearch, @NonNull EditText etSearch,
      @NonNull SimpleHeaderView hvOrderList, @NonNull RecyclerView rvOrderList,
      @NonNull ClassicsHeader srhOrderList, @NonNull SmartRefreshLayout srlOrderList) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.hvOrderList = hvOrderList;
    this.rvOrderList = rvOrderList;
    this.srhOrderList = srhOrderList;
    this.srlOrderList = srlOrderList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, since parent.addView is called
   * directly.
   */
  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the parent's layout params to the root.
    // The attach is then done once, on the following line.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Code after this block runs only through a break, with id naming the first lookup that
    // failed. For example, if et_search is missing, btn_search is still found first, and the error
    // names et_search.
    missingId: {
      id = R.id.btn_search;
      MaterialButton btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.hv_order_list;
      SimpleHeaderView hvOrderList = rootView.findViewById(id);
      if (hvOrderList == null) {
        break missingId;
      }

      id = R.id.rv_order_list;
      RecyclerView rvOrderList = rootView.findViewById(id);
      if (rvOrderList == null) {
        break missingId;
      }

      id = R.id.srh_order_list;
      // The typed assignment throws ClassCastException if the view with this id is not a
      // ClassicsHeader.
      ClassicsHeader srhOrderList = rootView.findViewById(id);
      if (srhOrderList == null) {
        break missingId;
      }

      id = R.id.srl_order_list;
      SmartRefreshLayout srlOrderList = rootView.findViewById(id);
      if (srlOrderList == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. rootView must be a ConstraintLayout for this cast
      // to pass.
      return new ActivityOrderListBinding((ConstraintLayout) rootView, btnSearch, etSearch,
          hvOrderList, rvOrderList, srhOrderList, srlOrderList);
    }
    // The resource name, not the raw integer, goes into the message, so the missing view can be
    // found in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
