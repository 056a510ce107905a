/*
 * Binds the views of the layout_building layout to typed fields. bind looks up 14 required
 * children by id in a fixed order, breaks out at the first missing one and throws with its
 * resource name. If all are found, it casts the root to AutoRelativeLayout and passes it with the
 * children to the private constructor. The constructor fills two more fields itself: contentLayout
 * is set to the root, and buildingLayout is found with findViewById. bind checks neither of them.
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
import com.ralbetec.jalnoren.main.widgets.CircleProgressBar;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

import org.libpag.PAGImageView;

/**
 * The fields hold SVGA, PAG, progress and plain image views side by side. This class only hands
 * out the references and starts or stops no animation.
 */
public final class LayoutBuildingBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /** The root, which the building view pads. */
  @NonNull
  public final AutoRelativeLayout contentLayout;

  /** The layout holding the building images. */
  @NonNull
  public final View buildingLayout;

  @NonNull
  public final BBSVGAImageView createCzImage;

  @NonNull
  public final BBSVGAImageView createPendingImage;

  @NonNull
  public final BBSVGAImageView createStarImage;

  @NonNull
  public final BBSVGAImageView createYwImage;

  @NonNull
  public final AutoRelativeLayout statusRootLayout;

  @NonNull
  public final PAGImageView buildingPagImage;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final ImageView stateIconImage;

  /**
   * stateIconBgView is a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View stateIconBgView;

  @NonNull
  public final ImageView stateIconSubsImage;

  @NonNull
  public final AutoRelativeLayout stateLayout;

  @NonNull
  public final BBSVGAImageView stateUnlockImage;

  @NonNull
  public final BBSVGAImageView buildingSvgaImage;

  @NonNull
  public final AutoTextView infoText;

  /**
   * contentLayout and buildingLayout are not parameters. They are derived from rootView inside
   * this constructor.
   */
  private LayoutBuildingBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull BBSVGAImageView createCzImage, @NonNull BBSVGAImageView createPendingImage,
      @NonNull BBSVGAImageView createStarImage, @NonNull BBSVGAImageView createYwImage,
      @NonNull AutoRelativeLayout statusRootLayout, @NonNull PAGImageView buildingPagImage,
      @NonNull CircleProgressBar progressBar, @NonNull ImageView stateIconImage,
      @NonNull View stateIconBgView, @NonNull ImageView stateIconSubsImage,
      @NonNull AutoRelativeLayout stateLayout, @NonNull BBSVGAImageView stateUnlockImage,
      @NonNull BBSVGAImageView buildingSvgaImage, @NonNull AutoTextView infoText) {
    this.rootView = rootView;
    // contentLayout is the same object as the private rootView, so getRoot and contentLayout
    // return the same view.
    this.contentLayout = rootView;
    // Unlike the other children, this one is found with findViewById, which can also match
    // rootView itself. It is not among bind's required lookups, so bind never throws when it is
    // absent; findViewById returns null in that case.
    this.buildingLayout = rootView.findViewById(R.id.building_layout);
    this.createCzImage = createCzImage;
    this.createPendingImage = createPendingImage;
    this.createStarImage = createStarImage;
    this.createYwImage = createYwImage;
    this.statusRootLayout = statusRootLayout;
    this.buildingPagImage = buildingPagImage;
    this.progressBar = progressBar;
    this.stateIconImage = stateIconImage;
    this.stateIconBgView = stateIconBgView;
    this.stateIconSubsImage = stateIconSubsImage;
    this.stateLayout = stateLayout;
    this.stateUnlockImage = stateUnlockImage;
    this.buildingSvgaImage = buildingSvgaImage;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching, so the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand only when asked. Passing true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_building, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuildingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first null and leaves id at the failed lookup, so the throw
    // below names exactly that view. All lookups after it are skipped.
    missingId: {
      id = R.id.create_cz;
      BBSVGAImageView createCz = ViewBindings.findChildViewById(rootView, id);
      if (createCz == null) {
        break missingId;
      }

      id = R.id.create_pending;
      BBSVGAImageView createPending = ViewBindings.findChildViewById(rootView, id);
      if (createPending == null) {
        break missingId;
      }

      id = R.id.create_star;
      BBSVGAImageView createStar = ViewBindings.findChildViewById(rootView, id);
      if (createStar == null) {
        break missingId;
      }

      id = R.id.create_yw;
      BBSVGAImageView createYw = ViewBindings.findChildViewById(rootView, id);
      if (createYw == null) {
        break missingId;
      }

      id = R.id.layoutStatusRoot;
      AutoRelativeLayout layoutStatusRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusRoot == null) {
        break missingId;
      }

      id = R.id.pagBuilding;
      PAGImageView buildingPagImage = ViewBindings.findChildViewById(rootView, id);
      if (buildingPagImage == null) {
        break missingId;
      }

      id = R.id.progress;
      CircleProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.state_icon_bg;
      View stateIconBg = ViewBindings.findChildViewById(rootView, id);
      if (stateIconBg == null) {
        break missingId;
      }

      id = R.id.state_icon_subs;
      ImageView stateIconSubs = ViewBindings.findChildViewById(rootView, id);
      if (stateIconSubs == null) {
        break missingId;
      }

      id = R.id.state_layout;
      AutoRelativeLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.state_unlock;
      BBSVGAImageView stateUnlock = ViewBindings.findChildViewById(rootView, id);
      if (stateUnlock == null) {
        break missingId;
      }

      id = R.id.svgaBuilding;
      BBSVGAImageView svgaBuilding = ViewBindings.findChildViewById(rootView, id);
      if (svgaBuilding == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AutoTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root is cast to AutoRelativeLayout only after all 14 lookups succeed. A root of
      // another type then fails with a ClassCastException instead of the missing-view exception.
      return new LayoutBuildingBinding((AutoRelativeLayout) rootView, createCz, createPending,
          createStar, createYw, layoutStatusRoot, buildingPagImage, progress, stateIcon, stateIconBg,
          stateIconSubs, stateLayout, stateUnlock, svgaBuilding, tvInfo);
    }
    // getResourceName turns the failed id into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
