/*
 * Handles the "ad" classify. Banner and load checks go through com.jalnoren.plugins.ad.AdManager's
 * banner and interstitial members. showInterstitial uses the separate
 * com.jalnoren.managers.AdManager, named in full because the simple name is taken by the import.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.app.Activity;

import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.ad.AdManager;

public class AdRouteTable extends BBRouteTable {
    public AdRouteTable(String classify) {
        super(classify);
    }

    @Override
    protected void startMatchInteface(BBRouteRequest request) {
        super.startMatchInteface(request);
        switch (request.interfaceName) {
            case "showBanner"://展示横幅广告
                showBanner();
                break;
            case "removeBanner"://删除所有横幅广告
                removeBanner();
                break;
            case "showInterstitial"://展示信息（插屏）广告
                showInterstitial();
                break;
            case "isInterstitialLoad"://判断信息广告是否已经加载完全（能播放）
                isInterstitialLoad();
                break;
        }
    }

    private void showBanner(){
        Activity activity = App.get().getCurAct();
        // A banner is shown only on a current activity that is neither finishing nor destroyed;
        // otherwise the final response is set. The activity's toString() is the key passed to
        // showBanner.
        if(activity != null
                && !activity.isFinishing()
                && !activity.isDestroyed()
        ) {
            AdManager.banner.showBanner(activity.toString());
            setResult(BBRouteConstant.getRequestSuccess());
        }else{
            setResult(BBRouteConstant.getRequestFinal());
        }
    }

    private void removeBanner(){
        AdManager.banner.removeAllBanner();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void showInterstitial(){
        // isLoading defaults to false; the string "子包" and a null second argument are passed
        // unchanged.
        com.jalnoren.managers.AdManager.showInterstitial("子包", null, getBooleanParame("isLoading",false));
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void isInterstitialLoad(){
        setResult(AdManager.interstitial.isLoaded());
    }
}
