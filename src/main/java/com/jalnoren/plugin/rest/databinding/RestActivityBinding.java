/*
 * Binds the views of the rest_activity layout to typed fields so callers reach them without their
 * own lookups. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * seven children by ID in a fixed order and fails on the first one that is absent. The root itself
 * must be an AutoRelativeLayout.
 */
package com.jalnoren.plugin.rest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnoren.plugin.rest.R;
import com.jalnoren.widgets.CityButtonRelativeLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class RestActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it stays private and is reached only through getRoot.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LottieAnimationView lavRestingAni;

  @NonNull
  public final AutoTextView restHint;

  @NonNull
  public final AutoTextView restTimer;

  @NonNull
  public final ImageView settingButton;

  @NonNull
  public final CityButtonRelativeLayout unlockButton;

  @NonNull
  public final AutoStrokeTextView unlockText;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private RestActivityBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LottieAnimationView lavRestingAni, @NonNull AutoTextView restHint,
      @NonNull AutoTextView restTimer, @NonNull ImageView settingButton,
      @NonNull CityButtonRelativeLayout unlockButton, @NonNull AutoStrokeTextView unlockText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.lavRestingAni = lavRestingAni;
    this.restHint = restHint;
    this.restTimer = restTimer;
    this.settingButton = settingButton;
    this.unlockButton = unlockButton;
    this.unlockText = unlockText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the returned root has no parent and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so inflate returns the layout's own root rather than
    // the parent, and attaching is done by hand below. If attachToParent is true, parent must not
    // be null, or addView throws.
    View root = inflater.inflate(R.layout.rest_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first missing view. For example, if iv_icon is found but lav_resting_ani is not,
    // the error reports lav_resting_ani.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lav_resting_ani;
      LottieAnimationView lavRestingAni = ViewBindings.findChildViewById(rootView, id);
      if (lavRestingAni == null) {
        break missingId;
      }

      id = R.id.rest_hint;
      AutoTextView restHint = ViewBindings.findChildViewById(rootView, id);
      if (restHint == null) {
        break missingId;
      }

      id = R.id.rest_timer;
      AutoTextView restTimer = ViewBindings.findChildViewById(rootView, id);
      if (restTimer == null) {
        break missingId;
      }

      id = R.id.setting_button;
      ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.unlock_button;
      CityButtonRelativeLayout unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.id.unlock_text;
      AutoStrokeTextView unlockText = ViewBindings.findChildViewById(rootView, id);
      if (unlockText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not an AutoRelativeLayout.
      return new RestActivityBinding((AutoRelativeLayout) rootView, ivIcon, lavRestingAni,
          restHint, restTimer, settingButton, unlockButton, unlockText);
    }
    // Turns the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
