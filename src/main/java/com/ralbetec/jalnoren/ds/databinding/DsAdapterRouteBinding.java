/*
 * Wraps the ds_adapter_route layout: a RelativeLayout root with a RecyclerView, rvContent, and a
 * TextView, tvName. The constructor is private, so instances come only from bind, either called
 * directly on an existing view or reached through the inflate methods.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.ds.R;

public final class DsAdapterRouteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvName;

  private DsAdapterRouteBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvContent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the addView branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ds_adapter_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterRouteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // rvContent is checked first. If it is absent, the block exits before tvName is searched, so
      // the error names rvContent.
      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind must receive the layout's top view itself, and
      // that view must be a RelativeLayout.
      return new DsAdapterRouteBinding((RelativeLayout) rootView, rvContent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
