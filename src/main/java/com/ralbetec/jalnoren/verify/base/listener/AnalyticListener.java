/*
 * Receiver of the verify form's events as sent by Analytics. Show, right and wrong clicks,
 * success, cancel and lock each carry three ints, and there is also a traffic success event and an
 * activity-name event.
 */
package com.ralbetec.jalnoren.verify.base.listener;

public interface AnalyticListener {
    void onClickRight(int requestCode, int verifyType, int index);

    void onClickError(int requestCode, int verifyType, int index);

    void onVerifySuccess(int requestCode, int verifyType, int index);

    void onCancel(int requestCode, int verifyType, int index);

    void onVerifyShow(int requestCode, int verifyType, int index);

    void onLock(int requestCode, int verifyType, int index);

    void trafficVerifySuccess();

    void viewActivating(String activityName);
}
