/*
 * Binds the video-lock layout: it inflates the layout and looks up its unlock row, unlock label
 * and message text, so callers get typed fields instead of calling findViewById. Both inflate
 * overloads end in bind, which also serves a view that was inflated elsewhere. bind throws if any
 * required child is absent.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.widget.LineTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoLockGpBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final AutoRelativeLayout container;

  @NonNull
  public final AutoLinearLayout unlockLayout;

  @NonNull
  public final AutoTextView unlockText;

  @NonNull
  public final LineTextView unlockMsgText;

  private LayoutVideoLockGpBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout container, @NonNull AutoLinearLayout unlockLayout,
      @NonNull AutoTextView unlockText, @NonNull LineTextView unlockMsgText) {
    this.rootView = rootView;
    this.container = container;
    this.unlockLayout = unlockLayout;
    this.unlockText = unlockText;
    this.unlockMsgText = unlockMsgText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoLockGpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoLockGpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view itself afterwards, so attachToParent true needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_video_lock_gp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoLockGpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself serves as the container field, so it needs no id lookup.
      AutoRelativeLayout container = (AutoRelativeLayout) rootView;

      // Children are checked in this order and id keeps the last one tried, so the error names the
      // first absent child. For example, with tv_unlock missing, id equals R.id.tv_unlock when the
      // block is left.
      id = R.id.lin_unlock;
      AutoLinearLayout unlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (unlockLayout == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      AutoTextView unlockText = ViewBindings.findChildViewById(rootView, id);
      if (unlockText == null) {
        break missingId;
      }

      id = R.id.tv_unlock_msg;
      LineTextView unlockMsgText = ViewBindings.findChildViewById(rootView, id);
      if (unlockMsgText == null) {
        break missingId;
      }

      return new LayoutVideoLockGpBinding((AutoRelativeLayout) rootView, container, unlockLayout,
          unlockText, unlockMsgText);
    }
    // Turns the numeric id into its resource name for the message. getResourceName itself throws
    // if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
