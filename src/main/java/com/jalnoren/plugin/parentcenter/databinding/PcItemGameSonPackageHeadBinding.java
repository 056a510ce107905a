/*
 * Binds the header layout R.layout.pc_item_game_son_package_head, exposing its AutoLinearLayout
 * lin_top and text view tv_sd_size next to the AutoRelativeLayout root. inflate creates the tree
 * and defers to bind. bind resolves both children and builds the binding only when each is
 * present, otherwise it throws an exception naming the absent id.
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
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcItemGameSonPackageHeadBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final AutoLinearLayout linTop;

  @NonNull
  public final AutoTextView sdSizeText;

  private PcItemGameSonPackageHeadBinding(@NonNull AutoRelativeLayout root,
      @NonNull AutoLinearLayout linTop, @NonNull AutoTextView sdSizeText) {
    this.root = root;
    this.linTop = linTop;
    this.sdSizeText = sdSizeText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PcItemGameSonPackageHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcItemGameSonPackageHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value as the inflated root. Attaching happens below only when
    // attachToParent is set, and parent must then not be null.
    View root = inflater.inflate(R.layout.pc_item_game_son_package_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcItemGameSonPackageHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lin_top;
      // If lin_top is missing, the error names lin_top even when tv_sd_size is also missing, since
      // the lookups stop at the first gap.
      AutoLinearLayout linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.tv_sd_size;
      AutoTextView sdSizeText = ViewBindings.findChildViewById(rootView, id);
      if (sdSizeText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be an AutoRelativeLayout, otherwise it
      // throws ClassCastException.
      return new PcItemGameSonPackageHeadBinding((AutoRelativeLayout) rootView, linTop, sdSizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
