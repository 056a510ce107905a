/*
 * Binds the dialog_download_all layout: a root containing a border, a close area with its icon, an
 * SVGA icon, an ok button and a tips text. inflate builds the tree and calls bind, which resolves
 * the children by id in a fixed order and reuses the root as dialogRoot. On the first null lookup,
 * bind throws an exception carrying that id's resource name. All views end up in final fields set
 * once by the private constructor.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.jalnoren.widgets.CityButtonRelativeLayout;
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class DialogDownloadAllBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout border;

  /**
   * Found by the id close; this container is a separate view from closeIcon.
   */
  @NonNull
  public final AutoRelativeLayout close;

  @NonNull
  public final AutoRelativeLayout dialogRoot;

  @NonNull
  public final BBSVGAImageView icon;

  /**
   * Found by the id iv_btn_close, not by an id matching the field name.
   */
  @NonNull
  public final ImageView closeIcon;

  /**
   * Found by the id ok.
   */
  @NonNull
  public final CityButtonRelativeLayout okButton;

  @NonNull
  public final AutoTextView tips;

  private DialogDownloadAllBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout border, @NonNull AutoRelativeLayout close,
      @NonNull AutoRelativeLayout dialogRoot, @NonNull BBSVGAImageView icon,
      @NonNull ImageView closeIcon, @NonNull CityButtonRelativeLayout okButton,
      @NonNull AutoTextView tips) {
    this.rootView = rootView;
    this.border = border;
    this.close = close;
    this.dialogRoot = dialogRoot;
    this.icon = icon;
    this.closeIcon = closeIcon;
    this.okButton = okButton;
    this.tips = tips;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, which then receives the root through
    // addView; otherwise the parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_download_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadAllBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.border;
      AutoRelativeLayout border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.close;
      AutoRelativeLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root itself serves as dialogRoot, so it needs no lookup and cannot be reported
      // missing.
      AutoRelativeLayout dialogRoot = (AutoRelativeLayout) rootView;

      id = R.id.icon;
      BBSVGAImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Example: with border, close and icon present but iv_btn_close absent, id is
      // R.id.iv_btn_close when the break runs, so the message ends with id/iv_btn_close.
      id = R.id.iv_btn_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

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

      // border, close and dialogRoot share a type, so their order here must match the constructor
      // by position or the wrong views would be bound without a compile error.
      return new DialogDownloadAllBinding((AutoRelativeLayout) rootView, border, close, dialogRoot,
          icon, closeIcon, okButton, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
