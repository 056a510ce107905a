/*
 * Wraps a layout whose AutoRelativeLayout root has no child views looked up by id, so the binding
 * exposes only that root.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class PcItemGameSonPackageBottomBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  private PcItemGameSonPackageBottomBinding(@NonNull AutoRelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PcItemGameSonPackageBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcItemGameSonPackageBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind casts. The
    // addView below then attaches it only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.pc_item_game_son_package_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcItemGameSonPackageBottomBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on rootView itself. A null view would
    // otherwise pass the cast below and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PcItemGameSonPackageBottomBinding((AutoRelativeLayout) rootView);
  }
}
