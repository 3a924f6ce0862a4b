/*
 * Binds the item_pattern_list layout, whose ConstraintLayout root holds one image and one text
 * view, to typed fields. The inflate overloads produce the tree and delegate to bind, which
 * verifies both ids before building the instance.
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
public final class ItemPatternListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPattern;

  @NonNull
  public final TextView tvPattern;

  private ItemPatternListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPattern,
      @NonNull TextView tvPattern) {
    this.rootView = rootView;
    this.ivPattern = ivPattern;
    this.tvPattern = tvPattern;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatternListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatternListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pattern_list, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatternListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out on a null result leaves the first missing id
    // for the message. If iv_pattern is absent, tv_pattern is never looked up.
    missingId: {
      id = R.id.iv_pattern;
      ImageView ivPattern = rootView.findViewById(id);
      if (ivPattern == null) {
        break missingId;
      }

      id = R.id.tv_pattern;
      TextView tvPattern = rootView.findViewById(id);
      if (tvPattern == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemPatternListBinding((ConstraintLayout) rootView, ivPattern, tvPattern);
    }
    // The message names the missing view by its full resource name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
