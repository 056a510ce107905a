/*
 * Wraps the inflated ds_item_widget_switch layout: a LinearLayout root with a Switch, the
 * tvDescribe text view and the viewLine view. inflate builds the tree and passes its root to bind.
 * bind resolves swi, tvDescribe and viewLine in turn and throws a NullPointerException naming the
 * first one not found.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.ds.R;

/**
 * Binding for ds_item_widget_switch.
 */
public final class DsItemWidgetSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch swi;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final View viewLine;

  private DsItemWidgetSwitchBinding(@NonNull LinearLayout rootView, @NonNull Switch swi, @NonNull TextView tvDescribe, @NonNull View viewLine) {
    this.rootView = rootView;
    this.swi = swi;
    this.tvDescribe = tvDescribe;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsItemWidgetSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsItemWidgetSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach. addView below does it only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.ds_item_widget_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsItemWidgetSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swi;
      Switch swi = ViewBindings.findChildViewById(rootView, id);
      if (swi == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      // viewLine is held as a plain View, so any view type with this ID satisfies the lookup.
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all three views were found; a non-LinearLayout root throws
      // ClassCastException at the cast.
      return new DsItemWidgetSwitchBinding((LinearLayout) rootView, swi, tvDescribe, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
