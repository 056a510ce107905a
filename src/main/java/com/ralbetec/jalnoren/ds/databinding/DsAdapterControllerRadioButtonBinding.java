/*
 * Wraps the inflated ds_adapter_controller_radio_button layout: a LinearLayout root holding a
 * reset button, the llExpand layout, the rvRadio list and two text views. The inflate overloads
 * build the view tree and pass its root to bind. bind resolves the five children one by one and
 * builds the holder only when every one is found. Otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.ds.R;

/**
 * Binding for ds_adapter_controller_radio_button.
 */
public final class DsAdapterControllerRadioButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final RecyclerView rvRadio;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  private DsAdapterControllerRadioButtonBinding(@NonNull LinearLayout rootView, @NonNull Button btnReset, @NonNull LinearLayout llExpand, @NonNull RecyclerView rvRadio, @NonNull TextView tvDes, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.llExpand = llExpand;
    this.rvRadio = rvRadio;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterControllerRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterControllerRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still using parent for layout params.
    // Attaching happens just below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ds_adapter_controller_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterControllerRadioButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of this
    // block, skipping the later lookups.
    missingId: {
      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.llExpand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      // If btnReset and llExpand are found but rvRadio is not, the break leaves id at
      // R.id.rvRadio, and tvDes and tvName are never searched.
      id = R.id.rvRadio;
      RecyclerView rvRadio = ViewBindings.findChildViewById(rootView, id);
      if (rvRadio == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DsAdapterControllerRadioButtonBinding((LinearLayout) rootView, btnReset, llExpand, rvRadio, tvDes, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
