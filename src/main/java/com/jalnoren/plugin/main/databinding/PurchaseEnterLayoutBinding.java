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
 * vSubsChecked, which is held only as a plain View.
 */
public final class PurchaseEnterLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final BBSVGAImageView buy;

  @NonNull
  public final BBSVGAImageView buyTransition;

  @NonNull
  public final View vSubsChecked;

  private PurchaseEnterLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull BBSVGAImageView buy, @NonNull BBSVGAImageView buyTransition,
      @NonNull View vSubsChecked) {
    this.rootView = rootView;
    this.buy = buy;
    this.buyTransition = buyTransition;
    this.vSubsChecked = vSubsChecked;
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
    // Lookups run in the order buy, buy_transition, vSubsChecked. The first null breaks out with
    // id still set, and the throw names that view. The root cast waits until all three exist.
    missingId: {
      id = R.id.buy;
      BBSVGAImageView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.buy_transition;
      BBSVGAImageView buyTransition = ViewBindings.findChildViewById(rootView, id);
      if (buyTransition == null) {
        break missingId;
      }

      id = R.id.vSubsChecked;
      View vSubsChecked = ViewBindings.findChildViewById(rootView, id);
      if (vSubsChecked == null) {
        break missingId;
      }

      return new PurchaseEnterLayoutBinding((AutoRelativeLayout) rootView, buy, buyTransition,
          vSubsChecked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
