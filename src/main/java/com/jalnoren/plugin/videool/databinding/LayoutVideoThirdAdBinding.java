/*
 * Binds the pre-roll ad layout and exposes its ad container, tip label and time label as typed
 * fields. Inflation always goes through bind, which resolves each child by id and throws, naming
 * the first one it cannot find.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoThirdAdBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final RelativeLayout preAdLayout;

  @NonNull
  public final AutoTextView preAdTip;

  @NonNull
  public final AutoTextView preAdTime;

  private LayoutVideoThirdAdBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull RelativeLayout preAdLayout, @NonNull AutoTextView preAdTip,
      @NonNull AutoTextView preAdTime) {
    this.rootView = rootView;
    this.preAdLayout = preAdLayout;
    this.preAdTip = preAdTip;
    this.preAdTime = preAdTime;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoThirdAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoThirdAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand when requested, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_video_third_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoThirdAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Unlike the lock binding, no field here aliases the root. All three fields are looked up as
      // children, in this order.
      id = R.id.lay_pre_ad;
      RelativeLayout preAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (preAdLayout == null) {
        break missingId;
      }

      id = R.id.tv_ad_pre_adtip;
      AutoTextView preAdTip = ViewBindings.findChildViewById(rootView, id);
      if (preAdTip == null) {
        break missingId;
      }

      id = R.id.tv_ad_pre_time;
      AutoTextView preAdTime = ViewBindings.findChildViewById(rootView, id);
      if (preAdTime == null) {
        break missingId;
      }

      // The root is cast to AutoRelativeLayout without a check, so a root of another type throws
      // ClassCastException here, after the children were found.
      return new LayoutVideoThirdAdBinding((AutoRelativeLayout) rootView, preAdLayout, preAdTip,
          preAdTime);
    }
    // id still holds the lookup that failed, for example R.id.tv_ad_pre_time if only the time
    // label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
