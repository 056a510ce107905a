package com.ralbetec.jalnoren.ad.core.internal;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.dt.DtProvider;

import java.util.EnumMap;
import java.util.Map;

/**
 * The network adapter of each source, one instance each. Only DT Exchange has an adapter in this
 * app; a unit of any other source gets none and fails without a request.
 */
public final class AdProviderLoader {

    private static final Map<AdProviderType, BaseAdProvider> PROVIDERS = new EnumMap<>(AdProviderType.class);

    private AdProviderLoader() {
    }

    public static synchronized BaseAdProvider loadAdProvider(Context context, AdProviderType type) {
        if (type == null) {
            return null;
        }
        BaseAdProvider provider = PROVIDERS.get(type);
        if (provider == null && type == AdProviderType.DT) {
            provider = new DtProvider();
            PROVIDERS.put(type, provider);
        }
        return provider;
    }
}
