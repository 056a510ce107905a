/*
 * Wraps the item_video_cache_head layout. inflate creates the view tree, and bind fetches lin_top
 * and tv_sd_size from under its root, keeping both with the root in final fields. bind throws at
 * the first id it cannot find, so every instance holds all three views.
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
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Use the {@link #inflate} and {@link #bind} methods to obtain an instance of this binding.
 */
public final class ItemVideoCacheHeadBinding implements ViewBinding {

  /**
   * Private and reached through getRoot, which keeps the AutoRelativeLayout type that bind casts
   * to.
   */
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final AutoLinearLayout linTop;

  @NonNull
  public final AutoTextView tvSdSize;

  private ItemVideoCacheHeadBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoLinearLayout linTop, @NonNull AutoTextView tvSdSize) {
    this.root = root;
    this.linTop = linTop;
    this.tvSdSize = tvSdSize;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoCacheHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCacheHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout parameters, while attach stays false so that root, not
    // parent, is the view passed to bind.
    View root = inflater.inflate(R.layout.item_video_cache_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCacheHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // lin_top is searched first, so if both views are missing only lin_top appears in the error,
    // and tv_sd_size is never looked up.
    missingId: {
      id = R.id.lin_top;
      AutoLinearLayout linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.tv_sd_size;
      AutoTextView tvSdSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSdSize == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an AutoRelativeLayout.
      return new ItemVideoCacheHeadBinding((AutoRelativeLayout) rootView, linTop, tvSdSize);
    }
    // id still holds the id of the lookup that failed, and this turns it into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
