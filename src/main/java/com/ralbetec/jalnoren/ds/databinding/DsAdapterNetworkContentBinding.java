/*
 * Wraps the ds_adapter_network_content layout: a LinearLayout root with the tvName and tvContent
 * text views and a plain View, viewInterval. Inflation always passes through bind. bind resolves
 * the three children in a fixed order and stops at the first one that is absent, so the exception
 * names only that one even when several are missing.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.ds.R;
import com.ralbetec.jalnoren.ds.ui.widget.RedTextView;

public final class DsAdapterNetworkContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RedTextView tvContent;

  @NonNull
  public final RedTextView tvName;

  @NonNull
  public final View viewInterval;

  private DsAdapterNetworkContentBinding(@NonNull LinearLayout rootView,
      @NonNull RedTextView tvContent, @NonNull RedTextView tvName, @NonNull View viewInterval) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.viewInterval = viewInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterNetworkContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterNetworkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root here. Whether the root ends
    // up in parent is decided only by attachToParent.
    View root = inflater.inflate(R.layout.ds_adapter_network_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterNetworkContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tvContent;
      RedTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      RedTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewInterval;
      // viewInterval is looked up as a bare View, so a widget of any type under that id passes
      // this check.
      View viewInterval = ViewBindings.findChildViewById(rootView, id);
      if (viewInterval == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null, which is what backs the
      // @NonNull annotations on the fields.
      return new DsAdapterNetworkContentBinding((LinearLayout) rootView, tvContent, tvName,
          viewInterval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
