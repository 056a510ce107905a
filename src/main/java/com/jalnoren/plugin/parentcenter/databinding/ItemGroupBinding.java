/*
 * Binds the item_group layout: the RelativeLayout root and three children found by id. bind looks
 * up iv_arrow, lin_ex_group and tv_title in that order and stops at the first one absent. The root
 * is also exposed as groupRootLayout, so rootView and groupRootLayout point at one object.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout expandGroupLayout;

  /**
   * The same object as rootView, filled from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout groupRootLayout;

  @NonNull
  public final TextView titleText;

  private ItemGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowImage,
      @NonNull LinearLayout expandGroupLayout, @NonNull RelativeLayout groupRootLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.expandGroupLayout = expandGroupLayout;
    this.groupRootLayout = groupRootLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only through addView below. So the inflater is called with
    // attach set to false, and parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.lin_ex_group;
      LinearLayout expandGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandGroupLayout == null) {
        break missingId;
      }

      // There is no lookup here, so id keeps lin_ex_group. Only the cast can fail, throwing
      // ClassCastException for a root of another type.
      RelativeLayout groupRootLayout = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemGroupBinding((RelativeLayout) rootView, arrowImage, expandGroupLayout,
          groupRootLayout, titleText);
    }
    // Example: if iv_arrow and lin_ex_group exist but tv_title does not, id is R.id.tv_title and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
