/*
 * Exposes consent handling through IUmp by delegating to the UmpManager singleton. Most entry
 * points first call LocaleHelper.checkCountry, and in an unsupported country they log and then
 * return false or do nothing. canRequestAds and the home page hook skip that check. Startup
 * initialises the manager and requests a consent update. App foreground and background resume or
 * pause SoundUtil while the ad SDK is enabled.
 */
package com.jalnoren.plugin.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalnoren.base.template.AppModule;
import com.jalnoren.helper.LocaleHelper;
import com.jalnoren.plugin.ump.manager.UmpDebugPanel;
import com.jalnoren.plugin.ump.manager.UmpManager;
import com.jalnoren.plugins.interfaces.IUmp;
import com.jalnoren.utils.SoundUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

public class PluginUmp extends AppModule<IUmp> implements IUmp {

    public PluginUmp(Context context) {
        super(context);
    }

    @Override
    protected IUmp getModuleImpl() {
        // The module is its own IUmp implementation, so callers of the module get this instance.
        return this;
    }

    @Override
    public String desc() {
        return "谷歌UMP";
    }

    @Override
    public String getModuleName() {
        return "Ump";
    }

    @Override
    public void initSDK() {
        super.initSDK();
        //不支持的国家
        if (!LocaleHelper.checkCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return;
        }
        // initUmp runs before requestConsentUpdate, the same call that requestConsentInfoUpdate
        // makes later on demand.
        UmpManager.getInstance().initUmp();
        UmpManager.getInstance().requestConsentUpdate();
    }

    @Override
    public void onHomePageCreate(Activity mActivity, Bundle mSavedInstanceState) {
        super.onHomePageCreate(mActivity, mSavedInstanceState);
        // Registers the debug panel regardless of country.
        UmpDebugPanel.registerDebugPage();
    }

    @Override
    public void onAppForeground() {
        super.onAppForeground();
        //不支持的国家
        if (!LocaleHelper.checkCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return;
        }
        // Sound resumes here, and pauses on background, only while isAdSdkEnabled is true;
        // otherwise both hooks leave SoundUtil alone.
        if (UmpManager.getInstance().isAdSdkEnabled()) {
            SoundUtil.get().onResume();
        }
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        //不支持的国家
        if (!LocaleHelper.checkCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return;
        }
        if (UmpManager.getInstance().isAdSdkEnabled()) {
            SoundUtil.get().pause();
        }
    }

    @Override
    public boolean canRequestAds() {
        // Not country-gated: the answer comes from canShowAds in every country.
        return UmpManager.getInstance().canShowAds();
    }

    @Override
    public boolean canShowUmp() {
        //不支持的国家
        if (!LocaleHelper.checkCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return false;
        }
        // needsVerify decides whether the consent prompt should show, and the result is logged
        // before it is returned.
        final boolean canShow = UmpManager.getInstance().needsVerify();
        LogUtil.d("UmpManager", "是否展示UMP：" + canShow);
        return canShow;
    }

    @Override
    public void showUmp() {
        //不支持的国家
        if (!LocaleHelper.checkCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return;
        }
        UmpManager.getInstance().retryVerifyDialog();
        LogUtil.d("UmpManager", "展示UMP");
    }

    @Override
    public boolean isPrivacySettingsButtonEnabled() {
        //不支持的国家
        if (!LocaleHelper.checkCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return false;
        }
        // The privacy settings button follows isPrivacyOptionsRequired; unsupported countries
        // always get false.
        return UmpManager.getInstance().isPrivacyOptionsRequired();
    }

    @Override
    public void requestConsentInfoUpdate() {
        //不支持的国家
        if (!LocaleHelper.checkCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return;
        }
        UmpManager.getInstance().requestConsentUpdate();
    }

    @Override
    public void showPrivacyOptionsForm() {
        //不支持的国家
        if (!LocaleHelper.checkCountry()) {
            LogUtil.d("UmpManager", "不支持UMP功能的国家");
            return;
        }
        UmpManager.getInstance().showPrivacyOptions();
    }


}
