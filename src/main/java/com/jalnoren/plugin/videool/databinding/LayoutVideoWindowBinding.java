/*
 * Binds the player window layout: an ExoPlayer PlayerView child plus the root, which also serves
 * as the container field. bind needs only player_view to be present and otherwise throws with its
 * resource name.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutVideoWindowBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AutoRelativeLayout containerLayout;

  private LayoutVideoWindowBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull PlayerView playerView, @NonNull AutoRelativeLayout containerLayout) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so when attachToParent is true the parent must be non-null for
    // the manual addView.
    View root = inflater.inflate(R.layout.layout_video_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // player_view is the only child looked up, so it is the only id a failure can report.
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // containerLayout and rootView are the same object. This cast runs after player_view is
      // found, so a root of another type throws ClassCastException rather than the missing-view
      // error.
      AutoRelativeLayout containerLayout = (AutoRelativeLayout) rootView;

      return new LayoutVideoWindowBinding((AutoRelativeLayout) rootView, playerView,
          containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
