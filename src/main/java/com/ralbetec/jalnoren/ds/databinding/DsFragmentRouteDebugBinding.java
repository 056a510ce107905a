/*
 * Wraps the inflated ds_fragment_route_debug layout: a LinearLayout root with two edit fields, the
 * llField container, the rvMenu list and the tvResult text view. inflate creates the tree and
 * hands its root to bind. bind resolves the five children in a fixed order and constructs the
 * holder only after all are found. A missing child ends the search and raises a
 * NullPointerException naming its ID.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.ds.R;

/**
 * Binding for ds_fragment_route_debug.
 */
public final class DsFragmentRouteDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etField;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout llField;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvResult;

  private DsFragmentRouteDebugBinding(@NonNull LinearLayout rootView, @NonNull EditText etField, @NonNull EditText etTitle, @NonNull LinearLayout llField, @NonNull RecyclerView rvMenu, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.etField = etField;
    this.etTitle = etTitle;
    this.llField = llField;
    this.rvMenu = rvMenu;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsFragmentRouteDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsFragmentRouteDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. The manual addView runs only when attachToParent is true and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ds_fragment_route_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsFragmentRouteDebugBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order etField, etTitle, llField, rvMenu, tvResult. A null at any step
    // breaks out with id left at that step's ID.
    missingId: {
      id = R.id.etField;
      EditText etField = ViewBindings.findChildViewById(rootView, id);
      if (etField == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      // For example, with both edit fields present and llField absent, the exception names
      // llField, and rvMenu and tvResult are not looked up.
      id = R.id.llField;
      LinearLayout llField = ViewBindings.findChildViewById(rootView, id);
      if (llField == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new DsFragmentRouteDebugBinding((LinearLayout) rootView, etField, etTitle, llField, rvMenu, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
