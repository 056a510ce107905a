/*
 * View binding whose bind looks up five child views in a fixed order and builds the binding only
 * when all of them exist. The root must be a LinearLayout, and inflate routes through bind so both
 * paths apply the same checks.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.ds.R;

/**
 * Binding for ds_adapter_ad_list.
 */
public final class DsAdapterAdListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layBtns;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  private DsAdapterAdListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layBtns, @NonNull LinearLayout llExpand, @NonNull RecyclerView rvContent, @NonNull TextView tvDes, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.layBtns = layBtns;
    this.llExpand = llExpand;
    this.rvContent = rvContent;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterAdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent adds it to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.ds_adapter_ad_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterAdListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order layBtns, llExpand, rvContent, tvDes, tvName and stop at the first
    // miss. If tvDes and tvName are both absent, id holds R.id.tvDes and only tvDes is named.
    missingId: {
      id = R.id.layBtns;
      // Searches below the root, not the root itself, so each view may sit at any depth inside it.
      LinearLayout layBtns = ViewBindings.findChildViewById(rootView, id);
      if (layBtns == null) {
        break missingId;
      }

      id = R.id.llExpand;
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

      // Reached only when all five were found; a non-LinearLayout root throws ClassCastException
      // here.
      return new DsAdapterAdListBinding((LinearLayout) rootView, layBtns, llExpand, rvContent, tvDes, tvName);
    }
    // id is the last one tried, which is the missing view; getResourceName gives its
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
