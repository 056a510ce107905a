/*
 * Holds typed references to the views of the fragment_space_manager layout. Either inflate
 * overload builds the view tree and hands it to bind, which looks up the two required children by
 * id, casts the root to AutoRelativeLayout and stores all three in final fields. A missing child
 * ends in an exception naming its id.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.google.android.material.tabs.TabLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class FragmentSpaceManagerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final TabLayout rgTitleTop;

  private FragmentSpaceManagerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull TabLayout rgTitleTop) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.rgTitleTop = rgTitleTop;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpaceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpaceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is left false
    // here and done by addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_space_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpaceManagerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the error path with id still holding the
    // id that was not found. For example, if fl_fragment is found but rg_titleTop is not, id is
    // left at R.id.rg_titleTop.
    missingId: {
      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.rg_titleTop;
      TabLayout rgTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (rgTitleTop == null) {
        break missingId;
      }

      return new FragmentSpaceManagerBinding((AutoRelativeLayout) rootView, flFragment,
          rgTitleTop);
    }
    // getResourceName gives the full package:id/entry form, so the message reads like "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
