/*
 * Binds the pop_timeselect layout, a RelativeLayout root holding one RecyclerView with id rv_list.
 * inflate builds the tree and hands it to bind. bind returns a binding that exposes that list, or
 * throws NullPointerException naming rv_list when it is absent.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;

public final class PopTimeselectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * No adapter or layout manager is set on this list anywhere in this class.
   */
  @NonNull
  public final RecyclerView list;

  private PopTimeselectBinding(@NonNull RelativeLayout root, @NonNull RecyclerView list) {
    this.root = root;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopTimeselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTimeselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached so bind can cast it to RelativeLayout. It is added to parent
    // afterwards only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.pop_timeselect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTimeselectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new PopTimeselectBinding((RelativeLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
