/*
 * Wraps the ds_dialog_windows layout, whose root is an AutoRelativeLayout holding two
 * RecyclerViews, rvContent and rvMenu. As in the JSON format dialog binding, layout_2 is the root
 * itself rather than a searched child. bind therefore checks only the two lists before it
 * constructs the object.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.ds.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class DsDialogWindowsBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * The same object as rootView, filled from the root cast in bind.
   */
  @NonNull
  public final AutoRelativeLayout layout_2;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvMenu;

  private DsDialogWindowsBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout layout_2, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.rvContent = rvContent;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsDialogWindowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsDialogWindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the dialog layout's root, which bind then
    // casts to AutoRelativeLayout.
    View root = inflater.inflate(R.layout.ds_dialog_windows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsDialogWindowsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before the lookups, so a root of any other type fails here with
      // ClassCastException instead of the missing-view error.
      AutoRelativeLayout layout2 = (AutoRelativeLayout) rootView;

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      return new DsDialogWindowsBinding((AutoRelativeLayout) rootView, layout2, rvContent, rvMenu);
    }
    // If rvContent is present but rvMenu is absent, id still holds rvMenu here and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
