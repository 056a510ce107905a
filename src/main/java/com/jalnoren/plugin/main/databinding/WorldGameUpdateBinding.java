/*
 * Binds the world_game_update layout to twelve typed views plus its AutoRelativeLayout root.
 * inflate builds the view tree and hands the root to bind, which resolves each id in declaration
 * order and takes contentRoot from the root itself. bind throws a NullPointerException naming the
 * first id it does not find. Every field is final and set once in the private constructor, so a
 * binding always refers to the single tree it was built from.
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
import com.jalnoren.widgets.CityButtonRelativeLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class WorldGameUpdateBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout alContent;

  /**
   * The same object as rootView; bind takes it from the root rather than by id.
   */
  @NonNull
  public final AutoRelativeLayout contentRoot;

  /**
   * 继续 area
   */
  @NonNull
  public final CityButtonRelativeLayout continueButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivSideBar;

  @NonNull
  public final AutoRelativeLayout rlBg;

  @NonNull
  public final AutoRelativeLayout rlIcon;

  @NonNull
  public final SVGAImageView svgaIv;

  @NonNull
  public final AutoTextView tvContinue;

  @NonNull
  public final AutoTextView tvName;

  @NonNull
  public final AutoTextView tvUpdate;

  /**
   * Shares the CityButtonRelativeLayout type with continueButton, so only their ids, update_button
   * and continue_button, tell the two apart.
   */
  @NonNull
  public final CityButtonRelativeLayout updateButton;

  private WorldGameUpdateBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout alContent, @NonNull AutoRelativeLayout contentRoot,
      @NonNull CityButtonRelativeLayout continueButton, @NonNull ImageView icon,
      @NonNull ImageView ivSideBar, @NonNull AutoRelativeLayout rlBg,
      @NonNull AutoRelativeLayout rlIcon, @NonNull SVGAImageView svgaIv,
      @NonNull AutoTextView tvContinue, @NonNull AutoTextView tvName, @NonNull AutoTextView tvUpdate,
      @NonNull CityButtonRelativeLayout updateButton) {
    this.rootView = rootView;
    this.alContent = alContent;
    this.contentRoot = contentRoot;
    this.continueButton = continueButton;
    this.icon = icon;
    this.ivSideBar = ivSideBar;
    this.rlBg = rlBg;
    this.rlIcon = rlIcon;
    this.svgaIv = svgaIv;
    this.tvContinue = tvContinue;
    this.tvName = tvName;
    this.tvUpdate = tvUpdate;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorldGameUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldGameUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent is honoured by the addView call
    // below, so a true value with a null parent throws there.
    View root = inflater.inflate(R.layout.world_game_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldGameUpdateBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.alContent;
      // Looked up before the root cast below, so a tree without alContent reports that id even if
      // its root is not an AutoRelativeLayout. A root that is not a ViewGroup also lands here,
      // since the search then returns null.
      AutoRelativeLayout alContent = ViewBindings.findChildViewById(rootView, id);
      if (alContent == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById never matches the root itself. If
      // alContent was found but the root is some other ViewGroup, this cast throws
      // ClassCastException before the remaining ids are checked.
      AutoRelativeLayout contentRoot = (AutoRelativeLayout) rootView;

      id = R.id.continue_button;
      CityButtonRelativeLayout continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivSideBar;
      ImageView ivSideBar = ViewBindings.findChildViewById(rootView, id);
      if (ivSideBar == null) {
        break missingId;
      }

      id = R.id.rlBg;
      AutoRelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.rlIcon;
      AutoRelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      id = R.id.svgaIv;
      // Each found view is cast to the local's type on assignment, so a view of another class
      // under an expected id throws ClassCastException rather than the missing-view error.
      SVGAImageView svgaIv = ViewBindings.findChildViewById(rootView, id);
      if (svgaIv == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      AutoTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvName;
      AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      AutoTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.update_button;
      CityButtonRelativeLayout updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // The root is cast again here; since it is the same object as contentRoot, the two fields
      // always match.
      return new WorldGameUpdateBinding((AutoRelativeLayout) rootView, alContent, contentRoot,
          continueButton, icon, ivSideBar, rlBg, rlIcon, svgaIv, tvContinue, tvName, tvUpdate,
          updateButton);
    }
    // The last id assigned before the break is the missing one. For example, if only tvUpdate is
    // absent, the name resolves to the package:id/tvUpdate form and the earlier ids are known to
    // be present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
