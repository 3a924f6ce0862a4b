/*
 * Binds the item_order_list_vertical layout to a ConstraintLayout root and the same twelve named
 * child views that the horizontal order item exposes, so one set of field names serves both
 * layouts. The inflate overloads create the tree and pass it to bind. bind checks each id in turn
 * and only then builds the instance through the private constructor. Each field is final and
 * refers to a view inside the root that was bound.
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
public final class ItemOrderListVerticalBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public view field was located by id somewhere within this root.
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

  /**
   * Reached only from bind, once all twelve lookups are known to be non-null.
   */
  private ItemOrderListVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPattern, @NonNull TextView tvCompleteTime, @NonNull TextView tvCustomer,
      @NonNull TextView tvDrawer, @NonNull TextView tvOrderNum, @NonNull TextView tvOrderStatus,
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
  public static ItemOrderListVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params from the resource are not applied by a
    // container, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false even when a parent exists means the parent only provides layout params.
    // bind then receives the item root itself, not the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.item_order_list_vertical, parent, false);
    // parent may be null only when attachToParent is false; a true flag with a null parent fails
    // at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListVerticalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup skip straight to the error path with id still set
    // to the view that was not found. Lookups run in the listed order, so only the first absent id
    // is reported. For instance, if both tv_pattern and tv_stamp_text are absent, the message
    // names tv_pattern.
    missingId: {
      id = R.id.iv_pattern;
      // The generic findViewById result is cast on assignment. An id that matches a view of a
      // different class throws ClassCastException rather than falling through to the missing-view
      // path.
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

      // Requires the inflated root to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException after every lookup has succeeded.
      return new ItemOrderListVerticalBinding((ConstraintLayout) rootView, ivPattern,
          tvCompleteTime, tvCustomer, tvDrawer, tvOrderNum, tvOrderStatus, tvOrderStatus2,
          tvPattern, tvPrinterMeter, tvPrinterText, tvStampMeter, tvStampText);
    }
    // Converts the numeric id to its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence of a required view is signalled as NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
