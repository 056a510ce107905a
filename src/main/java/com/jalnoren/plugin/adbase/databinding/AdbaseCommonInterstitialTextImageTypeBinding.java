/*
 * View binding for the adbase_common_interstitial_text_image_type layout, exposing its
 * AutoRelativeLayout root and twelve child views as typed fields. inflate builds the layout and
 * calls bind. bind finds each view by id in a fixed order inside a labeled block and throws a
 * NullPointerException naming the first id it cannot find, so a layout lacking any of the twelve
 * ids cannot be bound. The constructor is private; bind is the only path to an instance.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.jalnoren.plugin.adbase.widget.InsertCloseView;
import com.ralbetec.jalnoren.autolayout.extensions.shadow.BBShadowView;
import com.ralbetec.jalnoren.autolayout.widget.AutoNinePatchLinearLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdbaseCommonInterstitialTextImageTypeBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundImageView adIv;

  @NonNull
  public final ImageView adTipIv;

  @NonNull
  public final AutoLinearLayout adView;

  @NonNull
  public final BBShadowView bgView;

  @NonNull
  public final AutoStrokeTextView bottomTv;

  @NonNull
  public final AutoNinePatchLinearLayout bottomView;

  /**
   * A Space, so it takes room in the layout without drawing anything.
   */
  @NonNull
  public final Space closeLocationView;

  @NonNull
  public final InsertCloseView closeView;

  @NonNull
  public final AutoTextView desTv;

  /**
   * Looked up as a child of the root, so here it is a separate view from rootView, unlike parentRl
   * in AdbaseBannerABinding.
   */
  @NonNull
  public final AutoRelativeLayout parentRl;

  @NonNull
  public final AutoStrokeTextView titleTv;

  @NonNull
  public final AutoNinePatchLinearLayout titleView;

  private AdbaseCommonInterstitialTextImageTypeBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView adIv, @NonNull ImageView adTipIv, @NonNull AutoLinearLayout adView,
      @NonNull BBShadowView bgView, @NonNull AutoStrokeTextView bottomTv,
      @NonNull AutoNinePatchLinearLayout bottomView, @NonNull Space closeLocationView,
      @NonNull InsertCloseView closeView, @NonNull AutoTextView desTv,
      @NonNull AutoRelativeLayout parentRl, @NonNull AutoStrokeTextView titleTv,
      @NonNull AutoNinePatchLinearLayout titleView) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.adTipIv = adTipIv;
    this.adView = adView;
    this.bgView = bgView;
    this.bottomTv = bottomTv;
    this.bottomView = bottomView;
    this.closeLocationView = closeLocationView;
    this.closeView = closeView;
    this.desTv = desTv;
    this.parentRl = parentRl;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseCommonInterstitialTextImageTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseCommonInterstitialTextImageTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, and the add is
    // done by hand below; attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.adbase_common_interstitial_text_image_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseCommonInterstitialTextImageTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out, id still
    // holds that view's id for the message built after the block.
    missingId: {
      id = R.id.adIv;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, so every id must sit below rootView.
      AutoRoundImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.adTipIv;
      ImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      id = R.id.adView;
      AutoLinearLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bgView;
      BBShadowView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomTv;
      AutoStrokeTextView bottomTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTv == null) {
        break missingId;
      }

      id = R.id.bottomView;
      AutoNinePatchLinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.closeLocationView;
      Space closeLocationView = ViewBindings.findChildViewById(rootView, id);
      if (closeLocationView == null) {
        break missingId;
      }

      id = R.id.closeView;
      InsertCloseView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.desTv;
      AutoTextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.parentRl;
      AutoRelativeLayout parentRl = ViewBindings.findChildViewById(rootView, id);
      if (parentRl == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AutoStrokeTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.titleView;
      AutoNinePatchLinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast still requires the root to be an
      // AutoRelativeLayout, or it throws a ClassCastException.
      return new AdbaseCommonInterstitialTextImageTypeBinding((AutoRelativeLayout) rootView, adIv,
          adTipIv, adView, bgView, bottomTv, bottomView, closeLocationView, closeView, desTv,
          parentRl, titleTv, titleView);
    }
    // getResourceName turns the id left by the failing step into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
