/*
 * Binds the item_radiobutton layout, a RelativeLayout root holding one BBRadioButton under
 * rb_type. inflate builds the tree and bind finds that child, throwing with its resource name when
 * it is absent.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.widget.BBRadioButton;

public final class ItemRadiobuttonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Assigned from a generic lookup, so a view of another class under rb_type fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final BBRadioButton typeRadioButton;

  private ItemRadiobuttonBinding(@NonNull RelativeLayout rootView,
      @NonNull BBRadioButton typeRadioButton) {
    this.rootView = rootView;
    this.typeRadioButton = typeRadioButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params. Attaching is done below only on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_radiobutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadiobuttonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rb_type;
      BBRadioButton typeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (typeRadioButton == null) {
        break missingId;
      }

      return new ItemRadiobuttonBinding((RelativeLayout) rootView, typeRadioButton);
    }
    // Reached only when rb_type is absent, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
