package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * References to the three children with ids in purchase_enter_layout: two SVGA image views, and
 * subsCheckedView, which is held only as a plain View.
 */
public final class PurchaseEnterLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final BBSVGAImageView buyButton;

  @NonNull
  public final BBSVGAImageView buyTransitionImage;

  @NonNull
  public final View subsCheckedView;

  private PurchaseEnterLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull BBSVGAImageView buyButton, @NonNull BBSVGAImageView buyTransitionImage,
      @NonNull View subsCheckedView) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.buyTransitionImage = buyTransitionImage;
    this.subsCheckedView = subsCheckedView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseEnterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseEnterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. Attaching happens below only when asked for, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.purchase_enter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseEnterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order buyButton, buy_transition, subsCheckedView. The first null breaks out with
    // id still set, and the throw names that view. The root cast waits until all three exist.
    missingId: {
      id = R.id.buy;
      BBSVGAImageView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.buy_transition;
      BBSVGAImageView buyTransitionImage = ViewBindings.findChildViewById(rootView, id);
      if (buyTransitionImage == null) {
        break missingId;
      }

      id = R.id.vSubsChecked;
      View subsCheckedView = ViewBindings.findChildViewById(rootView, id);
      if (subsCheckedView == null) {
        break missingId;
      }

      return new PurchaseEnterLayoutBinding((AutoRelativeLayout) rootView, buyButton, buyTransitionImage,
          subsCheckedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
