/*
 * Wraps the pc_dialog_logout layout. inflate creates the view tree and passes its root to bind,
 * which looks up lay_logout, tv_cancel, tv_confirm and tv_tipInfo in turn and keeps them with the
 * root in final fields. bind throws naming the first id it cannot find, so every returned binding
 * is complete.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Use the {@link #inflate} and {@link #bind} methods to obtain an instance of this binding.
 */
public final class PcDialogLogoutBinding implements ViewBinding {

  /**
   * Private and exposed through getRoot as AutoRelativeLayout, the type the root is cast to in
   * bind.
   */
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final AutoRelativeLayout layLogout;

  @NonNull
  public final AutoTextView tvCancel;

  @NonNull
  public final AutoTextView tvConfirm;

  @NonNull
  public final AutoTextView tvTipInfo;

  private PcDialogLogoutBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoRelativeLayout layLogout, @NonNull AutoTextView tvCancel,
      @NonNull AutoTextView tvConfirm, @NonNull AutoTextView tvTipInfo) {
    this.root = root;
    this.layLogout = layLogout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTipInfo = tvTipInfo;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PcDialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcDialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout parameters from parent, while the
    // explicit addView keeps root as the view that bind searches.
    View root = inflater.inflate(R.layout.pc_dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcDialogLogoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search, so a break carries the id of the first view not found; if
    // lay_logout is missing, the error names it and none of the text views are searched.
    missingId: {
      id = R.id.lay_logout;
      AutoRelativeLayout layLogout = ViewBindings.findChildViewById(rootView, id);
      if (layLogout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AutoTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AutoTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // This id keeps its mixed case, tv_tipInfo, while the field is tvTipInfo, so searching the
      // code for one spelling will not find the other.
      id = R.id.tv_tipInfo;
      AutoTextView tvTipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not an AutoRelativeLayout.
      return new PcDialogLogoutBinding((AutoRelativeLayout) rootView, layLogout, tvCancel,
          tvConfirm, tvTipInfo);
    }
    // Builds the message from the full package:type/name resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
