/*
 * Binds the views of the subs_single_building_dialog layout to typed, final fields so callers can
 * reach each one without repeated lookups. An instance comes either from inflate, which builds the
 * view tree and then calls bind, or from calling bind directly on a tree that is already inflated.
 * bind resolves every required view by ID in a fixed order and passes all of them to the private
 * constructor at once, so a returned binding never holds a null field. If any ID is absent, bind
 * stops at the first one and throws instead of returning a partial binding.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jalnoren.plugin.main.R;
import com.jalnoren.widgets.CityButtonRelativeLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class SubsSingleBuildingDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind stores the same object
   * here that it casts into dialogRoot.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout arlSubsBox;

  @NonNull
  public final CityButtonRelativeLayout buttonSubs;

  @NonNull
  public final CityButtonRelativeLayout buttonUnlockCity;

  @NonNull
  public final CityButtonRelativeLayout buttonUnlockItem;

  @NonNull
  public final AutoRelativeLayout close;

  @NonNull
  public final AutoLinearLayout contentLayout;

  @NonNull
  public final AutoRelativeLayout contentRootLayout;

  @NonNull
  public final AutoRelativeLayout dialogContentLayout;

  /**
   * Same object as rootView: bind casts the root view itself rather than searching for it by ID,
   * so this field gives public access to the root with its concrete type.
   */
  @NonNull
  public final AutoRelativeLayout dialogRoot;

  /**
   * The nine displayN image views each come with a matching displayNLayout container; bind looks
   * up each image before its container, so if both are missing, the image ID is the one reported.
   */
  @NonNull
  public final AutoRoundImageView display1;

  @NonNull
  public final AutoRoundRelativeLayout display1Layout;

  @NonNull
  public final AutoRoundImageView display2;

  @NonNull
  public final AutoRoundRelativeLayout display2Layout;

  @NonNull
  public final AutoRoundImageView display3;

  @NonNull
  public final AutoRoundRelativeLayout display3Layout;

  @NonNull
  public final AutoRoundImageView display4;

  @NonNull
  public final AutoRoundRelativeLayout display4Layout;

  @NonNull
  public final AutoRoundImageView display5;

  @NonNull
  public final AutoRoundRelativeLayout display5Layout;

  @NonNull
  public final AutoRoundImageView display6;

  @NonNull
  public final AutoRoundRelativeLayout display6Layout;

  @NonNull
  public final AutoRoundImageView display7;

  @NonNull
  public final AutoRoundRelativeLayout display7Layout;

  @NonNull
  public final AutoRoundImageView display8;

  @NonNull
  public final AutoRoundRelativeLayout display8Layout;

  @NonNull
  public final AutoRoundImageView display9;

  @NonNull
  public final AutoRoundRelativeLayout display9Layout;

  @NonNull
  public final ImageView footer;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final ImageView purchasedIcon;

  @NonNull
  public final View recommendAge;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AutoTextView subsDesc;

  @NonNull
  public final ViewPager subsIcon;

  @NonNull
  public final AutoRelativeLayout subsIconLayout;

  @NonNull
  public final AutoTextView subsTitle;

  @NonNull
  public final ImageView switchLeft;

  @NonNull
  public final AutoRelativeLayout switchLeftLayout;

  @NonNull
  public final ImageView switchRight;

  @NonNull
  public final AutoRelativeLayout switchRightLayout;

  @NonNull
  public final AutoStrokeTextView tvCityPrice;

  @NonNull
  public final AutoStrokeTextView tvCityPriceCode;

  @NonNull
  public final AutoStrokeTextView tvPriceDiscount;

  @NonNull
  public final AutoStrokeTextView tvUnlockItemPrice;

  @NonNull
  public final AutoStrokeTextView tvUnlockItemPriceCode;

  /**
   * Private, so only bind can create instances, and it does so only after every lookup has
   * succeeded; the body just stores references and relies on bind to pass non-null views in
   * parameter order.
   */
  private SubsSingleBuildingDialogBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout arlSubsBox, @NonNull CityButtonRelativeLayout buttonSubs,
      @NonNull CityButtonRelativeLayout buttonUnlockCity,
      @NonNull CityButtonRelativeLayout buttonUnlockItem, @NonNull AutoRelativeLayout close,
      @NonNull AutoLinearLayout contentLayout, @NonNull AutoRelativeLayout contentRootLayout,
      @NonNull AutoRelativeLayout dialogContentLayout, @NonNull AutoRelativeLayout dialogRoot,
      @NonNull AutoRoundImageView display1, @NonNull AutoRoundRelativeLayout display1Layout,
      @NonNull AutoRoundImageView display2, @NonNull AutoRoundRelativeLayout display2Layout,
      @NonNull AutoRoundImageView display3, @NonNull AutoRoundRelativeLayout display3Layout,
      @NonNull AutoRoundImageView display4, @NonNull AutoRoundRelativeLayout display4Layout,
      @NonNull AutoRoundImageView display5, @NonNull AutoRoundRelativeLayout display5Layout,
      @NonNull AutoRoundImageView display6, @NonNull AutoRoundRelativeLayout display6Layout,
      @NonNull AutoRoundImageView display7, @NonNull AutoRoundRelativeLayout display7Layout,
      @NonNull AutoRoundImageView display8, @NonNull AutoRoundRelativeLayout display8Layout,
      @NonNull AutoRoundImageView display9, @NonNull AutoRoundRelativeLayout display9Layout,
      @NonNull ImageView footer, @NonNull ImageView ivBtnClose, @NonNull ImageView purchasedIcon,
      @NonNull View recommendAge, @NonNull ScrollView scrollView, @NonNull AutoTextView subsDesc,
      @NonNull ViewPager subsIcon, @NonNull AutoRelativeLayout subsIconLayout,
      @NonNull AutoTextView subsTitle, @NonNull ImageView switchLeft,
      @NonNull AutoRelativeLayout switchLeftLayout, @NonNull ImageView switchRight,
      @NonNull AutoRelativeLayout switchRightLayout, @NonNull AutoStrokeTextView tvCityPrice,
      @NonNull AutoStrokeTextView tvCityPriceCode, @NonNull AutoStrokeTextView tvPriceDiscount,
      @NonNull AutoStrokeTextView tvUnlockItemPrice,
      @NonNull AutoStrokeTextView tvUnlockItemPriceCode) {
    this.rootView = rootView;
    this.arlSubsBox = arlSubsBox;
    this.buttonSubs = buttonSubs;
    this.buttonUnlockCity = buttonUnlockCity;
    this.buttonUnlockItem = buttonUnlockItem;
    this.close = close;
    this.contentLayout = contentLayout;
    this.contentRootLayout = contentRootLayout;
    this.dialogContentLayout = dialogContentLayout;
    this.dialogRoot = dialogRoot;
    this.display1 = display1;
    this.display1Layout = display1Layout;
    this.display2 = display2;
    this.display2Layout = display2Layout;
    this.display3 = display3;
    this.display3Layout = display3Layout;
    this.display4 = display4;
    this.display4Layout = display4Layout;
    this.display5 = display5;
    this.display5Layout = display5Layout;
    this.display6 = display6;
    this.display6Layout = display6Layout;
    this.display7 = display7;
    this.display7Layout = display7Layout;
    this.display8 = display8;
    this.display8Layout = display8Layout;
    this.display9 = display9;
    this.display9Layout = display9Layout;
    this.footer = footer;
    this.ivBtnClose = ivBtnClose;
    this.purchasedIcon = purchasedIcon;
    this.recommendAge = recommendAge;
    this.scrollView = scrollView;
    this.subsDesc = subsDesc;
    this.subsIcon = subsIcon;
    this.subsIconLayout = subsIconLayout;
    this.subsTitle = subsTitle;
    this.switchLeft = switchLeft;
    this.switchLeftLayout = switchLeftLayout;
    this.switchRight = switchRight;
    this.switchRightLayout = switchRightLayout;
    this.tvCityPrice = tvCityPrice;
    this.tvCityPriceCode = tvCityPriceCode;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvUnlockItemPrice = tvUnlockItemPrice;
    this.tvUnlockItemPriceCode = tvUnlockItemPriceCode;
  }

  /**
   * Returns the same root object that dialogRoot refers to, typed as AutoRelativeLayout rather
   * than plain View.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent, so the inflated root is not attached anywhere and gets no layout params
   * from a container; the caller must place getRoot() into its own hierarchy.
   */
  @NonNull
  public static SubsSingleBuildingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsSingleBuildingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because inflate would otherwise
    // return parent instead of the layout root; parent is passed only so the XML root's layout
    // params are applied, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.subs_single_building_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static SubsSingleBuildingDialogBinding bind(@NonNull View rootView) {
    // id always holds the most recent ID looked up, so after a break it names the view that was
    // not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below it, while a full run of
    // successful lookups returns from inside it and never reaches the throw.
    missingId: {
      id = R.id.arl_subs_box;
      // findChildViewById returns null when no descendant has this ID; the result type is taken
      // from the declared variable, so a view of another class with this ID fails with
      // ClassCastException here rather than breaking out.
      AutoRelativeLayout arlSubsBox = ViewBindings.findChildViewById(rootView, id);
      if (arlSubsBox == null) {
        break missingId;
      }

      id = R.id.buttonSubs;
      CityButtonRelativeLayout buttonSubs = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubs == null) {
        break missingId;
      }

      id = R.id.buttonUnlockCity;
      CityButtonRelativeLayout buttonUnlockCity = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnlockCity == null) {
        break missingId;
      }

      id = R.id.buttonUnlockItem;
      CityButtonRelativeLayout buttonUnlockItem = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnlockItem == null) {
        break missingId;
      }

      id = R.id.close;
      AutoRelativeLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_layout;
      AutoLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_root_layout;
      AutoRelativeLayout contentRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentRootLayout == null) {
        break missingId;
      }

      id = R.id.dialog_content_layout;
      AutoRelativeLayout dialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentLayout == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up by ID; this throws ClassCastException
      // if the root is not an AutoRelativeLayout, and it is reached only after the eight earlier
      // lookups have succeeded.
      AutoRelativeLayout dialogRoot = (AutoRelativeLayout) rootView;

      id = R.id.display1;
      AutoRoundImageView display1 = ViewBindings.findChildViewById(rootView, id);
      if (display1 == null) {
        break missingId;
      }

      id = R.id.display1_layout;
      AutoRoundRelativeLayout display1Layout = ViewBindings.findChildViewById(rootView, id);
      if (display1Layout == null) {
        break missingId;
      }

      id = R.id.display2;
      AutoRoundImageView display2 = ViewBindings.findChildViewById(rootView, id);
      if (display2 == null) {
        break missingId;
      }

      id = R.id.display2_layout;
      AutoRoundRelativeLayout display2Layout = ViewBindings.findChildViewById(rootView, id);
      if (display2Layout == null) {
        break missingId;
      }

      id = R.id.display3;
      AutoRoundImageView display3 = ViewBindings.findChildViewById(rootView, id);
      if (display3 == null) {
        break missingId;
      }

      id = R.id.display3_layout;
      AutoRoundRelativeLayout display3Layout = ViewBindings.findChildViewById(rootView, id);
      if (display3Layout == null) {
        break missingId;
      }

      id = R.id.display4;
      AutoRoundImageView display4 = ViewBindings.findChildViewById(rootView, id);
      if (display4 == null) {
        break missingId;
      }

      id = R.id.display4_layout;
      AutoRoundRelativeLayout display4Layout = ViewBindings.findChildViewById(rootView, id);
      if (display4Layout == null) {
        break missingId;
      }

      id = R.id.display5;
      AutoRoundImageView display5 = ViewBindings.findChildViewById(rootView, id);
      if (display5 == null) {
        break missingId;
      }

      id = R.id.display5_layout;
      AutoRoundRelativeLayout display5Layout = ViewBindings.findChildViewById(rootView, id);
      if (display5Layout == null) {
        break missingId;
      }

      id = R.id.display6;
      AutoRoundImageView display6 = ViewBindings.findChildViewById(rootView, id);
      if (display6 == null) {
        break missingId;
      }

      id = R.id.display6_layout;
      AutoRoundRelativeLayout display6Layout = ViewBindings.findChildViewById(rootView, id);
      if (display6Layout == null) {
        break missingId;
      }

      id = R.id.display7;
      AutoRoundImageView display7 = ViewBindings.findChildViewById(rootView, id);
      if (display7 == null) {
        break missingId;
      }

      id = R.id.display7_layout;
      AutoRoundRelativeLayout display7Layout = ViewBindings.findChildViewById(rootView, id);
      if (display7Layout == null) {
        break missingId;
      }

      id = R.id.display8;
      AutoRoundImageView display8 = ViewBindings.findChildViewById(rootView, id);
      if (display8 == null) {
        break missingId;
      }

      id = R.id.display8_layout;
      AutoRoundRelativeLayout display8Layout = ViewBindings.findChildViewById(rootView, id);
      if (display8Layout == null) {
        break missingId;
      }

      id = R.id.display9;
      AutoRoundImageView display9 = ViewBindings.findChildViewById(rootView, id);
      if (display9 == null) {
        break missingId;
      }

      id = R.id.display9_layout;
      AutoRoundRelativeLayout display9Layout = ViewBindings.findChildViewById(rootView, id);
      if (display9Layout == null) {
        break missingId;
      }

      id = R.id.footer;
      ImageView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.purchased_icon;
      ImageView purchasedIcon = ViewBindings.findChildViewById(rootView, id);
      if (purchasedIcon == null) {
        break missingId;
      }

      id = R.id.recommendAge;
      // Declared as plain View, so a view of any type with this ID passes, and callers that need a
      // specific subtype must cast it themselves.
      View recommendAge = ViewBindings.findChildViewById(rootView, id);
      if (recommendAge == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subsDesc;
      AutoTextView subsDesc = ViewBindings.findChildViewById(rootView, id);
      if (subsDesc == null) {
        break missingId;
      }

      id = R.id.subsIcon;
      ViewPager subsIcon = ViewBindings.findChildViewById(rootView, id);
      if (subsIcon == null) {
        break missingId;
      }

      id = R.id.subsIcon_layout;
      AutoRelativeLayout subsIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (subsIconLayout == null) {
        break missingId;
      }

      id = R.id.subsTitle;
      AutoTextView subsTitle = ViewBindings.findChildViewById(rootView, id);
      if (subsTitle == null) {
        break missingId;
      }

      id = R.id.switchLeft;
      ImageView switchLeft = ViewBindings.findChildViewById(rootView, id);
      if (switchLeft == null) {
        break missingId;
      }

      id = R.id.switchLeft_Layout;
      AutoRelativeLayout switchLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLeftLayout == null) {
        break missingId;
      }

      id = R.id.switchRight;
      ImageView switchRight = ViewBindings.findChildViewById(rootView, id);
      if (switchRight == null) {
        break missingId;
      }

      id = R.id.switchRight_Layout;
      AutoRelativeLayout switchRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchRightLayout == null) {
        break missingId;
      }

      id = R.id.tvCityPrice;
      AutoStrokeTextView tvCityPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCityPrice == null) {
        break missingId;
      }

      id = R.id.tvCityPriceCode;
      AutoStrokeTextView tvCityPriceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCityPriceCode == null) {
        break missingId;
      }

      id = R.id.tvPriceDiscount;
      AutoStrokeTextView tvPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tvUnlockItemPrice;
      AutoStrokeTextView tvUnlockItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockItemPrice == null) {
        break missingId;
      }

      id = R.id.tvUnlockItemPriceCode;
      AutoStrokeTextView tvUnlockItemPriceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockItemPriceCode == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the arguments must follow the constructor's
      // parameter order exactly, because many share a type, so a swap would still compile but bind
      // the wrong view.
      return new SubsSingleBuildingDialogBinding((AutoRelativeLayout) rootView, arlSubsBox,
          buttonSubs, buttonUnlockCity, buttonUnlockItem, close, contentLayout, contentRootLayout,
          dialogContentLayout, dialogRoot, display1, display1Layout, display2, display2Layout,
          display3, display3Layout, display4, display4Layout, display5, display5Layout, display6,
          display6Layout, display7, display7Layout, display8, display8Layout, display9,
          display9Layout, footer, ivBtnClose, purchasedIcon, recommendAge, scrollView, subsDesc,
          subsIcon, subsIconLayout, subsTitle, switchLeft, switchLeftLayout, switchRight,
          switchRightLayout, tvCityPrice, tvCityPriceCode, tvPriceDiscount, tvUnlockItemPrice,
          tvUnlockItemPriceCode);
    }
    // Turns the numeric ID into its package:type/entry resource name so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, even if later ones are absent too; the failure
    // surfaces as NullPointerException, matching the null the lookup returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
