/*
 * Binds the item_printer_list layout to a ConstraintLayout root with a check image, four plain
 * text views and one MaterialTextView. Both inflate overloads turn the resource into a view tree
 * and route it through bind. bind resolves the six ids in a fixed order and constructs the binding
 * only when all are present.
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

import com.google.android.material.textview.MaterialTextView;
import com.brirafen.hangyuhelper.R;

@SuppressWarnings("all")
public final class ItemPrinterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvCompletedInfo;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvPrintNum;

  /**
   * Typed as MaterialTextView, so the tv_remark view in the layout must be that class or a
   * subclass, or bind fails with a cast error.
   */
  @NonNull
  public final MaterialTextView tvRemark;

  private ItemPrinterListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView tvCompletedInfo, @NonNull TextView tvEndTime, @NonNull TextView tvNo,
      @NonNull TextView tvPrintNum, @NonNull MaterialTextView tvRemark) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvCompletedInfo = tvCompletedInfo;
    this.tvEndTime = tvEndTime;
    this.tvNo = tvNo;
    this.tvPrintNum = tvPrintNum;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinterListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and the caller has to add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so bind always receives the item's own root and the
    // parent serves only for layout params.
    View root = inflater.inflate(R.layout.item_printer_list, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinterListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still holding that view's id. For example, if tv_end_time
    // is absent, the checks for iv_check and tv_completed_info have already passed, and the error
    // names tv_end_time.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_completed_info;
      TextView tvCompletedInfo = rootView.findViewById(id);
      if (tvCompletedInfo == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_print_num;
      TextView tvPrintNum = rootView.findViewById(id);
      if (tvPrintNum == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      // The assignment casts the found view to MaterialTextView. A plain TextView with this id
      // throws ClassCastException here instead of being reported as missing.
      MaterialTextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout for this cast to succeed.
      return new ItemPrinterListBinding((ConstraintLayout) rootView, ivCheck, tvCompletedInfo,
          tvEndTime, tvNo, tvPrintNum, tvRemark);
    }
    // Maps the integer id back to its package:type/entry name so the error identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
