/*
 * View binding for bb_pag_loading_layout: an AutoFrameLayout root holding one PAGView with id
 * loading_pag, found in bind, which throws a NullPointerException naming that id when it is
 * absent.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

import org.libpag.PAGView;

public final class BbPagLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final PAGView loadingPag;

  private BbPagLoadingLayoutBinding(@NonNull AutoFrameLayout rootView,
      @NonNull PAGView loadingPag) {
    this.rootView = rootView;
    this.loadingPag = loadingPag;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbPagLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbPagLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent can still supply layout params; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bb_pag_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbPagLoadingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.loading_pag;
      PAGView loadingPag = ViewBindings.findChildViewById(rootView, id);
      if (loadingPag == null) {
        break missingId;
      }

      // The root must be an AutoFrameLayout, or this cast throws a ClassCastException.
      return new BbPagLoadingLayoutBinding((AutoFrameLayout) rootView, loadingPag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
