/*
 * Keeps one shared helper that loads, shows and tears down native ads per integer place id through
 * BNative, and passes SDK events on to one IWeMediaCallback per place. load builds an
 * AdParam.Native from place-specific settings, destroys and replaces any earlier BNative for that
 * place, registers the callback, fires onRequest and then starts loading. The listener stores the
 * first returned AdNativeBean and converts the first bean of each event into an ADMediaBean. show,
 * onResume and onPause act only after a bean has been stored for the place. close destroys the ad
 * and clears the place's ad, bean and callback entries, and UI strings pushed through addUiData
 * are read back by getUiData.
 */
package com.jalnoren.plugin.adbase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;

import com.jalnoren.app.App;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.plugins.interfaces.IWeMediaCallback;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.CollectionUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.BaseNativeView;
import com.ralbetec.jalnoren.ad.core.WeMediaAdParam;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.strategy.api.BNative;
import com.ralbetec.jalnoren.ad.strategy.api.BNativeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：自媒体使用帮助类
 */
public class WeMediaHelper {

    /**
     * UI key/value map per place id; addUiData replaces a place's whole map and getUiData reads
     * one key from it.
     */
    private Map<Integer, Map<String, String>> mPlaceUiMap = new HashMap<>();
    /**
     * The live BNative per place id: load destroys and replaces the previous one, and close
     * destroys and removes it.
     */
    private Map<Integer, BNative> mNativeMap = new HashMap<>();
    /**
     * Returned as is by getGlobalUiMap; getUiData reads only the per-place map, not this one.
     */
    private Map<String, String> globalUiMap = new HashMap<>();
    /**
     * Callback per place id; only the first non-null callback registered for a place is kept,
     * until close removes it.
     */
    private Map<Integer, IWeMediaCallback> mIWeMediaCallbackMap = new HashMap<>();
    /**
     * First AdNativeBean from the latest onLoad whose list was non-empty; show, onResume and
     * onPause do nothing for a place without an entry here.
     */
    private Map<Integer, AdNativeBean> mAdNativeBeanMap = new HashMap<>();

    /**
     * Holder idiom: the instance is created when getInstance first touches SingletonHolder, and
     * JVM class initialisation runs that once.
     */
    private static class SingletonHolder {
        private static WeMediaHelper instance = new WeMediaHelper();
    }

    public static WeMediaHelper getInstance() {
        return SingletonHolder.instance;
    }

    public void addLog(String log) {
        BBLogUtil.i("PluginAdBase", log);
    }

    /**
     * Builds an ADMediaBean carrying only the first image of the content's image list. It returns
     * null when the bean or its content is null, and a bean with no image set when the list is
     * null or empty.
     */
    public ADMediaBean convert(AdNativeBean adNativeBean) {
        if (adNativeBean == null || adNativeBean.getContent() == null) {
            return null;
        }
        ADMediaBean adMediaBean = new ADMediaBean();
        //媒体数据的默认图片
        if (adNativeBean.getContent().getImgList() != null && !adNativeBean.getContent().getImgList().isEmpty()) {
            adMediaBean.setImage(adNativeBean.getContent().getImgList().get(0));
        }
        return adMediaBean;
    }

    /**
     * Null is ignored and an existing entry is kept, so a second load for the same place with a
     * different callback still reports to the first one until close clears it.
     */
    private void addWeMediaCallback(int placeId, IWeMediaCallback event) {
        if (event == null) {
            return;
        }
        if (mIWeMediaCallbackMap.containsKey(placeId)) {
            return;
        }
        mIWeMediaCallbackMap.put(placeId, event);
    }

    private void removeWeMediaCallback(int placeId) {
        if (!mIWeMediaCallbackMap.containsKey(placeId)) {
            return;
        }
        mIWeMediaCallbackMap.remove(placeId);
    }

