/*
 * Binds the item_stamp_list layout to a ConstraintLayout root holding a check image, three text
 * views and a MaterialTextView remark field. The inflate overloads produce the tree and delegate
 * to bind. bind looks up the five ids in order and constructs the binding only if each is found.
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
public final class ItemStampListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvNo;

  /**
   * Declared as MaterialTextView, so the layout's tv_remark view has to be that class or a
   * subclass.
   */
  @NonNull
  public final MaterialTextView tvRemark;

  @NonNull
  public final TextView tvWeight;

  private ItemStampListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView tvLength, @NonNull TextView tvNo, @NonNull MaterialTextView tvRemark,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvLength = tvLength;
    this.tvNo = tvNo;
    this.tvRemark = tvRemark;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStampListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is detached, and any layout_ attributes on it are not turned into
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStampListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so bind gets the item root, and the parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.item_stamp_list, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStampListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records each view before it is checked. If tv_no is absent, iv_check and tv_length have
    // passed, id holds R.id.tv_no, and that name appears in the exception.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      // The result is cast to MaterialTextView on assignment, so a different class with this id
      // throws ClassCastException instead of reaching the null check.
      MaterialTextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // Succeeds only when the layout's root element is a ConstraintLayout.
      return new ItemStampListBinding((ConstraintLayout) rootView, ivCheck, tvLength, tvNo,
          tvRemark, tvWeight);
    }
    // The numeric id is resolved to its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
