/*
 * Binds the purchased-item layout, whose AutoRelativeLayout root holds a single required text view
 * with id tvName. inflate builds the tree and passes it to bind, which returns the binding or
 * throws NullPointerException if that text view is absent.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcLayoutPurchasedItemBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final AutoTextView nameText;

  private PcLayoutPurchasedItemBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoTextView nameText) {
    this.root = root;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PcLayoutPurchasedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcLayoutPurchasedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, comes back for bind to cast.
    // parent is still used for the root's layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pc_layout_purchased_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcLayoutPurchasedItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvName;
      // With a single lookup, id always holds R.id.tvName when the throw below runs, so any
      // failure names tvName.
      AutoTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // rootView must be an AutoRelativeLayout for this cast to succeed, otherwise
      // ClassCastException is thrown.
      return new PcLayoutPurchasedItemBinding((AutoRelativeLayout) rootView, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
