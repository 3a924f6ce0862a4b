/*
 * Builds a holder for the activity_privacy layout, keeping its header and list in public final
 * fields. inflate creates the view tree and passes its root to bind. bind looks up hv_privacy,
 * then rv_privacy, and throws naming the first one missing.
 */
package com.brirafen.hangyuhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.widget.SimpleHeaderView;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleHeaderView hvPrivacy;

  @NonNull
  public final RecyclerView rvPrivacy;

  private ActivityPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleHeaderView hvPrivacy, @NonNull RecyclerView rvPrivacy) {
    this.rootView = rootView;
    this.hvPrivacy = hvPrivacy;
    this.rvPrivacy = rvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind requires. The
    // parent is passed only so its layout parameters apply.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks here with id holding that lookup; if hv_privacy is missing, rv_privacy
    // is never searched.
    missingId: {
      id = R.id.hv_privacy;
      SimpleHeaderView hvPrivacy = rootView.findViewById(id);
      if (hvPrivacy == null) {
        break missingId;
      }

      id = R.id.rv_privacy;
      RecyclerView rvPrivacy = rootView.findViewById(id);
      if (rvPrivacy == null) {
        break missingId;
      }

      // Reached only with both views present. The cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityPrivacyBinding((ConstraintLayout) rootView, hvPrivacy, rvPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
