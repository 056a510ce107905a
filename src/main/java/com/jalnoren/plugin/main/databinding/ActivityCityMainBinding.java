/*
 * Binds the activity_city_main layout to typed references. Plain views are looked up directly, and
 * five included sub-layouts are wrapped in their own binding classes. inflate creates the tree and
 * calls bind, which resolves nineteen ids in a fixed order. Each included layout is first found as
 * a View and then passed to its binding's bind before the next id is searched. The first id that
 * is not found ends the lookups and is named in a NullPointerException. Fields with a binding type
 * hold binding objects, not views, so their views are reached through that binding.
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
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ActivityCityMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the given view to this type and getRoot returns it.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Field names differ from ids: switchLeftLayout reads arl_subs_switch_left, switchLeftIcon reads
   * iv_subs_switch_left, and several fields drop the subs_ prefix, for example returnIcon from
   * subs_return.
   */
  @NonNull
  public final AutoRelativeLayout switchLeftLayout;

  @NonNull
  public final AutoRelativeLayout switchRightLayout;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View blindfold;

  @NonNull
  public final ImageView bugCityForeground;

  /**
   * Holds a CityContentLayoutBinding built from the view with id city_root_layout. The included
   * layout's views are reached through that binding's fields, and its root through getRoot.
   */
  @NonNull
  public final CityContentLayoutBinding cityRootLayout;

  @NonNull
  public final ImageView switchLeftIcon;

  @NonNull
  public final ImageView switchRightIcon;

  /**
   * bottomDoneLayout, bottomNewLayout and bottomPurchasedLayout are separate nested bindings.
   * bottomLayout, between them in the field list, is a plain AutoRelativeLayout.
   */
  @NonNull
  public final SubsBottomDoneLayoutBinding bottomDoneLayout;

  @NonNull
  public final AutoRelativeLayout bottomLayout;

  @NonNull
  public final SubsBottomNewLayoutBinding bottomNewLayout;

  @NonNull
  public final SubsBottomPurchasedLayoutBinding bottomPurchasedLayout;

  @NonNull
  public final AutoRelativeLayout cityLayout;

  /**
   * The two cloud fields are read from subs_decorate_left_yun and subs_decorate_right_yun; the
   * other two decorate fields come from subs_decorate_left and subs_decorate_right.
   */
  @NonNull
  public final ImageView decorateLeft;

  @NonNull
  public final ImageView decorateLeftCloud;

  @NonNull
  public final ImageView decorateRight;

  @NonNull
  public final ImageView decorateRightCloud;

  @NonNull
  public final ImageView returnIcon;

  @NonNull
  public final AutoLinearLayout settingLayout;

  /**
   * Nested binding built from the view with id subs_top_layout.
   */
  @NonNull
  public final SubsTopLayoutBinding topLayout;

  /**
   * For the five included sub-layouts this receives bindings already built by bind, not raw views.
   */
  private ActivityCityMainBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout switchLeftLayout, @NonNull AutoRelativeLayout switchRightLayout,
      @NonNull View blindfold, @NonNull ImageView bugCityForeground,
      @NonNull CityContentLayoutBinding cityRootLayout, @NonNull ImageView switchLeftIcon,
      @NonNull ImageView switchRightIcon,
      @NonNull SubsBottomDoneLayoutBinding bottomDoneLayout,
      @NonNull AutoRelativeLayout bottomLayout,
      @NonNull SubsBottomNewLayoutBinding bottomNewLayout,
      @NonNull SubsBottomPurchasedLayoutBinding bottomPurchasedLayout,
      @NonNull AutoRelativeLayout cityLayout, @NonNull ImageView decorateLeft,
      @NonNull ImageView decorateLeftCloud, @NonNull ImageView decorateRight,
      @NonNull ImageView decorateRightCloud, @NonNull ImageView returnIcon,
      @NonNull AutoLinearLayout settingLayout,
      @NonNull SubsTopLayoutBinding topLayout) {
    this.rootView = rootView;
    this.switchLeftLayout = switchLeftLayout;
    this.switchRightLayout = switchRightLayout;
    this.blindfold = blindfold;
    this.bugCityForeground = bugCityForeground;
    this.cityRootLayout = cityRootLayout;
    this.switchLeftIcon = switchLeftIcon;
    this.switchRightIcon = switchRightIcon;
    this.bottomDoneLayout = bottomDoneLayout;
    this.bottomLayout = bottomLayout;
    this.bottomNewLayout = bottomNewLayout;
    this.bottomPurchasedLayout = bottomPurchasedLayout;
    this.cityLayout = cityLayout;
    this.decorateLeft = decorateLeft;
    this.decorateLeftCloud = decorateLeftCloud;
    this.decorateRight = decorateRight;
    this.decorateRightCloud = decorateRightCloud;
    this.returnIcon = returnIcon;
    this.settingLayout = settingLayout;
    this.topLayout = topLayout;
  }

  /**
   * Returns the same root instance given to bind, typed so callers need no cast.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container.
   */
  @NonNull
  public static ActivityCityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams for the root; attaching is done below, so bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_city_main, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityMainBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it names the view that was not found.
    int id;
    // Each step sets id, searches under rootView and breaks out on null. Lookups stop at the first
    // missing id, so ids after it are never checked.
    missingId: {
      id = R.id.arl_subs_switch_left;
      AutoRelativeLayout switchLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLeftLayout == null) {
        break missingId;
      }

      id = R.id.arl_subs_switch_right;
      AutoRelativeLayout switchRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchRightLayout == null) {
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
      // The include is found as a plain View and then passed to CityContentLayoutBinding.bind. The
      // other nested bindings below repeat these two steps.
      View cityRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityRootLayout == null) {
        break missingId;
      }
      CityContentLayoutBinding binding_cityRootLayout = CityContentLayoutBinding.bind(cityRootLayout);

      id = R.id.iv_subs_switch_left;
      ImageView switchLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_subs_switch_right;
      ImageView switchRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchRightIcon == null) {
        break missingId;
      }

      id = R.id.subs_bottom_done_layout;
      View bottomDoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomDoneLayout == null) {
        break missingId;
      }
      SubsBottomDoneLayoutBinding binding_bottomDoneLayout = SubsBottomDoneLayoutBinding.bind(bottomDoneLayout);

      id = R.id.subs_bottom_layout;
      AutoRelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.subs_bottom_new_layout;
      View bottomNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomNewLayout == null) {
        break missingId;
      }
      SubsBottomNewLayoutBinding binding_bottomNewLayout = SubsBottomNewLayoutBinding.bind(bottomNewLayout);

      id = R.id.subs_bottom_purchased_layout;
      View bottomPurchasedLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomPurchasedLayout == null) {
        break missingId;
      }
      SubsBottomPurchasedLayoutBinding binding_bottomPurchasedLayout = SubsBottomPurchasedLayoutBinding.bind(bottomPurchasedLayout);

      id = R.id.subs_city_layout;
      AutoRelativeLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.subs_decorate_left;
      ImageView decorateLeft = ViewBindings.findChildViewById(rootView, id);
      if (decorateLeft == null) {
        break missingId;
      }

      id = R.id.subs_decorate_left_yun;
      ImageView decorateLeftCloud = ViewBindings.findChildViewById(rootView, id);
      if (decorateLeftCloud == null) {
        break missingId;
      }

      id = R.id.subs_decorate_right;
      ImageView decorateRight = ViewBindings.findChildViewById(rootView, id);
      if (decorateRight == null) {
        break missingId;
      }

      id = R.id.subs_decorate_right_yun;
      ImageView decorateRightCloud = ViewBindings.findChildViewById(rootView, id);
      if (decorateRightCloud == null) {
        break missingId;
      }

      id = R.id.subs_return;
      ImageView returnIcon = ViewBindings.findChildViewById(rootView, id);
      if (returnIcon == null) {
        break missingId;
      }

      id = R.id.subs_setting_layout;
      AutoLinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.subs_top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // topLayout is the last lookup, so its nested binding is built only after every other id has
      // been found.
      SubsTopLayoutBinding binding_topLayout = SubsTopLayoutBinding.bind(topLayout);

      // The cast requires the layout root to be an AutoRelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCityMainBinding((AutoRelativeLayout) rootView, switchLeftLayout,
          switchRightLayout, blindfold, bugCityForeground, binding_cityRootLayout, switchLeftIcon,
          switchRightIcon, binding_bottomDoneLayout, bottomLayout,
          binding_bottomNewLayout, binding_bottomPurchasedLayout, cityLayout,
          decorateLeft, decorateLeftCloud, decorateRight, decorateRightCloud,
          returnIcon, settingLayout, binding_topLayout);
    }
    // Worked case: if subs_return is absent, the sixteen lookups before it succeed and id holds
    // R.id.subs_return. getResourceName gives a name of the form package:id/subs_return, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
