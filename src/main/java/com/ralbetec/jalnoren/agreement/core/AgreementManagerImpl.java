/*
 * Acts as the agreement SDK's entry point. Static methods fill shared settings objects and
 * register one instance of this class with ModuleManager, and the instance methods implement
 * IAgreement by delegating to AgreementSettings, ProtocolManager and AgreementHelper2. init must
 * run first: until it does, the path, update-check, display and update-fetch calls log an error
 * and return an empty or false result. The builder factories, the user-info switch and the static
 * setters are not guarded and keep no state in this class.
 */
package com.ralbetec.jalnoren.agreement.core;

import android.app.Activity;

import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.jalnoren.agreement.core.bean.AgreementBean;
import com.ralbetec.jalnoren.agreement.core.common.AgreementHelper2;
import com.ralbetec.jalnoren.agreement.core.common.AgreementLoader;
import com.ralbetec.jalnoren.agreement.core.common.AgreementSettings;
import com.ralbetec.jalnoren.agreement.core.common.AgreementStrings;
import com.ralbetec.jalnoren.agreement.core.manager.ProtocolManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;
import com.ralbetec.jalnoren.baseservice.module.IAgreement;
import com.ralbetec.jalnoren.baseservice.net.BBDomain;

import retrofit2.Retrofit;

import rx.Observer;

public class AgreementManagerImpl implements IAgreement {
    /**
     * Process-wide flag shared by all instances; init sets it and the guarded instance methods
     * read it.
     */
    private static boolean initialized = false;

    /**
     * Runs once only: a second call logs and returns without touching the helper or the module
     * registry.
     */
    public static void init(AgreementConfig agreementConfig) {
        if (initialized) {
            LogUtil.e(AgreementStrings.logTag, "SDK已经初始化完毕");
            return;
        }

        // Set before the helper init and the registration, so even when registration fails with
        // ModuleExistException the SDK counts as initialized and the guarded calls go ahead.
        initialized = true;
        AgreementHelper2.INSTANCE.init(agreementConfig);
        try {
            AgreementManagerImpl agreementManagerImpl = new AgreementManagerImpl();
            AgreementModule agreementModule = new AgreementModule(agreementManagerImpl);
            // Registers under the key SDK_AgreementManager; a ModuleExistException is only logged,
            // so init never passes it to the caller.
            ModuleManager.addModule("SDK_AgreementManager", agreementModule);
        } catch (ModuleExistException e) {
            LogUtil.e(AgreementStrings.logTag, e);
        }
    }

    /**
     * Wraps the builder in an AgreementBean and hands it to AgreementLoader without checking init;
     * the method returns nothing, so the content comes back through the observer.
     */
    public static void parsingAgreementContent(AgreementManager.Builder builder, Observer<String> observer) {
        AgreementBean bean = new AgreementBean(builder);
        AgreementLoader.INSTANCE.load(bean, observer);
    }

    /**
     * Stores the URL as pending in AgreementSettings; like the other static setters it works
     * before init.
     */
    public static void setBaseUrl(String baseUrl) {
        AgreementSettings.INSTANCE.setPendingUrl(baseUrl);
    }

    public static void setChildrenPrivacyDomain(BBDomain domain) {
        AgreementSettings.INSTANCE.setChildPrivacyDomain(domain);
    }

    public static void setPersonalCollectAgreementDomain(BBDomain domain) {
        AgreementSettings.INSTANCE.setPersonalInfoDomain(domain);
    }

    public static void setPrivacyPolicyDomain(BBDomain domain) {
        AgreementSettings.INSTANCE.setPrivacyPolicyDomain(domain);
    }

    /**
     * Has no init guard, so each call forwards a client to AgreementHelper2.initApi again.
     */
    public static void setRetrofitClient(Retrofit retrofit) {
        AgreementHelper2.INSTANCE.initApi(retrofit);
    }

    public static void setThirdCollectAgreementDomain(BBDomain domain) {
        AgreementSettings.INSTANCE.setThirdPartyDomain(domain);
    }

    public static void setUserAgreementDomain(BBDomain domain) {
        AgreementSettings.INSTANCE.setUserServiceDomain(domain);
    }

    @Override
    public void enableUserInfo(boolean enable) {
        AgreementSettings.INSTANCE.setUserInfoEnabled(enable);
    }

    /**
     * Getter overload of the switch above; it reads the value back from AgreementSettings.
     */
    @Override
    public boolean enableUserInfo() {
        return AgreementSettings.INSTANCE.isUserInfoEnabled();
    }

    @Override
    public String getAgreementPath(int agreementId) {
        // Before init this returns an empty string instead of asking ProtocolManager, so callers
        // should treat empty as no path.
        if (!initialized) {
            LogUtil.e(AgreementStrings.logTag, "调用前，请先初始化SDK");
            return "";
        }

        return ProtocolManager.INSTANCE.getFilePath(agreementId);
    }

    @Override
    public boolean isAgreementUpdate(int agreementId) {
        // Before init this reports no update (false) instead of asking ProtocolManager.
        if (!initialized) {
            LogUtil.e(AgreementStrings.logTag, "调用前，请先初始化SDK");
            return false;
        }

        return ProtocolManager.INSTANCE.hasUpdate(agreementId);
    }

    @Override
    public AgreementManager.Builder showAgreement(int agreementId) {
        // Creates a builder for the id without checking init; display happens when it is passed to
        // showAgreement(Activity, Builder).
        return new AgreementManager.Builder(agreementId);
    }

    @Override
    public boolean showAgreement(Activity activity, AgreementManager.Builder builder) {
        // Returns false before init; otherwise the result comes from
        // AgreementHelper2.showAgreement.
        if (!initialized) {
            LogUtil.e(AgreementStrings.logTag, "调用前，请先初始化SDK");
            return false;
        }

        // Builder contents are logged only when BBHelper.isDebugApp() is true.
        if (BBHelper.isDebugApp()) {
            LogUtil.i(AgreementStrings.logTag, "show info: " + builder.toString());
        }
        return AgreementHelper2.INSTANCE.showAgreement(activity, builder);
    }

    @Override
    public AgreementManager.Builder showAgreementByPath(String path) {
        // The three showAgreementBy factories differ only in the single source field they set:
        // path, post H5 address or URL.
        AgreementManager.Builder builder = new AgreementManager.Builder();
        builder.setPath(path);
        return builder;
    }

    @Override
    public AgreementManager.Builder showAgreementByPostH5(String h5) {
        AgreementManager.Builder builder = new AgreementManager.Builder();
        builder.setH5Url(h5);
        return builder;
    }

    @Override
    public AgreementManager.Builder showAgreementByUrl(String url) {
        AgreementManager.Builder builder = new AgreementManager.Builder();
        builder.setUrl(url);
        return builder;
    }

    @Override
    public void updateAgreement() {
        // Before init the update fetch is skipped, with only the log line to show for it.
        if (!initialized) {
            LogUtil.e(AgreementStrings.logTag, "调用前，请先初始化SDK");
            return;
        }

        ProtocolManager.INSTANCE.fetchProtocolUpdate();
    }
}
