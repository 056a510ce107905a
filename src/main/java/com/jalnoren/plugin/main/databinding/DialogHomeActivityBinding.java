/*
 * Binds the dialog_home_activity layout, whose root holds a dialog box container and three SVGA
 * image views used as a close button, a cover and an action button. inflate creates the view tree
 * and passes it to bind. bind finds the four children by id in order, then either constructs the
 * binding or throws naming the first id not found.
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
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class DialogHomeActivityBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Found by the id dialog_box.
   */
  @NonNull
  public final AutoRelativeLayout dialogBox;

  /**
   * Found by the id ivClose.
   */
  @NonNull
  public final BBSVGAImageView closeButton;

  /**
   * Found by the id svgaCover.
   */
  @NonNull
  public final BBSVGAImageView cover;

  /**
   * Found by the id vButton.
   */
  @NonNull
  public final BBSVGAImageView button;

  private DialogHomeActivityBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout dialogBox, @NonNull BBSVGAImageView closeButton,
      @NonNull BBSVGAImageView cover, @NonNull BBSVGAImageView button) {
    this.rootView = rootView;
    this.dialogBox = dialogBox;
    this.closeButton = closeButton;
    this.cover = cover;
    this.button = button;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the root to it is a separate step that
    // requires the parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.dialog_box;
      AutoRelativeLayout dialogBox = ViewBindings.findChildViewById(rootView, id);
      if (dialogBox == null) {
        break missingId;
      }

      id = R.id.ivClose;
      BBSVGAImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.svgaCover;
      BBSVGAImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.vButton;
      BBSVGAImageView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // closeButton, cover and button share a type, so swapping them here would compile yet bind
      // the wrong views; keep this order equal to the constructor's.
      return new DialogHomeActivityBinding((AutoRelativeLayout) rootView, dialogBox, closeButton,
          cover, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
