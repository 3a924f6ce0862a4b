/*
 * Builds a holder for the activity_printer_log layout: seven buttons, a header, an image, a list,
 * sixteen text views, and the views of an included zoom section. inflate creates the view tree and
 * passes its root to bind. bind checks 27 ids one after another and gives the constructor every
 * view it found, or throws on the first absent one. The zoom section is kept as its own
 * ViewZoomImageBinding rather than a single view, so callers reach its views through viewZoom.
 * getRoot returns the top-level ConstraintLayout for use as the screen's content view.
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

public final class ActivityPrinterLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final MaterialButton btnPrintAdd;

  @NonNull
  public final MaterialButton btnTagBuild;

  @NonNull
  public final SimpleHeaderView headerPrinterRegister;

  @NonNull
  public final ImageView ivPattern;

  @NonNull
  public final RecyclerView rvPrinter;

  @NonNull
  public final TextView tvCompletedPer;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvDrawer;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPattern;

  @NonNull
  public final TextView tvPrinterCompleted;

  @NonNull
  public final TextView tvPrinterCompletedText;

  @NonNull
  public final TextView tvPrinterUncompleted;

  @NonNull
  public final TextView tvPrinterUncompletedText;

  @NonNull
  public final TextView tvTitleCompleteInfo;

  @NonNull
  public final TextView tvTitleEndTime;

  @NonNull
  public final TextView tvTitlePrintNum;

  @NonNull
  public final TextView tvTitleRemark;

  /**
   * Holds a nested binding built from the view with id view_zoom, not the view itself.
   */
  @NonNull
  public final ViewZoomImageBinding viewZoom;

  /**
   * Only bind calls this constructor. Its parameter order must match the argument order in bind's
   * call; several neighbours share the TextView type, so a swap would still compile but fill the
   * wrong field.
   */
  private ActivityPrinterLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAllChecked, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnEdit, @NonNull MaterialButton btnEnter,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnPrintAdd,
      @NonNull MaterialButton btnTagBuild, @NonNull SimpleHeaderView headerPrinterRegister,
      @NonNull ImageView ivPattern, @NonNull RecyclerView rvPrinter,
      @NonNull TextView tvCompletedPer, @NonNull TextView tvCustomer, @NonNull TextView tvDrawer,
      @NonNull TextView tvNo, @NonNull TextView tvOrderNum, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOrderType, @NonNull TextView tvPattern,
      @NonNull TextView tvPrinterCompleted, @NonNull TextView tvPrinterCompletedText,
      @NonNull TextView tvPrinterUncompleted, @NonNull TextView tvPrinterUncompletedText,
      @NonNull TextView tvTitleCompleteInfo, @NonNull TextView tvTitleEndTime,
      @NonNull TextView tvTitlePrintNum, @NonNull TextView tvTitleRemark,
      @NonNull ViewZoomImageBinding viewZoom) {
    this.rootView = rootView;
    this.btnAllChecked = btnAllChecked;
    this.btnCancel = btnCancel;
    this.btnEdit = btnEdit;
    this.btnEnter = btnEnter;
    this.btnNext = btnNext;
    this.btnPrintAdd = btnPrintAdd;
    this.btnTagBuild = btnTagBuild;
    this.headerPrinterRegister = headerPrinterRegister;
    this.ivPattern = ivPattern;
    this.rvPrinter = rvPrinter;
    this.tvCompletedPer = tvCompletedPer;
    this.tvCustomer = tvCustomer;
    this.tvDrawer = tvDrawer;
    this.tvNo = tvNo;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderType = tvOrderType;
    this.tvPattern = tvPattern;
    this.tvPrinterCompleted = tvPrinterCompleted;
    this.tvPrinterCompletedText = tvPrinterCompletedText;
    this.tvPrinterUncompleted = tvPrinterUncompleted;
    this.tvPrinterUncompletedText = tvPrinterUncompletedText;
    this.tvTitleCompleteInfo = tvTitleCompleteInfo;
    this.tvTitleEndTime = tvTitleEndTime;
    this.tvTitlePrintNum = tvTitlePrintNum;
    this.tvTitleRemark = tvTitleRemark;
    this.viewZoom = viewZoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root, which bind needs. The parent
    // is still passed so its layout parameters apply.
    View root = inflater.inflate(R.layout.activity_printer_log, parent, false);
    if (attachToParent) {
      // Attaching after inflating makes the parent hold the same root that bind receives and
      // getRoot later returns.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterLogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block, and id keeps the id that failed. The lookup order
    // therefore decides which id is reported when several are absent. For example, if both
    // tv_customer and tv_drawer are missing, tv_customer is checked first, so its name goes into
    // the message.
    missingId: {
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

      id = R.id.btn_print_add;
      MaterialButton btnPrintAdd = rootView.findViewById(id);
      if (btnPrintAdd == null) {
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

      id = R.id.rv_printer;
      RecyclerView rvPrinter = rootView.findViewById(id);
      if (rvPrinter == null) {
        break missingId;
      }

      id = R.id.tv_completed_per;
      TextView tvCompletedPer = rootView.findViewById(id);
      if (tvCompletedPer == null) {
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

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = rootView.findViewById(id);
      if (tvOrderNum == null) {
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

      id = R.id.tv_printer_completed;
      TextView tvPrinterCompleted = rootView.findViewById(id);
      if (tvPrinterCompleted == null) {
        break missingId;
      }

      id = R.id.tv_printer_completed_text;
      TextView tvPrinterCompletedText = rootView.findViewById(id);
      if (tvPrinterCompletedText == null) {
        break missingId;
      }

      id = R.id.tv_printer_uncompleted;
      TextView tvPrinterUncompleted = rootView.findViewById(id);
      if (tvPrinterUncompleted == null) {
        break missingId;
      }

      id = R.id.tv_printer_uncompleted_text;
      TextView tvPrinterUncompletedText = rootView.findViewById(id);
      if (tvPrinterUncompletedText == null) {
        break missingId;
      }

      id = R.id.tv_title_complete_info;
      TextView tvTitleCompleteInfo = rootView.findViewById(id);
      if (tvTitleCompleteInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_end_time;
      TextView tvTitleEndTime = rootView.findViewById(id);
      if (tvTitleEndTime == null) {
        break missingId;
      }

      id = R.id.tv_title_print_num;
      TextView tvTitlePrintNum = rootView.findViewById(id);
      if (tvTitlePrintNum == null) {
        break missingId;
      }

      id = R.id.tv_title_remark;
      TextView tvTitleRemark = rootView.findViewById(id);
      if (tvTitleRemark == null) {
        break missingId;
      }

      id = R.id.view_zoom;
      // Fetched as a plain View because only the nested binding built from it is stored.
      View viewZoom = rootView.findViewById(id);
      if (viewZoom == null) {
        break missingId;
      }
      // The found view becomes the root for ViewZoomImageBinding.bind. Nothing here catches its
      // exceptions, so a failure inside it propagates out of this method before the holder is
      // constructed.
      ViewZoomImageBinding binding_viewZoom = ViewZoomImageBinding.bind(viewZoom);

      // Reached only after all 27 views were found and the nested binding was built. The cast
      // throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityPrinterLogBinding((ConstraintLayout) rootView, btnAllChecked, btnCancel,
          btnEdit, btnEnter, btnNext, btnPrintAdd, btnTagBuild, headerPrinterRegister, ivPattern,
          rvPrinter, tvCompletedPer, tvCustomer, tvDrawer, tvNo, tvOrderNum, tvOrderStatus,
          tvOrderType, tvPattern, tvPrinterCompleted, tvPrinterCompletedText, tvPrinterUncompleted,
          tvPrinterUncompletedText, tvTitleCompleteInfo, tvTitleEndTime, tvTitlePrintNum,
          tvTitleRemark, binding_viewZoom);
    }
    // id still holds the lookup that came back null. getResourceName turns it into the
    // package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
