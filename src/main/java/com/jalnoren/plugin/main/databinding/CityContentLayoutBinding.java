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
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout;
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAImageView;
import com.ralbetec.jalnoren.main.home.recyclerview.CityMainRecyclerView;
import com.ralbetec.jalnoren.main.widgets.DynamicImage;
import com.ralbetec.jalnoren.main.widgets.PurchaseEnterView;
import com.ralbetec.jalnoren.main.widgets.falling.FallingView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Holds the root and sixteen child views of R.layout.city_content_layout. Each is found once in
 * bind and never reassigned. Every one is required, so binding fails if any is absent.
 */
public final class CityContentLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundRelativeLayout contentLayout;

  @NonNull
  public final AutoRelativeLayout settingLayout;

  @NonNull
  public final DynamicImage blindfold;

  @NonNull
  public final ImageView bugCityForeground;

  @NonNull
  public final FallingView cityRootLayout;

  @NonNull
  public final ImageView switchLeftIcon;

  @NonNull
  public final PurchaseEnterView switchRightIcon;

  @NonNull
  public final AutoRelativeLayout bottomDoneLayout;

  @NonNull
  public final AutoLinearLayout switchRightLayout;

  @NonNull
  public final ImageView bottomNewLayout;

  @NonNull
  public final CityMainRecyclerView bottomPurchasedLayout;

  @NonNull
  public final BBSVGAImageView cityLayout;

  @NonNull
  public final BBSVGAImageView decorateLeft;

  @NonNull
  public final BBSVGAImageView decorateLeftCloud;

  @NonNull
  public final AutoLinearLayout switchLeft;

  @NonNull
  public final AutoLinearLayout switchRight;

  private CityContentLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundRelativeLayout contentLayout, @NonNull AutoRelativeLayout settingLayout,
      @NonNull DynamicImage blindfold, @NonNull ImageView bugCityForeground, @NonNull FallingView cityRootLayout,
      @NonNull ImageView switchLeftIcon, @NonNull PurchaseEnterView switchRightIcon,
      @NonNull AutoRelativeLayout bottomDoneLayout, @NonNull AutoLinearLayout switchRightLayout,
      @NonNull ImageView bottomNewLayout, @NonNull CityMainRecyclerView bottomPurchasedLayout,
      @NonNull BBSVGAImageView cityLayout, @NonNull BBSVGAImageView decorateLeft,
      @NonNull BBSVGAImageView decorateLeftCloud, @NonNull AutoLinearLayout switchLeft,
      @NonNull AutoLinearLayout switchRight) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.settingLayout = settingLayout;
    this.blindfold = blindfold;
    this.bugCityForeground = bugCityForeground;
    this.cityRootLayout = cityRootLayout;
    this.switchLeftIcon = switchLeftIcon;
    this.switchRightIcon = switchRightIcon;
    this.bottomDoneLayout = bottomDoneLayout;
    this.switchRightLayout = switchRightLayout;
    this.bottomNewLayout = bottomNewLayout;
    this.bottomPurchasedLayout = bottomPurchasedLayout;
    this.cityLayout = cityLayout;
    this.decorateLeft = decorateLeft;
    this.decorateLeftCloud = decorateLeftCloud;
    this.switchLeft = switchLeft;
    this.switchRight = switchRight;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static CityContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params are generated. Attaching inside inflate would
    // return the parent rather than the new root, so attaching is done separately below.
    View root = inflater.inflate(R.layout.city_content_layout, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by id below the root and throws NullPointerException naming the
   * first one missing. The lookup order decides which id is reported when several are absent.
   */
  @NonNull
  public static CityContentLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // Some field names differ from their ids: contentLayout comes from city_content_layout and
      // settingLayout from city_setting_layout.
      id = R.id.city_content_layout;
      // A view with this id but another type fails with ClassCastException at this assignment, not
      // with the missing-view error.
      AutoRoundRelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.city_setting_layout;
      AutoRelativeLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.diBg;
      DynamicImage blindfold = ViewBindings.findChildViewById(rootView, id);
      if (blindfold == null) {
        break missingId;
      }

      id = R.id.download_all;
      ImageView bugCityForeground = ViewBindings.findChildViewById(rootView, id);
      if (bugCityForeground == null) {
        break missingId;
      }

      id = R.id.fallingView;
      FallingView cityRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityRootLayout == null) {
        break missingId;
      }

      id = R.id.gesture;
      ImageView switchLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchLeftIcon == null) {
        break missingId;
      }

      id = R.id.layoutBuy;
      PurchaseEnterView switchRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchRightIcon == null) {
        break missingId;
      }

      id = R.id.layoutFreeTrial;
      AutoRelativeLayout bottomDoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomDoneLayout == null) {
        break missingId;
      }

      id = R.id.layoutWatch;
      AutoLinearLayout switchRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchRightLayout == null) {
        break missingId;
      }

      id = R.id.parent_center;
      ImageView bottomNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomNewLayout == null) {
        break missingId;
      }

      id = R.id.recycleView;
      CityMainRecyclerView bottomPurchasedLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomPurchasedLayout == null) {
        break missingId;
      }

      id = R.id.svga_yun1;
      BBSVGAImageView cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.svga_yun2;
      BBSVGAImageView decorateLeft = ViewBindings.findChildViewById(rootView, id);
      if (decorateLeft == null) {
        break missingId;
      }

      id = R.id.svga_yun3;
      BBSVGAImageView decorateLeftCloud = ViewBindings.findChildViewById(rootView, id);
      if (decorateLeftCloud == null) {
        break missingId;
      }

      id = R.id.switchLeft;
      AutoLinearLayout switchLeft = ViewBindings.findChildViewById(rootView, id);
      if (switchLeft == null) {
        break missingId;
      }

      id = R.id.switchRight;
      AutoLinearLayout switchRight = ViewBindings.findChildViewById(rootView, id);
      if (switchRight == null) {
        break missingId;
      }

      // rootView must itself be an AutoRelativeLayout; any other root type throws
      // ClassCastException here.
      return new CityContentLayoutBinding((AutoRelativeLayout) rootView, contentLayout,
          settingLayout, blindfold, bugCityForeground, cityRootLayout, switchLeftIcon, switchRightIcon, bottomDoneLayout,
          switchRightLayout, bottomNewLayout, bottomPurchasedLayout, cityLayout, decorateLeft, decorateLeftCloud, switchLeft,
          switchRight);
    }
    // This is reached only by break. id holds the first missing view, and getResourceName turns it
    // into the full "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
