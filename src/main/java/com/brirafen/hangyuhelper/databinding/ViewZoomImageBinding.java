/*
 * Wraps the zoom-image layout: it inflates R.layout.view_zoom_image and holds the ConstraintLayout
 * root together with the zoomable image view and the close image view. Both inflate overloads end
 * in bind, which finds each child by id. bind throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.brirafen.hangyuhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.widget.ZoomImageView;

public final class ViewZoomImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZoomImageView ivPatternZoom;

  @NonNull
  public final ImageView ivZoomClose;

  private ViewZoomImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomImageView ivPatternZoom, @NonNull ImageView ivZoomClose) {
    this.rootView = rootView;
    this.ivPatternZoom = ivPatternZoom;
    this.ivZoomClose = ivZoomClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZoomImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZoomImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root rather than the
    // parent. Attaching is done by hand below, so parent must be non-null when attachToParent is
    // true or addView throws.
    View root = inflater.inflate(R.layout.view_zoom_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewZoomImageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just
    // searched. That lets the message below name the exact missing view.
    missingId: {
      id = R.id.iv_pattern_zoom;
      ZoomImageView ivPatternZoom = (ZoomImageView) rootView.findViewById(id);
      if (ivPatternZoom == null) {
        break missingId;
      }

      id = R.id.iv_zoom_close;
      ImageView ivZoomClose = (ImageView) rootView.findViewById(id);
      if (ivZoomClose == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewZoomImageBinding((ConstraintLayout) rootView, ivPatternZoom, ivZoomClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
