/*
 * Wraps the ds_adapter_net_log layout, which has the same child ids and view types as the log row
 * binding: a RelativeLayout root, the rvTag RecyclerView and the tvMsg RedTextView. Callers
 * inflate through either inflate method or pass an existing root to bind. bind checks both
 * children before it constructs the object.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.ds.R;
import com.ralbetec.jalnoren.ds.ui.widget.RedTextView;

public final class DsAdapterNetLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final RedTextView tvMsg;

  private DsAdapterNetLogBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvTag,
      @NonNull RedTextView tvMsg) {
    this.rootView = rootView;
    this.rvTag = rvTag;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterNetLogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no parent-derived layout
    // params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterNetLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ds_adapter_net_log, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterNetLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      RedTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout. Any other root type throws
      // ClassCastException rather than the missing-view error.
      return new DsAdapterNetLogBinding((RelativeLayout) rootView, rvTag, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
