package com.ralbetec.jalnoren.ad.core;

import android.util.Pair;

import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;

import java.util.List;

/**
 * Lets the app refuse native ads whose elements it cannot draw.
 */
public interface INativeElementLimit {
    boolean isAvailable(List<Integer> list);

    Pair<Boolean, String> isAvailableCustom(AdNativeContentBean adNativeContentBean);
}
