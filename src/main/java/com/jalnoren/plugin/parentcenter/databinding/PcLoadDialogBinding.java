/*
 * Binds the loading dialog layout: a LinearLayout root with a progress bar and a message text
 * view, both plain platform widgets. Either inflate overload creates the tree from
 * R.layout.pc_load_dialog and passes it to bind. bind resolves pb_load, then tv_load_dialog, and
 * builds the binding only when both exist.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;

public final class PcLoadDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  private PcLoadDialogBinding(@NonNull LinearLayout root, @NonNull ProgressBar progressBar,
      @NonNull TextView messageText) {
    this.root = root;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PcLoadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcLoadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so inflate returns the layout root itself.
    // attachToParent set to true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.pc_load_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcLoadDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pb_load;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_load_dialog;
      // This lookup is reached only after pb_load was found, so a failure here reports
      // tv_load_dialog.
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new PcLoadDialogBinding((LinearLayout) rootView, progressBar, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
