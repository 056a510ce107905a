/*
 * Wraps a list-item layout that holds a check box, an app icon, a rounded background image and two
 * text views, and gives typed access to each. The inflate overloads build
 * R.layout.pc_item_game_son_package and hand its root to bind. bind looks up the five children by
 * id and builds the instance only when every one is found. All fields are final, so a binding
 * stays tied to the single view tree it was made from.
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

public final class PcItemGameSonPackageBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final AutoRoundImageView backgroundImage;

  @NonNull
  public final AutoTextView describeText;

  @NonNull
  public final AutoTextView nameText;

  private PcItemGameSonPackageBinding(@NonNull AutoRelativeLayout root,
      @NonNull ImageView checkBox, @NonNull ImageView appIcon,
      @NonNull AutoRoundImageView backgroundImage, @NonNull AutoTextView describeText,
      @NonNull AutoTextView nameText) {
    this.root = root;
    this.checkBox = checkBox;
    this.appIcon = appIcon;
    this.backgroundImage = backgroundImage;
    this.describeText = describeText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PcItemGameSonPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcItemGameSonPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root rather than parent, and bind must
    // cast that root. Parent is still passed so the root gets layout params suited to it. When
    // attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.pc_item_game_son_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcItemGameSonPackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_son_package;
      // Lookups run in a fixed order, so when several ids are absent the error names the earliest
      // one: a tree lacking both img_app and tv_name reports img_app.
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.img_app;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.img_bg;
      AutoRoundImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AutoTextView describeText = ViewBindings.findChildViewById(rootView, id);
      if (describeText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The layout's top element must be an AutoRelativeLayout, otherwise this cast throws
      // ClassCastException before any binding exists.
      return new PcItemGameSonPackageBinding((AutoRelativeLayout) rootView, checkBox, appIcon,
          backgroundImage, describeText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
