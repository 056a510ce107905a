/*
 * Wraps the pc_dialog_download_manager layout. inflate builds the tree and passes its root to
 * bind, which finds lay_logout, tv_cancel, tv_confirm and tv_title beneath it and stores them with
 * the root. bind throws at the first id it cannot find, so a binding never holds a null view.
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
public final class PcDialogDownloadManagerBinding implements ViewBinding {

  /**
   * Kept private behind getRoot, which returns it as AutoRelativeLayout after the cast in bind.
   */
  @NonNull
  private final AutoRelativeLayout root;

  /**
   * Another AutoRelativeLayout beneath the root, found by id, and a separate view from root.
   */
  @NonNull
  public final AutoRelativeLayout layLogout;

  @NonNull
  public final AutoTextView tvCancel;

  @NonNull
  public final AutoTextView tvConfirm;

  @NonNull
  public final AutoTextView tvTitle;

  private PcDialogDownloadManagerBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoRelativeLayout layLogout, @NonNull AutoTextView tvCancel,
      @NonNull AutoTextView tvConfirm, @NonNull AutoTextView tvTitle) {
    this.root = root;
    this.layLogout = layLogout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PcDialogDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcDialogDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters. The root is attached by the addView call below, so
    // bind receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.pc_dialog_download_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcDialogDownloadManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in field order, and each sets id first. The first absent view ends the
    // block with its id kept; for example, a missing tv_confirm is reported, and tv_title is
    // skipped.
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

      id = R.id.tv_title;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an AutoRelativeLayout.
      return new PcDialogDownloadManagerBinding((AutoRelativeLayout) rootView, layLogout, tvCancel,
          tvConfirm, tvTitle);
    }
    // Converts the failing id to its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
