/*
 * Singleton facade over an optional agreement module: there is no default module, so each call
 * fetches getImpl() and falls back to a neutral answer when it is null. Requests are described by
 * the nested Builder, which the showAgreement factories create without touching the module.
 * Builder.show hands the builder back to showAgreement(Activity, Builder), the only path that
 * reaches the module's display.
 */
package com.ralbetec.jalnoren.baseservice.impl;

import android.app.Activity;
import android.content.res.Configuration;

import com.ralbetec.jalnoren.baseservice.module.IAgreement;
import com.ralbetec.jalnoren.baseservice.template.BaseManagerTemplate;

/**
 * Facade of the agreement core (module "SDK_AgreementManager"). Without the module nothing is
 * shown: show calls answer false, paths are empty and there is no update.
 */
public class AgreementManager extends BaseManagerTemplate<IAgreement> implements IAgreement {
    private static final AgreementManager INSTANCE = new AgreementManager();

    public static AgreementManager get() {
        return INSTANCE;
    }

    @Override
    protected String getModuleName() {
        return "SDK_AgreementManager";
    }

    @Override
    protected IAgreement getDefaultModule() {
        // A null default means getImpl() can be null, which is why every delegate below checks it.
        return null;
    }

    @Override
    public void enableUserInfo(boolean enable) {
        IAgreement impl = getImpl();
        if (impl != null) {
            impl.enableUserInfo(enable);
        }
    }

    @Override
    public boolean enableUserInfo() {
        IAgreement impl = getImpl();
        // Reports false when the module is absent, so user info counts as disabled.
        return impl != null && impl.enableUserInfo();
    }

    @Override
    public String getAgreementPath(int agreementId) {
        IAgreement impl = getImpl();
        // Returns an empty string, not null, when the module is absent.
        return impl == null ? "" : impl.getAgreementPath(agreementId);
    }

    @Override
    public boolean isAgreementUpdate(int agreementId) {
        IAgreement impl = getImpl();
        return impl != null && impl.isAgreementUpdate(agreementId);
    }

    @Override
    public Builder showAgreement(int agreementId) {
        // Built locally from the id alone, which becomes the builder's agreementType (1 gives the
        // privacy policy). The module is not consulted, so a builder exists even when showing it
        // later returns false.
        return new Builder(agreementId);
    }

    @Override
    public boolean showAgreement(Activity activity, Builder builder) {
        IAgreement impl = getImpl();
        // Short-circuits left to right: a missing module, activity or builder yields false without
        // calling the module. Otherwise the module's own answer is returned.
        return impl != null && activity != null && builder != null && impl.showAgreement(activity, builder);
    }

    @Override
    public Builder showAgreementByPath(String path) {
        // This factory and the two below leave agreementType at 0, the type that shows the given
        // source as is, and each sets only one of path, h5Url or url.
        return new Builder().setPath(path);
    }

    @Override
    public Builder showAgreementByPostH5(String h5) {
        return new Builder().setH5Url(h5);
    }

    @Override
    public Builder showAgreementByUrl(String url) {
        return new Builder().setUrl(url);
    }

    @Override
    public void updateAgreement() {
        IAgreement impl = getImpl();
        if (impl != null) {
            // Does nothing without a module.
            impl.updateAgreement();
        }
    }

    /**
     * One agreement page request. agreementType 0 shows the given url/path as is, 1 is the privacy
     * policy and 2 the user agreement. viewType 0 is the titled page, 1 the confirmation, 2 the
     * entry and 3 the permission explanation. orientation 0 follows the screen.
     */
    public static class Builder {
        private int agreementType;
        private int viewType;
        private String title;
        private int titleColor;
        private int titleBarColor;
        private int orientation;
        private int requestCode;
        private String url;
        private String path;
        private String h5Url;
        private String platformId;
        /**
         * The only Builder field that starts true; the rest start at 0, false or null.
         */
        private boolean useWideViewPort = true;
        private boolean jumpLinkBySystemBrowser;
        private boolean cache;
        private String confirmStr;
        private String cancelStr;
        private Builder serviceAgreementBuilder;

        public Builder() {
        }

        public Builder(int agreementType) {
            this.agreementType = agreementType;
        }

        /**
         * Resets viewType to 0 but keeps any title set before.
         */
        public Builder asTitleView() {
            this.viewType = 0;
            return this;
        }

        public Builder asTitleView(String title) {
            this.viewType = 0;
            this.title = title;
            return this;
        }

        public Builder asTitleView(String title, int titleColor, int titleBarColor) {
            // Delegates so that viewType is reset to 0 as well as the title being stored.
            asTitleView(title);
            this.titleColor = titleColor;
            this.titleBarColor = titleBarColor;
            return this;
        }

        public boolean show(Activity activity) {
            // Returns false when no module is present or activity is null, as decided by
            // showAgreement(Activity, Builder).
            return AgreementManager.get().showAgreement(activity, this);
        }

        public Builder setScreenLandscape() {
            // Android's orientation constants: landscape is 2, portrait 1 and undefined 0, so
            // setScreenAuto restores the default of a new builder.
            this.orientation = Configuration.ORIENTATION_LANDSCAPE;
            return this;
        }

        public Builder setScreenPortrait() {
            this.orientation = Configuration.ORIENTATION_PORTRAIT;
            return this;
        }

        public Builder setScreenAuto() {
            this.orientation = Configuration.ORIENTATION_UNDEFINED;
            return this;
        }

        public Builder setViewType(int viewType) {
            // No range check; values outside 0 to 3 are passed on as given.
            this.viewType = viewType;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setH5Url(String h5Url) {
            this.h5Url = h5Url;
            return this;
        }

        public Builder setCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public int getAgreementType() {
            return agreementType;
        }

        public int getViewType() {
            return viewType;
        }

        public String getTitle() {
            return title;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public int getTitleBarColor() {
            return titleBarColor;
        }

        public int getOrientation() {
            return orientation;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public String getUrl() {
            return url;
        }

        public String getPath() {
            return path;
        }

        public String getH5Url() {
            return h5Url;
        }

        public String getPlatformId() {
            return platformId;
        }

        public boolean getUseWideViewPort() {
            return useWideViewPort;
        }

        public boolean isJumpLinkBySystemBrowser() {
            return jumpLinkBySystemBrowser;
        }

        public boolean getIsCache() {
            return cache;
        }

        public String getConfirmStr() {
            return confirmStr;
        }

        public String getCancelStr() {
            return cancelStr;
        }

        public Builder getServiceAgreementBuilder() {
            return serviceAgreementBuilder;
        }

        @Override
        public String toString() {
            // Leaves out the colors, platformId, viewport, browser and button fields and the
            // nested builder.
            return "Builder{agreementType=" + agreementType + ", viewType=" + viewType + ", title=" + title
                    + ", orientation=" + orientation + ", requestCode=" + requestCode + ", url=" + url
                    + ", path=" + path + ", h5Url=" + h5Url + ", cache=" + cache + "}";
        }
    }
}
