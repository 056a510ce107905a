/*
 * Wraps the ds_adapter_page_widget_group layout: a RelativeLayout root holding llExpand,
 * rvContent, tvDes and tvName. bind resolves the four children in that order and builds the object
 * only when all of them are found, so callers can use every field without null checks. The inflate
 * methods only add inflation and optional attachment in front of bind.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.ds.R;

public final class DsAdapterPageWidgetGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  private DsAdapterPageWidgetGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llExpand, @NonNull RecyclerView rvContent, @NonNull TextView tvDes,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llExpand = llExpand;
    this.rvContent = rvContent;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterPageWidgetGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterPageWidgetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching afterwards keeps root as the value that is
    // returned and passed to bind, whatever attachToParent says.
    View root = inflater.inflate(R.layout.ds_adapter_page_widget_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterPageWidgetGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.llExpand;
      // findChildViewById resolves the id under rootView and yields null when it finds nothing,
      // which sends control to the break.
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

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

      return new DsAdapterPageWidgetGroupBinding((RelativeLayout) rootView, llExpand, rvContent,
          tvDes, tvName);
    }
    // Only one id reaches this line. For example, with llExpand and rvContent found but tvDes
    // absent, id still holds tvDes and tvName is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means bind's @NonNull result holds on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
