package com.ralbetec.jalnoren.ad.core;

/**
 * Ad sources a placement unit can name. The index is the advertiser id the ad config server sends
 * (adVertiserID), see ConvertUtil.
 */
public enum AdProviderType {
    OWN(1),
    WEMEDIA(2),
    ADMOB(3),
    CSJ(4),
    INMOBI(5),
    DT(6),
    UNITY(7),
    MANGGUO(8);

    public final int index;

    AdProviderType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public static AdProviderType fromIndex(int index) {
        for (AdProviderType type : values()) {
            if (type.index == index) {
                return type;
            }
        }
        return null;
    }
}
