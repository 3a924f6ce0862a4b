/*
 * Builds a holder for the activity_printer_setting layout: a list, a header and a
 * SwipeRefreshLayout, kept in public final fields. inflate creates the view tree and hands its
 * root to bind. bind finds the three ids in order and either builds the holder or throws, naming
 * the first missing id.
 */
package com.brirafen.hangyuhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.widget.SimpleHeaderView;

public final class ActivityPrinterSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView btList;

  @NonNull
  public final SimpleHeaderView headerPrinterSetting;

  @NonNull
  public final SwipeRefreshLayout srlPrinterSetting;

  private ActivityPrinterSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView btList, @NonNull SimpleHeaderView headerPrinterSetting,
      @NonNull SwipeRefreshLayout srlPrinterSetting) {
    this.rootView = rootView;
    this.btList = btList;
    this.headerPrinterSetting = headerPrinterSetting;
    this.srlPrinterSetting = srlPrinterSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root, not the parent.
    // Attaching, when requested, happens by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_printer_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup exits this block with id still set to it. For example, if bt_list is found
    // but header_printer_setting is not, the message names header_printer_setting and
    // srl_printer_setting is never looked up.
    missingId: {
      id = R.id.bt_list;
      RecyclerView btList = rootView.findViewById(id);
      if (btList == null) {
        break missingId;
      }

      id = R.id.header_printer_setting;
      SimpleHeaderView headerPrinterSetting = rootView.findViewById(id);
      if (headerPrinterSetting == null) {
        break missingId;
      }

      id = R.id.srl_printer_setting;
      SwipeRefreshLayout srlPrinterSetting = rootView.findViewById(id);
      if (srlPrinterSetting == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed to bind is not a ConstraintLayout.
      return new ActivityPrinterSettingBinding((ConstraintLayout) rootView, btList,
          headerPrinterSetting, srlPrinterSetting);
    }
    // getResourceName gives the readable resource name for the id that failed, so the error does
    // not show a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
