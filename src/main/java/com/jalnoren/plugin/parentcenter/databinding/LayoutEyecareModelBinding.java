/*
 * Wraps the layout_eyecare_model layout. inflate builds the tree and passes its root to bind,
 * which looks up iv_bg, iv_color, radio_eyecare_model, tv_name and tv_tip in that order and stores
 * them with the root in final fields. A missing id stops bind with an exception naming it, so a
 * returned binding always has all five views.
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
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Use the {@link #inflate} and {@link #bind} methods to obtain an instance of this binding.
 */
public final class LayoutEyecareModelBinding implements ViewBinding {

  /**
   * Private and reached through getRoot as AutoRelativeLayout, the type bind casts the root view
   * to.
   */
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final AutoRoundImageView ivBg;

  @NonNull
  public final AutoRoundImageView ivColor;

  /**
   * Declared as plain ImageView, unlike the two AutoRoundImageView fields, so only ImageView
   * members can be used on it without a cast.
   */
  @NonNull
  public final ImageView radioEyecareModel;

  @NonNull
  public final AutoTextView tvName;

  @NonNull
  public final AutoTextView tvTip;

  private LayoutEyecareModelBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoRoundImageView ivBg, @NonNull AutoRoundImageView ivColor,
      @NonNull ImageView radioEyecareModel, @NonNull AutoTextView tvName,
      @NonNull AutoTextView tvTip) {
    this.root = root;
    this.ivBg = ivBg;
    this.ivColor = ivColor;
    this.radioEyecareModel = radioEyecareModel;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutEyecareModelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied, and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEyecareModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root proper layout parameters and
    // keeps it as the value returned, since attaching here would make inflate return parent.
    View root = inflater.inflate(R.layout.layout_eyecare_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEyecareModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so breaking out leaves the failing id in place. For
    // example, if tv_name is missing, the earlier three views were found, the message names
    // tv_name, and tv_tip is not checked.
    missingId: {
      id = R.id.iv_bg;
      AutoRoundImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_color;
      AutoRoundImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.radio_eyecare_model;
      ImageView radioEyecareModel = ViewBindings.findChildViewById(rootView, id);
      if (radioEyecareModel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AutoTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not an AutoRelativeLayout.
      return new LayoutEyecareModelBinding((AutoRelativeLayout) rootView, ivBg, ivColor,
          radioEyecareModel, tvName, tvTip);
    }
    // Resolves the leftover id into its package:type/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
