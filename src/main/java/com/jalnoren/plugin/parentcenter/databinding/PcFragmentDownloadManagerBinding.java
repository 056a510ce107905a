/*
 * Wraps the view tree of the pc_fragment_download_manager layout and exposes five of its
 * descendants, plus the root, as non-null fields. Both inflate methods end in bind, which finds
 * each id below the root before building the binding, so an instance never holds a missing view.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcFragmentDownloadManagerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivNoDataTip;

  @NonNull
  public final RecyclerView pcRecyView;

  @NonNull
  public final AutoRelativeLayout relBottom;

  @NonNull
  public final AutoRelativeLayout relDelete;

  @NonNull
  public final AutoTextView tvDelete;

  /**
   * Only bind calls this; relBottom and relDelete share a type, so the compiler cannot catch a
   * swap of those two arguments.
   */
  private PcFragmentDownloadManagerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AppCompatImageView ivNoDataTip, @NonNull RecyclerView pcRecyView,
      @NonNull AutoRelativeLayout relBottom, @NonNull AutoRelativeLayout relDelete,
      @NonNull AutoTextView tvDelete) {
    this.rootView = rootView;
    this.ivNoDataTip = ivNoDataTip;
    this.pcRecyView = pcRecyView;
    this.relBottom = relBottom;
    this.relDelete = relDelete;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcFragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcFragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps root as the inflated view rather than the
    // parent, while parent still shapes its layout params; attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pc_fragment_download_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcFragmentDownloadManagerBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Views are looked up in field-name order, so when several ids are missing only the first in
      // this sequence appears in the exception.
      id = R.id.iv_no_data_tip;
      AppCompatImageView ivNoDataTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDataTip == null) {
        break missingId;
      }

      id = R.id.pc_recy_view;
      RecyclerView pcRecyView = ViewBindings.findChildViewById(rootView, id);
      if (pcRecyView == null) {
        break missingId;
      }

      // The layout id here is rel_bttom while the field is relBottom, so searching the layout for
      // the field name will not find this view.
      id = R.id.rel_bttom;
      AutoRelativeLayout relBottom = ViewBindings.findChildViewById(rootView, id);
      if (relBottom == null) {
        break missingId;
      }

      id = R.id.rel_delete;
      AutoRelativeLayout relDelete = ViewBindings.findChildViewById(rootView, id);
      if (relDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AutoTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's top element is an AutoRelativeLayout; otherwise a
      // ClassCastException is thrown instead of the missing-id message.
      return new PcFragmentDownloadManagerBinding((AutoRelativeLayout) rootView, ivNoDataTip,
          pcRecyView, relBottom, relDelete, tvDelete);
    }
    // id holds the failed lookup; if only tv_delete is absent, the first four lookups succeed and
    // the message names that id in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
