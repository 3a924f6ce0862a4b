/*
 * Holds typed references to the twelve child views of the item_order_list layout and to its
 * ConstraintLayout root, so a caller can fill an order row without repeated id lookups. Both
 * inflate overloads build the view tree from the layout resource and hand it to bind. bind
 * resolves every id and is the only caller of the private constructor. The fields are final, so a
 * binding stays tied to the one root it was built from.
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

import com.brirafen.hangyuhelper.R;

@SuppressWarnings("all")
public final class ItemOrderListBinding implements ViewBinding {
  /**
   * Kept private so that getRoot returns the exact ConstraintLayout that bind received. Every
   * public field below was found by id within this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPattern;

  @NonNull
  public final TextView tvCompleteTime;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvDrawer;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderStatus2;

  @NonNull
  public final TextView tvPattern;

  @NonNull
  public final TextView tvPrinterMeter;

  @NonNull
  public final TextView tvPrinterText;

  @NonNull
  public final TextView tvStampMeter;

  @NonNull
  public final TextView tvStampText;

  private ItemOrderListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPattern,
      @NonNull TextView tvCompleteTime, @NonNull TextView tvCustomer, @NonNull TextView tvDrawer,
      @NonNull TextView tvOrderNum, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOrderStatus2, @NonNull TextView tvPattern,
      @NonNull TextView tvPrinterMeter, @NonNull TextView tvPrinterText,
      @NonNull TextView tvStampMeter, @NonNull TextView tvStampText) {
    this.rootView = rootView;
    this.ivPattern = ivPattern;
    this.tvCompleteTime = tvCompleteTime;
    this.tvCustomer = tvCustomer;
    this.tvDrawer = tvDrawer;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatus2 = tvOrderStatus2;
    this.tvPattern = tvPattern;
    this.tvPrinterMeter = tvPrinterMeter;
    this.tvPrinterText = tvPrinterText;
    this.tvStampMeter = tvStampMeter;
    this.tvStampText = tvStampText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and stays detached,
    // so the caller must add it to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps LayoutInflater from attaching the view itself. The parent, if given,
    // only supplies layout params, and bind receives the item's own root rather than the parent
    // that LayoutInflater would return after attaching.
    View root = inflater.inflate(R.layout.item_order_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before testing the lookup. A null result breaks out of this
    // labeled block with id naming the first absent view, and the constructor runs only when all
    // twelve are found. For example, if tv_drawer is absent, the checks for iv_pattern,
    // tv_complete_time and tv_customer pass, id holds R.id.tv_drawer, and the exception below
    // names it.
    missingId: {
      id = R.id.iv_pattern;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type. A view with this id but another class fails with ClassCastException here instead of
      // reaching the null check.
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

      id = R.id.tv_order_status2;
      TextView tvOrderStatus2 = rootView.findViewById(id);
      if (tvOrderStatus2 == null) {
        break missingId;
      }

      id = R.id.tv_pattern;
      TextView tvPattern = rootView.findViewById(id);
      if (tvPattern == null) {
        break missingId;
      }

      id = R.id.tv_printer_meter;
      TextView tvPrinterMeter = rootView.findViewById(id);
      if (tvPrinterMeter == null) {
        break missingId;
      }

      id = R.id.tv_printer_text;
      TextView tvPrinterText = rootView.findViewById(id);
      if (tvPrinterText == null) {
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

      // The cast requires the layout's root element to be a ConstraintLayout. Any other root class
      // makes bind throw ClassCastException even when every id exists.
      return new ItemOrderListBinding((ConstraintLayout) rootView, ivPattern, tvCompleteTime,
          tvCustomer, tvDrawer, tvOrderNum, tvOrderStatus, tvOrderStatus2, tvPattern,
          tvPrinterMeter, tvPrinterText, tvStampMeter, tvStampText);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // a readable name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so only callers that catch that type will
    // intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