    /**
     * Returns null when no callback is registered; every listener method checks for that before
     * calling it.
     */
    private IWeMediaCallback getIWeMediaCallback(int placeId) {
        if (!mIWeMediaCallbackMap.containsKey(placeId)) {
            return null;
        }
        return mIWeMediaCallbackMap.get(placeId);
    }

    public String getDefaultDataResourcePath() {
        return "res/img/xx/g/recommend";
    }

    public String getDefaultDataJsonFilePath() {
        return "res/android_en.json";
    }

    /**
     * Returns a new empty list on each call.
     */
    public List<WeMediaAdParam> getPlaceConfigList() {
        List<WeMediaAdParam> list = new ArrayList<>();
        return list;
    }

    /**
     * 获取插屏配置信息
     *
     * @return
     */
    public WeMediaAdParam getInfixConfig() {
        // Config for place 21: image types 1 and 3, process number 1, and a utm_source entry equal
        // to the page code string.
        WeMediaAdParam weMediaAdParam = new WeMediaAdParam();
        List<Integer> typeId = new ArrayList<>();
        typeId.add(1);
        typeId.add(3);
        weMediaAdParam.setImageTypeList(typeId);
        weMediaAdParam.setPageCodeStr("插屏");
        weMediaAdParam.setPlaceId(21);
        weMediaAdParam.setProcessNumber(1);
        Map<String, String> utmData = new HashMap<>();
        utmData.put("utm_source", "插屏");
        weMediaAdParam.setUtmData(utmData);
        return weMediaAdParam;
    }

    /**
     * Attached to place 16 in load; its IPlaceUiCallback stores any UI map it receives under place
     * 16, so getUiData(16, key) can read it later.
     */
    public WeMediaAdParam getPcInfixConfig() {
        WeMediaAdParam weMediaAdParam = new WeMediaAdParam();
        weMediaAdParam.setPageCodeStr("家长中心插屏");
        weMediaAdParam.setPlaceId(16);
        weMediaAdParam.setProcessNumber(1);
        //自定义UI设置，如果有的话
        weMediaAdParam.setAudioMode(1);
        weMediaAdParam.setIPlaceUiCallback(new WeMediaAdParam.IPlaceUiCallback() {
            @Override
            public void updateUiData(Map<String, String> map) {
                addUiData(16, map);
            }
        });

        return weMediaAdParam;
    }

    /**
     * Only place 24 gets a custom size, converted with UIUtil.px2Dip; every other place returns
     * null, and load then sets no width or height.
     */
    private Pair<Integer, Integer> getWidthAndHeigth(int placeId) {
        if (placeId == 24) {
            return new Pair<>(UIUtil.px2Dip(360), UIUtil.px2Dip(210));
        }
        return null;
    }

    private BaseNativeView getNativeRenderView(int placeId) {
        return null;
    }


    /**
     * 设置UI
     *
     * @param placeId
     * @param map
     */
    public void addUiData(int placeId, Map<String, String> map) {
        // A map that CollectionUtil reports as empty is ignored, so the earlier map for the place
        // is kept; a non-empty map replaces the place's map outright instead of merging keys.
        if (CollectionUtil.isEmpty(map)) {
            return;
        }
        if (mPlaceUiMap == null) {
            mPlaceUiMap = new HashMap<>();
        }
        mPlaceUiMap.put(placeId, map);
    }

    /**
     * 获取全局设置的UI
     */
    public Map<String, String> getGlobalUiMap() {
        return globalUiMap;
    }

    /**
     * 获取广告位UI 覆盖 全局
     *
     * @param placeId
     * @param key
     * @return
     */
    public String getUiData(int placeId, String key) {
        // Returns an empty string when nothing is stored, the key is empty, or the place has no
        // map; when the place has a map without the key, the map's get yields null.
        if (CollectionUtil.isEmpty(mPlaceUiMap)) {
            return "";
        }
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        if (!mPlaceUiMap.containsKey(placeId)) {
            return "";
        }

        return mPlaceUiMap.get(placeId).get(key);
    }

