/*
 * Binds the landscape age-select screen: background images, left and right arrow icons, a
 * NumberPicker inside an age container, a confirm icon with its text, a close icon, and title,
 * content and tips texts. inflate builds the tree and passes it to bind, which finds each child in
 * a fixed order, keeps typed references and throws naming the first id not found. contentLayout is
 * the root itself, so the root must be an AutoRelativeLayout.
 */
package com.jalnoren.plugin.ump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.ump.R;
import com.jalnoren.plugin.ump.ui.widget.NumberPicker;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class UmpVerifyLandscapeLayoutAgeSelectBinding implements ViewBinding {

  /** The root view of this binding. */
  private final AutoRelativeLayout rootView;

  public final AutoLinearLayout ageContainer;

  public final ImageView ageAreaBg;

  public final ImageView bgMain;

  public final ImageView arrowLeft;

  public final ImageView arrowRight;

  /**
   * Bound from ump_verify_ic_btn_conform; search the layout by that exact id spelling.
   */
  public final ImageView confirmIcon;

  public final AutoTextView confirmText;

  public final ImageView closeIcon;

  /**
   * Typed as the plugin's own NumberPicker from its ui.widget package, not the platform widget; a
   * view of any other class at this id throws ClassCastException in bind.
   */
  public final NumberPicker picker;

  /**
   * Same object as the root returned by getRoot(); bind casts the root rather than searching for a
   * child.
   */
  public final AutoRelativeLayout contentLayout;

  public final AutoTextView contentText;

  public final AutoTextView tipsText;

  public final AutoStrokeTextView titleText;

  private UmpVerifyLandscapeLayoutAgeSelectBinding(AutoRelativeLayout rootView,
      AutoLinearLayout ageContainer, ImageView ageAreaBg, ImageView bgMain, ImageView arrowLeft,
      ImageView arrowRight, ImageView confirmIcon, AutoTextView confirmText, ImageView closeIcon,
      NumberPicker picker, AutoRelativeLayout contentLayout, AutoTextView contentText,
      AutoTextView tipsText, AutoStrokeTextView titleText) {
    this.rootView = rootView;
    this.ageContainer = ageContainer;
    this.ageAreaBg = ageAreaBg;
    this.bgMain = bgMain;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.confirmIcon = confirmIcon;
    this.confirmText = confirmText;
    this.closeIcon = closeIcon;
    this.picker = picker;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without container layout params.
   */
  public static UmpVerifyLandscapeLayoutAgeSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UmpVerifyLandscapeLayoutAgeSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root is added only when attachToParent is true, and that
    // path throws at addView if parent is null.
    View root = inflater.inflate(R.layout.ump_verify_landscape_layout_age_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UmpVerifyLandscapeLayoutAgeSelectBinding bind(View rootView) {
    // Any missing child breaks out with its id, which is then reported by resource name.
    int id;
    // Each lookup sets id first, so a break leaves id on the missing child. Example: with
    // ump_verify_picker absent, eight lookups succeed and the message names ump_verify_picker.
    missingId: {
      id = R.id.ump_verify_age_container;
      AutoLinearLayout ageContainer = ViewBindings.findChildViewById(rootView, id);
      if (ageContainer == null) {
        break missingId;
      }

      id = R.id.ump_verify_bg_age_area;
      ImageView ageAreaBg = ViewBindings.findChildViewById(rootView, id);
      if (ageAreaBg == null) {
        break missingId;
      }

      id = R.id.ump_verify_bg_main;
      ImageView bgMain = ViewBindings.findChildViewById(rootView, id);
      if (bgMain == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_arrow_left;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_btn_conform;
      ImageView confirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmIcon == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_btn_txt;
      AutoTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ump_verify_picker;
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      // Casting here means a root of another type throws ClassCastException before the three text
      // lookups run.
      AutoRelativeLayout contentLayout = (AutoRelativeLayout) rootView;

      id = R.id.ump_verify_txt_content;
      AutoTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.ump_verify_txt_tips;
      AutoTextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.ump_verify_txt_title;
      AutoStrokeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; rootView fills both the root and
      // contentLayout slots.
      return new UmpVerifyLandscapeLayoutAgeSelectBinding((AutoRelativeLayout) rootView,
          ageContainer, ageAreaBg, bgMain, arrowLeft, arrowRight, confirmIcon, confirmText,
          closeIcon, picker, contentLayout, contentText, tipsText, titleText);
    }
    // The resource name replaces the raw integer so the failure names the layout id directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
