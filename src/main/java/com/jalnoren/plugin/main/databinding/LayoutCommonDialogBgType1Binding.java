/*
 * Wraps the root of layout_common_dialog_bg_type_1 and binds no child views by id. bind checks the
 * root for null and casts it to AutoRelativeLayout, and getRoot returns it.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.main.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutCommonDialogBgType1Binding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  private LayoutCommonDialogBgType1Binding(@NonNull AutoRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonDialogBgType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonDialogBgType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_dialog_bg_type_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonDialogBgType1Binding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException with the message rootView before the cast
    // is reached. A non-null root of another type instead fails at the cast with a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCommonDialogBgType1Binding((AutoRelativeLayout) rootView);
  }
}
