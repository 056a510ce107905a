/*
 * Wraps the adbase_common_interstitial_irregular_type layout. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up the four child views by id and returns them
 * together with the RelativeLayout root. Callers then read the public fields, and bind throws as
 * soon as any required child is absent.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.jalnoren.plugin.adbase.widget.InsertCloseView;

/**
 * Holds the views of the adbase_common_interstitial_irregular_type layout; every field is non-null
 * once bind returns.
 */
public final class AdbaseCommonInterstitialIrregularTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adIv;

  @NonNull
  public final ImageView adTipIv;

  @NonNull
  public final ImageView bottomIv;

  @NonNull
  public final InsertCloseView closeView;

  private AdbaseCommonInterstitialIrregularTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView adIv, @NonNull ImageView adTipIv, @NonNull ImageView bottomIv,
      @NonNull InsertCloseView closeView) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.adTipIv = adTipIv;
    this.bottomIv = bottomIv;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseCommonInterstitialIrregularTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseCommonInterstitialIrregularTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so it still takes its layout params
    // from parent; it is added only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adbase_common_interstitial_irregular_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseCommonInterstitialIrregularTypeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so after a break id names the first missing
    // view, checked in the order adIv, adTipIv, bottomIv, closeView.
    missingId: {
      id = R.id.adIv;
      ImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }
      id = R.id.adTipIv;
      ImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }
      id = R.id.bottomIv;
      ImageView bottomIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomIv == null) {
        break missingId;
      }
      id = R.id.closeView;
      InsertCloseView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }
      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AdbaseCommonInterstitialIrregularTypeBinding((RelativeLayout) rootView, adIv,
          adTipIv, bottomIv, closeView);
    }
    // Reached only through a break: the missing id's resource name, such as the package's
    // id/closeView, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
