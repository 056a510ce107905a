/*
 * Binds the dialog_limited_time_free_trial layout. It holds content containers, background and
 * foreground dynamic images, a RecyclerView for content, a go button built from several layers, a
 * watch area, a title and a close view. inflate creates the tree and calls bind, which looks up
 * twelve children by id and reuses the root as dialogView. bind then passes the root and all
 * thirteen views to the private constructor. The first lookup that returns null stops binding with
 * an exception naming its id.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.jalnoren.widgets.CityButtonRelativeLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.main.widgets.DynamicImage;
import com.ralbetec.jalnoren.main.widgets.NinePatchView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class DialogLimitedTimeFreeTrialBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Found by the id contentRoot.
   */
  @NonNull
  public final AutoRelativeLayout contentRoot;

  @NonNull
  public final DynamicImage diBackground;

  @NonNull
  public final DynamicImage diForeground;

  /**
   * A child found by the id dialogRoot, not the root itself; the root is held in dialogView.
   */
  @NonNull
  public final AutoRelativeLayout dialogRoot;

  /**
   * Same object as rootView, assigned in bind by a cast.
   */
  @NonNull
  public final AutoRelativeLayout dialogView;

  /**
   * Typed as RecyclerView and found by the id layoutContent.
   */
  @NonNull
  public final RecyclerView layoutContent;

  @NonNull
  public final AutoRelativeLayout layoutGo;

  @NonNull
  public final CityButtonRelativeLayout layoutNormalGoBg;

  @NonNull
  public final AutoRelativeLayout layoutWatch;

  /**
   * Typed as NinePatchView and found by the id svgaCustomGoBg.
   */
  @NonNull
  public final NinePatchView svgaCustomGoBg;

  @NonNull
  public final AutoStrokeTextView tvGo;

  @NonNull
  public final AutoTextView tvTitle;

  /**
   * Found by the id vClose and typed as a plain View, so callers get no widget-specific methods
   * from it.
   */
  @NonNull
  public final View closeView;

  /**
   * Parameter order differs from field order: dialogView comes after layoutNormalGoBg here but
   * after dialogRoot among the fields, so bind must follow this list, not the declarations.
   */
  private DialogLimitedTimeFreeTrialBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout contentRoot, @NonNull DynamicImage diBackground,
      @NonNull DynamicImage diForeground, @NonNull AutoRelativeLayout dialogRoot,
      @NonNull RecyclerView layoutContent, @NonNull AutoRelativeLayout layoutGo,
      @NonNull CityButtonRelativeLayout layoutNormalGoBg, @NonNull AutoRelativeLayout dialogView,
      @NonNull AutoRelativeLayout layoutWatch, @NonNull NinePatchView svgaCustomGoBg,
      @NonNull AutoStrokeTextView tvGo, @NonNull AutoTextView tvTitle, @NonNull View closeView) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.diBackground = diBackground;
    this.diForeground = diForeground;
    this.dialogRoot = dialogRoot;
    this.dialogView = dialogView;
    this.layoutContent = layoutContent;
    this.layoutGo = layoutGo;
    this.layoutNormalGoBg = layoutNormalGoBg;
    this.layoutWatch = layoutWatch;
    this.svgaCustomGoBg = svgaCustomGoBg;
    this.tvGo = tvGo;
    this.tvTitle = tvTitle;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitedTimeFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitedTimeFreeTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.dialog_limited_time_free_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitedTimeFreeTrialBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.contentRoot;
      AutoRelativeLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.diBackground;
      DynamicImage diBackground = ViewBindings.findChildViewById(rootView, id);
      if (diBackground == null) {
        break missingId;
      }

      id = R.id.diForeground;
      DynamicImage diForeground = ViewBindings.findChildViewById(rootView, id);
      if (diForeground == null) {
        break missingId;
      }

      id = R.id.dialogRoot;
      AutoRelativeLayout dialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoot == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RecyclerView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutGo;
      AutoRelativeLayout layoutGo = ViewBindings.findChildViewById(rootView, id);
      if (layoutGo == null) {
        break missingId;
      }

      id = R.id.layoutNormalGoBg;
      CityButtonRelativeLayout layoutNormalGoBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalGoBg == null) {
        break missingId;
      }

      // Bound by casting rootView, so no id is set and no null check applies; a failure in the
      // next lookup reports layoutWatch.
      AutoRelativeLayout dialogView = (AutoRelativeLayout) rootView;

      id = R.id.layoutWatch;
      AutoRelativeLayout layoutWatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatch == null) {
        break missingId;
      }

      id = R.id.svgaCustomGoBg;
      NinePatchView svgaCustomGoBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaCustomGoBg == null) {
        break missingId;
      }

      id = R.id.tvGo;
      AutoStrokeTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: if every view but vClose exists, eleven lookups succeed, id becomes R.id.vClose,
      // the break runs, and the exception names id/vClose.
      id = R.id.vClose;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      // Six AutoRelativeLayout arguments appear in this call, counting the root, so a misordered
      // pair would compile and bind the wrong views.
      return new DialogLimitedTimeFreeTrialBinding((AutoRelativeLayout) rootView, contentRoot,
          diBackground, diForeground, dialogRoot, layoutContent, layoutGo, layoutNormalGoBg,
          dialogView, layoutWatch, svgaCustomGoBg, tvGo, tvTitle, closeView);
    }
    // getResourceName yields the package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
