/*
 * Consent contract pairing boolean checks with actions that show forms or refresh consent info.
 */
package com.jalnoren.plugins.interfaces;

/**
 * The consent plugin ("Ump").
 */
public interface IUmp {

    boolean canRequestAds();

    boolean canShowUmp();

    void showUmp();

    boolean isPrivacySettingsButtonEnabled();

    void requestConsentInfoUpdate();

    void showPrivacyOptionsForm();
}
