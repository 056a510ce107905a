/*
 * Registers the rating feature as an app module named "Rate" that acts as its own IRate
 * implementation and forwards each interface call to singleton managers. After SDK init, in the
 * main process only, it hooks a config-request callback that initialises RateGuideManager.
 * Availability checks read RateManager or RateGuideManager, and dialog calls pass their source to
 * RateGuideManager. Store review and feedback each build a new InAppReviewHelper per call.
 */
package com.jalnoren.plugin.rate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalnoren.app.App;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.plugin.rate.manager.InAppReviewHelper;
import com.jalnoren.plugin.rate.manager.RateDebugManager;
import com.jalnoren.plugin.rate.manager.RateGuideManager;
import com.jalnoren.plugin.rate.manager.RateManager;
import com.jalnoren.plugins.interfaces.IRate;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;

/**
 * @des 评分组件
 */
public class PluginRate extends AppModule<IRate> implements IRate {

    public PluginRate(Context context) {
        super(context);
    }

    @Override
    public String getModuleName() {
        return "Rate";
    }

    @Override
    protected IRate getModuleImpl() {
        // Returning this makes the module object and its IRate implementation the same instance.
        return this;
    }

    @Override
    public String desc() {
        return "评分组件";
    }


    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        if (BBHelper.isMainProcess()) {
            // The callback's argument is ignored, and the guide is initialised from the config
            // callback rather than directly here.
            ConfigManager.getInstance().addRequestCallback(b -> RateGuideManager.getInstance().init());
        }
    }

    @Override
    public boolean canShowRateDialogInWindowLinks() {
        return RateManager.getInstance().canShowWindowLink();
    }

    @Override
    public boolean canShowRateInWelcomePage() {
        return RateManager.getInstance().canShowForButton();
    }

    @Override
    public boolean canShowRateDialog() {
        return RateGuideManager.getInstance().isGuideActivate();
    }

    @Override
    public void showRateDialog(String source) {
        // The one-argument form forwards to onGuideFailed; only the three-argument overload calls
        // triggerGuide.
        RateGuideManager.getInstance().onGuideFailed(source);
    }

    @Override
    public void showRateDialogInWindowLinks(String source) {
        RateGuideManager.getInstance().onGuideSkipped(source);
    }

    @Override
    public void showRateDialog(String source, String fromPage, String state) {
        RateGuideManager.getInstance().triggerGuide(source, fromPage, state);
    }

    @Override
    public void googleRateInApp(String source, String colseCount) {
        InAppReviewHelper inAppReviewHelper = new InAppReviewHelper();
        // The activity is whatever App reports as current when this runs.
        inAppReviewHelper.requestReviewWithCallback(source, colseCount, App.get().getCurAct());
    }

    @Override
    public void postFeedback(String paramsStr, String email, String paramsJson) {
        InAppReviewHelper inAppReviewHelper = new InAppReviewHelper();
        inAppReviewHelper.submitFeedback(paramsStr, email, paramsJson);
    }

    @Override
    public void onHomePageCreate(Activity homeActivity, Bundle savedInstanceState) {
        super.onHomePageCreate(homeActivity, savedInstanceState);
        RateDebugManager.addRateDebugPage();
    }

    @Override
    public void onHomePageResume(Activity homeActivity) {
        super.onHomePageResume(homeActivity);
    }

}
