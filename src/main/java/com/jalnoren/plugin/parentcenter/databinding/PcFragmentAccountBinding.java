/*
 * Wraps the view tree inflated from the pc_fragment_account layout and exposes eighteen of its
 * descendants as typed, non-null fields, with the root reached through getRoot. Callers either
 * inflate a new tree with one of the two inflate methods or pass an existing tree to bind. Both
 * routes end in bind, which resolves every child id before the private constructor runs. A binding
 * therefore exists only when all eighteen views were found, and a missing view is reported at once
 * as an exception naming its id rather than as a null field later.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcFragmentAccountBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; its AutoRelativeLayout type comes from the
   * unchecked cast in bind, so a layout whose top element is another class cannot be bound.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView ivBabyHead;

  @NonNull
  public final AutoRelativeLayout layoutAccount;

  @NonNull
  public final AutoLinearLayout layoutLogout;

  @NonNull
  public final AutoLinearLayout layoutModifyPassword;

  @NonNull
  public final AutoLinearLayout layoutNoItem;

  @NonNull
  public final AutoLinearLayout layoutPurchased;

  @NonNull
  public final AutoLinearLayout layoutVip;

  @NonNull
  public final RecyclerView rvPurchased;

  @NonNull
  public final AutoTextView tvAgreement;

  @NonNull
  public final AutoTextView tvGeneralUser;

  @NonNull
  public final AutoRoundTextView tvLogin;

  @NonNull
  public final AutoRoundTextView tvSync;

  @NonNull
  public final AutoTextView tvUnLoginTip;

  @NonNull
  public final AutoTextView tvUserInfo;

  @NonNull
  public final AutoTextView tvVip;

  @NonNull
  public final AutoTextView tvVipTime;

  /**
   * Declared as plain View, so the layout may use any widget class for this id without the lookup
   * failing, but callers get no widget-specific methods from it.
   */
  @NonNull
  public final View vPoster;

  @NonNull
  public final View vVip;

  /**
   * Only bind calls this, passing views in parameter order; six AutoTextView and five
   * AutoLinearLayout parameters share types, so swapping two of them would still compile and
   * silently bind the wrong views.
   */
  private PcFragmentAccountBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView ivBabyHead, @NonNull AutoRelativeLayout layoutAccount,
      @NonNull AutoLinearLayout layoutLogout, @NonNull AutoLinearLayout layoutModifyPassword,
      @NonNull AutoLinearLayout layoutNoItem, @NonNull AutoLinearLayout layoutPurchased,
      @NonNull AutoLinearLayout layoutVip, @NonNull RecyclerView rvPurchased,
      @NonNull AutoTextView tvAgreement, @NonNull AutoTextView tvGeneralUser,
      @NonNull AutoRoundTextView tvLogin, @NonNull AutoRoundTextView tvSync,
      @NonNull AutoTextView tvUnLoginTip, @NonNull AutoTextView tvUserInfo,
      @NonNull AutoTextView tvVip, @NonNull AutoTextView tvVipTime, @NonNull View vPoster,
      @NonNull View vVip) {
    this.rootView = rootView;
    this.ivBabyHead = ivBabyHead;
    this.layoutAccount = layoutAccount;
    this.layoutLogout = layoutLogout;
    this.layoutModifyPassword = layoutModifyPassword;
    this.layoutNoItem = layoutNoItem;
    this.layoutPurchased = layoutPurchased;
    this.layoutVip = layoutVip;
    this.rvPurchased = rvPurchased;
    this.tvAgreement = tvAgreement;
    this.tvGeneralUser = tvGeneralUser;
    this.tvLogin = tvLogin;
    this.tvSync = tvSync;
    this.tvUnLoginTip = tvUnLoginTip;
    this.tvUserInfo = tvUserInfo;
    this.tvVip = tvVip;
    this.tvVipTime = tvVipTime;
    this.vPoster = vPoster;
    this.vVip = vVip;
  }

  /**
   * Returns the same root instance on every call; it is the view callers attach to the screen, and
   * all public fields are descendants of it.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static PcFragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used to build the root's layout params even when it is not attached. When
   * attachToParent is true, parent must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static PcFragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the returned view as the inflated root;
    // with true, LayoutInflater would return the parent instead, and bind could not use that.
    View root = inflater.inflate(R.layout.pc_fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the children of rootView and returns the first match
   * in child order, so the root's own id is never matched and a duplicated id binds the earlier
   * copy.
   */
  @NonNull
  public static PcFragmentAccountBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in the alphabetical order of the field names, so when several views are
      // missing only the first in this sequence is reported; for example, if both ivBabyHead and
      // tvSync are absent, the message names ivBabyHead.
      id = R.id.ivBabyHead;
      // The generic result is cast to the declared local type, so a view with this id but of
      // another class throws ClassCastException here instead of breaking to the missing-id
      // message.
      ImageView ivBabyHead = ViewBindings.findChildViewById(rootView, id);
      if (ivBabyHead == null) {
        break missingId;
      }

      id = R.id.layoutAccount;
      AutoRelativeLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layoutLogout;
      AutoLinearLayout layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layoutModifyPassword;
      AutoLinearLayout layoutModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutModifyPassword == null) {
        break missingId;
      }

      id = R.id.layoutNoItem;
      AutoLinearLayout layoutNoItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoItem == null) {
        break missingId;
      }

      id = R.id.layoutPurchased;
      AutoLinearLayout layoutPurchased = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchased == null) {
        break missingId;
      }

      id = R.id.layoutVip;
      AutoLinearLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.rvPurchased;
      RecyclerView rvPurchased = ViewBindings.findChildViewById(rootView, id);
      if (rvPurchased == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      AutoTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvGeneralUser;
      AutoTextView tvGeneralUser = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralUser == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      AutoRoundTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvSync;
      AutoRoundTextView tvSync = ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      id = R.id.tvUnLoginTip;
      AutoTextView tvUnLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUnLoginTip == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      AutoTextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tvVip;
      AutoTextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tvVipTime;
      AutoTextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.vPoster;
      View vPoster = ViewBindings.findChildViewById(rootView, id);
      if (vPoster == null) {
        break missingId;
      }

      id = R.id.vVip;
      View vVip = ViewBindings.findChildViewById(rootView, id);
      if (vVip == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the rootView cast is the one check
      // outside the missing-id block.
      return new PcFragmentAccountBinding((AutoRelativeLayout) rootView, ivBabyHead, layoutAccount,
          layoutLogout, layoutModifyPassword, layoutNoItem, layoutPurchased, layoutVip, rvPurchased,
          tvAgreement, tvGeneralUser, tvLogin, tvSync, tvUnLoginTip, tvUserInfo, tvVip, tvVipTime,
          vPoster, vVip);
    }
    // id still holds the last id assigned, which is the lookup that returned null; getResourceName
    // turns it into a package:id/entry name, such as one ending in id/tvSync.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind and of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
