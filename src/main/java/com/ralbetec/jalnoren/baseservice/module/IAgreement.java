package com.ralbetec.jalnoren.baseservice.module;

import android.app.Activity;

import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;

/**
 * The agreement core as the app sees it (module "SDK_AgreementManager"): the agreement pages,
 * their local paths and updates, and the user-info switch.
 */
public interface IAgreement {

    void enableUserInfo(boolean enable);

    boolean enableUserInfo();

    String getAgreementPath(int agreementId);

    boolean isAgreementUpdate(int agreementId);

    AgreementManager.Builder showAgreement(int agreementId);

    boolean showAgreement(Activity activity, AgreementManager.Builder builder);

    AgreementManager.Builder showAgreementByPath(String path);

    AgreementManager.Builder showAgreementByPostH5(String h5);

    AgreementManager.Builder showAgreementByUrl(String url);

    void updateAgreement();
}
