/*
 * Binds city_layout_dynamic_image, which holds a PAG image view and an SVGA image view under one
 * AutoRelativeLayout root. inflate produces the tree and delegates to bind, which finds both
 * children by id and throws naming the first one missing.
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
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

import org.libpag.PAGImageView;

public final class CityLayoutDynamicImageBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Found by the id pag.
   */
  @NonNull
  public final PAGImageView pagView;

  /**
   * Found by the id svga, and only looked up after pag was found.
   */
  @NonNull
  public final BBSVGAImageView svgaView;

  private CityLayoutDynamicImageBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull PAGImageView pagView, @NonNull BBSVGAImageView svgaView) {
    this.rootView = rootView;
    this.pagView = pagView;
    this.svgaView = svgaView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityLayoutDynamicImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityLayoutDynamicImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params here. Attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.city_layout_dynamic_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityLayoutDynamicImageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      id = R.id.pag;
      PAGImageView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.svga;
      BBSVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another type fails here with
      // ClassCastException.
      return new CityLayoutDynamicImageBinding((AutoRelativeLayout) rootView, pagView, svgaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
