/*
 * Binds the item_fun layout to its icon, option image and name text view. Both inflate paths end
 * in bind, which searches the three IDs in order and builds the binding only when all are found.
 * The first missing view causes a NullPointerException that carries its resource name.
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

public final class ItemFunBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both image fields are typed ImageView, so each lookup also needs the view under its ID to be
   * an ImageView or a subclass.
   */
  @NonNull
  public final ImageView ivFunIcon;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final TextView tvFunName;

  private ItemFunBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFunIcon,
      @NonNull ImageView ivOption, @NonNull TextView tvFunName) {
    this.rootView = rootView;
    this.ivFunIcon = ivFunIcon;
    this.ivOption = ivOption;
    this.tvFunName = tvFunName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row; it only uses the parent for layout params, and addView
    // below attaches it when requested with a non-null parent.
    View root = inflater.inflate(R.layout.item_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: if iv_fun_icon exists but iv_option does not, the exception
      // names iv_option and tv_fun_name is never looked up.
      id = R.id.iv_fun_icon;
      ImageView ivFunIcon = rootView.findViewById(id);
      if (ivFunIcon == null) {
        break missingId;
      }

      id = R.id.iv_option;
      ImageView ivOption = rootView.findViewById(id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.tv_fun_name;
      TextView tvFunName = rootView.findViewById(id);
      if (tvFunName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here and throws a ClassCastException if it is some
      // other type.
      return new ItemFunBinding((ConstraintLayout) rootView, ivFunIcon, ivOption, tvFunName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
