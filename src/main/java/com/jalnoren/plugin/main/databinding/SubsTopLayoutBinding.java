/*
 * Binds the subs_top_layout layout to six typed children under an AutoRelativeLayout root. inflate
 * builds the tree and hands its root to bind, which resolves the children in a fixed order and
 * stores them in final fields set once by the private constructor. Lookups stop at the first
 * missing id, so the thrown NullPointerException names only that one, even if later ids are absent
 * too. The root is cast last, after all lookups have passed.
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
import com.ralbetec.jalnoren.main.home.recyclerview.FlingRecyclerView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class SubsTopLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout topBox;

  /**
   * Holds the view with id iv_spring.
   */
  @NonNull
  public final ImageView spinnerImage;

  @NonNull
  public final ImageView ivTopArrow;

  /**
   * Holds the view with id left_gear, and spinnerInner below holds right_gear, so these field
   * names do not follow their ids.
   */
  @NonNull
  public final ImageView spinnerOuter;

  @NonNull
  public final ImageView spinnerInner;

  /**
   * Looked up by the title_list id and typed as FlingRecyclerView, so callers can use its own
   * methods without a cast.
   */
  @NonNull
  public final FlingRecyclerView titleRecyclerView;

  private SubsTopLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout topBox, @NonNull ImageView spinnerImage, @NonNull ImageView ivTopArrow,
      @NonNull ImageView spinnerOuter, @NonNull ImageView spinnerInner,
      @NonNull FlingRecyclerView titleRecyclerView) {
    this.rootView = rootView;
    this.topBox = topBox;
    this.spinnerImage = spinnerImage;
    this.ivTopArrow = ivTopArrow;
    this.spinnerOuter = spinnerOuter;
    this.spinnerInner = spinnerInner;
    this.titleRecyclerView = titleRecyclerView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView call below, because the inflater itself never
    // attaches. This keeps the parent's layout params, but parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.subs_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsTopLayoutBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup searches the root's direct children and their descendants, not the root
      // itself. The found view is cast to the local's type, so a view of another type under the
      // same id throws ClassCastException here rather than the missing-view error.
      id = R.id.all_top_box;
      AutoLinearLayout topBox = ViewBindings.findChildViewById(rootView, id);
      if (topBox == null) {
        break missingId;
      }

      id = R.id.iv_spring;
      ImageView spinnerImage = ViewBindings.findChildViewById(rootView, id);
      if (spinnerImage == null) {
        break missingId;
      }

      id = R.id.iv_top_arrow;
      ImageView ivTopArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTopArrow == null) {
        break missingId;
      }

      id = R.id.left_gear;
      ImageView spinnerOuter = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOuter == null) {
        break missingId;
      }

      id = R.id.right_gear;
      ImageView spinnerInner = ViewBindings.findChildViewById(rootView, id);
      if (spinnerInner == null) {
        break missingId;
      }

      id = R.id.title_list;
      FlingRecyclerView titleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (titleRecyclerView == null) {
        break missingId;
      }

      return new SubsTopLayoutBinding((AutoRelativeLayout) rootView, topBox, spinnerImage, ivTopArrow,
          spinnerOuter, spinnerInner, titleRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
