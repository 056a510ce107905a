/*
 * Wraps the ds_adapter_widget_json layout: a LinearLayout root holding a JSONRecyclerView,
 * rvItemJson, a TextView, tvItemName, and a plain View, viewInterval. The inflate methods produce
 * the root and hand it to bind. bind checks the three children in that order and constructs the
 * binding only when every one is present.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.ds.R;
import com.ralbetec.jalnoren.ds.utils.jsonrecyclerview.view.JSONRecyclerView;

public final class DsAdapterWidgetJsonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JSONRecyclerView rvItemJson;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final View viewInterval;

  private DsAdapterWidgetJsonBinding(@NonNull LinearLayout rootView,
      @NonNull JSONRecyclerView rvItemJson, @NonNull TextView tvItemName,
      @NonNull View viewInterval) {
    this.rootView = rootView;
    this.rvItemJson = rvItemJson;
    this.tvItemName = tvItemName;
    this.viewInterval = viewInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterWidgetJsonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterWidgetJsonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when the root is not attached, so the inflater can build the root's
    // layout params for that container.
    View root = inflater.inflate(R.layout.ds_adapter_widget_json, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterWidgetJsonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rvItemJson;
      // The lookup's generic result is assigned to JSONRecyclerView, so a view of another class
      // under this id fails with ClassCastException instead of reaching the null check.
      JSONRecyclerView rvItemJson = ViewBindings.findChildViewById(rootView, id);
      if (rvItemJson == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.viewInterval;
      View viewInterval = ViewBindings.findChildViewById(rootView, id);
      if (viewInterval == null) {
        break missingId;
      }

      return new DsAdapterWidgetJsonBinding((LinearLayout) rootView, rvItemJson, tvItemName,
          viewInterval);
    }
    // This line is reached only after a break. id then holds the first id whose lookup failed, for
    // example viewInterval when rvItemJson and tvItemName were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
