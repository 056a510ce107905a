/*
 * Launches a downloaded or built-in game pack from the main app and relays the game's lifecycle
 * callbacks back into analytics and the world screen. openGame debounces the request, refuses
 * while a game is already flagged as running, and builds a GameConfig through prepareGameConfig
 * that is stored as JSON in AppGlobal. It then starts one of two splash activities chosen by the
 * parity of StartGameCount and sets GLOBAL_GAME_STATE through setGameStart. The @IPCAnnotation
 * methods are the entry points called for pack events: create, start, resume, pause, stop,
 * destroy, open success and open failure. startGameApplication pre-starts the startup service for
 * the parity the next launch will use.
 */
package com.ralbetec.jalnoren.main;

import android.content.Intent;
import android.text.TextUtils;

import com.jalnoren.R;
import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.gamecore.bean.WorldActionRxBean;
import com.jalnoren.gamecore.bean.WorldRxBean;
import com.jalnoren.gamecore.utils.AppSPUtil;
import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.managers.NightModeManager;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;
import com.jalnoren.plugin.packmanager.helper.AnalysisHelper;
import com.jalnoren.plugins.pao.TimerPao;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.main.game.GameConfig;
import com.ralbetec.jalnoren.main.game.GameSplashActivity;
import com.ralbetec.jalnoren.main.game.GameSplashSubActivity;
import com.ralbetec.jalnoren.main.game.GameStartUpService;
import com.ralbetec.jalnoren.main.game.GameStartUpSubServer;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.utils.RxBus;

import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

public class WorldUtil {

    public static final String TAG = "WorldUtil";

    /**
     * 唤起游戏的次数（用来区分多进程启动的游戏）每唤起一次+1
     */
    public static int StartGameCount;

    /**
     * 唤起运行城接口
     *
     * @param appId 包名
     */
    public static void openGame(int type, String page, String appId) {
        openGame(type, page, appId, false);
    }

