/*
 * Connects the order-add screen's layout to one typed field per child view, so callers reach views
 * directly instead of searching by id. Control enters through either inflate overload or through
 * bind. Both inflate overloads build the layout tree and pass its root to bind. bind finds each
 * required child by id in a fixed order, and the first absent one stops the search with a
 * NullPointerException naming that id. A built instance holds only final references fixed at
 * construction, so it has no state that changes afterwards. The layout root must be a
 * ConstraintLayout, because bind casts it to one.
 */
package com.brirafen.hangyuhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Holds the root view and thirty-five child views of one inflated tree, and exposes the root
 * through getRoot as ViewBinding requires.
 */
public final class ActivityOrderAddBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores it only after casting it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btOrderAdded;

  @NonNull
  public final MaterialButton btOrderAddedDraw;

  @NonNull
  public final MaterialButton btOrderCancel;

  /**
   * The only editable view among the fields; every other child is a button, image, header or plain
   * text view.
   */
  @NonNull
  public final EditText etRemark;

  /**
   * Uses the project's own SimpleHeaderView type, so bind needs the view with this id to be an
   * instance of that class.
   */
  @NonNull
  public final SimpleHeaderView hvOrderDetail;

  @NonNull
  public final ImageView ivPattern;

  @NonNull
  public final TextView tvCompletedTime;

  @NonNull
  public final TextView tvCompletedTimeLabel;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvCustomerLabel;

  @NonNull
  public final TextView tvDrawer;

  @NonNull
  public final TextView tvDrawerLabel;

  @NonNull
  public final TextView tvImgPath;

  @NonNull
  public final TextView tvImgPathTitle;

  @NonNull
  public final TextView tvOrderCategory;

  @NonNull
  public final TextView tvOrderCategoryText;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderNumLabel;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderStatusText;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderTimeLabel;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvOrderTypeLabel;

  @NonNull
  public final TextView tvPattern;

  @NonNull
  public final TextView tvPatternLabel;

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
  public final TextView tvRemarkText;

  @NonNull
  public final TextView tvStampNum;

  @NonNull
  public final TextView tvStampText;

  /**
   * Private, so the only way to create an instance is through bind, which passes the views in the
   * same order as its lookups.
   */
  private ActivityOrderAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btOrderAdded, @NonNull MaterialButton btOrderAddedDraw,
      @NonNull MaterialButton btOrderCancel, @NonNull EditText etRemark,
      @NonNull SimpleHeaderView hvOrderDetail, @NonNull ImageView ivPattern,
      @NonNull TextView tvCompletedTime, @NonNull TextView tvCompletedTimeLabel,
      @NonNull TextView tvCustomer, @NonNull TextView tvCustomerLabel, @NonNull TextView tvDrawer,
      @NonNull TextView tvDrawerLabel, @NonNull TextView tvImgPath,
      @NonNull TextView tvImgPathTitle, @NonNull TextView tvOrderCategory,
      @NonNull TextView tvOrderCategoryText, @NonNull TextView tvOrderNum,
      @NonNull TextView tvOrderNumLabel, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOrderStatusText, @NonNull TextView tvOrderTime,
      @NonNull TextView tvOrderTimeLabel, @NonNull TextView tvOrderType,
      @NonNull TextView tvOrderTypeLabel, @NonNull TextView tvPattern,
      @NonNull TextView tvPatternLabel, @NonNull TextView tvPatternTime,
      @NonNull TextView tvPatternTimeLabel, @NonNull TextView tvPiece,
      @NonNull TextView tvPieceText, @NonNull TextView tvPrinterNum,
      @NonNull TextView tvPrinterText, @NonNull TextView tvRemarkText,
      @NonNull TextView tvStampNum, @NonNull TextView tvStampText) {
    // Stores the arguments without checking them, because bind has already rejected every null
    // lookup before it calls this constructor.
    this.rootView = rootView;
    this.btOrderAdded = btOrderAdded;
    this.btOrderAddedDraw = btOrderAddedDraw;
    this.btOrderCancel = btOrderCancel;
    this.etRemark = etRemark;
    this.hvOrderDetail = hvOrderDetail;
    this.ivPattern = ivPattern;
    this.tvCompletedTime = tvCompletedTime;
    this.tvCompletedTimeLabel = tvCompletedTimeLabel;
    this.tvCustomer = tvCustomer;
    this.tvCustomerLabel = tvCustomerLabel;
    this.tvDrawer = tvDrawer;
    this.tvDrawerLabel = tvDrawerLabel;
    this.tvImgPath = tvImgPath;
    this.tvImgPathTitle = tvImgPathTitle;
    this.tvOrderCategory = tvOrderCategory;
    this.tvOrderCategoryText = tvOrderCategoryText;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderNumLabel = tvOrderNumLabel;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatusText = tvOrderStatusText;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderTimeLabel = tvOrderTimeLabel;
    this.tvOrderType = tvOrderType;
    this.tvOrderTypeLabel = tvOrderTypeLabel;
    this.tvPattern = tvPattern;
    this.tvPatternLabel = tvPatternLabel;
    this.tvPatternTime = tvPatternTime;
    this.tvPatternTimeLabel = tvPatternTimeLabel;
    this.tvPiece = tvPiece;
    this.tvPieceText = tvPieceText;
    this.tvPrinterNum = tvPrinterNum;
    this.tvPrinterText = tvPrinterText;
    this.tvRemarkText = tvRemarkText;
    this.tvStampNum = tvStampNum;
    this.tvStampText = tvStampText;
  }

  /**
   * Returns the same root reference each time, which a caller can hand to setContentView or attach
   * to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached anywhere, and the root's own
   * layout_ attributes get no parent to build layout params from.
   */
  @NonNull
  public static ActivityOrderAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly and a null parent throws a NullPointerException there.
   */
  @NonNull
  public static ActivityOrderAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_order_add, parent, false);
    // The root is added by hand here, which keeps the returned root the layout's root even when it
    // is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a view is missing, the exception is thrown
    // while the root is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any view tree that is already inflated. The root must contain every id below and must
   * itself be a ConstraintLayout, or a NullPointerException or ClassCastException follows.
   */
  @NonNull
  public static ActivityOrderAddBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so that when a lookup fails, the code after the block can
    // name the view that is missing.
    int id;
    // Labeled block: each break missingId jumps past the return to the error code below, so only a
    // run where all thirty-five lookups succeed returns an instance.
    missingId: {
      id = R.id.bt_order_added;
      // findViewById searches the root and its descendants and returns null when no view has the
      // id. The result is cast to the variable's type at assignment, so a view with this id but a
      // different class throws ClassCastException instead of breaking.
      MaterialButton btOrderAdded = rootView.findViewById(id);
      if (btOrderAdded == null) {
        break missingId;
      }

      id = R.id.bt_order_added_draw;
      MaterialButton btOrderAddedDraw = rootView.findViewById(id);
      if (btOrderAddedDraw == null) {
        break missingId;
      }

      id = R.id.bt_order_cancel;
      MaterialButton btOrderCancel = rootView.findViewById(id);
      if (btOrderCancel == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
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

      // Lookups stop at the first absence. For example, if tv_completed_time is absent but the six
      // ids before it are found, id holds R.id.tv_completed_time, and the ids after it are never
      // searched.
      id = R.id.tv_completed_time;
      TextView tvCompletedTime = rootView.findViewById(id);
      if (tvCompletedTime == null) {
        break missingId;
      }

      id = R.id.tv_completed_time_label;
      TextView tvCompletedTimeLabel = rootView.findViewById(id);
      if (tvCompletedTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      TextView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_customer_label;
      TextView tvCustomerLabel = rootView.findViewById(id);
      if (tvCustomerLabel == null) {
        break missingId;
      }

      id = R.id.tv_drawer;
      TextView tvDrawer = rootView.findViewById(id);
      if (tvDrawer == null) {
        break missingId;
      }

      id = R.id.tv_drawer_label;
      TextView tvDrawerLabel = rootView.findViewById(id);
      if (tvDrawerLabel == null) {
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

      id = R.id.tv_order_num;
      TextView tvOrderNum = rootView.findViewById(id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_num_label;
      TextView tvOrderNumLabel = rootView.findViewById(id);
      if (tvOrderNumLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = rootView.findViewById(id);
      if (tvOrderStatus == null) {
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

      id = R.id.tv_order_time_label;
      TextView tvOrderTimeLabel = rootView.findViewById(id);
      if (tvOrderTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_order_type_label;
      TextView tvOrderTypeLabel = rootView.findViewById(id);
      if (tvOrderTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_pattern;
      TextView tvPattern = rootView.findViewById(id);
      if (tvPattern == null) {
        break missingId;
      }

      id = R.id.tv_pattern_label;
      TextView tvPatternLabel = rootView.findViewById(id);
      if (tvPatternLabel == null) {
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

      id = R.id.tv_remark_text;
      TextView tvRemarkText = rootView.findViewById(id);
      if (tvRemarkText == null) {
        break missingId;
      }

      id = R.id.tv_stamp_num;
      TextView tvStampNum = rootView.findViewById(id);
      if (tvStampNum == null) {
        break missingId;
      }

      id = R.id.tv_stamp_text;
      TextView tvStampText = rootView.findViewById(id);
      if (tvStampText == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root of a different class fails here
      // with ClassCastException rather than with the missing-view message.
      return new ActivityOrderAddBinding((ConstraintLayout) rootView, btOrderAdded,
          btOrderAddedDraw, btOrderCancel, etRemark, hvOrderDetail, ivPattern, tvCompletedTime,
          tvCompletedTimeLabel, tvCustomer, tvCustomerLabel, tvDrawer, tvDrawerLabel, tvImgPath,
          tvImgPathTitle, tvOrderCategory, tvOrderCategoryText, tvOrderNum, tvOrderNumLabel,
          tvOrderStatus, tvOrderStatusText, tvOrderTime, tvOrderTimeLabel, tvOrderType,
          tvOrderTypeLabel, tvPattern, tvPatternLabel, tvPatternTime, tvPatternTimeLabel, tvPiece,
          tvPieceText, tvPrinterNum, tvPrinterText, tvRemarkText, tvStampNum, tvStampText);
    }
    // getResourceName turns the failing id into its full package:type/entry name. It throws
    // Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing id; any later ids that are also missing are not
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
