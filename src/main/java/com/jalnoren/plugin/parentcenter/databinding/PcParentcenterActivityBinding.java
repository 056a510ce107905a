/*
 * Binds the screen layout R.layout.pc_parentcenter_activity: a top area with two image views, five
 * BBRadioButton tabs, a RadioGroup, and three frame containers. Either inflate overload builds the
 * tree and passes its root to bind. bind resolves twelve child ids in a fixed order and constructs
 * the binding only when all of them are present. The root view ends up in two fields: the private
 * root returned by getRoot and the public rootView, which refer to the same object.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.widget.BBRadioButton;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class PcParentcenterActivityBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  /**
   * Comes from id fl_fragment. It is one of three FrameLayouts here, with full_screen_fragment and
   * right_fragment, each looked up by its own id.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fullScreenContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView rateButton;

  /**
   * Each of the five BBRadioButton tabs is bound separately from leftGroup. Whether they sit
   * inside that group is decided by the layout, not checked here.
   */
  @NonNull
  public final BBRadioButton accountTab;

  @NonNull
  public final BBRadioButton downloadTab;

  @NonNull
  public final BBRadioButton feedbackTab;

  @NonNull
  public final BBRadioButton restTab;

  @NonNull
  public final BBRadioButton trafficTab;

  @NonNull
  public final RadioGroup leftGroup;

  @NonNull
  public final FrameLayout rightFragment;

  @NonNull
  public final AutoRelativeLayout topLayout;

  /**
   * Holds the same object as the private root. It is set from the cast of the view passed to bind,
   * not from a child lookup, so it can never be the missing view.
   */
  @NonNull
  public final AutoRelativeLayout rootView;

  private PcParentcenterActivityBinding(@NonNull AutoRelativeLayout root,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout fullScreenContainer,
      @NonNull ImageView backButton, @NonNull ImageView rateButton,
      @NonNull BBRadioButton accountTab, @NonNull BBRadioButton downloadTab,
      @NonNull BBRadioButton feedbackTab, @NonNull BBRadioButton restTab,
      @NonNull BBRadioButton trafficTab, @NonNull RadioGroup leftGroup,
      @NonNull FrameLayout rightFragment, @NonNull AutoRelativeLayout topLayout,
      @NonNull AutoRelativeLayout rootView) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.fullScreenContainer = fullScreenContainer;
    this.backButton = backButton;
    this.rateButton = rateButton;
    this.accountTab = accountTab;
    this.downloadTab = downloadTab;
    this.feedbackTab = feedbackTab;
    this.restTab = restTab;
    this.trafficTab = trafficTab;
    this.leftGroup = leftGroup;
    this.rightFragment = rightFragment;
    this.topLayout = topLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PcParentcenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcParentcenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root for bind's cast. addView below attaches
    // it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pc_parentcenter_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcParentcenterActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_fragment;
      // Twelve lookups follow in this order, and the first that comes back null ends the block and
      // decides which id the error names. A tree missing both iv_back and rg_left reports iv_back.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.full_screen_fragment;
      FrameLayout fullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rateBtn;
      ImageView rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.rb_account;
      BBRadioButton accountTab = ViewBindings.findChildViewById(rootView, id);
      if (accountTab == null) {
        break missingId;
      }

      id = R.id.rb_download;
      BBRadioButton downloadTab = ViewBindings.findChildViewById(rootView, id);
      if (downloadTab == null) {
        break missingId;
      }

      id = R.id.rb_feedback;
      BBRadioButton feedbackTab = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTab == null) {
        break missingId;
      }

      id = R.id.rb_rest;
      BBRadioButton restTab = ViewBindings.findChildViewById(rootView, id);
      if (restTab == null) {
        break missingId;
      }

      id = R.id.rb_traffic;
      BBRadioButton trafficTab = ViewBindings.findChildViewById(rootView, id);
      if (trafficTab == null) {
        break missingId;
      }

      id = R.id.rg_left;
      RadioGroup leftGroup = ViewBindings.findChildViewById(rootView, id);
      if (leftGroup == null) {
        break missingId;
      }

      id = R.id.right_fragment;
      FrameLayout rightFragment = ViewBindings.findChildViewById(rootView, id);
      if (rightFragment == null) {
        break missingId;
      }

      id = R.id.rl_top;
      AutoRelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Needs the layout root to be an AutoRelativeLayout, otherwise this cast throws
      // ClassCastException before any binding is built.
      AutoRelativeLayout rootView_ = (AutoRelativeLayout) rootView;

      return new PcParentcenterActivityBinding((AutoRelativeLayout) rootView, fragmentContainer,
          fullScreenContainer, backButton, rateButton, accountTab, downloadTab, feedbackTab,
          restTab, trafficTab, leftGroup, rightFragment, topLayout, rootView_);
    }
    // id still holds the lookup that failed, because each assignment happens just before its own
    // null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
