/*
 * Binds the view_simple_header layout to typed fields: a ConstraintLayout root with left and right
 * image views, left and right LinearLayouts, left and right text views, and two title text views.
 * The inflate overloads turn the resource into a view tree and pass it to bind. bind resolves all
 * eight ids in order and is the only caller of the private constructor. The fields are final, so a
 * binding always refers to the header instance it was built from.
 */
package com.brirafen.hangyuhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brirafen.hangyuhelper.R;

@SuppressWarnings("all")
public final class ViewSimpleHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; every public field is a view found by id within this
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewSimpleHeaderImgLeft;

  @NonNull
  public final ImageView viewSimpleHeaderImgRight;

  /**
   * Typed as LinearLayout, so the layout's view with this id must be a LinearLayout or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final LinearLayout viewSimpleHeaderLinLeft;

  @NonNull
  public final LinearLayout viewSimpleHeaderLinRight;

  @NonNull
  public final TextView viewSimpleHeaderTxtLeft;

  @NonNull
  public final TextView viewSimpleHeaderTxtRight;

  @NonNull
  public final TextView viewSimpleHeaderTxtTitle;

  @NonNull
  public final TextView viewSimpleHeaderTxtTitleBottom;

  private ViewSimpleHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewSimpleHeaderImgLeft, @NonNull ImageView viewSimpleHeaderImgRight,
      @NonNull LinearLayout viewSimpleHeaderLinLeft,
      @NonNull LinearLayout viewSimpleHeaderLinRight, @NonNull TextView viewSimpleHeaderTxtLeft,
      @NonNull TextView viewSimpleHeaderTxtRight, @NonNull TextView viewSimpleHeaderTxtTitle,
      @NonNull TextView viewSimpleHeaderTxtTitleBottom) {
    this.rootView = rootView;
    this.viewSimpleHeaderImgLeft = viewSimpleHeaderImgLeft;
    this.viewSimpleHeaderImgRight = viewSimpleHeaderImgRight;
    this.viewSimpleHeaderLinLeft = viewSimpleHeaderLinLeft;
    this.viewSimpleHeaderLinRight = viewSimpleHeaderLinRight;
    this.viewSimpleHeaderTxtLeft = viewSimpleHeaderTxtLeft;
    this.viewSimpleHeaderTxtRight = viewSimpleHeaderTxtRight;
    this.viewSimpleHeaderTxtTitle = viewSimpleHeaderTxtTitle;
    this.viewSimpleHeaderTxtTitleBottom = viewSimpleHeaderTxtTitleBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the header is returned unattached and without params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimpleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the header's own root. The parent, when given,
    // only supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.view_simple_header, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpleHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id first, so a null result breaks out with the first missing
    // id still set. For example, if view_simple_header_lin_right is absent, both image views and
    // the left LinearLayout have already been found, and the exception names the right
    // LinearLayout's id.
    missingId: {
      id = R.id.view_simple_header_img_left;
      ImageView viewSimpleHeaderImgLeft = rootView.findViewById(id);
      if (viewSimpleHeaderImgLeft == null) {
        break missingId;
      }

      // The id is written R.id.view_simple_Header_img_right, with a capital H. Resource names are
      // case-sensitive, so the layout must declare that exact name for this lookup to compile and
      // match.
      id = R.id.view_simple_Header_img_right;
      ImageView viewSimpleHeaderImgRight = rootView.findViewById(id);
      if (viewSimpleHeaderImgRight == null) {
        break missingId;
      }

      id = R.id.view_simple_header_lin_left;
      // The found view is cast to LinearLayout on assignment. A view of another class with this id
      // throws ClassCastException rather than being reported as missing.
      LinearLayout viewSimpleHeaderLinLeft = rootView.findViewById(id);
      if (viewSimpleHeaderLinLeft == null) {
        break missingId;
      }

      id = R.id.view_simple_header_lin_right;
      LinearLayout viewSimpleHeaderLinRight = rootView.findViewById(id);
      if (viewSimpleHeaderLinRight == null) {
        break missingId;
      }

      id = R.id.view_simple_header_txt_left;
      TextView viewSimpleHeaderTxtLeft = rootView.findViewById(id);
      if (viewSimpleHeaderTxtLeft == null) {
        break missingId;
      }

      id = R.id.view_simple_header_txt_right;
      TextView viewSimpleHeaderTxtRight = rootView.findViewById(id);
      if (viewSimpleHeaderTxtRight == null) {
        break missingId;
      }

      id = R.id.view_simple_header_txt_title;
      TextView viewSimpleHeaderTxtTitle = rootView.findViewById(id);
      if (viewSimpleHeaderTxtTitle == null) {
        break missingId;
      }

      id = R.id.view_simple_header_txt_title_bottom;
      TextView viewSimpleHeaderTxtTitleBottom = rootView.findViewById(id);
      if (viewSimpleHeaderTxtTitleBottom == null) {
        break missingId;
      }

      // The cast requires the header layout's root element to be a ConstraintLayout, even after
      // all eight lookups have succeeded.
      return new ViewSimpleHeaderBinding((ConstraintLayout) rootView, viewSimpleHeaderImgLeft,
          viewSimpleHeaderImgRight, viewSimpleHeaderLinLeft, viewSimpleHeaderLinRight,
          viewSimpleHeaderTxtLeft, viewSimpleHeaderTxtRight, viewSimpleHeaderTxtTitle,
          viewSimpleHeaderTxtTitleBottom);
    }
    // getResourceName converts the missing id into its full package:type/entry name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing header view is reported as NullPointerException carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