    /**
     * Returns before the worker thread if the open tag was marked within the last 2000 ms, so a
     * double tap starts only one launch; the tag is re-marked immediately so the window restarts
     * from this call.
     */
    public static void openGame(int type, String page, String appId, boolean isRewardKey) {
        if (Once.beenDone(2000L, "WorldGame.OpenGame")) {
            return;
        }
        Once.clearAndMarkDone("WorldGame.OpenGame");
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    // GLOBAL_GAME_STATE above zero means a game is already flagged as running; no
                    // second launch is made until setGameStart(false) resets it.
                    if (isGameStart()) {
                        return;
                    }
                    if (TextUtils.isEmpty(appId)) {
                        return;
                    }
                    //配置游戏配置信息到AppGlobal中
                    if (!prepareGameConfig(type, page, appId, isRewardKey)) {
                        LogUtil.e("===world====", "打开游戏失败" + appId + ":" + AppGlobal.getGameConfig());
                        return;
                    }
                    // A pending "last downloaded" marker for this same pack is consumed here, so
                    // it does not outlive the open.
                    if (TextUtils.equals(AppGlobal.getString("GLOBAL_LAST_DOWNLOAD_PACK_NAME"), appId)) {
                        AppGlobal.remove("GLOBAL_LAST_DOWNLOAD_PACK_NAME");
                    }
                    currentPackName = appId;
                    LogUtil.e("===world====", "打开游戏" + appId);

                    //更新打开时间
                    AppSPUtil.updateOpenTime(appId);
                    //打开游戏的回调与记录
                    PackManager.getInstance().onGameOpen(type, page, appId);
                    AnalysisHelper.recordLaunchPackEvent(appId, isRewardKey);

                    //配置游戏Activity参数，并启动
                    Intent intent = new Intent();
                    // The splash class is picked before StartGameCount++, e.g. with count 2 the
                    // even GameSplashActivity is used and the count becomes 3.
                    intent.setClass(App.get(), getGameSplashClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("startGameConfig", AppGlobal.getGameConfig());
                    intent.putExtra("PackName", appId);
                    intent.putExtra("isNightMode", NightModeManager.get().isEnableNightMode());
                    // The recommendation id is attached only when the recommended key matches this
                    // pack, and the key is then cleared so the id goes with one launch only.
                    if (!ApkUtil.isInternationalApp()
                            && TextUtils.equals(AppGlobal.getString("GLOBAL_RECOMMEND_DATA_KEY", null), appId)) {
                        intent.putExtra("recommendId", AppGlobal.getString("GLOBAL_RECOMMEND_DATA_ID", null));
                        AppGlobal.setString("GLOBAL_RECOMMEND_DATA_KEY", null);
                    }

                    //标记运城状态
                    CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "进入子包");

                    // Clears the prewarm tag of the service matching the current parity, so
                    // startGameApplication can start that service again when the parity comes back
                    // around.
                    Once.clearDone(getGameStartUpServiceClass().getName());
                    StartGameCount++;
                    App.get().startActivity(intent);
                    App.get().getCurrentAct().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    AppGlobal.setString("GLOBAL_GAME_CUR_ID", appId);
                    // Set last so that any exception thrown earlier, for example when starting the
                    // activity, leaves the state unflagged and a later open is not blocked.
                    setGameStart(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Set by onGameStart and reset to 0 by onGameDestroy; 0 means no start was seen, so no play
     * duration is recorded.
     */
    static long gameStartTime;

    /**
     * PackManager的相关回调与初始化方法
     */

    @IPCAnnotation
    public static void onGameCreate(String packName, String page) {
        if (TextUtils.isEmpty(packName)) {
            return;
        }
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                // Logged for every created pack; the city-type events follow only when
                // CityDataManager knows a building for this pack, and the timed event begun here
                // is ended in onGameDestroy.
                AnalysisManager.recordEvent("X8A5F50EF_2AF0_4F78_A954_3BC3A3BF1749", packName);

                PackBuildingItem gridItem = CityDataManager.getInstance().getPackBuildingItem(packName);
                if (gridItem != null) {
                    AnalysisManager.recordEvent("96B8D082-0017-CBB4-82B6-1ADB8DD76DD2", "城市_" + gridItem.getCityType(), packName);
                    AiolosAnalysisManager.getInstance().startEvent("2DC0AAC0-CAFF-A39A-B628-47F66BE922AF", "城市_" + gridItem.getCityType(), packName);
                }
            }
        });


    }

    @IPCAnnotation
    public static void onGameStart(String packName) {
        gameStartTime = System.currentTimeMillis();
    }

    @IPCAnnotation
    public static void onGameResume(String packName, String page) {
        // The timer runs only while the game is resumed and is stopped again in onGamePause.
        TimerPao.openTimer();
        if (!TextUtils.isEmpty(packName)) {
            AiolosAnalysisManager.getInstance().viewActivating(packName);
        }
    }

    @IPCAnnotation
    public static void gameOpenSuccessed(String packName) {
        if (TextUtils.isEmpty(packName)) {
            return;
        }
        // This clears the failure marks of this pack so the next open starts without them.
        Once.clearDone("world.game.open.failed." + packName);
    }

    @IPCAnnotation
    public static void onGamePause(String packName) {
        TimerPao.stopTimer();
        if (TextUtils.isEmpty(packName)) {
            return;
        }
    }

    @IPCAnnotation
    public static void onGameStop(final String packName) {
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                // Posts a refresh of this pack's item to the world activity so its entry reflects
                // the stopped game.
                WorldRxBean event = new WorldRxBean();
                event.action = "PackActionREFRESH_ITEM";
                event.value = packName;
                RxBus.get().post("rxbus_tag_world_activity", event);
            }
        });
    }

    @IPCAnnotation
    public static void onGameDestroy(final String packName) {
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                // Clears the current game id that openGame set at launch.
                AppGlobal.setString("GLOBAL_GAME_CUR_ID", "");

                // Duration is put into one bucket with strict comparisons, e.g. exactly 5 minutes
                // gives "1-5分钟" and 20 minutes gives "15-30分钟"; gameStartTime is zeroed first so a
                // repeated destroy records nothing.
                if (gameStartTime != 0) {
                    long dis = System.currentTimeMillis() - gameStartTime;
                    gameStartTime = 0;
                    String recordString;
                    if (dis > TimeUnit.MINUTES.toMillis(60)) {
                        recordString = "60分钟以上";
                    } else if (dis > TimeUnit.MINUTES.toMillis(30)) {
                        recordString = "30-60分钟";
                    } else if (dis > TimeUnit.MINUTES.toMillis(15)) {
                        recordString = "15-30分钟";
                    } else if (dis > TimeUnit.MINUTES.toMillis(5)) {
                        recordString = "5-15分钟";
                    } else if (dis > TimeUnit.MINUTES.toMillis(1)) {
                        recordString = "1-5分钟";
                    } else {
                        recordString = "1分钟以内";
                    }
                    AnalysisManager.recordEvent("JA37DE10D_F4E8_4DAC_95A1_FBFEFB157BE2", recordString);
                    AiolosAnalysisManager.getInstance().endEvent("2DC0AAC0-CAFF-A39A-B628-47F66BE922AF");
                }

            }
        });
    }

    @IPCAnnotation
    public static void gameOpenFailed(String packName) {
        // A first failure only leaves a mark; if a mark is already present, meaning an earlier
        // failure with no gameOpenSuccessed in between, the mark is cleared and the pack is
        // removed so it can be fetched again.
        if (Once.beenDone(2, "world.game.open.failed." + packName)) {
            LogUtil.e(TAG, "游戏打开失败2次：" + packName);
            Once.clearDone("world.game.open.failed." + packName);
            PackManager.getInstance().removePackAsync(packName);
        } else {
            LogUtil.e(TAG, "游戏打开失败1次：" + packName);
            Once.markDone("world.game.open.failed." + packName);
        }

        PackDataManager.getInstance().getLocalPackInfo(packName);
    }

    /**
     * PackManager的调用方法
     */

    @IPCAnnotation
    public static void startSilentDownload() {
        PackManager.getInstance().startSilentDownload(null);
    }

    @IPCAnnotation
    public static boolean isInstall(String packName) {
        return PackManager.getInstance().isInstall(packName);
    }

    @IPCAnnotation
    public static void tryPlaySuccess(String packName) {
        CityPurchaseManager.getInstance().tryPlaySuccess(packName);
    }

    /**
     * 删除子包的操作
     */
    @IPCAnnotation
    public static void deleteGame(String packName) throws Throwable {
        PackManager.getInstance().removePack(packName);
    }

    /**
     * 退出对话框
     */
    @IPCAnnotation
    public static boolean getGameExitDialogConfig() {
        return AppGlobal.commonConfig.worldGameExitDialog;
    }


    /**
     * Reads the flag written by setGameStart; a missing value is read as not started.
     */
    public static boolean isGameStart() {
        int start = AppGlobal.getInt("GLOBAL_GAME_STATE");
        return start > 0;
    }

    /**
     * Only a start posts action 101 to WorldActionRxBean listeners; both directions store the flag
     * and a timestamp, under the start key or the end key.
     */
    public static void setGameStart(boolean start) {
        if (start) {
            WorldActionRxBean activityRxBean = new WorldActionRxBean();
            activityRxBean.action = 101;
            RxBus.get().post(WorldActionRxBean.TAG, activityRxBean);
        }
        AppGlobal.setInt("GLOBAL_GAME_STATE", start ? 1 : 0);
        AppGlobal.setLong(start ? "GLOBAL_GAME_START_TIME" : "GLOBAL_GAME_END_TIME", System.currentTimeMillis());
    }

    /**
     * Each recordEvent overload hands the matching recordEventImpl to ThreadManager, so callers do
     * not block on analytics; the Impl methods are the IPC-callable forms.
     */
    public static void recordEvent(String eventId) {
        ThreadManager.run(() -> recordEventImpl(eventId));
    }

    @IPCAnnotation
    public static void recordEventImpl(String eventId) {
        AnalysisManager.recordEvent(eventId);
    }

    public static void recordEvent(String eventId, String eventValue) {
        ThreadManager.run(() -> recordEventImpl(eventId, eventValue));
    }

    @IPCAnnotation
    public static void recordEventImpl(String eventId, String eventValue) {
        AnalysisManager.recordEvent(eventId, eventValue);
    }

    public static void recordEvent(String eventId, String eventKey, String eventValue) {
        ThreadManager.run(() -> recordEventImpl(eventId, eventKey, eventValue));
    }

    @IPCAnnotation
    public static void recordEventImpl(String eventId, String eventKey, String eventValue) {
        AnalysisManager.recordEvent(eventId, eventKey, eventValue);
    }

    /**
     * 游戏进程配置
     */
    private static boolean prepareGameConfig(int type, String page, String appId, boolean isRewardKey) {
        // Two sources are tried in order: an installed, available local pack, then the built-in
        // default pack; null after both means the launch is refused.
        GameConfig gameConfig = null;
        if (isInstall(appId)) {
            LocalPackInfo localInfo = PackDataManager.getInstance().getLocalPackInfo(appId);
            if (localInfo != null) {
                // An installed but unavailable pack is removed asynchronously and the method falls
                // through to the default-pack check, so a default pack can still open.
                if (localInfo.isAvailable()) {
                    gameConfig = new GameConfig(localInfo, page);
                    gameConfig.startGameCount = StartGameCount;
                    gameConfig.isRewarded = isRewardKey;
                } else {
                    PackManager.getInstance().removePackAsync(appId);
                    if (App.get().debug) {
                        ToastUtil.toastShort("子包不可用：" + localInfo.getErrorMsg());
                    }
                    LogUtil.e("WorldGame", "子包不可用：" + localInfo.getErrorMsg());
                }
            }
        }
        if (gameConfig == null) {
            if (PackManager.getInstance().isDefaultPack(appId)) {
                gameConfig = new GameConfig(appId);
                long time = AppSPUtil.getOpenTime(appId);
                // An open time of 0 means this pack was never opened, so first becomes 1; openGame
                // writes the open time only after this method returns.
                gameConfig.first = time == 0 ? 1 : 0;
                gameConfig.startGameCount = StartGameCount;
                gameConfig.classifyId = "0";
                gameConfig.isDefault = true;
            }
        }
        if (gameConfig != null) {
            // The reward key is consumed only once a config is actually stored, so a refused
            // launch keeps it.
            AppGlobal.setGameConfig(appId, new Gson().toJson(gameConfig));
            PackManager.getInstance().consumeRewardKey(appId);
            return true;
        }
        return false;
    }

    /**
     * 获取使用的进程名
     */
    private static String getGameProcessName() {
        return StartGameCount % 2 == 0 ? (App.get().getPackageName() + ":world_game") :
                (App.get().getPackageName() + ":world_game_sub");

    }

    /**
     * 获取使用的展示闪屏页
     */
    private static Class<?> getGameSplashClass() {
        // Even counts use the main splash and odd counts the sub splash;
        // getGameStartUpServiceClass follows the same parity, so the activity and startup service
        // of one launch match.
        return StartGameCount % 2 == 0 ? GameSplashActivity.class : GameSplashSubActivity.class;
    }

    private static Class<?> getGameStartUpServiceClass() {
        return StartGameCount % 2 == 0 ? GameStartUpService.class : GameStartUpSubServer.class;
    }

    private static String currentPackName;

    /**
     * Delayed by 1000 ms when memory usage must be limited, otherwise 10 ms; it acts only in the
     * main process while it is in the foreground.
     */
    public static void startGameApplication() {
        ThreadManager.delay(new Runnable() {
            @Override
            public void run() {
                try {
                    if (App.get().isMainProcess()) {
                        if (!BBHelper.isProcessOnForeground()) {
                            return;
                        }
                        Class<?> gameStartupService = getGameStartUpServiceClass();
                        // Skips when this service's tag is already marked; openGame clears the tag
                        // of the service it launches with, so each service is started ahead of a
                        // launch at most once between such clears.
                        if (Once.beenDone(2, gameStartupService.getName())) {
                            return;
                        }
                        LogUtil.e("===world====", "提前启动游戏进程");
                        Intent intent = new Intent();
                        intent.setClass(App.get(), gameStartupService);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BBHelper.getAppContext().startService(intent);
                        // Marked only after startService returns, so a failed start leaves the tag
                        // clear and a later call can try again.
                        Once.clearAndMarkDone(gameStartupService.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, UIUtil.needLimitMemoryUsage() ? 1000 : 10);
    }
}
