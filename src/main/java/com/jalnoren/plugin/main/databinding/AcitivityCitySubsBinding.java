/*
 * Binds the acitivity_city_subs layout to typed view references. inflate builds the view tree with
 * a LayoutInflater and passes the root to bind. bind looks up twenty-one required child views by
 * resource id and stores them in final fields along with the root. The private constructor assigns
 * every field once, so an instance can only come from bind and all its fields are non-null. The
 * first id bind cannot find stops the lookups and is named in a NullPointerException, so a layout
 * edit that drops or renames a view fails at binding time rather than at first use.
 */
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

public final class AcitivityCitySubsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; bind casts whatever view it is given
   * to this type.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Field names differ from the ids they are read from: monthLayout comes from layoutBtnMonth,
   * buttonRootLayout from layoutBtnRoot and yearLayout from layoutBtnYear. Search the layout by
   * the id used in bind, not by the field name.
   */
  @NonNull
  public final CityButtonRelativeLayout monthLayout;

  @NonNull
  public final AutoLinearLayout buttonRootLayout;

  @NonNull
  public final CityButtonRelativeLayout yearLayout;

  /**
   * Read from the id layoutClose.
   */
  @NonNull
  public final AutoRelativeLayout closeLayout;

  /**
   * The only scroll container bound here, and a NestedScrollView rather than one of the Auto
   * layout types.
   */
  @NonNull
  public final NestedScrollView layoutLeft;

  @NonNull
  public final AutoRelativeLayout layoutMonth;

  @NonNull
  public final AutoRelativeLayout monthTitleLayout;

  /**
   * Bound as SubsPosterView, so the view with id layoutPoster must be of that class or a subclass
   * for the assignment in bind to hold.
   */
  @NonNull
  public final SubsPosterView layoutPoster;

  /**
   * Read from the id layoutRight.
   */
  @NonNull
  public final AutoRelativeLayout rightLayout;

  @NonNull
  public final AutoRelativeLayout layoutYear;

  @NonNull
  public final AutoRelativeLayout yearTitleLayout;

  /**
   * Text fields come from ids with a tv prefix, for example discountText from tvDiscount and
   * monthRetryText from tvMonthRetry. discountText, monthText, monthRetryText, yearText and
   * yearRetryText are AutoStrokeTextView; the other five text fields are AutoTextView.
   */
  @NonNull
  public final AutoStrokeTextView discountText;

  @NonNull
  public final AutoStrokeTextView monthText;

  @NonNull
  public final AutoStrokeTextView monthRetryText;

  @NonNull
  public final AutoTextView monthTitleText;

  @NonNull
  public final AutoTextView paymentText;

  @NonNull
  public final AutoTextView privacyPolicyText;

  @NonNull
  public final AutoTextView userAgreementText;

  @NonNull
  public final AutoStrokeTextView yearText;

  @NonNull
  public final AutoStrokeTextView yearRetryText;

  @NonNull
  public final AutoTextView yearTitleText;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each argument
   * is already non-null and a binding never holds a partly resolved tree.
   */
  private AcitivityCitySubsBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull CityButtonRelativeLayout monthLayout, @NonNull AutoLinearLayout buttonRootLayout,
      @NonNull CityButtonRelativeLayout yearLayout, @NonNull AutoRelativeLayout closeLayout,
      @NonNull NestedScrollView layoutLeft, @NonNull AutoRelativeLayout layoutMonth,
      @NonNull AutoRelativeLayout monthTitleLayout, @NonNull SubsPosterView layoutPoster,
      @NonNull AutoRelativeLayout rightLayout, @NonNull AutoRelativeLayout layoutYear,
      @NonNull AutoRelativeLayout yearTitleLayout, @NonNull AutoStrokeTextView discountText,
      @NonNull AutoStrokeTextView monthText, @NonNull AutoStrokeTextView monthRetryText,
      @NonNull AutoTextView monthTitleText, @NonNull AutoTextView paymentText,
      @NonNull AutoTextView privacyPolicyText, @NonNull AutoTextView userAgreementText,
      @NonNull AutoStrokeTextView yearText, @NonNull AutoStrokeTextView yearRetryText,
      @NonNull AutoTextView yearTitleText) {
    this.rootView = rootView;
    this.monthLayout = monthLayout;
    this.buttonRootLayout = buttonRootLayout;
    this.yearLayout = yearLayout;
    this.closeLayout = closeLayout;
    this.layoutLeft = layoutLeft;
    this.layoutMonth = layoutMonth;
    this.monthTitleLayout = monthTitleLayout;
    this.layoutPoster = layoutPoster;
    this.rightLayout = rightLayout;
    this.layoutYear = layoutYear;
    this.yearTitleLayout = yearTitleLayout;
    this.discountText = discountText;
    this.monthText = monthText;
    this.monthRetryText = monthRetryText;
    this.monthTitleText = monthTitleText;
    this.paymentText = paymentText;
    this.privacyPolicyText = privacyPolicyText;
    this.userAgreementText = userAgreementText;
    this.yearText = yearText;
    this.yearRetryText = yearRetryText;
    this.yearTitleText = yearTitleText;
  }

  /**
   * Returns the same root instance that was passed to bind, typed as AutoRelativeLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to build
   * LayoutParams from. Use the three-argument form when the view will go into a known ViewGroup.
   */
  @NonNull
  public static AcitivityCitySubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityCitySubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // while leaving it detached. Attaching by hand below means bind always receives the layout's
    // own root, not the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.acitivity_city_subs, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityCitySubsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the resource id of
    // the view that was not found.
    int id;
    // Each step assigns id first, searches under rootView, and breaks out of the block on null.
    // Lookups run in field order and stop at the first missing view, so later ids are not checked.
    missingId: {
      id = R.id.layoutBtnMonth;
      CityButtonRelativeLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.layoutBtnRoot;
      AutoLinearLayout buttonRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonRootLayout == null) {
        break missingId;
      }

      id = R.id.layoutBtnYear;
      CityButtonRelativeLayout yearLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearLayout == null) {
        break missingId;
      }

      id = R.id.layoutClose;
      AutoRelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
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
      AutoRelativeLayout monthTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthTitleLayout == null) {
        break missingId;
      }

      id = R.id.layoutPoster;
      SubsPosterView layoutPoster = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoster == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      AutoRelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.layoutYear;
      AutoRelativeLayout layoutYear = ViewBindings.findChildViewById(rootView, id);
      if (layoutYear == null) {
        break missingId;
      }

      id = R.id.layoutYearTitle;
      AutoRelativeLayout yearTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearTitleLayout == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      AutoStrokeTextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      AutoStrokeTextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.tvMonthRetry;
      AutoStrokeTextView monthRetryText = ViewBindings.findChildViewById(rootView, id);
      if (monthRetryText == null) {
        break missingId;
      }

      id = R.id.tvMonthTitle;
      AutoTextView monthTitleText = ViewBindings.findChildViewById(rootView, id);
      if (monthTitleText == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      AutoTextView paymentText = ViewBindings.findChildViewById(rootView, id);
      if (paymentText == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      AutoTextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      AutoTextView userAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementText == null) {
        break missingId;
      }

      id = R.id.tvYear;
      AutoStrokeTextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      id = R.id.tvYearRetry;
      AutoStrokeTextView yearRetryText = ViewBindings.findChildViewById(rootView, id);
      if (yearRetryText == null) {
        break missingId;
      }

      id = R.id.tvYearTitle;
      AutoTextView yearTitleText = ViewBindings.findChildViewById(rootView, id);
      if (yearTitleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is an AutoRelativeLayout. Any other view that contains
      // all the child ids fails here with a ClassCastException instead of the missing-id error.
      return new AcitivityCitySubsBinding((AutoRelativeLayout) rootView, monthLayout,
          buttonRootLayout, yearLayout, closeLayout, layoutLeft, layoutMonth, monthTitleLayout,
          layoutPoster, rightLayout, layoutYear, yearTitleLayout, discountText, monthText, monthRetryText,
          monthTitleText, paymentText, privacyPolicyText, userAgreementText, yearText, yearRetryText,
          yearTitleText);
    }
    // Worked case: if tvMonthRetry is absent, the thirteen lookups before it succeed and id still
    // holds R.id.tvMonthRetry. getResourceName turns that into a name of the form
    // package:id/tvMonthRetry, and the exception message is "Missing required view with ID: "
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
