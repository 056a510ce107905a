/*
 * Wraps the ds_adapter_unknown layout: a RelativeLayout root and a single TextView, tvName. bind
 * requires tvName under the root and, when it is missing, throws an exception that names it. The
 * inflate methods inflate the layout, optionally attach it, and then defer to bind.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.ds.R;

public final class DsAdapterUnknownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvName;

  private DsAdapterUnknownBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no parent-specific layout params are generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ds_adapter_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterUnknownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both the required lookup and the RelativeLayout cast must succeed. A root of a different
      // type throws ClassCastException instead of the missing-view error below.
      return new DsAdapterUnknownBinding((RelativeLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
