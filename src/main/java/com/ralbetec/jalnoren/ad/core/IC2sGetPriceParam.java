package com.ralbetec.jalnoren.ad.core;

import android.content.Context;

/**
 * What a client-side price inquiry hands to a network.
 */
public interface IC2sGetPriceParam {
    AdParam.Base getParam();

    Context getContext();

    Context getLoadContext();

    IAdListener.IBiddingListener getListener();
}
