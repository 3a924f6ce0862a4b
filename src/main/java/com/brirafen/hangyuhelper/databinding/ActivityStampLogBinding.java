/*
 * Binds the activity_stamp_log layout to typed fields: seven MaterialButtons, a SimpleHeaderView,
 * an ImageView, a RecyclerView, seventeen TextViews, and an included sub-layout. inflate produces
 * the view tree, and bind resolves every child by ID in a fixed order. The included view_zoom part
 * is handed to ViewZoomImageBinding.bind, and its result is stored as a nested binding rather than
 * a plain view. Any missing direct child aborts bind with an exception naming that ID, so a
 * returned instance has every field set.
 */
package com.brirafen.hangyuhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.widget.SimpleHeaderView;

public final class ActivityStampLogBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. It is the exact view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and non-null after bind, and is looked up under the layout ID
   * matching its name.
   */
  @NonNull
  public final MaterialButton btnAllChecked;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final MaterialButton btnEnter;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnProductAdd;

  @NonNull
  public final MaterialButton btnTagBuild;

  @NonNull
  public final SimpleHeaderView headerPrinterRegister;

  @NonNull
  public final ImageView ivPattern;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TextView tvCompletedPer;

  @NonNull
  public final TextView tvCompletedPerText;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvDrawer;

  @NonNull
  public final TextView tvOrderMeter;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPattern;

  @NonNull
  public final TextView tvStampCompleted;

  @NonNull
  public final TextView tvStampCompletedText;

  @NonNull
  public final TextView tvStampUncompleted;

  @NonNull
  public final TextView tvStampUncompletedText;

  @NonNull
  public final TextView tvTitleLength;

  @NonNull
  public final TextView tvTitleNo;

  @NonNull
  public final TextView tvTitleRemark;

  @NonNull
  public final TextView tvTitleWeight;

  /**
   * Holds a binding object, not a view. Its own fields reach the children of the included
   * view_zoom layout.
   */
  @NonNull
  public final ViewZoomImageBinding viewZoom;

  /**
   * Only bind calls this, after all twenty-seven lookups and the nested bind have succeeded, so no
   * argument is null.
   */
  private ActivityStampLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAllChecked, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnEdit, @NonNull MaterialButton btnEnter,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnProductAdd,
      @NonNull MaterialButton btnTagBuild, @NonNull SimpleHeaderView headerPrinterRegister,
      @NonNull ImageView ivPattern, @NonNull RecyclerView rvProduct,
      @NonNull TextView tvCompletedPer, @NonNull TextView tvCompletedPerText,
      @NonNull TextView tvCustomer, @NonNull TextView tvDrawer, @NonNull TextView tvOrderMeter,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderType, @NonNull TextView tvPattern,
      @NonNull TextView tvStampCompleted, @NonNull TextView tvStampCompletedText,
      @NonNull TextView tvStampUncompleted, @NonNull TextView tvStampUncompletedText,
      @NonNull TextView tvTitleLength, @NonNull TextView tvTitleNo, @NonNull TextView tvTitleRemark,
      @NonNull TextView tvTitleWeight, @NonNull ViewZoomImageBinding viewZoom) {
    this.rootView = rootView;
    this.btnAllChecked = btnAllChecked;
    this.btnCancel = btnCancel;
    this.btnEdit = btnEdit;
    this.btnEnter = btnEnter;
    this.btnNext = btnNext;
    this.btnProductAdd = btnProductAdd;
    this.btnTagBuild = btnTagBuild;
    this.headerPrinterRegister = headerPrinterRegister;
    this.ivPattern = ivPattern;
    this.rvProduct = rvProduct;
    this.tvCompletedPer = tvCompletedPer;
    this.tvCompletedPerText = tvCompletedPerText;
    this.tvCustomer = tvCustomer;
    this.tvDrawer = tvDrawer;
    this.tvOrderMeter = tvOrderMeter;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderType = tvOrderType;
    this.tvPattern = tvPattern;
    this.tvStampCompleted = tvStampCompleted;
    this.tvStampCompletedText = tvStampCompletedText;
    this.tvStampUncompleted = tvStampUncompleted;
    this.tvStampUncompletedText = tvStampUncompletedText;
    this.tvTitleLength = tvTitleLength;
    this.tvTitleNo = tvTitleNo;
    this.tvTitleRemark = tvTitleRemark;
    this.tvTitleWeight = tvTitleWeight;
    this.viewZoom = viewZoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStampLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStampLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false on purpose. Attaching through the inflater would make it return the parent, and
    // bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_stamp_log, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The root is added before bind
      // runs, so a failing bind still leaves it in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStampLogBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it identifies exactly that view for the
    // error message.
    int id;
    // A break jumps past the return to the exception. Falling through every check is the only path
    // that constructs the binding.
    missingId: {
      // The lookups run in field order and stop at the first null. Views listed after a missing
      // one are not searched.
      id = R.id.btn_all_checked;
      MaterialButton btnAllChecked = rootView.findViewById(id);
      if (btnAllChecked == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      MaterialButton btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      MaterialButton btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_product_add;
      MaterialButton btnProductAdd = rootView.findViewById(id);
      if (btnProductAdd == null) {
        break missingId;
      }

      id = R.id.btn_tag_build;
      MaterialButton btnTagBuild = rootView.findViewById(id);
      if (btnTagBuild == null) {
        break missingId;
      }

      id = R.id.header_printer_register;
      SimpleHeaderView headerPrinterRegister = rootView.findViewById(id);
      if (headerPrinterRegister == null) {
        break missingId;
      }

      id = R.id.iv_pattern;
      ImageView ivPattern = rootView.findViewById(id);
      if (ivPattern == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = rootView.findViewById(id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.tv_completed_per;
      TextView tvCompletedPer = rootView.findViewById(id);
      if (tvCompletedPer == null) {
        break missingId;
      }

      id = R.id.tv_completed_per_text;
      TextView tvCompletedPerText = rootView.findViewById(id);
      if (tvCompletedPerText == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_drawer;
      TextView tvDrawer = rootView.findViewById(id);
      if (tvDrawer == null) {
        break missingId;
      }

      id = R.id.tv_order_meter;
      TextView tvOrderMeter = rootView.findViewById(id);
      if (tvOrderMeter == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_pattern;
      TextView tvPattern = rootView.findViewById(id);
      if (tvPattern == null) {
        break missingId;
      }

      id = R.id.tv_stamp_completed;
      TextView tvStampCompleted = rootView.findViewById(id);
      if (tvStampCompleted == null) {
        break missingId;
      }

      id = R.id.tv_stamp_completed_text;
      TextView tvStampCompletedText = rootView.findViewById(id);
      if (tvStampCompletedText == null) {
        break missingId;
      }

      id = R.id.tv_stamp_uncompleted;
      TextView tvStampUncompleted = rootView.findViewById(id);
      if (tvStampUncompleted == null) {
        break missingId;
      }

      id = R.id.tv_stamp_uncompleted_text;
      TextView tvStampUncompletedText = rootView.findViewById(id);
      if (tvStampUncompletedText == null) {
        break missingId;
      }

      id = R.id.tv_title_length;
      TextView tvTitleLength = rootView.findViewById(id);
      if (tvTitleLength == null) {
        break missingId;
      }

      id = R.id.tv_title_no;
      TextView tvTitleNo = rootView.findViewById(id);
      if (tvTitleNo == null) {
        break missingId;
      }

      id = R.id.tv_title_remark;
      TextView tvTitleRemark = rootView.findViewById(id);
      if (tvTitleRemark == null) {
        break missingId;
      }

      id = R.id.tv_title_weight;
      TextView tvTitleWeight = rootView.findViewById(id);
      if (tvTitleWeight == null) {
        break missingId;
      }

      id = R.id.view_zoom;
      // Typed as a plain View because only the included layout's root is needed here. The nested
      // binding reads the rest.
      View viewZoom = rootView.findViewById(id);
      if (viewZoom == null) {
        break missingId;
      }
      // Hands the included root to ViewZoomImageBinding.bind. No exception is caught here, so
      // anything that call throws leaves this bind unchanged and no ActivityStampLogBinding is
      // created.
      ViewZoomImageBinding binding_viewZoom = ViewZoomImageBinding.bind(viewZoom);

      // The cast requires the root to be a ConstraintLayout, or a ClassCastException is thrown.
      return new ActivityStampLogBinding((ConstraintLayout) rootView, btnAllChecked, btnCancel,
          btnEdit, btnEnter, btnNext, btnProductAdd, btnTagBuild, headerPrinterRegister, ivPattern,
          rvProduct, tvCompletedPer, tvCompletedPerText, tvCustomer, tvDrawer, tvOrderMeter,
          tvOrderStatus, tvOrderType, tvPattern, tvStampCompleted, tvStampCompletedText,
          tvStampUncompleted, tvStampUncompletedText, tvTitleLength, tvTitleNo, tvTitleRemark,
          tvTitleWeight, binding_viewZoom);
    }
    // Looks up the resource name of the failing ID for the message. For example, if tv_drawer is
    // absent but the views before it exist, the message names tv_drawer, and nothing from
    // tv_order_meter onward is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
