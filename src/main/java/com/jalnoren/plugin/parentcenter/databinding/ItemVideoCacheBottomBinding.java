/*
 * Wraps the item_video_cache_bottom layout, whose root has no child views bound by id. inflate
 * builds the tree and passes its root to bind, which only checks for null and casts the view to
 * AutoRelativeLayout.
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

/**
 * Use the {@link #inflate} and {@link #bind} methods to obtain an instance of this binding.
 */
public final class ItemVideoCacheBottomBinding implements ViewBinding {

  @NonNull
  private final AutoRelativeLayout root;

  private ItemVideoCacheBottomBinding(@NonNull AutoRelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoCacheBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCacheBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters for the root here. The addView below does the
    // attaching, so root stays the layout's own view and is never parent.
    View root = inflater.inflate(R.layout.item_video_cache_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCacheBottomBinding bind(@NonNull View rootView) {
    // @NonNull is only a hint, so a null from a caller still reaches this line and fails with the
    // message rootView instead of inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemVideoCacheBottomBinding((AutoRelativeLayout) rootView);
  }
}
