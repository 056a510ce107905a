/*
 * Binds the cinema_banner layout to typed references for its AutoRelativeLayout root, an ImageView
 * and a CityMainRecyclerView. inflate creates the tree and bind looks up both ids, throwing a
 * NullPointerException that names the first one missing.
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
import com.ralbetec.jalnoren.main.home.recyclerview.CityMainRecyclerView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class CinemaBannerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView bannerForeground;

  /**
   * Read from the id recycleView, which is spelled differently from the field.
   */
  @NonNull
  public final CityMainRecyclerView recyclerView;

  private CinemaBannerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView bannerForeground, @NonNull CityMainRecyclerView recyclerView) {
    this.rootView = rootView;
    this.bannerForeground = bannerForeground;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CinemaBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CinemaBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; when attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.cinema_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CinemaBannerBinding bind(@NonNull View rootView) {
    int id;
    // bannerForeground is checked first, so if both views are missing only its id is reported.
    missingId: {
      id = R.id.bannerForeground;
      ImageView bannerForeground = ViewBindings.findChildViewById(rootView, id);
      if (bannerForeground == null) {
        break missingId;
      }

      id = R.id.recycleView;
      CityMainRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout or this cast throws ClassCastException.
      return new CinemaBannerBinding((AutoRelativeLayout) rootView, bannerForeground, recyclerView);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
