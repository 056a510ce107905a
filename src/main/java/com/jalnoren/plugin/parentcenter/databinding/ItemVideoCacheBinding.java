/*
 * Wraps the item_video_cache layout. inflate builds its view tree and passes the root to bind,
 * which finds five child views by id and stores them with the root in final fields. Callers use
 * those fields instead of searching the tree again, and getRoot returns the view to place in a
 * container. bind throws at the first id it cannot find, so an instance only exists when every
 * field is set.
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
public final class ItemVideoCacheBinding implements ViewBinding {

  /**
   * Private and reached through getRoot, which returns it as AutoRelativeLayout, the type bind
   * casts the root view to.
   */
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final ImageView cbSonPackage;

  @NonNull
  public final AutoRoundImageView imgApp;

  @NonNull
  public final AutoRoundImageView imgBg;

  @NonNull
  public final AutoTextView tvDescribe;

  @NonNull
  public final AutoTextView tvName;

  private ItemVideoCacheBinding(@NonNull AutoRelativeLayout root, @NonNull ImageView cbSonPackage,
      @NonNull AutoRoundImageView imgApp, @NonNull AutoRoundImageView imgBg,
      @NonNull AutoTextView tvDescribe, @NonNull AutoTextView tvName) {
    this.root = root;
    this.cbSonPackage = cbSonPackage;
    this.imgApp = imgApp;
    this.imgBg = imgBg;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVideoCacheBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout parameters for the root, so the
    // root's layout_ attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root get layout parameters from parent
    // without the inflater adding it. Adding it explicitly below keeps root as the layout's own
    // view; with attach set to true, inflate would return parent instead, and bind would search
    // the wrong tree.
    View root = inflater.inflate(R.layout.item_video_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCacheBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view that
    // was not found. For example, if img_app is absent, cb_son_package was already found, the
    // error names img_app, and the three later ids are never checked.
    missingId: {
      id = R.id.cb_son_package;
      ImageView cbSonPackage = ViewBindings.findChildViewById(rootView, id);
      if (cbSonPackage == null) {
        break missingId;
      }

      id = R.id.img_app;
      AutoRoundImageView imgApp = ViewBindings.findChildViewById(rootView, id);
      if (imgApp == null) {
        break missingId;
      }

      id = R.id.img_bg;
      AutoRoundImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AutoTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not an AutoRelativeLayout.
      return new ItemVideoCacheBinding((AutoRelativeLayout) rootView, cbSonPackage, imgApp, imgBg,
          tvDescribe, tvName);
    }
    // Turns the numeric id into its full resource name in package:type/name form, so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
