/*
 * Binds the item_child layout, whose RelativeLayout root must contain a TextView under tv_context.
 * bind finds that view, and inflate builds the tree before calling bind.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;

public final class ItemChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The one required child; bind throws if tv_context is absent.
   */
  @NonNull
  public final TextView contextText;

  private ItemChildBinding(@NonNull RelativeLayout rootView, @NonNull TextView contextText) {
    this.rootView = rootView;
    this.contextText = contextText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Adding to it is done below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block still routes the one failure to the shared error
    // path.
    missingId: {
      id = R.id.tv_context;
      TextView contextText = ViewBindings.findChildViewById(rootView, id);
      if (contextText == null) {
        break missingId;
      }

      return new ItemChildBinding((RelativeLayout) rootView, contextText);
    }
    // The message reads "Missing required view with ID: " followed by the package:id/tv_context
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
