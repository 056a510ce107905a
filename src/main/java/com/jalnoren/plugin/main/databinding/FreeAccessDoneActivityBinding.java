/*
 * Binds the views of the free_access_done_activity layout to typed fields. Either inflate overload
 * inflates the layout and hands its root to bind. bind looks up 22 required children by id in a
 * fixed order and stops at the first missing one, throwing an exception that names that view's
 * resource. When all are found, it builds one instance whose fields point at those views and whose
 * root is the inflated AutoRelativeLayout. The instance keeps no other state, and callers read the
 * public fields after binding.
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
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Each public field is set once through bind and never reassigned, so a binding stays tied to the
 * view tree it was built from. Binding the same root twice gives two instances that point at the
 * same views.
 */
public final class FreeAccessDoneActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind stores the same object in rootFrame as well.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoTextView descriptionText;

  @NonNull
  public final AutoTextView titleText;

  @NonNull
  public final AutoRelativeLayout buttonsLayout;

  @NonNull
  public final AutoRelativeLayout closeLayout;

  @NonNull
  public final AutoRelativeLayout dialogContentLayout;

  /**
   * rootFrame is not looked up by id. It is the root itself, so for every instance bind creates,
   * rootFrame is the same object getRoot returns.
   */
  @NonNull
  public final AutoRelativeLayout rootFrame;

  @NonNull
  public final ImageView adTipImage;

  @NonNull
  public final ImageView closeButtonImage;

  @NonNull
  public final ImageView cityCoverImage;

  @NonNull
  public final ImageView freeBtnStatusImage;

  @NonNull
  public final CityButtonRelativeLayout okButton;

  @NonNull
  public final AutoStrokeTextView price;

  @NonNull
  public final AutoRelativeLayout purchaseButtonsLayout;

  /**
   * spaceBox is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View spaceBox;

  @NonNull
  public final CityButtonRelativeLayout tryButton;

  @NonNull
  public final AutoTextView freeButtonText;

  @NonNull
  public final AutoStrokeTextView subsTitleText;

  @NonNull
  public final CityButtonRelativeLayout unlockAllItemButton;

  @NonNull
  public final CityButtonRelativeLayout unlockItemButton;

  @NonNull
  public final AutoStrokeTextView unlockItemPriceText;

  @NonNull
  public final AutoStrokeTextView unlockItemPriceCodeText;

  @NonNull
  public final AutoRelativeLayout unlockItemPriceLayout;

  @NonNull
  public final AutoTextView unlockItemText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * No checks are repeated here.
   */
  private FreeAccessDoneActivityBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView descriptionText, @NonNull AutoTextView titleText,
      @NonNull AutoRelativeLayout buttonsLayout, @NonNull AutoRelativeLayout closeLayout,
      @NonNull AutoRelativeLayout dialogContentLayout, @NonNull AutoRelativeLayout rootFrame,
      @NonNull ImageView adTipImage, @NonNull ImageView closeButtonImage,
      @NonNull ImageView cityCoverImage, @NonNull ImageView freeBtnStatusImage,
      @NonNull CityButtonRelativeLayout okButton, @NonNull AutoStrokeTextView price,
      @NonNull AutoRelativeLayout purchaseButtonsLayout, @NonNull View spaceBox,
      @NonNull CityButtonRelativeLayout tryButton, @NonNull AutoTextView freeButtonText,
      @NonNull AutoStrokeTextView subsTitleText,
      @NonNull CityButtonRelativeLayout unlockAllItemButton,
      @NonNull CityButtonRelativeLayout unlockItemButton,
      @NonNull AutoStrokeTextView unlockItemPriceText,
      @NonNull AutoStrokeTextView unlockItemPriceCodeText,
      @NonNull AutoRelativeLayout unlockItemPriceLayout, @NonNull AutoTextView unlockItemText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.buttonsLayout = buttonsLayout;
    this.closeLayout = closeLayout;
    this.dialogContentLayout = dialogContentLayout;
    this.rootFrame = rootFrame;
    this.adTipImage = adTipImage;
    this.closeButtonImage = closeButtonImage;
    this.cityCoverImage = cityCoverImage;
    this.freeBtnStatusImage = freeBtnStatusImage;
    this.okButton = okButton;
    this.price = price;
    this.purchaseButtonsLayout = purchaseButtonsLayout;
    this.spaceBox = spaceBox;
    this.tryButton = tryButton;
    this.freeButtonText = freeButtonText;
    this.subsTitleText = subsTitleText;
    this.unlockAllItemButton = unlockAllItemButton;
    this.unlockItemButton = unlockItemButton;
    this.unlockItemPriceText = unlockItemPriceText;
    this.unlockItemPriceCodeText = unlockItemPriceCodeText;
    this.unlockItemPriceLayout = unlockItemPriceLayout;
    this.unlockItemText = unlockItemText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeAccessDoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere. The caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeAccessDoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand afterwards. When a parent
    // is given, it still supplies the root's LayoutParams. Passing attachToParent as true with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.free_access_done_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so a missing child is reported the
    // same way by both overloads.
    return bind(root);
  }

  @NonNull
  public static FreeAccessDoneActivityBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed. The code after the block turns that id into a name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call. For
    // example, if atv_title is missing, id equals R.id.atv_title at the break, the later lookups
    // never run, and the message names atv_title.
    missingId: {
      id = R.id.atv_description;
      // findChildViewById searches the views below rootView, not rootView itself.
      AutoTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.atv_title;
      AutoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.buttons;
      AutoRelativeLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.close;
      AutoRelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.dialog_content_layout;
      AutoRelativeLayout dialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentLayout == null) {
        break missingId;
      }

      // The root is cast after the first five lookups. If those five children exist but the root
      // is not an AutoRelativeLayout, this fails with a ClassCastException instead of the
      // missing-view exception.
      AutoRelativeLayout rootFrame = (AutoRelativeLayout) rootView;

      id = R.id.ivAdTip;
      ImageView adTipImage = ViewBindings.findChildViewById(rootView, id);
      if (adTipImage == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView closeButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonImage == null) {
        break missingId;
      }

      id = R.id.iv_city_cover;
      ImageView cityCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (cityCoverImage == null) {
        break missingId;
      }

      id = R.id.ivFreeBtnStatus;
      ImageView freeBtnStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (freeBtnStatusImage == null) {
        break missingId;
      }

      id = R.id.ok_button;
      CityButtonRelativeLayout okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.price;
      AutoStrokeTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.purchase_buttons;
      AutoRelativeLayout purchaseButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButtonsLayout == null) {
        break missingId;
      }

      id = R.id.space_box;
      View spaceBox = ViewBindings.findChildViewById(rootView, id);
      if (spaceBox == null) {
        break missingId;
      }

      id = R.id.tryButton;
      CityButtonRelativeLayout tryButton = ViewBindings.findChildViewById(rootView, id);
      if (tryButton == null) {
        break missingId;
      }

      id = R.id.tvFreeBtn;
      AutoTextView freeButtonText = ViewBindings.findChildViewById(rootView, id);
      if (freeButtonText == null) {
        break missingId;
      }

      id = R.id.tvSubsTitle;
      AutoStrokeTextView subsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subsTitleText == null) {
        break missingId;
      }

      id = R.id.unlock_all_item_button;
      CityButtonRelativeLayout unlockAllItemButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockAllItemButton == null) {
        break missingId;
      }

      id = R.id.unlock_item_button;
      CityButtonRelativeLayout unlockItemButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockItemButton == null) {
        break missingId;
      }

      id = R.id.unlock_item_price;
      AutoStrokeTextView unlockItemPriceText = ViewBindings.findChildViewById(rootView, id);
      if (unlockItemPriceText == null) {
        break missingId;
      }

      id = R.id.unlock_item_price_code;
      AutoStrokeTextView unlockItemPriceCodeText = ViewBindings.findChildViewById(rootView, id);
      if (unlockItemPriceCodeText == null) {
        break missingId;
      }

      id = R.id.unlock_item_price_layout;
      AutoRelativeLayout unlockItemPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlockItemPriceLayout == null) {
        break missingId;
      }

      id = R.id.unlock_item_text;
      AutoTextView unlockItemText = ViewBindings.findChildViewById(rootView, id);
      if (unlockItemText == null) {
        break missingId;
      }

      // rootFrame is passed twice: once as the private root and once as the public rootFrame
      // field.
      return new FreeAccessDoneActivityBinding(rootFrame, descriptionText, titleText, buttonsLayout,
          closeLayout, dialogContentLayout, rootFrame, adTipImage, closeButtonImage, cityCoverImage,
          freeBtnStatusImage, okButton, price, purchaseButtonsLayout, spaceBox, tryButton,
          freeButtonText, subsTitleText, unlockAllItemButton, unlockItemButton,
          unlockItemPriceText, unlockItemPriceCodeText, unlockItemPriceLayout, unlockItemText);
    }
    // getResourceName gives the full resource name of the failed id, in the form package:id/entry,
    // so the message identifies which view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
