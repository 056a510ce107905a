/*
 * Binds the fragment_resttip layout, whose root is a ScrollView, to thirty-eight typed fields made
 * up of image views, linear and relative layouts, plain View objects, EyecareModelView instances
 * and text views. inflate builds the tree and hands the root to bind. bind looks up each child by
 * id in a fixed sequence and builds the holder only when all thirty-eight exist. The first missing
 * id stops the bind with an exception naming it. The holder keeps no state beyond these final
 * references, so each new inflation of the layout needs its own holder.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.widget.EyecareModelView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class FragmentResttipBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts its input to ScrollView, so passing the
   * root of another layout fails either in a child lookup or at that cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView cbBabyAlarm;

  @NonNull
  public final ImageView cbEyecare;

  @NonNull
  public final ImageView cbNightRest;

  /**
   * emOutdoor, emRecommended and emSleeping are the three EyecareModelView fields; each is looked
   * up like any other child, and the holder calls nothing on them.
   */
  @NonNull
  public final EyecareModelView emOutdoor;

  @NonNull
  public final EyecareModelView emRecommended;

  @NonNull
  public final EyecareModelView emSleeping;

  @NonNull
  public final ImageView imgEyecareIcon;

  @NonNull
  public final ImageView imgNightRestIcon;

  @NonNull
  public final AutoLinearLayout linEveryday;

  @NonNull
  public final AutoLinearLayout linEverydayBottom;

  @NonNull
  public final AutoLinearLayout linEverydayBottom2;

  @NonNull
  public final AutoLinearLayout linEyecare;

  @NonNull
  public final AutoLinearLayout linEyecareBottom;

  @NonNull
  public final AutoLinearLayout linNightRest;

  @NonNull
  public final AutoLinearLayout linNightRestBottom;

  /**
   * lineEyecare and lineNightRest are typed as plain View, so only View methods are available on
   * them without a further cast.
   */
  @NonNull
  public final View lineEyecare;

  @NonNull
  public final View lineNightRest;

  /**
   * Bound as an ImageView, not as a layout type like the three rel*Title fields that follow it.
   */
  @NonNull
  public final ImageView relEverydayIcon;

  @NonNull
  public final AutoRelativeLayout relEverydayTitle;

  @NonNull
  public final AutoRelativeLayout relEyecareTitle;

  @NonNull
  public final AutoRelativeLayout relNightRestTitle;

  @NonNull
  public final AutoLinearLayout restLayout;

  @NonNull
  public final AutoTextView tvBabyAlarm;

  @NonNull
  public final AutoTextView tvBabyAlarmTip;

  @NonNull
  public final AutoTextView tvBrushTip;

  @NonNull
  public final AutoTextView tvBrushtime;

  @NonNull
  public final AutoTextView tvEatTip;

  @NonNull
  public final AutoTextView tvEattime;

  @NonNull
  public final AutoTextView tvEyecare;

  @NonNull
  public final AutoTextView tvEyecareTip;

  @NonNull
  public final AutoTextView tvNightRest;

  @NonNull
  public final AutoTextView tvNightRestTip;

  @NonNull
  public final AutoTextView tvNoonTip;

  @NonNull
  public final AutoTextView tvNoontime;

  @NonNull
  public final AutoTextView tvRestDescribe;

  @NonNull
  public final AutoTextView tvRestUptime;

  @NonNull
  public final AutoTextView tvSleeptime;

  @NonNull
  public final AutoTextView tvWaketime;

  /**
   * Private, so each instance passes through bind and holds thirty-eight non-null references; the
   * body only copies each parameter into the field of the same name.
   */
  private FragmentResttipBinding(@NonNull ScrollView rootView, @NonNull ImageView cbBabyAlarm,
      @NonNull ImageView cbEyecare, @NonNull ImageView cbNightRest,
      @NonNull EyecareModelView emOutdoor, @NonNull EyecareModelView emRecommended,
      @NonNull EyecareModelView emSleeping, @NonNull ImageView imgEyecareIcon,
      @NonNull ImageView imgNightRestIcon, @NonNull AutoLinearLayout linEveryday,
      @NonNull AutoLinearLayout linEverydayBottom, @NonNull AutoLinearLayout linEverydayBottom2,
      @NonNull AutoLinearLayout linEyecare, @NonNull AutoLinearLayout linEyecareBottom,
      @NonNull AutoLinearLayout linNightRest, @NonNull AutoLinearLayout linNightRestBottom,
      @NonNull View lineEyecare, @NonNull View lineNightRest, @NonNull ImageView relEverydayIcon,
      @NonNull AutoRelativeLayout relEverydayTitle, @NonNull AutoRelativeLayout relEyecareTitle,
      @NonNull AutoRelativeLayout relNightRestTitle, @NonNull AutoLinearLayout restLayout,
      @NonNull AutoTextView tvBabyAlarm, @NonNull AutoTextView tvBabyAlarmTip,
      @NonNull AutoTextView tvBrushTip, @NonNull AutoTextView tvBrushtime,
      @NonNull AutoTextView tvEatTip, @NonNull AutoTextView tvEattime,
      @NonNull AutoTextView tvEyecare, @NonNull AutoTextView tvEyecareTip,
      @NonNull AutoTextView tvNightRest, @NonNull AutoTextView tvNightRestTip,
      @NonNull AutoTextView tvNoonTip, @NonNull AutoTextView tvNoontime,
      @NonNull AutoTextView tvRestDescribe, @NonNull AutoTextView tvRestUptime,
      @NonNull AutoTextView tvSleeptime, @NonNull AutoTextView tvWaketime) {
    this.rootView = rootView;
    this.cbBabyAlarm = cbBabyAlarm;
    this.cbEyecare = cbEyecare;
    this.cbNightRest = cbNightRest;
    this.emOutdoor = emOutdoor;
    this.emRecommended = emRecommended;
    this.emSleeping = emSleeping;
    this.imgEyecareIcon = imgEyecareIcon;
    this.imgNightRestIcon = imgNightRestIcon;
    this.linEveryday = linEveryday;
    this.linEverydayBottom = linEverydayBottom;
    this.linEverydayBottom2 = linEverydayBottom2;
    this.linEyecare = linEyecare;
    this.linEyecareBottom = linEyecareBottom;
    this.linNightRest = linNightRest;
    this.linNightRestBottom = linNightRestBottom;
    this.lineEyecare = lineEyecare;
    this.lineNightRest = lineNightRest;
    this.relEverydayIcon = relEverydayIcon;
    this.relEverydayTitle = relEverydayTitle;
    this.relEyecareTitle = relEyecareTitle;
    this.relNightRestTitle = relNightRestTitle;
    this.restLayout = restLayout;
    this.tvBabyAlarm = tvBabyAlarm;
    this.tvBabyAlarmTip = tvBabyAlarmTip;
    this.tvBrushTip = tvBrushTip;
    this.tvBrushtime = tvBrushtime;
    this.tvEatTip = tvEatTip;
    this.tvEattime = tvEattime;
    this.tvEyecare = tvEyecare;
    this.tvEyecareTip = tvEyecareTip;
    this.tvNightRest = tvNightRest;
    this.tvNightRestTip = tvNightRestTip;
    this.tvNoonTip = tvNoonTip;
    this.tvNoontime = tvNoontime;
    this.tvRestDescribe = tvRestDescribe;
    this.tvRestUptime = tvRestUptime;
    this.tvSleeptime = tvSleeptime;
    this.tvWaketime = tvWaketime;
  }

  /**
   * Returns the root narrowed to ScrollView, which ViewBinding allows because it only requires a
   * View; callers get ScrollView methods without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment; the returned root has no parent and no
   * container-derived layout params until the caller adds it.
   */
  @NonNull
  public static FragmentResttipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResttipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the parent only supplies layout params.
    // If the inflater attached the root itself it would return the parent, and bind would then
    // search the parent and cast it to ScrollView. Instead addView attaches the root when asked,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_resttip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any View, so a root inflated elsewhere can be bound after the fact; nothing is cached,
   * and each call repeats all lookups.
   */
  @NonNull
  public static FragmentResttipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // All thirty-eight checks share one exit: a null result breaks out with id still set to the
    // failed lookup, and only a fully successful pass reaches the return inside the block.
    missingId: {
      // Lookups run in character order of the id names (cb_, em_, img_, lin_, line_, rel_, rest_,
      // tv_), matching the field and parameter order. When several views are missing, the one
      // earliest in this order is reported.
      id = R.id.cb_babyAlarm;
      // findChildViewById searches the children below rootView, not rootView itself, and the
      // assignment casts its generic result. An id that holds a different view class therefore
      // throws ClassCastException here, not the missing-view exception.
      ImageView cbBabyAlarm = ViewBindings.findChildViewById(rootView, id);
      if (cbBabyAlarm == null) {
        break missingId;
      }

      id = R.id.cb_eyecare;
      ImageView cbEyecare = ViewBindings.findChildViewById(rootView, id);
      if (cbEyecare == null) {
        break missingId;
      }

      id = R.id.cb_nightRest;
      ImageView cbNightRest = ViewBindings.findChildViewById(rootView, id);
      if (cbNightRest == null) {
        break missingId;
      }

      id = R.id.em_outdoor;
      // A custom class is checked like the framework widgets; a layout that declares a different
      // class under em_outdoor fails at this assignment.
      EyecareModelView emOutdoor = ViewBindings.findChildViewById(rootView, id);
      if (emOutdoor == null) {
        break missingId;
      }

      id = R.id.em_recommended;
      EyecareModelView emRecommended = ViewBindings.findChildViewById(rootView, id);
      if (emRecommended == null) {
        break missingId;
      }

      id = R.id.em_sleeping;
      EyecareModelView emSleeping = ViewBindings.findChildViewById(rootView, id);
      if (emSleeping == null) {
        break missingId;
      }

      id = R.id.img_eyecare_icon;
      ImageView imgEyecareIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEyecareIcon == null) {
        break missingId;
      }

      id = R.id.img_nightRest_icon;
      ImageView imgNightRestIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNightRestIcon == null) {
        break missingId;
      }

      id = R.id.lin_everyday;
      AutoLinearLayout linEveryday = ViewBindings.findChildViewById(rootView, id);
      if (linEveryday == null) {
        break missingId;
      }

      id = R.id.lin_everyday_bottom;
      AutoLinearLayout linEverydayBottom = ViewBindings.findChildViewById(rootView, id);
      if (linEverydayBottom == null) {
        break missingId;
      }

      // lin_everyday_bottom2 is a separate id from lin_everyday_bottom, so each has its own lookup
      // and field, and dropping either from the layout makes bind throw.
      id = R.id.lin_everyday_bottom2;
      AutoLinearLayout linEverydayBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (linEverydayBottom2 == null) {
        break missingId;
      }

      id = R.id.lin_eyecare;
      AutoLinearLayout linEyecare = ViewBindings.findChildViewById(rootView, id);
      if (linEyecare == null) {
        break missingId;
      }

      id = R.id.lin_eyecare_bottom;
      AutoLinearLayout linEyecareBottom = ViewBindings.findChildViewById(rootView, id);
      if (linEyecareBottom == null) {
        break missingId;
      }

      id = R.id.lin_nightRest;
      AutoLinearLayout linNightRest = ViewBindings.findChildViewById(rootView, id);
      if (linNightRest == null) {
        break missingId;
      }

      id = R.id.lin_nightRest_bottom;
      AutoLinearLayout linNightRestBottom = ViewBindings.findChildViewById(rootView, id);
      if (linNightRestBottom == null) {
        break missingId;
      }

      id = R.id.line_eyecare;
      // Found as a plain View, so any view class under line_eyecare passes this check; only its
      // presence is required.
      View lineEyecare = ViewBindings.findChildViewById(rootView, id);
      if (lineEyecare == null) {
        break missingId;
      }

      id = R.id.line_nightRest;
      View lineNightRest = ViewBindings.findChildViewById(rootView, id);
      if (lineNightRest == null) {
        break missingId;
      }

      id = R.id.rel_everyday_icon;
      ImageView relEverydayIcon = ViewBindings.findChildViewById(rootView, id);
      if (relEverydayIcon == null) {
        break missingId;
      }

      id = R.id.rel_everyday_title;
      AutoRelativeLayout relEverydayTitle = ViewBindings.findChildViewById(rootView, id);
      if (relEverydayTitle == null) {
        break missingId;
      }

      id = R.id.rel_eyecare_title;
      AutoRelativeLayout relEyecareTitle = ViewBindings.findChildViewById(rootView, id);
      if (relEyecareTitle == null) {
        break missingId;
      }

      id = R.id.rel_nightRest_title;
      AutoRelativeLayout relNightRestTitle = ViewBindings.findChildViewById(rootView, id);
      if (relNightRestTitle == null) {
        break missingId;
      }

      id = R.id.rest_layout;
      AutoLinearLayout restLayout = ViewBindings.findChildViewById(rootView, id);
      if (restLayout == null) {
        break missingId;
      }

      id = R.id.tv_babyAlarm;
      AutoTextView tvBabyAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyAlarm == null) {
        break missingId;
      }

      id = R.id.tv_babyAlarm_Tip;
      AutoTextView tvBabyAlarmTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyAlarmTip == null) {
        break missingId;
      }

      id = R.id.tv_brushTip;
      AutoTextView tvBrushTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBrushTip == null) {
        break missingId;
      }

      id = R.id.tv_brushtime;
      AutoTextView tvBrushtime = ViewBindings.findChildViewById(rootView, id);
      if (tvBrushtime == null) {
        break missingId;
      }

      id = R.id.tv_eatTip;
      AutoTextView tvEatTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEatTip == null) {
        break missingId;
      }

      id = R.id.tv_eattime;
      AutoTextView tvEattime = ViewBindings.findChildViewById(rootView, id);
      if (tvEattime == null) {
        break missingId;
      }

      id = R.id.tv_eyecare;
      AutoTextView tvEyecare = ViewBindings.findChildViewById(rootView, id);
      if (tvEyecare == null) {
        break missingId;
      }

      id = R.id.tv_eyecare_Tip;
      AutoTextView tvEyecareTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEyecareTip == null) {
        break missingId;
      }

      id = R.id.tv_nightRest;
      AutoTextView tvNightRest = ViewBindings.findChildViewById(rootView, id);
      if (tvNightRest == null) {
        break missingId;
      }

      id = R.id.tv_nightRest_Tip;
      AutoTextView tvNightRestTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNightRestTip == null) {
        break missingId;
      }

      id = R.id.tv_noonTip;
      AutoTextView tvNoonTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoonTip == null) {
        break missingId;
      }

      id = R.id.tv_noontime;
      AutoTextView tvNoontime = ViewBindings.findChildViewById(rootView, id);
      if (tvNoontime == null) {
        break missingId;
      }

      id = R.id.tv_rest_describe;
      AutoTextView tvRestDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvRestDescribe == null) {
        break missingId;
      }

      id = R.id.tv_rest_uptime;
      AutoTextView tvRestUptime = ViewBindings.findChildViewById(rootView, id);
      if (tvRestUptime == null) {
        break missingId;
      }

      id = R.id.tv_sleeptime;
      AutoTextView tvSleeptime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleeptime == null) {
        break missingId;
      }

      id = R.id.tv_waketime;
      AutoTextView tvWaketime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaketime == null) {
        break missingId;
      }

      // Arguments must line up with the constructor parameters. With sixteen AutoTextView and
      // eight AutoLinearLayout parameters, a swapped pair still compiles but binds the wrong view.
      // The ScrollView cast happens only here, after every lookup.
      return new FragmentResttipBinding((ScrollView) rootView, cbBabyAlarm, cbEyecare, cbNightRest,
          emOutdoor, emRecommended, emSleeping, imgEyecareIcon, imgNightRestIcon, linEveryday,
          linEverydayBottom, linEverydayBottom2, linEyecare, linEyecareBottom, linNightRest,
          linNightRestBottom, lineEyecare, lineNightRest, relEverydayIcon, relEverydayTitle,
          relEyecareTitle, relNightRestTitle, restLayout, tvBabyAlarm, tvBabyAlarmTip, tvBrushTip,
          tvBrushtime, tvEatTip, tvEattime, tvEyecare, tvEyecareTip, tvNightRest, tvNightRestTip,
          tvNoonTip, tvNoontime, tvRestDescribe, tvRestUptime, tvSleeptime, tvWaketime);
    }
    // id is the first missing view, and getResourceName turns it into a package:type/entry string.
    // For example, a layout lacking only tv_waketime passes thirty-seven checks and reports
    // id/tv_waketime.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind, both inflate
    // overloads and every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
