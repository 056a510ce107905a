/*
 * Pairs a native ad's contents with the source that delivered it. The no-argument constructor
 * leaves both null, and neither field has a setter, so only the two-argument constructor fills
 * them.
 */
package com.ralbetec.jalnoren.ad.core.bean;

import com.ralbetec.jalnoren.ad.core.AdProviderType;

/**
 * One native ad a unit delivered: its source and contents.
 */
public class AdNativeBean {
    private AdProviderType adProviderType;
    private AdNativeContentBean content;

    public AdNativeBean() {
    }

    public AdNativeBean(AdProviderType adProviderType, AdNativeContentBean content) {
        this.adProviderType = adProviderType;
        this.content = content;
    }

    public AdProviderType getAdProviderType() {
        return adProviderType;
    }

    public AdNativeContentBean getContent() {
        return content;
    }
}
