/*
 * Serves game-world requests. It returns the engine's game configuration, forwards status changes
 * to EngineHelper, and records the current stage on PackManager. It also posts WorldActionRxBean
 * events on the RxBus, tagged with WorldActionRxBean.TAG, for going back and for subscription
 * clicks. Every parameter read here has an explicit default, so no handler rejects a request; each
 * one ends in a result.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.gamecore.bean.WorldActionRxBean;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.engine.EngineHelper;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.utils.RxBus;

public class WorldRouteTable extends BBRouteTable {
    public WorldRouteTable(String targetName) {
        super(targetName);
    }

    @Override
    protected void startMatchInteface(BBRouteRequest request) {
        super.startMatchInteface(request);
        switch (request.interfaceName) {
            case "getGameInfo":
                getGameInfo();
                break;
            case "gameStatus":
                gameStatus();
                break;
            case "goBack":
                goBack();
                break;
            case "setCurScene":
                setCurScene();
                break;
            case "subsClick":
                subsClick();
                break;
        }
    }

    public void getGameInfo() {
        // The configuration goes back through setResultJsonString, not setResult, so it reaches
        // the caller as a JSON string.
        setResultJsonString(EngineHelper.getGameConfig());
    }

    public void gameStatus() {
        // type defaults to 1 when absent.
        int type = getIntegerParame("type", 1);
        EngineHelper.gameStatus(type);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    public void goBack() {
        WorldActionRxBean world = new WorldActionRxBean();
        // action 1 marks a back request for subscribers of WorldActionRxBean.TAG, while subsClick
        // posts action 2 on the same tag.
        world.action = 1;
        RxBus.get().post(WorldActionRxBean.TAG, world);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    public void setCurScene() {
        String key = getStringParame("key", null);
        int curIndex = getIntegerParame("curIndex", 0);
        // Delegates to the static @IPCAnnotation overload, so routing and that entry point share
        // one stage update. key may be null here, and curIndex defaults to 0.
        setCurScene(key, curIndex);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    public void subsClick() {
        // A missing plan name falls back to "unknown", and a missing plan id stays null in the
        // posted bean.
        String plansName = getStringParame("payPlansName", "unknown");
        String plansID = getStringParame("payPlansId", null);
        WorldActionRxBean world = new WorldActionRxBean();
        world.action = 2;
        world.plansName = plansName;
        world.plansID = plansID;
        RxBus.get().post(WorldActionRxBean.TAG, world);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 关卡界面切换标签索引
     */
    @IPCAnnotation
    public static void setCurScene(String key, int curIndex) {
        // The key and index go to the PackManager singleton without any checks.
        PackManager.getInstance().setCurStage(key, curIndex);
    }
}
