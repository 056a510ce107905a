/*
 * Binds a layout of four text cells and four line views, keeping typed references so callers skip
 * repeated id lookups. Both inflate methods build the view tree from the layout and hand it to
 * bind. bind resolves the eight children in a fixed order and either builds the holder or throws
 * naming the first id it could not find. The root must be an AutoLinearLayout, because bind casts
 * it.
 */
package com.jalnoren.plugin.ump.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.ump.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class UmpLayoutInputTextViewBinding implements ViewBinding {

  /** The root view of this binding. */
  private final AutoLinearLayout rootView;

  /**
   * Each numbered text cell and line view is bound from the id carrying the same number, for
   * example inputText1 from ump_verify_input_txt_1 and inputLine1 from ump_verify_input_txt_line1.
   */
  public final AutoTextView inputText1;

  public final AutoTextView inputText2;

  public final AutoTextView inputText3;

  public final AutoTextView inputText4;

  public final View inputLine1;

  public final View inputLine2;

  public final View inputLine3;

  public final View inputLine4;

  private UmpLayoutInputTextViewBinding(AutoLinearLayout rootView, AutoTextView inputText1,
      AutoTextView inputText2, AutoTextView inputText3, AutoTextView inputText4, View inputLine1,
      View inputLine2, View inputLine3, View inputLine4) {
    this.rootView = rootView;
    this.inputText1 = inputText1;
    this.inputText2 = inputText2;
    this.inputText3 = inputText3;
    this.inputText4 = inputText4;
    this.inputLine1 = inputLine1;
    this.inputLine2 = inputLine2;
    this.inputLine3 = inputLine3;
    this.inputLine4 = inputLine4;
  }

  @Override
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  public static UmpLayoutInputTextViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UmpLayoutInputTextViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the root is
    // added separately when attachToParent is true; in that case parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.ump_layout_input_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UmpLayoutInputTextViewBinding bind(View rootView) {
    // Any missing child breaks out with its id, which is then reported by resource name.
    int id;
    // Each lookup overwrites id before searching, so on a miss id holds that child's id; for
    // example, if only ump_verify_input_txt_3 is absent, the first two lookups succeed and the
    // message names the third id.
    missingId: {
      id = R.id.ump_verify_input_txt_1;
      AutoTextView inputText1 = ViewBindings.findChildViewById(rootView, id);
      if (inputText1 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_2;
      AutoTextView inputText2 = ViewBindings.findChildViewById(rootView, id);
      if (inputText2 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_3;
      AutoTextView inputText3 = ViewBindings.findChildViewById(rootView, id);
      if (inputText3 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_4;
      AutoTextView inputText4 = ViewBindings.findChildViewById(rootView, id);
      if (inputText4 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_line1;
      View inputLine1 = ViewBindings.findChildViewById(rootView, id);
      if (inputLine1 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_line2;
      View inputLine2 = ViewBindings.findChildViewById(rootView, id);
      if (inputLine2 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_line3;
      View inputLine3 = ViewBindings.findChildViewById(rootView, id);
      if (inputLine3 == null) {
        break missingId;
      }

      id = R.id.ump_verify_input_txt_line4;
      View inputLine4 = ViewBindings.findChildViewById(rootView, id);
      if (inputLine4 == null) {
        break missingId;
      }

      // A root that is not an AutoLinearLayout fails here with ClassCastException, and only after
      // all eight children were found.
      return new UmpLayoutInputTextViewBinding((AutoLinearLayout) rootView, inputText1, inputText2,
          inputText3, inputText4, inputLine1, inputLine2, inputLine3, inputLine4);
    }
    // getResourceName gives the package:type/entry form, so the exception text carries the
    // readable id name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
