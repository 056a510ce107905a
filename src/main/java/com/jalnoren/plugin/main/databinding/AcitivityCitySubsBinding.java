package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.jalnoren.widgets.CityButtonRelativeLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.main.home.view.SubsPosterView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Holds typed references to the views of R.layout.acitivity_city_subs. Every field is non-null
 * once an instance exists, because bind() builds one only after each required view has been found.
 */
public final class AcitivityCitySubsBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final CityButtonRelativeLayout layoutBtnMonth;

  @NonNull
  public final AutoLinearLayout layoutBtnRoot;

  @NonNull
  public final CityButtonRelativeLayout layoutBtnYear;

  @NonNull
  public final AutoRelativeLayout layoutClose;

  @NonNull
  public final NestedScrollView layoutLeft;

  @NonNull
  public final AutoRelativeLayout layoutMonth;

  @NonNull
  public final AutoRelativeLayout layoutMonthTitle;

  @NonNull
  public final SubsPosterView layoutPoster;

  @NonNull
  public final AutoRelativeLayout layoutRight;

  @NonNull
  public final AutoRelativeLayout layoutYear;

  @NonNull
  public final AutoRelativeLayout layoutYearTitle;

  @NonNull
  public final AutoStrokeTextView tvDiscount;

  @NonNull
  public final AutoStrokeTextView tvMonth;

  @NonNull
  public final AutoStrokeTextView tvMonthRetry;

  @NonNull
  public final AutoTextView tvMonthTitle;

  @NonNull
  public final AutoTextView tvPayment;

  @NonNull
  public final AutoTextView tvPrivacyPolicy;

  @NonNull
  public final AutoTextView tvUserAgreement;

  @NonNull
  public final AutoStrokeTextView tvYear;

  @NonNull
  public final AutoStrokeTextView tvYearRetry;

  @NonNull
  public final AutoTextView tvYearTitle;

  /**
   * Private, so instances come only from bind(), which has already checked every view it passes
   * in.
   */
  private AcitivityCitySubsBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull CityButtonRelativeLayout layoutBtnMonth, @NonNull AutoLinearLayout layoutBtnRoot,
      @NonNull CityButtonRelativeLayout layoutBtnYear, @NonNull AutoRelativeLayout layoutClose,
      @NonNull NestedScrollView layoutLeft, @NonNull AutoRelativeLayout layoutMonth,
      @NonNull AutoRelativeLayout layoutMonthTitle, @NonNull SubsPosterView layoutPoster,
      @NonNull AutoRelativeLayout layoutRight, @NonNull AutoRelativeLayout layoutYear,
      @NonNull AutoRelativeLayout layoutYearTitle, @NonNull AutoStrokeTextView tvDiscount,
      @NonNull AutoStrokeTextView tvMonth, @NonNull AutoStrokeTextView tvMonthRetry,
      @NonNull AutoTextView tvMonthTitle, @NonNull AutoTextView tvPayment,
      @NonNull AutoTextView tvPrivacyPolicy, @NonNull AutoTextView tvUserAgreement,
      @NonNull AutoStrokeTextView tvYear, @NonNull AutoStrokeTextView tvYearRetry,
      @NonNull AutoTextView tvYearTitle) {
    this.rootView = rootView;
    this.layoutBtnMonth = layoutBtnMonth;
    this.layoutBtnRoot = layoutBtnRoot;
    this.layoutBtnYear = layoutBtnYear;
    this.layoutClose = layoutClose;
    this.layoutLeft = layoutLeft;
    this.layoutMonth = layoutMonth;
    this.layoutMonthTitle = layoutMonthTitle;
    this.layoutPoster = layoutPoster;
    this.layoutRight = layoutRight;
    this.layoutYear = layoutYear;
    this.layoutYearTitle = layoutYearTitle;
    this.tvDiscount = tvDiscount;
    this.tvMonth = tvMonth;
    this.tvMonthRetry = tvMonthRetry;
    this.tvMonthTitle = tvMonthTitle;
    this.tvPayment = tvPayment;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvUserAgreement = tvUserAgreement;
    this.tvYear = tvYear;
    this.tvYearRetry = tvYearRetry;
    this.tvYearTitle = tvYearTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's XML layout params are not resolved against a container and
   * nothing is attached.
   */
  @NonNull
  public static AcitivityCitySubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityCitySubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater builds layout params for parent's
    // type without adding the view. Adding happens below, and only on request.
    View root = inflater.inflate(R.layout.acitivity_city_subs, parent, false);
    // parent is dereferenced only on this path, so attachToParent true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order. rootView itself must be an
   * AutoRelativeLayout, or the cast in the final return throws ClassCastException.
   */
  @NonNull
  public static AcitivityCitySubsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // A break out of this block means a view is missing. The only normal exit is the return at its
    // end.
    missingId: {
      id = R.id.layoutBtnMonth;
      // The lookup result is cast to the declared type. A view that has this id but another class
      // throws ClassCastException instead of reaching the null check.
      CityButtonRelativeLayout layoutBtnMonth = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnMonth == null) {
        break missingId;
      }

      id = R.id.layoutBtnRoot;
      AutoLinearLayout layoutBtnRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnRoot == null) {
        break missingId;
      }

      id = R.id.layoutBtnYear;
      CityButtonRelativeLayout layoutBtnYear = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnYear == null) {
        break missingId;
      }

      id = R.id.layoutClose;
      AutoRelativeLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layoutLeft;
      NestedScrollView layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layoutMonth;
      AutoRelativeLayout layoutMonth = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonth == null) {
        break missingId;
      }

      id = R.id.layoutMonthTitle;
      AutoRelativeLayout layoutMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthTitle == null) {
        break missingId;
      }

      id = R.id.layoutPoster;
      SubsPosterView layoutPoster = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoster == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      AutoRelativeLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layoutYear;
      AutoRelativeLayout layoutYear = ViewBindings.findChildViewById(rootView, id);
      if (layoutYear == null) {
        break missingId;
      }

      id = R.id.layoutYearTitle;
      AutoRelativeLayout layoutYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutYearTitle == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      AutoStrokeTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      AutoStrokeTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvMonthRetry;
      AutoStrokeTextView tvMonthRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthRetry == null) {
        break missingId;
      }

      id = R.id.tvMonthTitle;
      AutoTextView tvMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTitle == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      AutoTextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      AutoTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      AutoTextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tvYear;
      AutoStrokeTextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tvYearRetry;
      AutoStrokeTextView tvYearRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvYearRetry == null) {
        break missingId;
      }

      id = R.id.tvYearTitle;
      AutoTextView tvYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded, so every constructor argument is
      // non-null.
      return new AcitivityCitySubsBinding((AutoRelativeLayout) rootView, layoutBtnMonth,
          layoutBtnRoot, layoutBtnYear, layoutClose, layoutLeft, layoutMonth, layoutMonthTitle,
          layoutPoster, layoutRight, layoutYear, layoutYearTitle, tvDiscount, tvMonth, tvMonthRetry,
          tvMonthTitle, tvPayment, tvPrivacyPolicy, tvUserAgreement, tvYear, tvYearRetry,
          tvYearTitle);
    }
    // Converts the numeric id into a resource name of the form package:type/entry. Only the first
    // missing view in lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller never gets a partial binding. A layout without one of these views fails here
    // instead of failing later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
