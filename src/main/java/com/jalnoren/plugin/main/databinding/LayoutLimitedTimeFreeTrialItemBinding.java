/*
 * Binds layout_limited_time_free_trial_item to two typed fields: a rounded cover image and a title
 * text. bind looks up ivImage and then tvTitle and throws with the resource name of the first one
 * missing. Otherwise it casts the root and builds the instance. Both inflate overloads end in
 * bind.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutLimitedTimeFreeTrialItemBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundImageView coverImage;

  @NonNull
  public final AutoTextView titleText;

  private LayoutLimitedTimeFreeTrialItemBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView coverImage, @NonNull AutoTextView titleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLimitedTimeFreeTrialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLimitedTimeFreeTrialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. The root is added to parent only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_limited_time_free_trial_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLimitedTimeFreeTrialItemBinding bind(@NonNull View rootView) {
    int id;
    // If ivImage is missing, id stays R.id.ivImage and tvTitle is never searched. If only tvTitle
    // is missing, id is R.id.tvTitle at the break.
    missingId: {
      id = R.id.ivImage;
      AutoRoundImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type shows up as a ClassCastException only when
      // both children exist.
      return new LayoutLimitedTimeFreeTrialItemBinding((AutoRelativeLayout) rootView, coverImage,
          titleText);
    }
    // Builds the exception message from the failed id's full resource name, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
