/*
 * Binds the world_game_loading layout, whose root is an AutoLinearLayout, to four typed children:
 * ivVipTip, the BBSVGAImageView loadingImageView, and two text views. inflate builds the view tree
 * and passes its root to bind. bind checks the children in field order and throws on the first
 * missing id. The root cast comes last, so missing ids are reported before a wrong root type.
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
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAImageView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class WorldGameLoadingBinding implements ViewBinding {
  /**
   * getRoot returns this as an AutoLinearLayout, so only a layout whose root has that type can be
   * bound.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  @NonNull
  public final ImageView ivVipTip;

  @NonNull
  public final BBSVGAImageView loadingImageView;

  @NonNull
  public final AutoTextView loadingText;

  @NonNull
  public final AutoTextView loadingTextPoint;

  private WorldGameLoadingBinding(@NonNull AutoLinearLayout rootView, @NonNull ImageView ivVipTip,
      @NonNull BBSVGAImageView loadingImageView, @NonNull AutoTextView loadingText,
      @NonNull AutoTextView loadingTextPoint) {
    this.rootView = rootView;
    this.ivVipTip = ivVipTip;
    this.loadingImageView = loadingImageView;
    this.loadingText = loadingText;
    this.loadingTextPoint = loadingTextPoint;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorldGameLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldGameLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides the addView call below, since the inflater is told never to
    // attach. This keeps the parent's layout params but makes a non-null parent required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.world_game_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldGameLoadingBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_vip_tip;
      // The search walks the root's children in order and returns the first match, so with a
      // duplicated id the earliest child subtree wins. A root that is not a ViewGroup yields null
      // here, and bind then reports iv_vip_tip as missing.
      ImageView ivVipTip = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTip == null) {
        break missingId;
      }

      id = R.id.loading_imageView;
      BBSVGAImageView loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      id = R.id.loading_text;
      AutoTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loading_text_point;
      AutoTextView loadingTextPoint = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextPoint == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the cast to AutoLinearLayout can still
      // throw if the root has another type.
      return new WorldGameLoadingBinding((AutoLinearLayout) rootView, ivVipTip, loadingImageView,
          loadingText, loadingTextPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
