/*
 * Binds the banner dialog layout, giving typed access to its close icon, its rounded image and an
 * inner content layout. A caller either inflates through one of the inflate overloads or passes an
 * existing tree to bind. Both routes end in bind, which checks the three ids in order and either
 * returns a fully filled binding or throws naming the first absent id.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class PcLayoutDialogBannerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final AutoRoundImageView image;

  /**
   * This is not the root returned by getRoot. It is the child with id rlRoot, found beneath the
   * top-level view.
   */
  @NonNull
  public final AutoRelativeLayout contentLayout;

  private PcLayoutDialogBannerBinding(@NonNull AutoRelativeLayout root,
      @NonNull ImageView closeButton, @NonNull AutoRoundImageView image,
      @NonNull AutoRelativeLayout contentLayout) {
    this.root = root;
    this.closeButton = closeButton;
    this.image = image;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PcLayoutDialogBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcLayoutDialogBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root that bind expects.
    // A null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.pc_layout_dialog_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcLayoutDialogBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_img;
      AutoRoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      AutoRelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new PcLayoutDialogBannerBinding((AutoRelativeLayout) rootView, closeButton, image,
          contentLayout);
    }
    // Turns the integer id into its resource name so the message is readable; a missing iv_img
    // gives a name ending in id/iv_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
