/*
 * Binds the item_bluetooth_device_list layout, whose root is a TwoLineListItem, to its two text
 * views. inflate creates the row and calls bind, which finds text1 and then text2 and fails with a
 * NullPointerException naming the first ID it could not find.
 */
package com.brirafen.hangyuhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TwoLineListItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.hangyuhelper.R;

public final class ItemBluetoothDeviceListBinding implements ViewBinding {
  /**
   * A TwoLineListItem root, returned from getRoot.
   */
  @NonNull
  private final TwoLineListItem rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private ItemBluetoothDeviceListBinding(@NonNull TwoLineListItem rootView, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public TwoLineListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent only supplies layout params, and addView below
    // attaches the row when asked.
    View root = inflater.inflate(R.layout.item_bluetooth_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothDeviceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs come from this app's own R class, so they must be declared in its layout with
      // those names.
      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root passed to bind is not a TwoLineListItem.
      return new ItemBluetoothDeviceListBinding((TwoLineListItem) rootView, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
