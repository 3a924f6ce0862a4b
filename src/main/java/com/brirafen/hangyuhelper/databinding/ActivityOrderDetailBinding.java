/*
 * Gives direct, typed access to the views of the order detail layout, so callers read fields
 * instead of repeating lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each id under the root in a fixed order, throws at the first id it cannot find, and otherwise
 * hands every view to the private constructor. The view_zoom subtree is wrapped in its own
 * ViewZoomImageBinding, so its children are reached through the nested viewZoom field rather than
 * listed here.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.widget.SimpleHeaderView;

/**
 * Instances only hold references: every field is final and set once by the private constructor.
 * The only way to get an instance is bind, either directly or through inflate, so a holder never
 * exists with a view left unset.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
   * root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnCommit;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnEdit;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrintEdit;

  @NonNull
  public final MaterialButton btnStampEdit;

  /**
   * Typed as the app's own SimpleHeaderView, so the layout must use that class under
   * hv_order_detail or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleHeaderView hvOrderDetail;

  @NonNull
  public final ImageView ivPattern;

  @NonNull
  public final TextView tvCompleteTime;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvDrawer;

  @NonNull
  public final TextView tvImgPath;

  @NonNull
  public final TextView tvImgPathTitle;

  @NonNull
  public final TextView tvOrderCategory;

  @NonNull
  public final TextView tvOrderCategoryText;

  @NonNull
  public final TextView tvOrderMeter;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderStatus2;

  @NonNull
  public final TextView tvOrderStatusText;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPattern;

  @NonNull
  public final TextView tvPatternTime;

  @NonNull
  public final TextView tvPatternTimeLabel;

  @NonNull
  public final TextView tvPiece;

  @NonNull
  public final TextView tvPieceText;

  @NonNull
  public final TextView tvPrinterNum;

  @NonNull
  public final TextView tvPrinterText;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkText;

  @NonNull
  public final TextView tvStampMeter;

  @NonNull
  public final TextView tvStampText;

  /**
   * Holds a nested binding object, not a raw view, so the zoom views are reached as viewZoom's own
   * fields.
   */
  @NonNull
  public final ViewZoomImageBinding viewZoom;

  /**
   * Parameters come in the same order as the fields. Nothing is checked here, because bind only
   * calls this after every lookup has returned a non-null view.
   */
  private ActivityOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnCommit,
      @NonNull MaterialButton btnDelete, @NonNull MaterialButton btnEdit,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnPrintEdit,
      @NonNull MaterialButton btnStampEdit, @NonNull SimpleHeaderView hvOrderDetail,
      @NonNull ImageView ivPattern, @NonNull TextView tvCompleteTime, @NonNull TextView tvCustomer,
      @NonNull TextView tvDrawer, @NonNull TextView tvImgPath, @NonNull TextView tvImgPathTitle,
      @NonNull TextView tvOrderCategory, @NonNull TextView tvOrderCategoryText,
      @NonNull TextView tvOrderMeter, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOrderStatus2, @NonNull TextView tvOrderStatusText,
      @NonNull TextView tvOrderTime, @NonNull TextView tvOrderType, @NonNull TextView tvPattern,
      @NonNull TextView tvPatternTime, @NonNull TextView tvPatternTimeLabel,
      @NonNull TextView tvPiece, @NonNull TextView tvPieceText, @NonNull TextView tvPrinterNum,
      @NonNull TextView tvPrinterText, @NonNull TextView tvRemark, @NonNull TextView tvRemarkText,
      @NonNull TextView tvStampMeter, @NonNull TextView tvStampText,
      @NonNull ViewZoomImageBinding viewZoom) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnNext = btnNext;
    this.btnPrintEdit = btnPrintEdit;
    this.btnStampEdit = btnStampEdit;
    this.hvOrderDetail = hvOrderDetail;
    this.ivPattern = ivPattern;
    this.tvCompleteTime = tvCompleteTime;
    this.tvCustomer = tvCustomer;
    this.tvDrawer = tvDrawer;
    this.tvImgPath = tvImgPath;
    this.tvImgPathTitle = tvImgPathTitle;
    this.tvOrderCategory = tvOrderCategory;
    this.tvOrderCategoryText = tvOrderCategoryText;
    this.tvOrderMeter = tvOrderMeter;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatus2 = tvOrderStatus2;
    this.tvOrderStatusText = tvOrderStatusText;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderType = tvOrderType;
    this.tvPattern = tvPattern;
    this.tvPatternTime = tvPatternTime;
    this.tvPatternTimeLabel = tvPatternTimeLabel;
    this.tvPiece = tvPiece;
    this.tvPieceText = tvPieceText;
    this.tvPrinterNum = tvPrinterNum;
    this.tvPrinterText = tvPrinterText;
    this.tvRemark = tvRemark;
    this.tvRemarkText = tvRemarkText;
    this.tvStampMeter = tvStampMeter;
    this.tvStampText = tvStampText;
    this.viewZoom = viewZoom;
  }

  /**
   * Returns the outermost view of the inflated layout, which ViewBinding callers treat as the view
   * for the whole screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no parent layout params are applied to the root and nothing is attached,
   * so the caller must place the root itself.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params of the
    // parent's type for the root, while the actual attach is left to the next step, so the root is
    // added at most once.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required id is missing, the exception is thrown with
    // the root already attached to parent.
    return bind(root);
  }

  /**
   * rootView may be any view whose subtree holds every listed id. It must also itself be a
   * ConstraintLayout, or the cast at construction throws ClassCastException, and only after all
   * lookups have succeeded.
   */
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The success path returns from inside this block, so the code after it runs only through a
    // break, with id still holding the failing id. For example, if btn_cancel is found but
    // btn_commit is not, the break leaves id equal to R.id.btn_commit and the error names that
    // view.
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing, only the first in this
      // order is reported.
      id = R.id.btn_cancel;
      // findViewById searches rootView and its descendants. Assigning the result to a typed local
      // throws ClassCastException if the view with this id has an incompatible class.
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_commit;
      MaterialButton btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      MaterialButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      MaterialButton btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_print_edit;
      MaterialButton btnPrintEdit = rootView.findViewById(id);
      if (btnPrintEdit == null) {
        break missingId;
      }

      id = R.id.btn_stamp_edit;
      MaterialButton btnStampEdit = rootView.findViewById(id);
      if (btnStampEdit == null) {
        break missingId;
      }

      id = R.id.hv_order_detail;
      SimpleHeaderView hvOrderDetail = rootView.findViewById(id);
      if (hvOrderDetail == null) {
        break missingId;
      }

      id = R.id.iv_pattern;
      ImageView ivPattern = rootView.findViewById(id);
      if (ivPattern == null) {
        break missingId;
      }

      id = R.id.tv_complete_time;
      TextView tvCompleteTime = rootView.findViewById(id);
      if (tvCompleteTime == null) {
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

      id = R.id.tv_img_path;
      TextView tvImgPath = rootView.findViewById(id);
      if (tvImgPath == null) {
        break missingId;
      }

      id = R.id.tv_img_path_title;
      TextView tvImgPathTitle = rootView.findViewById(id);
      if (tvImgPathTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_category;
      TextView tvOrderCategory = rootView.findViewById(id);
      if (tvOrderCategory == null) {
        break missingId;
      }

      id = R.id.tv_order_category_text;
      TextView tvOrderCategoryText = rootView.findViewById(id);
      if (tvOrderCategoryText == null) {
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

      id = R.id.tv_order_status2;
      TextView tvOrderStatus2 = rootView.findViewById(id);
      if (tvOrderStatus2 == null) {
        break missingId;
      }

      id = R.id.tv_order_status_text;
      TextView tvOrderStatusText = rootView.findViewById(id);
      if (tvOrderStatusText == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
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

      id = R.id.tv_pattern_time;
      TextView tvPatternTime = rootView.findViewById(id);
      if (tvPatternTime == null) {
        break missingId;
      }

      id = R.id.tv_pattern_time_label;
      TextView tvPatternTimeLabel = rootView.findViewById(id);
      if (tvPatternTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_piece;
      TextView tvPiece = rootView.findViewById(id);
      if (tvPiece == null) {
        break missingId;
      }

      id = R.id.tv_piece_text;
      TextView tvPieceText = rootView.findViewById(id);
      if (tvPieceText == null) {
        break missingId;
      }

      id = R.id.tv_printer_num;
      TextView tvPrinterNum = rootView.findViewById(id);
      if (tvPrinterNum == null) {
        break missingId;
      }

      id = R.id.tv_printer_text;
      TextView tvPrinterText = rootView.findViewById(id);
      if (tvPrinterText == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_text;
      TextView tvRemarkText = rootView.findViewById(id);
      if (tvRemarkText == null) {
        break missingId;
      }

      id = R.id.tv_stamp_meter;
      TextView tvStampMeter = rootView.findViewById(id);
      if (tvStampMeter == null) {
        break missingId;
      }

      id = R.id.tv_stamp_text;
      TextView tvStampText = rootView.findViewById(id);
      if (tvStampText == null) {
        break missingId;
      }

      id = R.id.view_zoom;
      // Looked up as a plain View because it is the root of a separate layout. Its child views are
      // resolved by ViewZoomImageBinding.bind, not by this method.
      View viewZoom = rootView.findViewById(id);
      if (viewZoom == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind always receives a real view.
      ViewZoomImageBinding binding_viewZoom = ViewZoomImageBinding.bind(viewZoom);

      // Reached only when every lookup succeeded. The cast of rootView is the last check that can
      // still fail.
      return new ActivityOrderDetailBinding((ConstraintLayout) rootView, btnCancel, btnCommit,
          btnDelete, btnEdit, btnNext, btnPrintEdit, btnStampEdit, hvOrderDetail, ivPattern,
          tvCompleteTime, tvCustomer, tvDrawer, tvImgPath, tvImgPathTitle, tvOrderCategory,
          tvOrderCategoryText, tvOrderMeter, tvOrderStatus, tvOrderStatus2, tvOrderStatusText,
          tvOrderTime, tvOrderType, tvPattern, tvPatternTime, tvPatternTimeLabel, tvPiece,
          tvPieceText, tvPrinterNum, tvPrinterText, tvRemark, tvRemarkText, tvStampMeter,
          tvStampText, binding_viewZoom);
    }
    // Turns the numeric id into its resource name, in package:type/name form, so the message names
    // the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so a layout that does not match this class is caught before any field
    // could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
