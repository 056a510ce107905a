/*
 * Binds the fragment_eyerest layout to typed fields: inflate builds the view tree and hands its
 * root to bind, which finds the two required children, fl_fragment and rg_titleTop, and stores
 * them with the root in a holder whose references never change.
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

public final class FragmentEyerestBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final TabLayout rgTitleTop;

  private FragmentEyerestBinding(@NonNull AutoRelativeLayout rootView,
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
  public static FragmentEyerestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEyerestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attaching is always false here; addView
    // attaches afterwards, so bind gets the inflated root and not the parent. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_eyerest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEyerestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      return new FragmentEyerestBinding((AutoRelativeLayout) rootView, flFragment, rgTitleTop);
    }
    // Only a break reaches here, so id holds the failed lookup: if fl_fragment exists but
    // rg_titleTop does not, the message ends in id/rg_titleTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
