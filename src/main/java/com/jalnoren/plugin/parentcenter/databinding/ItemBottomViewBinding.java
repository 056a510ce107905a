/*
 * Binds the item_bottom_view layout, holding the AutoRelativeLayout root and four children found
 * by id. Callers get an instance from inflate, which inflates and then calls bind, or they call
 * bind directly on an existing view. Both paths run the same ordered lookups and throw when a view
 * is absent.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ItemBottomViewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoTextView feedbackAboutButton;

  @NonNull
  public final AutoTextView feedbackQqButton;

  /**
   * Looked up by rel_layout as a child, unlike the root held in rootView.
   */
  @NonNull
  public final AutoRelativeLayout relativeLayout;

  @NonNull
  public final AutoTextView versionText;

  private ItemBottomViewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView feedbackAboutButton, @NonNull AutoTextView feedbackQqButton,
      @NonNull AutoRelativeLayout relativeLayout, @NonNull AutoTextView versionText) {
    this.rootView = rootView;
    this.feedbackAboutButton = feedbackAboutButton;
    this.feedbackQqButton = feedbackQqButton;
    this.relativeLayout = relativeLayout;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, and a break leaves id on the failed one for the message
    // below.
    missingId: {
      id = R.id.btn_feedback_about;
      AutoTextView feedbackAboutButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAboutButton == null) {
        break missingId;
      }

      id = R.id.btn_feedback_qq;
      AutoTextView feedbackQqButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQqButton == null) {
        break missingId;
      }

      id = R.id.rel_layout;
      AutoRelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AutoTextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      return new ItemBottomViewBinding((AutoRelativeLayout) rootView, feedbackAboutButton,
          feedbackQqButton, relativeLayout, versionText);
    }
    // getResourceName turns the int id into text such as package:id/tv_version. An id unknown to
    // these resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
