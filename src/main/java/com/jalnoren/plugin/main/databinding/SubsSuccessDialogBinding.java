/*
 * Binds the views of the subs_success_dialog layout to typed, final fields: inflate builds the
 * tree and hands it to bind, which resolves each required view by ID before the private
 * constructor stores them together. If any lookup fails, bind throws with the resource name of the
 * first missing ID rather than returning a partial binding.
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
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Use the static factory methods to create instances of this class.
 */
public final class SubsSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Bound from the ID named border, so this field name does not match its layout ID.
   */
  @NonNull
  public final AutoLinearLayout borderLayout;

  /**
   * Public handle on the root view itself; bind fills it with the same object as the private
   * rootView returned by getRoot.
   */
  @NonNull
  public final AutoRelativeLayout rootView1;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CityButtonRelativeLayout layoutCancel;

  @NonNull
  public final CityButtonRelativeLayout layoutConfirm;

  @NonNull
  public final AutoRelativeLayout layoutLogin;

  @NonNull
  public final AutoLinearLayout layoutNoLoginBord;

  @NonNull
  public final AutoRelativeLayout layoutUnLogin;

  /**
   * Bound from the ID named ok, not one named okButton.
   */
  @NonNull
  public final CityButtonRelativeLayout okButton;

  @NonNull
  public final AutoTextView tips;

  @NonNull
  public final AutoTextView title;

  private SubsSuccessDialogBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout borderLayout, @NonNull AutoRelativeLayout rootView1,
      @NonNull ImageView icon, @NonNull CityButtonRelativeLayout layoutCancel,
      @NonNull CityButtonRelativeLayout layoutConfirm, @NonNull AutoRelativeLayout layoutLogin,
      @NonNull AutoLinearLayout layoutNoLoginBord, @NonNull AutoRelativeLayout layoutUnLogin,
      @NonNull CityButtonRelativeLayout okButton, @NonNull AutoTextView tips,
      @NonNull AutoTextView title) {
    this.rootView = rootView;
    this.borderLayout = borderLayout;
    this.rootView1 = rootView1;
    this.icon = icon;
    this.layoutCancel = layoutCancel;
    this.layoutConfirm = layoutConfirm;
    this.layoutLogin = layoutLogin;
    this.layoutNoLoginBord = layoutNoLoginBord;
    this.layoutUnLogin = layoutUnLogin;
    this.okButton = okButton;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; parent only
    // supplies layout params, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.subs_success_dialog, parent, false);
    // parent must be non-null here, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id set to the missing ID; full
    // success returns from inside it.
    missingId: {
      id = R.id.border;
      AutoLinearLayout borderLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up by ID; this throws ClassCastException if it is not
      // an AutoRelativeLayout.
      AutoRelativeLayout rootView1 = (AutoRelativeLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layoutCancel;
      CityButtonRelativeLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.layoutConfirm;
      CityButtonRelativeLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layoutLogin;
      AutoRelativeLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layoutNoLoginBord;
      AutoLinearLayout layoutNoLoginBord = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoLoginBord == null) {
        break missingId;
      }

      id = R.id.layoutUnLogin;
      AutoRelativeLayout layoutUnLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnLogin == null) {
        break missingId;
      }

      id = R.id.ok;
      CityButtonRelativeLayout okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tips;
      AutoTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      AutoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type, so a swap
      // would compile and bind the wrong view.
      return new SubsSuccessDialogBinding((AutoRelativeLayout) rootView, borderLayout, rootView1,
          icon, layoutCancel, layoutConfirm, layoutLogin, layoutNoLoginBord, layoutUnLogin,
          okButton, tips, title);
    }
    // Only the first missing ID is reported; its resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
