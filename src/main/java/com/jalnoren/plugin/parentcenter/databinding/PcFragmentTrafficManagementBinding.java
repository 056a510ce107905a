/*
 * Wraps the view tree of the pc_fragment_traffic_management layout and exposes twenty-eight of its
 * descendants as typed, non-null fields, with the root available through getRoot. Both inflate
 * methods create the tree and pass it to bind. bind resolves every id in a fixed sequence and
 * constructs the binding only after all twenty-eight are found. The fields are final and set once,
 * so showing a different tree needs a new binding from bind or inflate, not a change to this one.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcFragmentTrafficManagementBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; its type comes from the cast in bind, so the
   * layout's top element must be an AutoRelativeLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * alNetCheck and alPermission are the same AutoLinearLayout type as the ll-prefixed fields; the
   * prefix does not mark a separate type.
   */
  @NonNull
  public final AutoLinearLayout alNetCheck;

  @NonNull
  public final AutoLinearLayout alPermission;

  @NonNull
  public final ImageView ivAutoPlay;

  @NonNull
  public final ImageView ivAutoPlayInland;

  @NonNull
  public final ImageView ivBgm;

  @NonNull
  public final ImageView ivGoogleBgm;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPermissionManage;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final AutoLinearLayout layoutRevocation;

  @NonNull
  public final AutoLinearLayout llAgreementContent;

  @NonNull
  public final AutoLinearLayout llAppInfo;

  @NonNull
  public final AutoLinearLayout llAutoPlay;

  @NonNull
  public final AutoLinearLayout llAutoPlayInland;

  @NonNull
  public final AutoLinearLayout llBgm;

  @NonNull
  public final AutoLinearLayout llGoogleBgm;

  @NonNull
  public final AutoLinearLayout llSound;

  @NonNull
  public final AutoLinearLayout llVerifyType;

  /**
   * privacyPolicy and termsOfService are bound from snake_case ids, privacy_policy and
   * terms_of_service, while most neighbouring ids match their field names exactly.
   */
  @NonNull
  public final AutoTextView privacyPolicy;

  @NonNull
  public final AutoRelativeLayout rlDownloadNoVerify;

  @NonNull
  public final AutoRelativeLayout rlDownloadVerify;

  @NonNull
  public final AutoRelativeLayout rlVerifyTypeImage;

  @NonNull
  public final AutoRelativeLayout rlVerifyTypeMulti;

  @NonNull
  public final AutoTextView termsOfService;

  @NonNull
  public final AutoTextView tvAutoPlayInland;

  @NonNull
  public final AutoTextView tvPermissionManage;

  @NonNull
  public final AutoTextView tvTitle;

  @NonNull
  public final AutoTextView tvVersion;

  /**
   * Only bind calls this. Eleven AutoLinearLayout, seven ImageView, six AutoTextView and four
   * AutoRelativeLayout parameters share types within their groups, so a reordered argument list
   * would compile and bind the wrong views without any error.
   */
  private PcFragmentTrafficManagementBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout alNetCheck, @NonNull AutoLinearLayout alPermission,
      @NonNull ImageView ivAutoPlay, @NonNull ImageView ivAutoPlayInland, @NonNull ImageView ivBgm,
      @NonNull ImageView ivGoogleBgm, @NonNull ImageView ivIcon,
      @NonNull ImageView ivPermissionManage, @NonNull ImageView ivSound,
      @NonNull AutoLinearLayout layoutRevocation, @NonNull AutoLinearLayout llAgreementContent,
      @NonNull AutoLinearLayout llAppInfo, @NonNull AutoLinearLayout llAutoPlay,
      @NonNull AutoLinearLayout llAutoPlayInland, @NonNull AutoLinearLayout llBgm,
      @NonNull AutoLinearLayout llGoogleBgm, @NonNull AutoLinearLayout llSound,
      @NonNull AutoLinearLayout llVerifyType, @NonNull AutoTextView privacyPolicy,
      @NonNull AutoRelativeLayout rlDownloadNoVerify,
      @NonNull AutoRelativeLayout rlDownloadVerify,
      @NonNull AutoRelativeLayout rlVerifyTypeImage,
      @NonNull AutoRelativeLayout rlVerifyTypeMulti, @NonNull AutoTextView termsOfService,
      @NonNull AutoTextView tvAutoPlayInland, @NonNull AutoTextView tvPermissionManage,
      @NonNull AutoTextView tvTitle, @NonNull AutoTextView tvVersion) {
    // Each assignment stores the instance bind found, so a field refers to the same view object
    // that sits in the root's tree.
    this.rootView = rootView;
    this.alNetCheck = alNetCheck;
    this.alPermission = alPermission;
    this.ivAutoPlay = ivAutoPlay;
    this.ivAutoPlayInland = ivAutoPlayInland;
    this.ivBgm = ivBgm;
    this.ivGoogleBgm = ivGoogleBgm;
    this.ivIcon = ivIcon;
    this.ivPermissionManage = ivPermissionManage;
    this.ivSound = ivSound;
    this.layoutRevocation = layoutRevocation;
    this.llAgreementContent = llAgreementContent;
    this.llAppInfo = llAppInfo;
    this.llAutoPlay = llAutoPlay;
    this.llAutoPlayInland = llAutoPlayInland;
    this.llBgm = llBgm;
    this.llGoogleBgm = llGoogleBgm;
    this.llSound = llSound;
    this.llVerifyType = llVerifyType;
    this.privacyPolicy = privacyPolicy;
    this.rlDownloadNoVerify = rlDownloadNoVerify;
    this.rlDownloadVerify = rlDownloadVerify;
    this.rlVerifyTypeImage = rlVerifyTypeImage;
    this.rlVerifyTypeMulti = rlVerifyTypeMulti;
    this.termsOfService = termsOfService;
    this.tvAutoPlayInland = tvAutoPlayInland;
    this.tvPermissionManage = tvPermissionManage;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the tree detached with no parent layout params; the caller must attach getRoot itself.
   */
  @NonNull
  public static PcFragmentTrafficManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcFragmentTrafficManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root rather than the parent, while a non-null
    // parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.pc_fragment_traffic_management, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws with the root already inside parent.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches only the descendants of rootView, taking the first
   * match in child order, so the root's own id is never matched and a duplicated id binds the
   * earlier copy.
   */
  @NonNull
  public static PcFragmentTrafficManagementBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The sequence follows the alphabetical order of the field names, from alNetCheck to
      // tvVersion; only the first missing id in that order is reported, even if later ones are
      // also absent.
      id = R.id.alNetCheck;
      AutoLinearLayout alNetCheck = ViewBindings.findChildViewById(rootView, id);
      if (alNetCheck == null) {
        break missingId;
      }

      id = R.id.alPermission;
      AutoLinearLayout alPermission = ViewBindings.findChildViewById(rootView, id);
      if (alPermission == null) {
        break missingId;
      }

      id = R.id.ivAutoPlay;
      // The result is cast to the declared type, so a view with this id but of another class
      // throws ClassCastException rather than reaching the missing-id message.
      ImageView ivAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoPlay == null) {
        break missingId;
      }

      id = R.id.ivAutoPlayInland;
      ImageView ivAutoPlayInland = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoPlayInland == null) {
        break missingId;
      }

      id = R.id.ivBgm;
      ImageView ivBgm = ViewBindings.findChildViewById(rootView, id);
      if (ivBgm == null) {
        break missingId;
      }

      id = R.id.ivGoogleBgm;
      ImageView ivGoogleBgm = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleBgm == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This id is snake_case, iv_permission_manage, while the surrounding image ids are
      // camelCase; the binding uses each id exactly as it is written in the layout.
      id = R.id.iv_permission_manage;
      ImageView ivPermissionManage = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionManage == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.layoutRevocation;
      AutoLinearLayout layoutRevocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutRevocation == null) {
        break missingId;
      }

      // ll_agreement_content and ll_app_info use snake_case ids, while their camelCase fields sit
      // among ids named the same way as their fields.
      id = R.id.ll_agreement_content;
      AutoLinearLayout llAgreementContent = ViewBindings.findChildViewById(rootView, id);
      if (llAgreementContent == null) {
        break missingId;
      }

      id = R.id.ll_app_info;
      AutoLinearLayout llAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAppInfo == null) {
        break missingId;
      }

      id = R.id.llAutoPlay;
      AutoLinearLayout llAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (llAutoPlay == null) {
        break missingId;
      }

      id = R.id.llAutoPlayInland;
      AutoLinearLayout llAutoPlayInland = ViewBindings.findChildViewById(rootView, id);
      if (llAutoPlayInland == null) {
        break missingId;
      }

      id = R.id.llBgm;
      AutoLinearLayout llBgm = ViewBindings.findChildViewById(rootView, id);
      if (llBgm == null) {
        break missingId;
      }

      id = R.id.llGoogleBgm;
      AutoLinearLayout llGoogleBgm = ViewBindings.findChildViewById(rootView, id);
      if (llGoogleBgm == null) {
        break missingId;
      }

      id = R.id.llSound;
      AutoLinearLayout llSound = ViewBindings.findChildViewById(rootView, id);
      if (llSound == null) {
        break missingId;
      }

      id = R.id.llVerifyType;
      AutoLinearLayout llVerifyType = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyType == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      AutoTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      // The two download rows use snake_case ids, rl_download_no_verify and rl_download_verify,
      // unlike the camelCase rlVerifyType ids that follow.
      id = R.id.rl_download_no_verify;
      AutoRelativeLayout rlDownloadNoVerify = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadNoVerify == null) {
        break missingId;
      }

      id = R.id.rl_download_verify;
      AutoRelativeLayout rlDownloadVerify = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadVerify == null) {
        break missingId;
      }

      id = R.id.rlVerifyTypeImage;
      AutoRelativeLayout rlVerifyTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (rlVerifyTypeImage == null) {
        break missingId;
      }

      id = R.id.rlVerifyTypeMulti;
      AutoRelativeLayout rlVerifyTypeMulti = ViewBindings.findChildViewById(rootView, id);
      if (rlVerifyTypeMulti == null) {
        break missingId;
      }

      id = R.id.terms_of_service;
      AutoTextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.tvAutoPlayInland;
      AutoTextView tvAutoPlayInland = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPlayInland == null) {
        break missingId;
      }

      id = R.id.tv_permission_manage;
      AutoTextView tvPermissionManage = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionManage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tv_version is checked last, so if only it is missing, all twenty-seven earlier lookups
      // still run before the exception is thrown.
      id = R.id.tv_version;
      AutoTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the rootView cast is the one check outside the
      // missing-id block.
      return new PcFragmentTrafficManagementBinding((AutoRelativeLayout) rootView, alNetCheck,
          alPermission, ivAutoPlay, ivAutoPlayInland, ivBgm, ivGoogleBgm, ivIcon,
          ivPermissionManage, ivSound, layoutRevocation, llAgreementContent, llAppInfo, llAutoPlay,
          llAutoPlayInland, llBgm, llGoogleBgm, llSound, llVerifyType, privacyPolicy,
          rlDownloadNoVerify, rlDownloadVerify, rlVerifyTypeImage, rlVerifyTypeMulti,
          termsOfService, tvAutoPlayInland, tvPermissionManage, tvTitle, tvVersion);
    }
    // id holds the failed lookup; for example, with llBgm absent, the first fourteen lookups pass
    // and getResourceName returns a name ending in id/llBgm.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull contract of bind; no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
