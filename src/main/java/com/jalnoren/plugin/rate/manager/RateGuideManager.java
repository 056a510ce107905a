/*
 * Holds the process-wide state of the rating guide in two flags. A persisted "active" flag
 * defaults to true and is set to false once the guide screen opens or a star is picked. An
 * in-memory pending flag makes the home-start chain resume once after the guide closes.
 * reportEvent sends result codes back to the calling page: -1 no network, 0 already shown, 1 star
 * click, 2 close, 3 back.
 */
package com.jalnoren.plugin.rate.manager;

import android.text.TextUtils;

import com.jalnoren.R;
import com.jalnoren.plugin.rate.game.GameCallbackHelper;
import com.jalnoren.plugin.rate.ui.RateGuideActivity;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.chainevent.ChainEventManager;

public class RateGuideManager {

    public static final String GUIDE_ACTIVATE_KEY = "SP_GOOGLE_RATE_GUIDE_ACTIVATE";

    private String scene = "";
    private String pageName = "";
    /**
     * Set by showGuide and cleared by dispatchPendingChain, so the chain is dispatched at most
     * once per showGuide call. triggerGuide never sets it.
     */
    private boolean pendingDispatch = false;
    private static RateGuideManager instance;

    public static RateGuideManager getInstance() {
        if (instance == null) {
            instance = new RateGuideManager();
        }
        return instance;
    }

    private RateGuideManager() {}

    public void init(){}

    public void dispatchPendingChain(){
        if (pendingDispatch) {
            ChainEventManager.getInstance().dispatch("城市首页启动流程","评分引导");
            pendingDispatch = false;
        }
    }

    public void resetGuideActivate(){
        SpUtil.getInstance().putBoolean(GUIDE_ACTIVATE_KEY, false);
    }

    public void clearGuideActivate(){
        SpUtil.getInstance().putBoolean(GUIDE_ACTIVATE_KEY, false);
    }

    public void onGuideSkipped(String name){
        showGuide();
    }
    public void onGuideFailed(String name){
        showGuide();
    }

    public void showGuide(){
        pendingDispatch =true;
        RateGuideActivity.start(BBHelper.getCurActivity());
    }

    public void onCloseClicked(){
        getInstance().reportEvent("2", "click_close");
    }

    /**
     * Stores the caller's page so later reportEvent calls can reach it. Without network, or when
     * the guide is no longer active, it reports a code, resumes any pending chain and returns
     * without opening the screen.
     */
    public void triggerGuide(String scene, String currentPage, String name) {
        this.scene = currentPage;
        this.pageName = name;
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(UIUtil.getString(R.string.common_no_network_call_parent_tips));
            reportEvent("-1", "net_error");
            dispatchPendingChain();
            return;
        }
        if (!isGuideActivate()) {
            reportEvent("0", "already_show");
            dispatchPendingChain();
            return;
        }
        RateGuideActivity.start(BBHelper.getCurActivity());
    }

    public Boolean isGuideActivate(){
        return SpUtil.getInstance().getBoolean(GUIDE_ACTIVATE_KEY,true);
    }

    public void reportEvent(String code, String msg) {
        // pageName is set only by triggerGuide, so events from a guide opened through showGuide
        // alone are dropped here.
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        String resultJson = GameCallbackHelper.INSTANCE.buildResultJson(code, msg);
        GameCallbackHelper.INSTANCE.sendCallback(scene, pageName, resultJson);
    }
}
