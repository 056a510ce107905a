/*
 * Wraps the ds_adapter_log layout in typed references to its RelativeLayout root, the rvTag list
 * and the tvMsg text view. Both inflate methods end in bind. bind looks up every child before it
 * builds the object, so an instance never holds a null view, and a missing child fails with its
 * resource name.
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

public final class DsAdapterLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final RedTextView tvMsg;

  private DsAdapterLogBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvTag,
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
  public static DsAdapterLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the inflater use parent's layout params but
    // still return this layout's own root. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.ds_adapter_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the first missing child. For
      // example, if rvTag is found and tvMsg is absent, the message names tvMsg.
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

      return new DsAdapterLogBinding((RelativeLayout) rootView, rvTag, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
