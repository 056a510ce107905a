/*
 * Binds the city_content_layout resource to typed fields. inflate builds the view tree from the
 * layout and hands its root to bind. bind looks up sixteen child views by id and passes them, with
 * the root, to the private constructor; it can also be called on a tree inflated elsewhere. Every
 * field is final and set once, so an instance reflects the tree at bind time. If a lookup finds
 * nothing, binding stops with an exception that names the missing id, so no field is ever left
 * null.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout;
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAImageView;
import com.ralbetec.jalnoren.main.home.recyclerview.CityMainRecyclerView;
import com.ralbetec.jalnoren.main.widgets.DynamicImage;
import com.ralbetec.jalnoren.main.widgets.PurchaseEnterView;
import com.ralbetec.jalnoren.main.widgets.falling.FallingView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class CityContentLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and exposed through getRoot, which returns it as an
   * AutoRelativeLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Found by the id city_content_layout, not by an id matching the field name.
   */
  @NonNull
  public final AutoRoundRelativeLayout contentLayout;

  /**
   * Found by the id city_setting_layout.
   */
  @NonNull
  public final AutoRelativeLayout settingLayout;

  @NonNull
  public final DynamicImage diBg;

  @NonNull
  public final ImageView downloadAll;

  @NonNull
  public final FallingView fallingView;

  @NonNull
  public final ImageView gesture;

  @NonNull
  public final PurchaseEnterView layoutBuy;

  @NonNull
  public final AutoRelativeLayout layoutFreeTrial;

  @NonNull
  public final AutoLinearLayout layoutWatch;

  /**
   * Found by the id parent_center.
   */
  @NonNull
  public final ImageView parentCenter;

  @NonNull
  public final CityMainRecyclerView recycleView;

  /**
   * The three svgaYun fields come from separate lookups of svga_yun1, svga_yun2 and svga_yun3, and
   * each must exist for bind to succeed.
   */
  @NonNull
  public final BBSVGAImageView svgaYun1;

  @NonNull
  public final BBSVGAImageView svgaYun2;

  @NonNull
  public final BBSVGAImageView svgaYun3;

  @NonNull
  public final AutoLinearLayout switchLeft;

  @NonNull
  public final AutoLinearLayout switchRight;

  private CityContentLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundRelativeLayout contentLayout, @NonNull AutoRelativeLayout settingLayout,
      @NonNull DynamicImage diBg, @NonNull ImageView downloadAll, @NonNull FallingView fallingView,
      @NonNull ImageView gesture, @NonNull PurchaseEnterView layoutBuy,
      @NonNull AutoRelativeLayout layoutFreeTrial, @NonNull AutoLinearLayout layoutWatch,
      @NonNull ImageView parentCenter, @NonNull CityMainRecyclerView recycleView,
      @NonNull BBSVGAImageView svgaYun1, @NonNull BBSVGAImageView svgaYun2,
      @NonNull BBSVGAImageView svgaYun3, @NonNull AutoLinearLayout switchLeft,
      @NonNull AutoLinearLayout switchRight) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.settingLayout = settingLayout;
    this.diBg = diBg;
    this.downloadAll = downloadAll;
    this.fallingView = fallingView;
    this.gesture = gesture;
    this.layoutBuy = layoutBuy;
    this.layoutFreeTrial = layoutFreeTrial;
    this.layoutWatch = layoutWatch;
    this.parentCenter = parentCenter;
    this.recycleView = recycleView;
    this.svgaYun1 = svgaYun1;
    this.svgaYun2 = svgaYun2;
    this.svgaYun3 = svgaYun3;
    this.switchLeft = switchLeft;
    this.switchRight = switchRight;
  }

  /**
   * Returns the same root that was passed to bind, which satisfies ViewBinding so generic code can
   * attach the tree.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a parent and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static CityContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static CityContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root. Attaching is done separately, so the view returned here is always the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.city_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the lookups in a fixed order and fails on the first one that returns null. The final
   * cast of rootView to AutoRelativeLayout throws ClassCastException if the tree has a different
   * root type.
   */
  @NonNull
  public static CityContentLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // The labeled block lets every null check jump to the single error path below while id still
    // holds the id that failed. The block can only end by return or break.
    missingId: {
      id = R.id.city_content_layout;
      AutoRoundRelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.city_setting_layout;
      AutoRelativeLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.diBg;
      DynamicImage diBg = ViewBindings.findChildViewById(rootView, id);
      if (diBg == null) {
        break missingId;
      }

      id = R.id.download_all;
      ImageView downloadAll = ViewBindings.findChildViewById(rootView, id);
      if (downloadAll == null) {
        break missingId;
      }

      id = R.id.fallingView;
      FallingView fallingView = ViewBindings.findChildViewById(rootView, id);
      if (fallingView == null) {
        break missingId;
      }

      // Example: if the layout lacks gesture, the five earlier lookups succeed, id is set to
      // R.id.gesture, the check breaks out, and the message ends with the resource name for
      // id/gesture.
      id = R.id.gesture;
      ImageView gesture = ViewBindings.findChildViewById(rootView, id);
      if (gesture == null) {
        break missingId;
      }

      id = R.id.layoutBuy;
      PurchaseEnterView layoutBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuy == null) {
        break missingId;
      }

      id = R.id.layoutFreeTrial;
      AutoRelativeLayout layoutFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeTrial == null) {
        break missingId;
      }

      id = R.id.layoutWatch;
      AutoLinearLayout layoutWatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatch == null) {
        break missingId;
      }

      id = R.id.parent_center;
      ImageView parentCenter = ViewBindings.findChildViewById(rootView, id);
      if (parentCenter == null) {
        break missingId;
      }

      id = R.id.recycleView;
      CityMainRecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.svga_yun1;
      BBSVGAImageView svgaYun1 = ViewBindings.findChildViewById(rootView, id);
      if (svgaYun1 == null) {
        break missingId;
      }

      id = R.id.svga_yun2;
      BBSVGAImageView svgaYun2 = ViewBindings.findChildViewById(rootView, id);
      if (svgaYun2 == null) {
        break missingId;
      }

      id = R.id.svga_yun3;
      BBSVGAImageView svgaYun3 = ViewBindings.findChildViewById(rootView, id);
      if (svgaYun3 == null) {
        break missingId;
      }

      id = R.id.switchLeft;
      AutoLinearLayout switchLeft = ViewBindings.findChildViewById(rootView, id);
      if (switchLeft == null) {
        break missingId;
      }

      id = R.id.switchRight;
      AutoLinearLayout switchRight = ViewBindings.findChildViewById(rootView, id);
      if (switchRight == null) {
        break missingId;
      }

      return new CityContentLayoutBinding((AutoRelativeLayout) rootView, contentLayout,
          settingLayout, diBg, downloadAll, fallingView, gesture, layoutBuy, layoutFreeTrial,
          layoutWatch, parentCenter, recycleView, svgaYun1, svgaYun2, svgaYun3, switchLeft,
          switchRight);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException, so a layout mismatch shows up at bind time
    // rather than on later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