    /**
     * Order matters: the old BNative is destroyed before the new one takes its slot, the callback
     * is registered before the listener and onRequest so both find it, and load runs last, once
     * param, place id and listener are set.
     */
    public void load(int placeId, IWeMediaCallback iWeMediaCallback) {
        BNative nativeAd = new BNative();
        BNative oldNativeAd = mNativeMap.get(placeId);
        if (oldNativeAd != null) {
            oldNativeAd.destroy(App.get());
        }
        mNativeMap.put(placeId, nativeAd);
        AdParam.Native nativeParam = new AdParam.Native();
        //自定义图片宽高
        if (getWidthAndHeigth(placeId) != null) {
            nativeParam.setWidth(getWidthAndHeigth(placeId).first);
            nativeParam.setHeight(getWidthAndHeigth(placeId).second);
        }
        // The landscape flag is the inverse of App's isScreenVertical at the time load runs.
        nativeParam.setLandscape(!App.get().isScreenVertical);
        //预加载图片
        if (10 == placeId) {
            nativeParam.setPreloadRes(true);
            nativeParam.setForcePreloadResReady(true);
            //是否自渲染图片
            nativeParam.setSelfLoadImage(true);
        } else if (16 == placeId) {
            nativeParam.setPreloadRes(true);
            nativeParam.setForcePreloadResReady(true);
            nativeParam.setWeMediaAdParam(getPcInfixConfig());
        }

        //设置自定义View
        BaseNativeView baseNativeView = getNativeRenderView(placeId);
        if (baseNativeView != null) {
            nativeParam.setDefaultBaseNativeView(baseNativeView);
        }

        nativeAd.setParam(nativeParam);
        nativeAd.setAdPlacementId(placeId);
        // Has no effect if the place already has a callback; see addWeMediaCallback.
        addWeMediaCallback(placeId, iWeMediaCallback);
        nativeAd.setListener(new BNativeListener() {

            @Override
            public void onLoad(BAdInfo adInfo) {
                addLog("onLoad");
                // Only the first ad of the list is kept. A null or empty list stores nothing, and
                // the callback receives convert(null), which is null.
                List<AdNativeBean> list = adInfo.getAdNativeList();

                AdNativeBean adNativeBean = null;
                if (list != null && !list.isEmpty()) {
                    adNativeBean = list.get(0);
                    mAdNativeBeanMap.put(placeId, adNativeBean);
                }
                // The listener captures placeId, so each event goes to whatever callback is
                // registered for that place when the event arrives.
                IWeMediaCallback iWeMediaCallbackTemp = getIWeMediaCallback(placeId);
                if (iWeMediaCallbackTemp != null) {
                    iWeMediaCallbackTemp.onLoad(convert(adNativeBean));
                }
            }

            @Override
            public void onFail(AdError adError) {
                addLog("onFail");
                IWeMediaCallback iWeMediaCallbackTemp = getIWeMediaCallback(placeId);
                if (iWeMediaCallbackTemp != null) {
                    // Nothing is reported when adError is null; otherwise the callback gets
                    // whatever adError.printStackTrace() returns.
                    if (adError != null) {
                        iWeMediaCallbackTemp.onFail(adError.printStackTrace());
                    }
                }
            }

            @Override
            public void onClick(BAdInfo adInfo) {
                addLog("onClick");
                // Click, close and show events convert the first ad of the event's own list and,
                // unlike onLoad, leave mAdNativeBeanMap unchanged.
                List<AdNativeBean> list = adInfo.getAdNativeList();
                AdNativeBean adNativeBean = null;
                if (list != null && !list.isEmpty()) {
                    adNativeBean = list.get(0);
                }
                IWeMediaCallback iWeMediaCallbackTemp = getIWeMediaCallback(placeId);
                if (iWeMediaCallbackTemp != null) {
                    iWeMediaCallbackTemp.onClick(convert(adNativeBean));
                }
            }

            @Override
            public void onClose(BAdInfo adInfo) {
                addLog("onClose");
                List<AdNativeBean> list = adInfo.getAdNativeList();
                AdNativeBean adNativeBean = null;
                if (list != null && !list.isEmpty()) {
                    adNativeBean = list.get(0);
                }
                IWeMediaCallback iWeMediaCallbackTemp = getIWeMediaCallback(placeId);
                if (iWeMediaCallbackTemp != null) {
                    iWeMediaCallbackTemp.onClose(convert(adNativeBean));
                }
            }

            @Override
            public void onShow(BAdInfo adInfo) {
                addLog("onShow");
                List<AdNativeBean> list = adInfo.getAdNativeList();
                AdNativeBean adNativeBean = null;
                if (list != null && !list.isEmpty()) {
                    adNativeBean = list.get(0);
                }
                IWeMediaCallback iWeMediaCallbackTemp = getIWeMediaCallback(placeId);
                if (iWeMediaCallbackTemp != null) {
                    iWeMediaCallbackTemp.onShow(convert(adNativeBean));
                }
            }

        });
        // onRequest fires before nativeAd.load, so the callback hears of the request before any
        // listener event that load triggers.
        IWeMediaCallback iWeMediaCallbackTemp = getIWeMediaCallback(placeId);
        if (iWeMediaCallbackTemp != null) {
            iWeMediaCallbackTemp.onRequest();
        }
        nativeAd.load(App.get().getApplicationContext());
    }

