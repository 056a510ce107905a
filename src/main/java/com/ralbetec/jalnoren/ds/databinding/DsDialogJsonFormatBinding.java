/*
 * Wraps the ds_dialog_json_format layout: a RelativeLayout root holding relContent, the
 * JSONRecyclerView rvItemJson and the RecyclerView rvMenu. The field layout_2 is not searched for,
 * because bind fills it with the root view itself, so layout_2 and getRoot() return the same
 * object. bind checks only the three children, in order, before it constructs the object.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.ds.R;
import com.ralbetec.jalnoren.ds.utils.jsonrecyclerview.view.JSONRecyclerView;

public final class DsDialogJsonFormatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same instance as rootView. No separate child is looked up for it.
   */
  @NonNull
  public final RelativeLayout layout_2;

  @NonNull
  public final RelativeLayout relContent;

  @NonNull
  public final JSONRecyclerView rvItemJson;

  @NonNull
  public final RecyclerView rvMenu;

  private DsDialogJsonFormatBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout_2, @NonNull RelativeLayout relContent,
      @NonNull JSONRecyclerView rvItemJson, @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.relContent = relContent;
    this.rvItemJson = rvItemJson;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsDialogJsonFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsDialogJsonFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ds_dialog_json_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsDialogJsonFormatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing-child check.
      RelativeLayout layout2 = (RelativeLayout) rootView;

      id = R.id.relContent;
      RelativeLayout relContent = ViewBindings.findChildViewById(rootView, id);
      if (relContent == null) {
        break missingId;
      }

      id = R.id.rvItemJson;
      JSONRecyclerView rvItemJson = ViewBindings.findChildViewById(rootView, id);
      if (rvItemJson == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      // rootView is cast a second time here, so both of these constructor arguments refer to the
      // root.
      return new DsDialogJsonFormatBinding((RelativeLayout) rootView, layout2, relContent,
          rvItemJson, rvMenu);
    }
    // For example, with relContent found and rvItemJson missing, id still holds rvItemJson here
    // and rvMenu is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
