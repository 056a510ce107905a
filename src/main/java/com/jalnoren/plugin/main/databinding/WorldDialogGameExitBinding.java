/*
 * Binds the world_dialog_game_exit layout: its AutoRelativeLayout root, which also serves as
 * dialogLayout, plus the two text views tvNegative and tvPositive. inflate builds the tree and
 * defers to bind, which fails with a NullPointerException naming the first id it cannot find.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class WorldDialogGameExitBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * The same object as rootView, so it has no id lookup of its own.
   */
  @NonNull
  public final AutoRelativeLayout dialogLayout;

  @NonNull
  public final AutoTextView tvNegative;

  @NonNull
  public final AutoTextView tvPositive;

  private WorldDialogGameExitBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout dialogLayout, @NonNull AutoTextView tvNegative,
      @NonNull AutoTextView tvPositive) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorldDialogGameExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldDialogGameExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout params here; attaching happens through addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.world_dialog_game_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldDialogGameExitBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Taken from the root because findChildViewById only searches the root's children. This cast
      // runs before any lookup, so a root of another type throws ClassCastException even when
      // children are missing too.
      AutoRelativeLayout dialogLayout = (AutoRelativeLayout) rootView;
      id = R.id.tvNegative;
      AutoTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      AutoTextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // The root is passed twice, so rootView and dialogLayout always refer to the same view.
      return new WorldDialogGameExitBinding((AutoRelativeLayout) rootView, dialogLayout, tvNegative,
          tvPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
