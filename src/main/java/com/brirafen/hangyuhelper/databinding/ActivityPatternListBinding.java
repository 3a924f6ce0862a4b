/*
 * Builds a holder for the activity_pattern_list layout: it finds the search button, search field,
 * header, search icon, list and the two refresh views once and keeps them in public final fields.
 * Both inflate overloads end in bind. bind looks up the ids in a fixed order and either returns a
 * holder with all seven views or throws, naming the first id it could not find. getRoot returns
 * the top-level ConstraintLayout for use as the screen's content view.
 */
package com.brirafen.hangyuhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.widget.SimpleHeaderView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPatternListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final SimpleHeaderView headerPatternList;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final RecyclerView rvPatternList;

  @NonNull
  public final ClassicsHeader srhOrderList;

  @NonNull
  public final SmartRefreshLayout srlPatternList;

  private ActivityPatternListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSearch, @NonNull EditText etSearch,
      @NonNull SimpleHeaderView headerPatternList, @NonNull ImageView ivSearchIcon,
      @NonNull RecyclerView rvPatternList, @NonNull ClassicsHeader srhOrderList,
      @NonNull SmartRefreshLayout srlPatternList) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.headerPatternList = headerPatternList;
    this.ivSearchIcon = ivSearchIcon;
    this.rvPatternList = rvPatternList;
    this.srhOrderList = srhOrderList;
    this.srlPatternList = srlPatternList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatternListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatternListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root rather than the parent.
    // The parent is still passed so its layout parameters apply, and any attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_pattern_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatternListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block with id still holding the id just tried and skips the
    // constructor call. For example, if btn_search is found but et_search is not, control reaches
    // the throw with id set to et_search.
    missingId: {
      id = R.id.btn_search;
      MaterialButton btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.header_pattern_list;
      SimpleHeaderView headerPatternList = rootView.findViewById(id);
      if (headerPatternList == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = rootView.findViewById(id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.rv_pattern_list;
      RecyclerView rvPatternList = rootView.findViewById(id);
      if (rvPatternList == null) {
        break missingId;
      }

      id = R.id.srh_order_list;
      ClassicsHeader srhOrderList = rootView.findViewById(id);
      if (srhOrderList == null) {
        break missingId;
      }

      id = R.id.srl_pattern_list;
      SmartRefreshLayout srlPatternList = rootView.findViewById(id);
      if (srlPatternList == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The cast throws ClassCastException if
      // the view passed in is not a ConstraintLayout.
      return new ActivityPatternListBinding((ConstraintLayout) rootView, btnSearch, etSearch,
          headerPatternList, ivSearchIcon, rvPatternList, srhOrderList, srlPatternList);
    }
    // getResourceName turns the int id into its package-qualified resource name, so the message
    // names the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
