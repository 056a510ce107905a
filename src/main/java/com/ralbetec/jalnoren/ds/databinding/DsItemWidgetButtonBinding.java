/*
 * Wraps the inflated ds_item_widget_button layout: a LinearLayout root with the tvDes and tvName
 * text views. inflate builds the tree and passes the root to bind. bind finds tvDes and then
 * tvName and throws a NullPointerException naming the first one missing.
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

/**
 * Binding for ds_item_widget_button.
 */
public final class DsItemWidgetButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  private DsItemWidgetButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDes, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsItemWidgetButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsItemWidgetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is manual: attachToParent true adds the root to parent, which then must not be
    // null.
    View root = inflater.inflate(R.layout.ds_item_widget_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsItemWidgetButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tvDes is absent the block exits here, so a layout missing both views reports only
      // tvDes.
      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new DsItemWidgetButtonBinding((LinearLayout) rootView, tvDes, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
