/*
 * Binds the dialog_close_traffice_verify_switch layout: a root holding a border container, cancel
 * and ok buttons, and a tips text view. inflate creates the tree and hands it to bind. bind looks
 * up the four children by id in order and reuses the root as dialogRoot. If a lookup fails, it
 * throws with the resource name of the first missing id. The resulting fields are final and fixed
 * at bind time.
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
import com.jalnoren.widgets.CityButtonRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class DialogCloseTrafficeVerifySwitchBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout border;

  /**
   * Found by the id cancel.
   */
  @NonNull
  public final CityButtonRelativeLayout cancelButton;

  /**
   * Same object as rootView, kept as a second public field so the root can be reached under this
   * name.
   */
  @NonNull
  public final AutoRelativeLayout dialogRoot;

  /**
   * Found by the id ok.
   */
  @NonNull
  public final CityButtonRelativeLayout okButton;

  @NonNull
  public final AutoTextView tips;

  private DialogCloseTrafficeVerifySwitchBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout border, @NonNull CityButtonRelativeLayout cancelButton,
      @NonNull AutoRelativeLayout dialogRoot, @NonNull CityButtonRelativeLayout okButton,
      @NonNull AutoTextView tips) {
    this.rootView = rootView;
    this.border = border;
    this.cancelButton = cancelButton;
    this.dialogRoot = dialogRoot;
    this.okButton = okButton;
    this.tips = tips;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseTrafficeVerifySwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseTrafficeVerifySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. When attachToParent is true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_close_traffice_verify_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseTrafficeVerifySwitchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.border;
      AutoRelativeLayout border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.cancel;
      CityButtonRelativeLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Assigned without a lookup or null check, so id is not updated here; a failure in the next
      // lookup reports ok, not this view.
      AutoRelativeLayout dialogRoot = (AutoRelativeLayout) rootView;

      id = R.id.ok;
      CityButtonRelativeLayout okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tips;
      AutoTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The argument order must follow the constructor parameters exactly. border and dialogRoot
      // share a type, as do cancelButton and okButton, so a swap would still compile.
      return new DialogCloseTrafficeVerifySwitchBinding((AutoRelativeLayout) rootView, border,
          cancelButton, dialogRoot, okButton, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