    public void show(int placeId, ViewGroup viewGroup) {
        // Does nothing unless the place has both a BNative and a loaded bean and App has a current
        // activity; the stored bean is passed back to BNative.show.
        if (mNativeMap.containsKey(placeId) && mAdNativeBeanMap.containsKey(placeId)) {
            Activity activity = App.get().getCurAct();
            if (activity != null) {
                mNativeMap.get(placeId).show(activity, viewGroup, mAdNativeBeanMap.get(placeId));
            }
        }
    }

    public void close(Context context, int placeId, boolean isFrontEndUnfold) {
        addLog("close");
        // Returns early unless the place has a native ad.
        if (mNativeMap == null || !mNativeMap.containsKey(placeId)) {
            return;
        }
        addLog("close 调用sdk方法");
        // Only place 10 goes through BNative.close with isFrontEndUnfold before being destroyed.
        if (10 == placeId) {
            mNativeMap.get(placeId).close(context, isFrontEndUnfold);
        }
        // Every place is destroyed and all of its per-place state is dropped; removing the
        // callback lets the next load register a new one.
        mNativeMap.get(placeId).destroy(App.get());
        removeWeMediaCallback(placeId);
        mNativeMap.remove(placeId);
        mAdNativeBeanMap.remove(placeId);
    }

    public void onResume(int placeId, Activity activity) {
        addLog("onResume");
        // isErrorData is a quick exit when either map is empty, before the per-place checks.
        if (isErrorData() || !mNativeMap.containsKey(placeId) || !mAdNativeBeanMap.containsKey(placeId)) {
            return;
        }
        addLog("onResume 调用sdk方法");
        mNativeMap.get(placeId).resume(activity);
    }

    public void onPause(int placeId, Activity activity) {
        addLog("onPause");
        if (isErrorData() || mNativeMap == null || mAdNativeBeanMap == null || !mNativeMap.containsKey(placeId) || !mAdNativeBeanMap.containsKey(placeId)) {
            return;
        }
        addLog("onPause 调用sdk方法");
        mNativeMap.get(placeId).pause(activity);
    }

    /**
     * True when either map is null or empty, meaning no place has a BNative or no place has a
     * stored bean.
     */
    private boolean isErrorData() {
        return mNativeMap == null || mNativeMap.isEmpty() || mAdNativeBeanMap == null || mAdNativeBeanMap.isEmpty();
    }


}
