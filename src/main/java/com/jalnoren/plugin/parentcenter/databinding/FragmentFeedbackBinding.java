/*
 * Binds the fragment_feedback layout to fifteen typed fields so callers reach its views without
 * their own id lookups. The inflate overloads create the view tree and pass its root to bind. bind
 * looks up each required child by id in a fixed order. It either builds the holder with all
 * fifteen references or throws, naming the first id it could not find, and the references stay
 * tied to that one inflated tree.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so a root of another type fails with
   * ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoTextView btnBackFeedbackAbout;

  @NonNull
  public final ImageView closePage;

  @NonNull
  public final AutoRelativeLayout closePageLayout;

  @NonNull
  public final ImageView closeSuccessfulPage;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSuggest;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivQqgroup;

  @NonNull
  public final AutoLinearLayout lay;

  @NonNull
  public final AutoRelativeLayout laySuccessfulPage;

  @NonNull
  public final AutoLinearLayout linFeed;

  @NonNull
  public final AutoLinearLayout linFeedTitle;

  @NonNull
  public final RecyclerView rlList;

  @NonNull
  public final AutoTextView tvConfirm;

  @NonNull
  public final AutoTextView tvText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoTextView btnBackFeedbackAbout, @NonNull ImageView closePage,
      @NonNull AutoRelativeLayout closePageLayout, @NonNull ImageView closeSuccessfulPage,
      @NonNull EditText etPhone, @NonNull EditText etSuggest, @NonNull ImageView ivArrow,
      @NonNull ImageView ivQqgroup, @NonNull AutoLinearLayout lay,
      @NonNull AutoRelativeLayout laySuccessfulPage, @NonNull AutoLinearLayout linFeed,
      @NonNull AutoLinearLayout linFeedTitle, @NonNull RecyclerView rlList,
      @NonNull AutoTextView tvConfirm, @NonNull AutoTextView tvText) {
    this.rootView = rootView;
    this.btnBackFeedbackAbout = btnBackFeedbackAbout;
    this.closePage = closePage;
    this.closePageLayout = closePageLayout;
    this.closeSuccessfulPage = closeSuccessfulPage;
    this.etPhone = etPhone;
    this.etSuggest = etSuggest;
    this.ivArrow = ivArrow;
    this.ivQqgroup = ivQqgroup;
    this.lay = lay;
    this.laySuccessfulPage = laySuccessfulPage;
    this.linFeed = linFeed;
    this.linFeedTitle = linFeedTitle;
    this.rlList = rlList;
    this.tvConfirm = tvConfirm;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, but the parent still sizes the layout params. Inflating with
    // attachment on would return the parent, not the root that bind needs. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout, including one inflated elsewhere. Lookups follow
   * the field order, so when several views are absent the earliest one is reported.
   */
  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives each failed lookup one shared error path; only a run through all
    // fifteen lookups reaches the return.
    missingId: {
      id = R.id.btn_back_feedback_about;
      // findChildViewById searches below rootView, and the assignment casts its result, so a view
      // with this id but of another class throws ClassCastException rather than the missing-view
      // exception.
      AutoTextView btnBackFeedbackAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnBackFeedbackAbout == null) {
        break missingId;
      }

      id = R.id.close_page;
      ImageView closePage = ViewBindings.findChildViewById(rootView, id);
      if (closePage == null) {
        break missingId;
      }

      id = R.id.close_page_layout;
      AutoRelativeLayout closePageLayout = ViewBindings.findChildViewById(rootView, id);
      if (closePageLayout == null) {
        break missingId;
      }

      id = R.id.close_successful_page;
      ImageView closeSuccessfulPage = ViewBindings.findChildViewById(rootView, id);
      if (closeSuccessfulPage == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_suggest;
      EditText etSuggest = ViewBindings.findChildViewById(rootView, id);
      if (etSuggest == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_qqgroup;
      ImageView ivQqgroup = ViewBindings.findChildViewById(rootView, id);
      if (ivQqgroup == null) {
        break missingId;
      }

      id = R.id.lay;
      AutoLinearLayout lay = ViewBindings.findChildViewById(rootView, id);
      if (lay == null) {
        break missingId;
      }

      id = R.id.lay_successful_page;
      AutoRelativeLayout laySuccessfulPage = ViewBindings.findChildViewById(rootView, id);
      if (laySuccessfulPage == null) {
        break missingId;
      }

      id = R.id.lin_feed;
      AutoLinearLayout linFeed = ViewBindings.findChildViewById(rootView, id);
      if (linFeed == null) {
        break missingId;
      }

      id = R.id.lin_feed_title;
      AutoLinearLayout linFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (linFeedTitle == null) {
        break missingId;
      }

      id = R.id.rl_list;
      RecyclerView rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AutoTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AutoTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type (ImageView,
      // AutoTextView, AutoLinearLayout), so swapping two of them still compiles but binds the
      // wrong view.
      return new FragmentFeedbackBinding((RelativeLayout) rootView, btnBackFeedbackAbout, closePage,
          closePageLayout, closeSuccessfulPage, etPhone, etSuggest, ivArrow, ivQqgroup, lay,
          laySuccessfulPage, linFeed, linFeedTitle, rlList, tvConfirm, tvText);
    }
    // For example, if only tv_text is missing, every earlier check passes and the message ends in
    // id/tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
