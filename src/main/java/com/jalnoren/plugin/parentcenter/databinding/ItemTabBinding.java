/*
 * Binds the item_tab layout, an AutoLinearLayout root with a View under red_point and an
 * AutoTextView under txt_title. bind looks up red_point first, then txt_title, and throws naming
 * the first one absent. inflate builds the tree and always ends in bind.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Held as a plain View, so any view class under red_point satisfies the lookup.
   */
  @NonNull
  public final View redPoint;

  @NonNull
  public final AutoTextView titleText;

  private ItemTabBinding(@NonNull AutoLinearLayout rootView, @NonNull View redPoint,
      @NonNull AutoTextView titleText) {
    this.rootView = rootView;
    this.redPoint = redPoint;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching. addView below adds the root only when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.txt_title;
      AutoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not an AutoLinearLayout throws
      // ClassCastException only once both children exist.
      return new ItemTabBinding((AutoLinearLayout) rootView, redPoint, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
