/*
 * Binds the views of the subs_purchase_all_btn_layout resource to typed fields, so callers reach
 * the content text, both price texts and both price containers without repeated lookups. The
 * inflate methods create the layout and pass its root to bind; bind can also wrap a tree inflated
 * elsewhere. All fields are final and set once by the private constructor.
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

public final class SubsPurchaseAllBtnLayoutBinding implements ViewBinding {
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

  private SubsPurchaseAllBtnLayoutBinding(@NonNull AutoRelativeLayout rootView,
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
  public static SubsPurchaseAllBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsPurchaseAllBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params; attaching happens below,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.subs_purchase_all_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsPurchaseAllBtnLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id naming the first
    // missing view and skips the rest.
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

      return new SubsPurchaseAllBtnLayoutBinding((AutoRelativeLayout) rootView, atvContent, price,
          priceCode, priceLayout, priceRootLayout);
    }
    // For example, if price_code is absent, id still holds R.id.price_code and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
