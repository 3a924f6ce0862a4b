/*
 * Binds the item_message_list layout to five text views that show one message row. A caller
 * inflates the layout through inflate or passes an existing root to bind. bind searches the five
 * IDs in order and returns a binding only when all are present, so every public field is non-null.
 * Otherwise a NullPointerException names the first ID that was missing.
 */
package com.brirafen.hangyuhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brirafen.hangyuhelper.R;

/**
 * The constructor is private and only bind calls it, after all five lookups have succeeded.
 */
public final class ItemMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvPattern;

  private ItemMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCustomer, @NonNull TextView tvMessageTime,
      @NonNull TextView tvMessageTitle, @NonNull TextView tvOrderNum, @NonNull TextView tvPattern) {
    this.rootView = rootView;
    this.tvCustomer = tvCustomer;
    this.tvMessageTime = tvMessageTime;
    this.tvMessageTitle = tvMessageTitle;
    this.tvOrderNum = tvOrderNum;
    this.tvPattern = tvPattern;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, because attach is always false; callers that set
    // attachToParent must also supply a non-null parent for addView below.
    View root = inflater.inflate(R.layout.item_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageListBinding bind(@NonNull View rootView) {
    // Holds the current lookup's ID so that, after a break, the exception can name the view that
    // failed.
    int id;
    missingId: {
      // Lookups stop at the first miss: if tv_customer and tv_message_time are found but
      // tv_message_title is absent, id stays at R.id.tv_message_title and the last two IDs are
      // never searched.
      id = R.id.tv_customer;
      TextView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = rootView.findViewById(id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = rootView.findViewById(id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = rootView.findViewById(id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_pattern;
      TextView tvPattern = rootView.findViewById(id);
      if (tvPattern == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a ConstraintLayout or this
      // cast throws.
      return new ItemMessageListBinding((ConstraintLayout) rootView, tvCustomer, tvMessageTime,
          tvMessageTitle, tvOrderNum, tvPattern);
    }
    // getResourceName turns the stored integer ID into a readable package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
