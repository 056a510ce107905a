/*
 * Binds the views of the dialog_subs_overdue layout to typed fields. inflate builds the layout and
 * passes the root to bind. bind looks up five required children by id and throws
 * NullPointerException naming the first one it cannot find.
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

/**
 * Subs过期弹窗
 */
public final class DialogSubsOverdueBinding implements ViewBinding {

  /**
   * The inflated root itself, cast in bind; it is separate from the rootLayout child.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * 边框
   */
  @NonNull
  public final View border;

  /**
   * 确认按钮
   */
  @NonNull
  public final CityButtonRelativeLayout confirmLayout;

  /**
   * Child found by R.id.layoutRoot, not the root view.
   */
  @NonNull
  public final AutoRelativeLayout rootLayout;

  @NonNull
  public final AutoTextView title;

  /**
   * 关闭
   */
  @NonNull
  public final View vClose;

  private DialogSubsOverdueBinding(@NonNull AutoRelativeLayout rootView, @NonNull View border,
      @NonNull CityButtonRelativeLayout confirmLayout, @NonNull AutoRelativeLayout rootLayout,
      @NonNull AutoTextView title, @NonNull View vClose) {
    this.rootView = rootView;
    this.border = border;
    this.confirmLayout = confirmLayout;
    this.rootLayout = rootLayout;
    this.title = title;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubsOverdueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params on the XML root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubsOverdueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view by hand; when attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_subs_overdue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubsOverdueBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // missing.
    missingId: {
      // The border field is read from the layoutBord id.
      id = R.id.layoutBord;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.layoutConfirm;
      CityButtonRelativeLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.layoutRoot;
      AutoRelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vClose;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // The layout's root must be an AutoRelativeLayout, or this cast throws ClassCastException.
      return new DialogSubsOverdueBinding((AutoRelativeLayout) rootView, border, confirmLayout,
          rootLayout, title, vClose);
    }
    // getResourceName returns the full "package:type/name" form, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
