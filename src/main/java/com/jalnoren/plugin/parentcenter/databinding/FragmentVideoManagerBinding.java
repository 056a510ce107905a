/*
 * Binds the fragment_video_manager layout to six required child views plus its AutoRelativeLayout
 * root. inflate creates the tree and always goes through bind, so every instance has all fields
 * set. bind checks each id in turn and throws on the first one that is absent, naming it.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class FragmentVideoManagerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AutoRelativeLayout bottomLayout;

  @NonNull
  public final AutoRelativeLayout deleteLayout;

  @NonNull
  public final AutoRelativeLayout noDataLayout;

  @NonNull
  public final AutoTextView deleteText;

  private FragmentVideoManagerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView noDataImage, @NonNull RecyclerView recyclerView,
      @NonNull AutoRelativeLayout bottomLayout, @NonNull AutoRelativeLayout deleteLayout,
      @NonNull AutoRelativeLayout noDataLayout, @NonNull AutoTextView deleteText) {
    this.rootView = rootView;
    this.noDataImage = noDataImage;
    this.recyclerView = recyclerView;
    this.bottomLayout = bottomLayout;
    this.deleteLayout = deleteLayout;
    this.noDataLayout = noDataLayout;
    this.deleteText = deleteText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. The root is added by addView only when
    // requested, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoManagerBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which id is reported when several are absent: img_nodata is
    // tried first and tv_delete last.
    missingId: {
      id = R.id.img_nodata;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.recy_view;
      // The RecyclerView is returned as found, with no adapter or layout manager set here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rel_bttom;
      AutoRelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.rel_delete;
      AutoRelativeLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.rel_nodata;
      AutoRelativeLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AutoTextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups pass, so a wrong root type shows up as
      // ClassCastException, not as a missing-view message.
      return new FragmentVideoManagerBinding((AutoRelativeLayout) rootView, noDataImage,
          recyclerView, bottomLayout, deleteLayout, noDataLayout, deleteText);
    }
    // For example, with rel_delete absent, lookup stops right after rel_bttom succeeds. id then
    // holds R.id.rel_delete, and the NullPointerException text ends in its package:id/rel_delete
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
