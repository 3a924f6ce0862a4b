/*
 * Gives typed access to the pattern add layout: editable fields for image path, pattern, remark
 * and time, their labels, a customer text, an image view, a header, and two buttons. Callers get
 * an instance from inflate or bind. bind checks each id in a fixed order and throws on the first
 * one missing, then passes all views to the private constructor. Because every lookup is scoped to
 * the given root, ids that also appear in other layouts, such as iv_pattern and tv_customer,
 * resolve only to the views inside this layout.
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
 * Each field is final and assigned once by the private constructor, which only bind calls, so a
 * holder never has a field left unset.
 */
public final class ActivityPatternAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDefaultPattern;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * The four EditText fields give direct access to the input widgets. The TextView fields named as
   * labels are separate views with their own ids, each checked in bind.
   */
  @NonNull
  public final EditText etImgPath;

  @NonNull
  public final EditText etPattern;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etTime;

  @NonNull
  public final SimpleHeaderView headerPatternAdd;

  @NonNull
  public final ImageView ivPattern;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvCustomerLabel;

  @NonNull
  public final TextView tvImgPathLabel;

  @NonNull
  public final TextView tvPatternLabel;

  @NonNull
  public final TextView tvRemarkLabel;

  @NonNull
  public final TextView tvTimeLabel;

  private ActivityPatternAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDefaultPattern, @NonNull MaterialButton btnSubmit,
      @NonNull EditText etImgPath, @NonNull EditText etPattern, @NonNull EditText etRemark,
      @NonNull EditText etTime, @NonNull SimpleHeaderView headerPatternAdd,
      @NonNull ImageView ivPattern, @NonNull TextView tvCustomer, @NonNull TextView tvCustomerLabel,
      @NonNull TextView tvImgPathLabel, @NonNull TextView tvPatternLabel,
      @NonNull TextView tvRemarkLabel, @NonNull TextView tvTimeLabel) {
    this.rootView = rootView;
    this.btnDefaultPattern = btnDefaultPattern;
    this.btnSubmit = btnSubmit;
    this.etImgPath = etImgPath;
    this.etPattern = etPattern;
    this.etRemark = etRemark;
    this.etTime = etTime;
    this.headerPatternAdd = headerPatternAdd;
    this.ivPattern = ivPattern;
    this.tvCustomer = tvCustomer;
    this.tvCustomerLabel = tvCustomerLabel;
    this.tvImgPathLabel = tvImgPathLabel;
    this.tvPatternLabel = tvPatternLabel;
    this.tvRemarkLabel = tvRemarkLabel;
    this.tvTimeLabel = tvTimeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatternAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, or parent.addView throws
   * NullPointerException before bind runs.
   */
  @NonNull
  public static ActivityPatternAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's type. The attach
    // flag stays false here, so the root is added exactly once, by the branch below.
    View root = inflater.inflate(R.layout.activity_pattern_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPatternAddBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The block is left either by the return at its end or by a break. Only a break reaches the
    // code below it, with id still holding the id that failed. For example, if every button and
    // EditText is found but header_pattern_add is absent, the message names header_pattern_add.
    missingId: {
      // Ids are checked in this order, so with several missing, only the first in this sequence is
      // reported.
      id = R.id.btn_default_pattern;
      MaterialButton btnDefaultPattern = rootView.findViewById(id);
      if (btnDefaultPattern == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_img_path;
      EditText etImgPath = rootView.findViewById(id);
      if (etImgPath == null) {
        break missingId;
      }

      id = R.id.et_pattern;
      EditText etPattern = rootView.findViewById(id);
      if (etPattern == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_time;
      EditText etTime = rootView.findViewById(id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.header_pattern_add;
      SimpleHeaderView headerPatternAdd = rootView.findViewById(id);
      if (headerPatternAdd == null) {
        break missingId;
      }

      id = R.id.iv_pattern;
      // findViewById also searches descendants of rootView, so this view may sit at any depth
      // under the root. A view with this id but a class that is not an ImageView throws
      // ClassCastException on this assignment.
      ImageView ivPattern = rootView.findViewById(id);
      if (ivPattern == null) {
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

      id = R.id.tv_img_path_label;
      TextView tvImgPathLabel = rootView.findViewById(id);
      if (tvImgPathLabel == null) {
        break missingId;
      }

      id = R.id.tv_pattern_label;
      TextView tvPatternLabel = rootView.findViewById(id);
      if (tvPatternLabel == null) {
        break missingId;
      }

      id = R.id.tv_remark_label;
      TextView tvRemarkLabel = rootView.findViewById(id);
      if (tvRemarkLabel == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView tvTimeLabel = rootView.findViewById(id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new ActivityPatternAddBinding((ConstraintLayout) rootView, btnDefaultPattern,
          btnSubmit, etImgPath, etPattern, etRemark, etTime, headerPatternAdd, ivPattern,
          tvCustomer, tvCustomerLabel, tvImgPathLabel, tvPatternLabel, tvRemarkLabel, tvTimeLabel);
    }
    // Converts the failing id to its resource name, so the thrown message points to the layout
    // entry by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
