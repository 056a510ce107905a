/*
 * Holds typed references to the views of a small progress layout with a box, a text view, a
 * background image and four point images. inflate builds the view tree and passes its root to
 * bind. bind looks up the seven children by id in field order and builds the object only when all
 * are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class SubsPurchaseDialogProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout arlProgressBox;

  @NonNull
  public final AutoTextView atvContent;

  @NonNull
  public final ImageView ivProgressBg;

  @NonNull
  public final ImageView point1;

  @NonNull
  public final ImageView point2;

  @NonNull
  public final ImageView point3;

  @NonNull
  public final ImageView point4;

  /**
   * Reached only from bind; the four point parameters share a type, so their order must match
   * bind's call.
   */
  private SubsPurchaseDialogProgressLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout arlProgressBox, @NonNull AutoTextView atvContent,
      @NonNull ImageView ivProgressBg, @NonNull ImageView point1, @NonNull ImageView point2,
      @NonNull ImageView point3, @NonNull ImageView point4) {
    this.rootView = rootView;
    this.arlProgressBox = arlProgressBox;
    this.atvContent = atvContent;
    this.ivProgressBg = ivProgressBg;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsPurchaseDialogProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsPurchaseDialogProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false so that bind receives the layout itself; it is
    // then added by hand, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.subs_purchase_dialog_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run from arl_progress_box to point4, and the first one missing breaks out of the
   * labeled block with id still set to that lookup's id.
   */
  @NonNull
  public static SubsPurchaseDialogProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arl_progress_box;
      AutoRelativeLayout arlProgressBox = ViewBindings.findChildViewById(rootView, id);
      if (arlProgressBox == null) {
        break missingId;
      }

      id = R.id.atv_content;
      AutoTextView atvContent = ViewBindings.findChildViewById(rootView, id);
      if (atvContent == null) {
        break missingId;
      }

      id = R.id.iv_progress_bg;
      ImageView ivProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressBg == null) {
        break missingId;
      }

      id = R.id.point1;
      ImageView point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      ImageView point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      ImageView point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point4;
      ImageView point4 = ViewBindings.findChildViewById(rootView, id);
      if (point4 == null) {
        break missingId;
      }

      // Requires rootView to be an AutoRelativeLayout; any other type throws ClassCastException
      // here.
      return new SubsPurchaseDialogProgressLayoutBinding((AutoRelativeLayout) rootView,
          arlProgressBox, atvContent, ivProgressBg, point1, point2, point3, point4);
    }
    // Converts the failed id into its resource name for the exception message, for example one
    // ending in ":id/point3" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
