/*
 * Binds the item_selecttime layout: a RelativeLayout root, two plain View children and one
 * TextView, all looked up by id in bind. inflate builds the tree and passes it to bind, so each
 * instance holds every field. An absent child stops binding with an exception naming it.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;

public final class ItemSelecttimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so whatever view class carries pop_bottom_lin is accepted.
   */
  @NonNull
  public final View popBottomLine;

  @NonNull
  public final View popTopLine;

  @NonNull
  public final TextView timeText;

  private ItemSelecttimeBinding(@NonNull RelativeLayout rootView, @NonNull View popBottomLine,
      @NonNull View popTopLine, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.popBottomLine = popBottomLine;
    this.popTopLine = popTopLine;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelecttimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelecttimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_selecttime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelecttimeBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is pop_bottom_lin, pop_top_lin, tv_time. When more than one is absent, the
    // first in that order is reported.
    missingId: {
      id = R.id.pop_bottom_lin;
      View popBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (popBottomLine == null) {
        break missingId;
      }

      id = R.id.pop_top_lin;
      View popTopLine = ViewBindings.findChildViewById(rootView, id);
      if (popTopLine == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemSelecttimeBinding((RelativeLayout) rootView, popBottomLine, popTopLine,
          timeText);
    }
    // For example, if both lines are found but tv_time is absent, id holds R.id.tv_time and its
    // package:id/tv_time name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
