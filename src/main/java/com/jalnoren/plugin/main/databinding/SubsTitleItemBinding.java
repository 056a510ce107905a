/*
 * Binds the subs_title_item layout to three typed children and its AutoRelativeLayout root.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind looks up
 * each child by id, stores them in final fields, and throws a NullPointerException naming the
 * first id it cannot find. bind can also be called on a tree inflated elsewhere, as long as the
 * tree holds every required id.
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
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class SubsTitleItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as an AutoRelativeLayout
   * rather than a plain View.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoTextView topTitle;

  @NonNull
  public final AutoStrokeTextView strokeTitle;

  @NonNull
  public final AutoRelativeLayout background;

  private SubsTitleItemBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView topTitle, @NonNull AutoStrokeTextView strokeTitle,
      @NonNull AutoRelativeLayout background) {
    this.rootView = rootView;
    this.topTitle = topTitle;
    this.strokeTitle = strokeTitle;
    this.background = background;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater builds layout params from it
    // without attaching the view. The add is then done by hand, so a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.subs_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsTitleItemBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.atv_top_title;
      AutoTextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.stv_top_title;
      AutoStrokeTextView strokeTitle = ViewBindings.findChildViewById(rootView, id);
      if (strokeTitle == null) {
        break missingId;
      }

      id = R.id.v_background;
      AutoRelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing id is reported before a
      // root of the wrong type would raise a ClassCastException.
      return new SubsTitleItemBinding((AutoRelativeLayout) rootView, topTitle, strokeTitle,
          background);
    }
    // getResourceName gives the full package:id/entry form of the id, for example one ending in
    // id/v_background when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
