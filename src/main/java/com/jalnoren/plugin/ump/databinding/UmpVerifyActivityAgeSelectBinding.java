/*
 * Holds the two orientation ViewStubs of the age-select activity layout, rooted in an
 * AutoRelativeLayout. inflate builds the tree from its layout and passes it to bind, which finds
 * both stubs in order and throws naming whichever id is missing first.
 */
package com.jalnoren.plugin.ump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.ump.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class UmpVerifyActivityAgeSelectBinding implements ViewBinding {

  /** The root view of this binding. */
  private final AutoRelativeLayout rootView;

  /**
   * An inflated ViewStub leaves the hierarchy, so bind must run on a tree where these stubs have
   * not been inflated yet.
   */
  public final ViewStub typeSelectLandscape;

  public final ViewStub typeSelectPortrait;

  private UmpVerifyActivityAgeSelectBinding(AutoRelativeLayout rootView,
      ViewStub typeSelectLandscape, ViewStub typeSelectPortrait) {
    this.rootView = rootView;
    this.typeSelectLandscape = typeSelectLandscape;
    this.typeSelectPortrait = typeSelectPortrait;
  }

  @Override
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  public static UmpVerifyActivityAgeSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UmpVerifyActivityAgeSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params; the root is added afterwards when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ump_verify_activity_age_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UmpVerifyActivityAgeSelectBinding bind(View rootView) {
    // Any missing child breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      // Landscape comes first, so when both stubs are absent the reported id is the landscape one.
      id = R.id.ump_verify_type_select_landscape;
      ViewStub typeSelectLandscape = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectLandscape == null) {
        break missingId;
      }

      id = R.id.ump_verify_type_select_portrait;
      ViewStub typeSelectPortrait = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectPortrait == null) {
        break missingId;
      }

      // A root that is not an AutoRelativeLayout throws ClassCastException here, after both
      // lookups succeed.
      return new UmpVerifyActivityAgeSelectBinding((AutoRelativeLayout) rootView,
          typeSelectLandscape, typeSelectPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
