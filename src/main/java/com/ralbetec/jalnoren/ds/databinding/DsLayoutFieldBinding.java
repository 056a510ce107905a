/*
 * Wraps the inflated ds_layout_field layout: a LinearLayout root with the ivClose image, the
 * tieView edit field and the tilView text view. inflate creates the tree and hands its root to
 * bind. bind looks up ivClose, tieView and tilView in that order and builds the holder only when
 * all exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.ds.R;

/**
 * Binding for ds_layout_field.
 */
public final class DsLayoutFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EditText tieView;

  @NonNull
  public final TextView tilView;

  private DsLayoutFieldBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull EditText tieView, @NonNull TextView tilView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tieView = tieView;
    this.tilView = tilView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsLayoutFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsLayoutFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView, so parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.ds_layout_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsLayoutFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // tieView is typed as EditText, so a view of another type under this ID fails the cast on
      // assignment.
      id = R.id.tieView;
      EditText tieView = ViewBindings.findChildViewById(rootView, id);
      if (tieView == null) {
        break missingId;
      }

      id = R.id.tilView;
      TextView tilView = ViewBindings.findChildViewById(rootView, id);
      if (tilView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the layout's root.
      return new DsLayoutFieldBinding((LinearLayout) rootView, ivClose, tieView, tilView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
