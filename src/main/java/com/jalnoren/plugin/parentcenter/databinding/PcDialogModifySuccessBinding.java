/*
 * Wraps the pc_dialog_modify_success layout. inflate builds the tree and passes its root to bind,
 * which finds dialogRoot and tvConfirm beneath it and keeps them with the root in final fields.
 * bind throws at the first id it cannot find, so all three fields are set on any instance.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Use the {@link #inflate} and {@link #bind} methods to obtain an instance of this binding.
 */
public final class PcDialogModifySuccessBinding implements ViewBinding {

  /**
   * The whole layout, returned by getRoot; a different view from the dialogRoot field.
   */
  @NonNull
  private final AutoRelativeLayout root;

  /**
   * A child AutoLinearLayout found by the id dialogRoot. It is not the view returned by getRoot,
   * which is its ancestor.
   */
  @NonNull
  public final AutoLinearLayout dialogRoot;

  @NonNull
  public final AutoRoundTextView tvConfirm;

  private PcDialogModifySuccessBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoLinearLayout dialogRoot, @NonNull AutoRoundTextView tvConfirm) {
    this.root = root;
    this.dialogRoot = dialogRoot;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PcDialogModifySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcDialogModifySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only, and the addView below does any attaching, so root
    // stays the inflated layout's own view.
    View root = inflater.inflate(R.layout.pc_dialog_modify_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcDialogModifySuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // These ids are already camelCase, so field and id names match. dialogRoot is searched first,
    // so if both views are missing, only dialogRoot is reported.
    missingId: {
      id = R.id.dialogRoot;
      AutoLinearLayout dialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AutoRoundTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not an AutoRelativeLayout.
      return new PcDialogModifySuccessBinding((AutoRelativeLayout) rootView, dialogRoot, tvConfirm);
    }
    // id holds the id of the lookup that failed, and this converts it to a package:type/name
    // resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
