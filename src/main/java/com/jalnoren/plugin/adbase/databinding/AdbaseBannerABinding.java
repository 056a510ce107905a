/*
 * View binding for the adbase_banner_a layout, holding typed references to its AutoRelativeLayout
 * root and eight view fields, one of which is the root itself. inflate creates the layout,
 * optionally attaches it and hands the root to bind. bind looks up each child by id and throws a
 * NullPointerException naming the resource of the first id that is not found.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdbaseBannerABinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView adTipIv;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final AppCompatImageView bigImageIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AutoTextView desTv;

  @NonNull
  public final AutoRoundImageView iconIv;

  /**
   * The same object as rootView: bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final AutoRelativeLayout parentRl;

  @NonNull
  public final AutoTextView titleTv;

  private AdbaseBannerABinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AppCompatImageView adTipIv, @NonNull AppCompatImageView bgIv,
      @NonNull AppCompatImageView bigImageIv, @NonNull ImageView closeIv,
      @NonNull AutoTextView desTv, @NonNull AutoRoundImageView iconIv,
      @NonNull AutoRelativeLayout parentRl, @NonNull AutoTextView titleTv) {
    this.rootView = rootView;
    this.adTipIv = adTipIv;
    this.bgIv = bgIv;
    this.bigImageIv = bigImageIv;
    this.closeIv = closeIv;
    this.desTv = desTv;
    this.iconIv = iconIv;
    this.parentRl = parentRl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseBannerABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseBannerABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, and the add is
    // then done by hand; attachToParent true needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.adbase_banner_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseBannerABinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each lookup stores its id before searching, so a break leaves id naming the
    // view that was not found, and the code after the block turns it into the error message.
    missingId: {
      id = R.id.adTipIv;
      AppCompatImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      id = R.id.bgIv;
      AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.bigImageIv;
      AppCompatImageView bigImageIv = ViewBindings.findChildViewById(rootView, id);
      if (bigImageIv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.desTv;
      AutoTextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      AutoRoundImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout; any other root type fails here with a
      // ClassCastException.
      AutoRelativeLayout parentRl = (AutoRelativeLayout) rootView;

      id = R.id.titleTv;
      AutoTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new AdbaseBannerABinding((AutoRelativeLayout) rootView, adTipIv, bgIv, bigImageIv,
          closeIv, desTv, iconIv, parentRl, titleTv);
    }
    // Reached only through a break; getResourceName turns the failing id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
