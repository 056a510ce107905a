/*
 * Wraps the ds_adapter_widget_pair layout: a LinearLayout root holding two TextViews, tvItemDes
 * and tvItemName, and a plain View, viewInterval. Every path into the class runs through bind.
 * bind either returns an object with all three children set or throws, naming the first child it
 * could not find.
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

public final class DsAdapterWidgetPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemDes;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final View viewInterval;

  private DsAdapterWidgetPairBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemDes, @NonNull TextView tvItemName, @NonNull View viewInterval) {
    this.rootView = rootView;
    this.tvItemDes = tvItemDes;
    this.tvItemName = tvItemName;
    this.viewInterval = viewInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterWidgetPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterWidgetPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as this layout's own root, even
    // when a parent is given.
    View root = inflater.inflate(R.layout.ds_adapter_widget_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterWidgetPairBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // tvItemDes is searched before tvItemName, so if both are missing the message names
      // tvItemDes.
      id = R.id.tvItemDes;
      TextView tvItemDes = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDes == null) {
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

      return new DsAdapterWidgetPairBinding((LinearLayout) rootView, tvItemDes, tvItemName,
          viewInterval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name from getResourceName.
    // getResourceName itself throws if the id has no resource entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
