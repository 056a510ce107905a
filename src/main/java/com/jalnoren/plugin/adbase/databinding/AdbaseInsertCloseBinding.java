/*
 * Wraps the adbase_insert_close layout. inflate builds the tree and bind looks up bgView and
 * closeIv by id, failing on the first one that is absent. The root itself serves as closeRl, so
 * getRoot and closeRl are the same RelativeLayout.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;

/**
 * Holds the views of the adbase_insert_close layout, whose root is closeRl; every field is
 * non-null once bind returns.
 */
public final class AdbaseInsertCloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RelativeLayout closeRl;

  private AdbaseInsertCloseBinding(@NonNull RelativeLayout rootView, @NonNull View bgView,
      @NonNull ImageView closeIv, @NonNull RelativeLayout closeRl) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.closeIv = closeIv;
    this.closeRl = closeRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseInsertCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseInsertCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps parent's layout params; attachToParent
    // true then needs a non-null parent.
    View root = inflater.inflate(R.layout.adbase_insert_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseInsertCloseBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so a break reports bgView first if both views are missing.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }
      // closeRl is not looked up: it is the root view cast to RelativeLayout, so a different root
      // type throws ClassCastException.
      RelativeLayout closeRl = (RelativeLayout) rootView;
      return new AdbaseInsertCloseBinding((RelativeLayout) rootView, bgView, closeIv, closeRl);
    }
    // Only reached through a break, and names the missing id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
