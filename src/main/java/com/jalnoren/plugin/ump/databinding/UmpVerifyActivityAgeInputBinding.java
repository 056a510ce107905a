/*
 * Holds the two ViewStubs of the age-input activity layout, one per orientation, under an
 * AutoRelativeLayout root. inflate builds the tree and passes it to bind, which finds both stubs
 * by id and throws with the absent id's name if either is missing.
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

public final class UmpVerifyActivityAgeInputBinding implements ViewBinding {

  /** The root view of this binding. */
  private final AutoRelativeLayout rootView;

  /**
   * A ViewStub removes itself from the hierarchy once inflated, so bind only finds these stubs on
   * a tree whose stubs are still uninflated.
   */
  public final ViewStub typeSelectLandscape;

  public final ViewStub typeSelectPortrait;

  private UmpVerifyActivityAgeInputBinding(AutoRelativeLayout rootView,
      ViewStub typeSelectLandscape, ViewStub typeSelectPortrait) {
    this.rootView = rootView;
    this.typeSelectLandscape = typeSelectLandscape;
    this.typeSelectPortrait = typeSelectPortrait;
  }

  @Override
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  public static UmpVerifyActivityAgeInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UmpVerifyActivityAgeInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only when asked; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.ump_verify_activity_age_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UmpVerifyActivityAgeInputBinding bind(View rootView) {
    // Any missing child breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      // Landscape is looked up first, so when both stubs are absent the message names
      // ump_verify_type_select_landscape.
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

      // The root is cast only after both stubs are found, so a root of another type throws
      // ClassCastException here.
      return new UmpVerifyActivityAgeInputBinding((AutoRelativeLayout) rootView,
          typeSelectLandscape, typeSelectPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
