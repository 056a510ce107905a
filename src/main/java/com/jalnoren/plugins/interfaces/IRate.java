/*
 * Pairs rating dialog variants with boolean checks: plain, window-link and welcome-page. Only the
 * first two have show methods here; the welcome page has just its check.
 */
package com.jalnoren.plugins.interfaces;

/**
 * The rate plugin ("Rate"): rating dialogs, in-app review and feedback.
 */
public interface IRate {

    boolean canShowRateDialogInWindowLinks();

    boolean canShowRateInWelcomePage();

    boolean canShowRateDialog();

    void showRateDialog(String source);

    void showRateDialogInWindowLinks(String source);

    void showRateDialog(String source, String fromPage, String state);

    void googleRateInApp(String source, String closeCount);

    void postFeedback(String content, String type, String contact);
}
