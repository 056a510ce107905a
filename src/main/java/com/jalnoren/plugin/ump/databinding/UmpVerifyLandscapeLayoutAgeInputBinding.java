/*
 * Binds the landscape age-input screen: background, close icon, title, content and tips texts, an
 * input text with its underline, and a keypad of ten digit layouts plus a delete layout. inflate
 * builds the tree from its layout and hands it to bind, which looks up each child in a fixed
 * order, keeps typed references and throws naming the first id not found. The fields are final, so
 * callers read views from the holder instead of calling findViewById again.
 */
package com.jalnoren.plugin.ump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.ump.R;
import com.jalnoren.plugin.ump.ui.widget.UmpInputTextView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class UmpVerifyLandscapeLayoutAgeInputBinding implements ViewBinding {

  /** The root view of this binding. */
  private final AutoRelativeLayout rootView;

  /**
   * Field names differ from their ids: btnContainer comes from alBtnContainer and the keypad
   * layouts from the umpNumberLayout ids, so trace the layout by id.
   */
  public final AutoRelativeLayout btnContainer;

  public final AutoLinearLayout umpInputContainer;

  /**
   * The eleven keypad layouts are declared alphabetically by name, not in digit order, matching
   * the lookup order in bind.
   */
  public final AutoLinearLayout numberDeleteLayout;

  public final AutoLinearLayout numberEightLayout;

  public final AutoLinearLayout numberFiveLayout;

  public final AutoLinearLayout numberFourLayout;

  public final AutoLinearLayout numberNineLayout;

  public final AutoLinearLayout numberOneLayout;

  public final AutoLinearLayout numberSevenLayout;

  public final AutoLinearLayout numberSixLayout;

  public final AutoLinearLayout numberThreeLayout;

  public final AutoLinearLayout numberTwoLayout;

  public final AutoLinearLayout numberZeroLayout;

  public final ImageView bgMain;

  public final ImageView closeIcon;

  public final View inputLine;

  /**
   * bind assigns the found view to this type, so any other widget class at ump_verify_input_txt
   * throws ClassCastException.
   */
  public final UmpInputTextView inputText;

  /**
   * This is the root itself, not a child, so it and getRoot() return the same object.
   */
  public final AutoRelativeLayout contentLayout;

  public final AutoTextView contentText;

  public final AutoTextView tipsText;

  public final AutoStrokeTextView titleText;

  private UmpVerifyLandscapeLayoutAgeInputBinding(AutoRelativeLayout rootView,
      AutoRelativeLayout btnContainer, AutoLinearLayout umpInputContainer,
      AutoLinearLayout numberDeleteLayout, AutoLinearLayout numberEightLayout,
      AutoLinearLayout numberFiveLayout, AutoLinearLayout numberFourLayout,
      AutoLinearLayout numberNineLayout, AutoLinearLayout numberOneLayout,
      AutoLinearLayout numberSevenLayout, AutoLinearLayout numberSixLayout,
      AutoLinearLayout numberThreeLayout, AutoLinearLayout numberTwoLayout,
      AutoLinearLayout numberZeroLayout, ImageView bgMain, ImageView closeIcon, View inputLine,
      UmpInputTextView inputText, AutoRelativeLayout contentLayout, AutoTextView contentText,
      AutoTextView tipsText, AutoStrokeTextView titleText) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.umpInputContainer = umpInputContainer;
    this.numberDeleteLayout = numberDeleteLayout;
    this.numberEightLayout = numberEightLayout;
    this.numberFiveLayout = numberFiveLayout;
    this.numberFourLayout = numberFourLayout;
    this.numberNineLayout = numberNineLayout;
    this.numberOneLayout = numberOneLayout;
    this.numberSevenLayout = numberSevenLayout;
    this.numberSixLayout = numberSixLayout;
    this.numberThreeLayout = numberThreeLayout;
    this.numberTwoLayout = numberTwoLayout;
    this.numberZeroLayout = numberZeroLayout;
    this.bgMain = bgMain;
    this.closeIcon = closeIcon;
    this.inputLine = inputLine;
    this.inputText = inputText;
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
   * Builds a detached tree with no parent layout params.
   */
  public static UmpVerifyLandscapeLayoutAgeInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UmpVerifyLandscapeLayoutAgeInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so addView is gated by attachToParent, while passing parent still
    // lets its layout params apply; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.ump_verify_landscape_layout_age_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UmpVerifyLandscapeLayoutAgeInputBinding bind(View rootView) {
    // Any missing child breaks out with its id, which is then reported by resource name.
    int id;
    // id is reassigned before every lookup, so a break leaves it on the missing child. Example: if
    // ump_verify_input_line is absent, the fifteen earlier lookups succeed and the exception names
    // ump_verify_input_line.
    missingId: {
      id = R.id.alBtnContainer;
      AutoRelativeLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.umpInputContainer;
      AutoLinearLayout umpInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (umpInputContainer == null) {
        break missingId;
      }

      // Keypad layouts are looked up alphabetically, so with several missing the reported one is
      // the earliest name, such as Delete before Eight.
      id = R.id.umpNumberLayoutDelete;
      AutoLinearLayout numberDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberDeleteLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutEight;
      AutoLinearLayout numberEightLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberEightLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutFive;
      AutoLinearLayout numberFiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberFiveLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutFour;
      AutoLinearLayout numberFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberFourLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutNine;
      AutoLinearLayout numberNineLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberNineLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutOne;
      AutoLinearLayout numberOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberOneLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutSeven;
      AutoLinearLayout numberSevenLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberSevenLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutSix;
      AutoLinearLayout numberSixLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberSixLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutThree;
      AutoLinearLayout numberThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberThreeLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutTwo;
      AutoLinearLayout numberTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberTwoLayout == null) {
        break missingId;
      }

      id = R.id.umpNumberLayoutZero;
      AutoLinearLayout numberZeroLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberZeroLayout == null) {
        break missingId;
      }

      id = R.id.ump_verify_bg_main;
      ImageView bgMain = ViewBindings.findChildViewById(rootView, id);
      if (bgMain == null) {
        break missingId;
      }

      id = R.id.ump_verify_ic_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_line;
      View inputLine = ViewBindings.findChildViewById(rootView, id);
      if (inputLine == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt;
      UmpInputTextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // No lookup is needed for contentLayout; the cast makes a root of another type throw
      // ClassCastException before the three text lookups that follow.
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
      // The title is a stroke text widget from a separate autolayout package; the assignment
      // casts, so another widget type at this id throws.
      AutoStrokeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; rootView is passed twice, as the root and
      // as contentLayout.
      return new UmpVerifyLandscapeLayoutAgeInputBinding((AutoRelativeLayout) rootView, btnContainer,
          umpInputContainer, numberDeleteLayout, numberEightLayout, numberFiveLayout,
          numberFourLayout, numberNineLayout, numberOneLayout, numberSevenLayout, numberSixLayout,
          numberThreeLayout, numberTwoLayout, numberZeroLayout, bgMain, closeIcon, inputLine,
          inputText, contentLayout, contentText, tipsText, titleText);
    }
    // Turns the integer id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
