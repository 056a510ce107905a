/*
 * Binds the views of the subs_purchase_single_btn_layout resource to typed fields, with the same
 * five children as the all-button binding. Callers build it through an inflate method, which
 * inflates the layout and passes the root to bind, or call bind directly on an existing tree.
 * Every field is final and assigned only by the private constructor.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.main.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class SubsPurchaseSingleBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoTextView atvContent;

  @NonNull
  public final AutoStrokeTextView price;

  @NonNull
  public final AutoStrokeTextView priceCode;

  @NonNull
  public final AutoRelativeLayout priceLayout;

  @NonNull
  public final AutoLinearLayout priceRootLayout;

  private SubsPurchaseSingleBtnLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView atvContent, @NonNull AutoStrokeTextView price,
      @NonNull AutoStrokeTextView priceCode, @NonNull AutoRelativeLayout priceLayout,
      @NonNull AutoLinearLayout priceRootLayout) {
    this.rootView = rootView;
    this.atvContent = atvContent;
    this.price = price;
    this.priceCode = priceCode;
    this.priceLayout = priceLayout;
    this.priceRootLayout = priceRootLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsPurchaseSingleBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsPurchaseSingleBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; addView is called separately, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.subs_purchase_single_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsPurchaseSingleBtnLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first null jumps to the exception below, leaving id set
    // to that view's id.
    missingId: {
      id = R.id.atv_content;
      AutoTextView atvContent = rootView.findViewById(id);
      if (atvContent == null) {
        break missingId;
      }

      id = R.id.price;
      AutoStrokeTextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_code;
      AutoStrokeTextView priceCode = rootView.findViewById(id);
      if (priceCode == null) {
        break missingId;
      }

      id = R.id.price_layout;
      AutoRelativeLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_root_layout;
      AutoLinearLayout priceRootLayout = rootView.findViewById(id);
      if (priceRootLayout == null) {
        break missingId;
      }

      return new SubsPurchaseSingleBtnLayoutBinding((AutoRelativeLayout) rootView, atvContent,
          price, priceCode, priceLayout, priceRootLayout);
    }
    // A missing price view, for example, yields a message ending with the resource name of
    // R.id.price, found from the id kept by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
