/*
 * Binds the fragment_timeconvention layout to typed fields: inflate builds the view tree, and bind
 * looks up ten children by id in a fixed order, stopping at the first one that is absent and
 * reporting it. The root is stored twice, as rootView for getRoot and as the public rootLayout,
 * and both hold the same AutoRelativeLayout object. The two BBSeekBar fields and the three
 * AutoTextView fields come only from this lookup, so a layout change that drops or renames any of
 * those ids makes bind throw.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.widget.BBSeekBar;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class FragmentTimeconventionBinding implements ViewBinding {
  /**
   * The same object as rootLayout, cast from the inflated root in bind.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout allTitleBox;

  @NonNull
  public final ImageView restSwitch;

  @NonNull
  public final AutoLinearLayout linEveryday;

  /**
   * Typed only as View, so any view class under line_everyday is accepted.
   */
  @NonNull
  public final View lineEveryday;

  @NonNull
  public final AutoLinearLayout rlEveryday;

  @NonNull
  public final BBSeekBar everydayRestSeekBar;

  @NonNull
  public final BBSeekBar everydayUseSeekBar;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is never a separate
   * child.
   */
  @NonNull
  public final AutoRelativeLayout rootLayout;

  @NonNull
  public final AutoTextView everydayRestTimeText;

  @NonNull
  public final AutoTextView everydayTitleText;

  @NonNull
  public final AutoTextView useTimeText;

  private FragmentTimeconventionBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout allTitleBox, @NonNull ImageView restSwitch,
      @NonNull AutoLinearLayout linEveryday, @NonNull View lineEveryday,
      @NonNull AutoLinearLayout rlEveryday, @NonNull BBSeekBar everydayRestSeekBar,
      @NonNull BBSeekBar everydayUseSeekBar, @NonNull AutoRelativeLayout rootLayout,
      @NonNull AutoTextView everydayRestTimeText, @NonNull AutoTextView everydayTitleText,
      @NonNull AutoTextView useTimeText) {
    this.rootView = rootView;
    this.allTitleBox = allTitleBox;
    this.restSwitch = restSwitch;
    this.linEveryday = linEveryday;
    this.lineEveryday = lineEveryday;
    this.rlEveryday = rlEveryday;
    this.everydayRestSeekBar = everydayRestSeekBar;
    this.everydayUseSeekBar = everydayUseSeekBar;
    this.rootLayout = rootLayout;
    this.everydayRestTimeText = everydayRestTimeText;
    this.everydayTitleText = everydayTitleText;
    this.useTimeText = useTimeText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeconventionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeconventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout params
    // without adding the root. The add happens below only when asked, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_timeconvention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeconventionBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.all_title_box;
      AutoLinearLayout allTitleBox = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBox == null) {
        break missingId;
      }

      id = R.id.iv_rest_switch;
      ImageView restSwitch = ViewBindings.findChildViewById(rootView, id);
      if (restSwitch == null) {
        break missingId;
      }

      id = R.id.lin_everyday1;
      AutoLinearLayout linEveryday = ViewBindings.findChildViewById(rootView, id);
      if (linEveryday == null) {
        break missingId;
      }

      id = R.id.line_everyday;
      View lineEveryday = ViewBindings.findChildViewById(rootView, id);
      if (lineEveryday == null) {
        break missingId;
      }

      id = R.id.rl_everyday;
      AutoLinearLayout rlEveryday = ViewBindings.findChildViewById(rootView, id);
      if (rlEveryday == null) {
        break missingId;
      }

      id = R.id.sb_everyday_resttime;
      BBSeekBar everydayRestSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (everydayRestSeekBar == null) {
        break missingId;
      }

      id = R.id.sb_everyday_usetime;
      BBSeekBar everydayUseSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (everydayUseSeekBar == null) {
        break missingId;
      }

      // This step takes no id and cannot break out. A root that is not an AutoRelativeLayout
      // throws ClassCastException here instead of reaching the missing-view error.
      AutoRelativeLayout rootLayout = (AutoRelativeLayout) rootView;

      id = R.id.tv_everyday_resttime;
      AutoTextView everydayRestTimeText = ViewBindings.findChildViewById(rootView, id);
      if (everydayRestTimeText == null) {
        break missingId;
      }

      id = R.id.tv_everyday_title;
      AutoTextView everydayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (everydayTitleText == null) {
        break missingId;
      }

      id = R.id.tv_usetime;
      AutoTextView useTimeText = ViewBindings.findChildViewById(rootView, id);
      if (useTimeText == null) {
        break missingId;
      }

      return new FragmentTimeconventionBinding((AutoRelativeLayout) rootView, allTitleBox,
          restSwitch, linEveryday, lineEveryday, rlEveryday, everydayRestSeekBar,
          everydayUseSeekBar, rootLayout, everydayRestTimeText, everydayTitleText, useTimeText);
    }
    // Example: if every lookup up to sb_everyday_usetime succeeds but tv_everyday_resttime is
    // absent, id still holds R.id.tv_everyday_resttime, and the message ends in its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
