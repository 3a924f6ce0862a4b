/*
 * Maps the views of the activity_reg_info_add layout onto typed public fields so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each required child by ID in a fixed order and calls the private
 * constructor only when all of them exist, so a returned object has every field filled. A layout
 * missing any of those IDs makes bind throw instead of returning a partial object.
 */
package com.brirafen.hangyuhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.widget.SimpleHeaderView;

public final class ActivityRegInfoAddBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is the same view that was passed to bind,
   * narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the view found under the matching layout ID. bind guarantees
   * that none is null, and because they are final they stay tied to one view tree.
   */
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ConstraintLayout clPrintInfo;

  @NonNull
  public final ConstraintLayout clStampInfo;

  @NonNull
  public final EditText etLength;

  @NonNull
  public final EditText etPrinterMeter;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etRemark2;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final SimpleHeaderView headerRegAdd;

  @NonNull
  public final TextView tvLengthText;

  @NonNull
  public final TextView tvPrinterMeterText;

  @NonNull
  public final TextView tvRemark2Text;

  @NonNull
  public final TextView tvRemarkText;

  @NonNull
  public final TextView tvWeightText;

  /**
   * Private, so bind is the only way to build an instance, and bind calls this only after every
   * lookup has succeeded.
   */
  private ActivityRegInfoAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull ConstraintLayout clPrintInfo, @NonNull ConstraintLayout clStampInfo,
      @NonNull EditText etLength, @NonNull EditText etPrinterMeter, @NonNull EditText etRemark,
      @NonNull EditText etRemark2, @NonNull EditText etWeight,
      @NonNull SimpleHeaderView headerRegAdd, @NonNull TextView tvLengthText,
      @NonNull TextView tvPrinterMeterText, @NonNull TextView tvRemark2Text,
      @NonNull TextView tvRemarkText, @NonNull TextView tvWeightText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clPrintInfo = clPrintInfo;
    this.clStampInfo = clStampInfo;
    this.etLength = etLength;
    this.etPrinterMeter = etPrinterMeter;
    this.etRemark = etRemark;
    this.etRemark2 = etRemark2;
    this.etWeight = etWeight;
    this.headerRegAdd = headerRegAdd;
    this.tvLengthText = tvLengthText;
    this.tvPrinterMeterText = tvPrinterMeterText;
    this.tvRemark2Text = tvRemark2Text;
    this.tvRemarkText = tvRemarkText;
    this.tvWeightText = tvWeightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegInfoAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so layout_ attributes on the layout's top element are not
    // turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegInfoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching here. With true, LayoutInflater would return the parent
    // instead of the layout root, and bind needs the layout root. A given parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_reg_info_add, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. The view is added before bind
      // runs, so if bind then throws, the view stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegInfoAddBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception. Only
    // a run in which every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_print_info;
      ConstraintLayout clPrintInfo = rootView.findViewById(id);
      if (clPrintInfo == null) {
        break missingId;
      }

      id = R.id.cl_stamp_info;
      ConstraintLayout clStampInfo = rootView.findViewById(id);
      if (clStampInfo == null) {
        break missingId;
      }

      id = R.id.et_length;
      EditText etLength = rootView.findViewById(id);
      if (etLength == null) {
        break missingId;
      }

      id = R.id.et_printer_meter;
      EditText etPrinterMeter = rootView.findViewById(id);
      if (etPrinterMeter == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_remark2;
      EditText etRemark2 = rootView.findViewById(id);
      if (etRemark2 == null) {
        break missingId;
      }

      id = R.id.et_weight;
      EditText etWeight = rootView.findViewById(id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.header_reg_add;
      SimpleHeaderView headerRegAdd = rootView.findViewById(id);
      if (headerRegAdd == null) {
        break missingId;
      }

      id = R.id.tv_length_text;
      TextView tvLengthText = rootView.findViewById(id);
      if (tvLengthText == null) {
        break missingId;
      }

      id = R.id.tv_printer_meter_text;
      TextView tvPrinterMeterText = rootView.findViewById(id);
      if (tvPrinterMeterText == null) {
        break missingId;
      }

      id = R.id.tv_remark2_text;
      TextView tvRemark2Text = rootView.findViewById(id);
      if (tvRemark2Text == null) {
        break missingId;
      }

      id = R.id.tv_remark_text;
      TextView tvRemarkText = rootView.findViewById(id);
      if (tvRemarkText == null) {
        break missingId;
      }

      id = R.id.tv_weight_text;
      TextView tvWeightText = rootView.findViewById(id);
      if (tvWeightText == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout. Any other root type
      // ends in a ClassCastException.
      return new ActivityRegInfoAddBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          clPrintInfo, clStampInfo, etLength, etPrinterMeter, etRemark, etRemark2, etWeight,
          headerRegAdd, tvLengthText, tvPrinterMeterText, tvRemark2Text, tvRemarkText,
          tvWeightText);
    }
    // Turns the numeric ID into its resource name for the message. For example, if every view up
    // to et_remark2 is found but et_weight is not, id still equals R.id.et_weight and the message
    // names et_weight. The views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
