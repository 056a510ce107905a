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
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * Holds the views of R.layout.activity_city_main. Four fields are bindings of included layouts
 * rather than plain views, and each is checked by its own bind().
 */
public final class ActivityCityMainBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout arlSubsSwitchLeft;

  @NonNull
  public final AutoRelativeLayout arlSubsSwitchRight;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View blindfold;

  @NonNull
  public final ImageView bugCityForeground;

  /**
   * A binding of the included layout, not a View. Its top view is reached through its getRoot().
   */
  @NonNull
  public final CityContentLayoutBinding cityRootLayout;

  @NonNull
  public final ImageView ivSubsSwitchLeft;

  @NonNull
  public final ImageView ivSubsSwitchRight;

  @NonNull
  public final SubsBottomDoneLayoutBinding subsBottomDoneLayout;

  @NonNull
  public final AutoRelativeLayout subsBottomLayout;

  @NonNull
  public final SubsBottomNewLayoutBinding subsBottomNewLayout;

  @NonNull
  public final SubsBottomPurchasedLayoutBinding subsBottomPurchasedLayout;

  @NonNull
  public final AutoRelativeLayout subsCityLayout;

  @NonNull
  public final ImageView subsDecorateLeft;

  @NonNull
  public final ImageView subsDecorateLeftYun;

  @NonNull
  public final ImageView subsDecorateRight;

  @NonNull
  public final ImageView subsDecorateRightYun;

  @NonNull
  public final ImageView subsReturn;

  @NonNull
  public final AutoLinearLayout subsSettingLayout;

  @NonNull
  public final SubsTopLayoutBinding subsTopLayout;

  private ActivityCityMainBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout arlSubsSwitchLeft, @NonNull AutoRelativeLayout arlSubsSwitchRight,
      @NonNull View blindfold, @NonNull ImageView bugCityForeground,
      @NonNull CityContentLayoutBinding cityRootLayout, @NonNull ImageView ivSubsSwitchLeft,
      @NonNull ImageView ivSubsSwitchRight,
      @NonNull SubsBottomDoneLayoutBinding subsBottomDoneLayout,
      @NonNull AutoRelativeLayout subsBottomLayout,
      @NonNull SubsBottomNewLayoutBinding subsBottomNewLayout,
      @NonNull SubsBottomPurchasedLayoutBinding subsBottomPurchasedLayout,
      @NonNull AutoRelativeLayout subsCityLayout, @NonNull ImageView subsDecorateLeft,
      @NonNull ImageView subsDecorateLeftYun, @NonNull ImageView subsDecorateRight,
      @NonNull ImageView subsDecorateRightYun, @NonNull ImageView subsReturn,
      @NonNull AutoLinearLayout subsSettingLayout,
      @NonNull SubsTopLayoutBinding subsTopLayout) {
    this.rootView = rootView;
    this.arlSubsSwitchLeft = arlSubsSwitchLeft;
    this.arlSubsSwitchRight = arlSubsSwitchRight;
    this.blindfold = blindfold;
    this.bugCityForeground = bugCityForeground;
    this.cityRootLayout = cityRootLayout;
    this.ivSubsSwitchLeft = ivSubsSwitchLeft;
    this.ivSubsSwitchRight = ivSubsSwitchRight;
    this.subsBottomDoneLayout = subsBottomDoneLayout;
    this.subsBottomLayout = subsBottomLayout;
    this.subsBottomNewLayout = subsBottomNewLayout;
    this.subsBottomPurchasedLayout = subsBottomPurchasedLayout;
    this.subsCityLayout = subsCityLayout;
    this.subsDecorateLeft = subsDecorateLeft;
    this.subsDecorateLeftYun = subsDecorateLeftYun;
    this.subsDecorateRight = subsDecorateRight;
    this.subsDecorateRightYun = subsDecorateRightYun;
    this.subsReturn = subsReturn;
    this.subsSettingLayout = subsSettingLayout;
    this.subsTopLayout = subsTopLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToRoot stays false, and adding is done
    // manually below.
    View root = inflater.inflate(R.layout.activity_city_main, parent, false);
    // parent is dereferenced only when attachToParent is true, so a null parent on this path
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityMainBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup so that, after a break, it names the first view that was
    // not found.
    int id;
    // Any break leaves this block early and goes to the exception below. The only normal exit is
    // the return at its end.
    missingId: {
      id = R.id.arl_subs_switch_left;
      AutoRelativeLayout arlSubsSwitchLeft = ViewBindings.findChildViewById(rootView, id);
      if (arlSubsSwitchLeft == null) {
        break missingId;
      }

      id = R.id.arl_subs_switch_right;
      AutoRelativeLayout arlSubsSwitchRight = ViewBindings.findChildViewById(rootView, id);
      if (arlSubsSwitchRight == null) {
        break missingId;
      }

      id = R.id.blindfold;
      View blindfold = ViewBindings.findChildViewById(rootView, id);
      if (blindfold == null) {
        break missingId;
      }

      id = R.id.bug_city_foreground;
      ImageView bugCityForeground = ViewBindings.findChildViewById(rootView, id);
      if (bugCityForeground == null) {
        break missingId;
      }

      id = R.id.city_root_layout;
      // The include's root is found as a plain View first, so only its id matters at this point.
      // Its contents are checked by the nested bind() call below.
      View cityRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityRootLayout == null) {
        break missingId;
      }
      // The nested bind() runs before the remaining outer ids are checked. A view missing inside
      // the include therefore throws from that class's bind(), even when a later outer view is
      // also absent.
      CityContentLayoutBinding binding_cityRootLayout = CityContentLayoutBinding.bind(cityRootLayout);

      id = R.id.iv_subs_switch_left;
      ImageView ivSubsSwitchLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSubsSwitchLeft == null) {
        break missingId;
      }

      id = R.id.iv_subs_switch_right;
      ImageView ivSubsSwitchRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSubsSwitchRight == null) {
        break missingId;
      }

      id = R.id.subs_bottom_done_layout;
      View subsBottomDoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (subsBottomDoneLayout == null) {
        break missingId;
      }
      // As with cityRootLayout, this include's own required views are checked at this point in the
      // order. A failure there comes from SubsBottomDoneLayoutBinding, not from this class.
      SubsBottomDoneLayoutBinding binding_subsBottomDoneLayout = SubsBottomDoneLayoutBinding.bind(subsBottomDoneLayout);

      id = R.id.subs_bottom_layout;
      AutoRelativeLayout subsBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (subsBottomLayout == null) {
        break missingId;
      }

      id = R.id.subs_bottom_new_layout;
      View subsBottomNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (subsBottomNewLayout == null) {
        break missingId;
      }
      SubsBottomNewLayoutBinding binding_subsBottomNewLayout = SubsBottomNewLayoutBinding.bind(subsBottomNewLayout);

      id = R.id.subs_bottom_purchased_layout;
      View subsBottomPurchasedLayout = ViewBindings.findChildViewById(rootView, id);
      if (subsBottomPurchasedLayout == null) {
        break missingId;
      }
      SubsBottomPurchasedLayoutBinding binding_subsBottomPurchasedLayout = SubsBottomPurchasedLayoutBinding.bind(subsBottomPurchasedLayout);

      id = R.id.subs_city_layout;
      AutoRelativeLayout subsCityLayout = ViewBindings.findChildViewById(rootView, id);
      if (subsCityLayout == null) {
        break missingId;
      }

      id = R.id.subs_decorate_left;
      ImageView subsDecorateLeft = ViewBindings.findChildViewById(rootView, id);
      if (subsDecorateLeft == null) {
        break missingId;
      }

      id = R.id.subs_decorate_left_yun;
      ImageView subsDecorateLeftYun = ViewBindings.findChildViewById(rootView, id);
      if (subsDecorateLeftYun == null) {
        break missingId;
      }

      id = R.id.subs_decorate_right;
      ImageView subsDecorateRight = ViewBindings.findChildViewById(rootView, id);
      if (subsDecorateRight == null) {
        break missingId;
      }

      id = R.id.subs_decorate_right_yun;
      ImageView subsDecorateRightYun = ViewBindings.findChildViewById(rootView, id);
      if (subsDecorateRightYun == null) {
        break missingId;
      }

      id = R.id.subs_return;
      ImageView subsReturn = ViewBindings.findChildViewById(rootView, id);
      if (subsReturn == null) {
        break missingId;
      }

      id = R.id.subs_setting_layout;
      AutoLinearLayout subsSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (subsSettingLayout == null) {
        break missingId;
      }

      id = R.id.subs_top_layout;
      View subsTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (subsTopLayout == null) {
        break missingId;
      }
      SubsTopLayoutBinding binding_subsTopLayout = SubsTopLayoutBinding.bind(subsTopLayout);

      // All lookups and nested binds have succeeded by now. Nested bindings are passed in place of
      // the raw include roots.
      return new ActivityCityMainBinding((AutoRelativeLayout) rootView, arlSubsSwitchLeft,
          arlSubsSwitchRight, blindfold, bugCityForeground, binding_cityRootLayout, ivSubsSwitchLeft,
          ivSubsSwitchRight, binding_subsBottomDoneLayout, subsBottomLayout,
          binding_subsBottomNewLayout, binding_subsBottomPurchasedLayout, subsCityLayout,
          subsDecorateLeft, subsDecorateLeftYun, subsDecorateRight, subsDecorateRightYun,
          subsReturn, subsSettingLayout, binding_subsTopLayout);
    }
    // Only the first missing id in lookup order is named, in the package:type/entry form of
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
