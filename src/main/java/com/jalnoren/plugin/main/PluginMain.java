/*
 * Acts as the home-page module: it registers the main and game activity classes, reacts to app,
 * process and activity lifecycle callbacks, and serves the IHomePage calls for opening the home
 * page or a game, checking purchases and showing the download-all dialog. In the main process,
 * afterSDKInit sets up debug pages and two home-page show interceptors. One pops the purchase-all
 * notice and the other the subscription page, and each calls dispatch once its screen closes.
 * Foreground state is mirrored into CityHelper, and background music follows activity resume and
 * pause. A chained SVGA preload walks a key list one file at a time.
 */
package com.jalnoren.plugin.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.base.modules.interfaces.IHomePage;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.managers.CrashExtraInfoManager;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.CityPurchaseManager;
import com.jalnoren.utils.SpUtil;
import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.homepage.HomePageShowInterceptor;
import com.ralbetec.jalnoren.baseservice.homepage.HomePageShowManager;
import com.ralbetec.jalnoren.main.CityHelper;
import com.ralbetec.jalnoren.main.WorldUtil;
import com.ralbetec.jalnoren.main.activity.BBMainActivity;
import com.ralbetec.jalnoren.main.bbsvga.BBSVGAHelper;
import com.ralbetec.jalnoren.main.dialog.DownloadAllGameDialog;
import com.ralbetec.jalnoren.main.game.GameActivity;
import com.ralbetec.jalnoren.main.game.GameSubActvity;
import com.ralbetec.jalnoren.main.home.HomeSoundManager;
import com.ralbetec.jalnoren.main.manager.CityAnalyticsHelper;
import com.ralbetec.jalnoren.main.manager.HomePageActivityManager;
import com.ralbetec.jalnoren.main.manager.HomeThemeManager;
import com.ralbetec.jalnoren.main.purchase.PurchaseAllManager;
import com.ralbetec.jalnoren.main.subs.SubsManager;
import com.ralbetec.jalnoren.packmanager.data.DefaultPackManager;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PluginMain extends AppModule<IHomePage> implements IHomePage {
    public PluginMain(Context context) {
        super(context);
        // Set at construction, before any of this module's callbacks can run, so the main activity
        // and both game activities are already known.
        App.mainActivityName = BBMainActivity.class.getName();
        AppGlobal.addGameActivity(GameActivity.class.getName());
        // 小游戏Activity
        AppGlobal.addGameActivity(GameSubActvity.class.getName());
    }

    /**
     * Set once the home page has been created; until then onProcessBackground skips pausing the
     * home sound.
     */
    private boolean isMainActivityCreate;
    /**
     * 全包拦截
     */
    private HomePageShowInterceptor purchaseAllNoticeInterceptor;

    /**
     * 订阅Dialog的拦截对象
     */
    private HomePageShowInterceptor interceptor;

    @Override
    public String getModuleName() {
        return "Main";
    }

    @Override
    public String desc() {
        return "Main";
    }

    @Override
    public void onApplicationCreate() {
        super.onApplicationCreate();
        // Analytics timing and CityHelper setup happen only in the main process; other processes
        // run just the base hook.
        if (BBHelper.isMainProcess()) {
            CityAnalyticsHelper.startEvent("121a2a55-34c4-48ba-9cf8-46772f3722a4");
            CityHelper.init();
            LogUtil.d("PluginMain", "onApplicationCreate");

        }
    }

    @Override
    public void onHomePageCreate() {
        super.onHomePageCreate();
        isMainActivityCreate = true;
    }

    @Override
    public void onHomePageStart() {
        super.onHomePageStart();
        // Starts the stay-time event here and ends it in onHomePageStop, so each start/stop pair
        // times one visible stretch of the home page.
        AiolosAnalysisManager.getInstance().startEvent(CityAnalyticsHelper.HOME_STAY_TIME);
        CityHelper.isProcessOnForeground = true;
    }

    @Override
    public void onHomePageStop() {
        super.onHomePageStop();
        AiolosAnalysisManager.getInstance().endEvent(CityAnalyticsHelper.HOME_STAY_TIME);
    }

    @Override
    public void onProcessForeground() {
        super.onProcessForeground();
        // The CityHelper foreground flag is set here and in onHomePageStart, and cleared in
        // onProcessBackground.
        CityHelper.isProcessOnForeground = true;


    }

    @Override
    public void onProcessBackground() {
        super.onProcessBackground();
        CityHelper.isProcessOnForeground = false;
        if (isMainActivityCreate) {
            HomeSoundManager.getInstance().pauseHammer(null);
        }
    }

    @Override
    public void onAppBackground() {
        super.onAppBackground();
        if (BBHelper.isMainProcess()) {
            recordDisplayedCityList();
        }
    }

    private void recordDisplayedCityList(){
        try {
            // Nothing is recorded or reset when the list is null or empty.
            if (CityDataManager.getInstance().getDisplayedCityNameList() == null
                    || CityDataManager.getInstance().getDisplayedCityNameList().size() == 0) {
                return;
            }
            // The copy keeps the logged values apart from the list that the reset below acts on.
            List<String> containList = new ArrayList(CityDataManager.getInstance().getDisplayedCityNameList());
            if (containList.size() >0) {
                // Sends the count and the names with brackets stripped: a list [A, B] gives "2"
                // and "A, B".
                AnalysisManager.recordEvent("ZC3F37C82_6CCE_3486_116A_8FBB6323D4FE", "" + containList.size(), containList.toString().replace("[", "").replace("]", ""));
            }
            // Resetting after logging makes each background transition report only the cities
            // shown since the last report; if an exception occurs first, it is printed and the
            // reset is skipped.
            CityDataManager.getInstance().resetDisplayedCityNameList();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        if (BBHelper.isMainProcess()) {
            HomePageActivityManager.getInstance().init();
            // Glide.with runs on a ThreadManager thread and its result is discarded, so Glide gets
            // set up away from the calling thread; failures are printed and ignored.
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    try {
                        Glide.with(BBHelper.getAppContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            //注册首页调试服务
            DebugPages.registerDebugPages();
            //设置拦截器
            initInterceptor();
            HomeThemeManager.getInstance().init();
        }
    }

    /**
     * Registers both show interceptors with HomePageShowManager, the purchase-all notice first and
     * the subscription page second.
     */
    public void initInterceptor() {
        //全包购买公告弹窗拦截器
        addCityPurchaseAllNoticeDialogInterceptor();
        //城市订阅页弹出Dialog的拦截对象
        addCitySubsDialogBundleInterceptor();
    }

    private void addCityPurchaseAllNoticeDialogInterceptor() {
        //全包购买公告弹窗
        purchaseAllNoticeInterceptor = new HomePageShowInterceptor() {
            @Override
            protected String getDesc() {
                return "全包购买公告";
            }

            // Returning true marks the show as intercepted while the notice is up, and the dismiss
            // listener calls dispatch to continue; when the notice is not due, the field is
            // cleared and false lets the show go on.
            @Override
            protected boolean onHomePageShow(boolean isRefresh, Bundle bundle) {
                //显示拦截此Dialog
                if (isRefresh && PurchaseAllManager.getInstance().isAutoShowPurchaseAllNotice()) {
                    PurchaseAllManager.getInstance().showPurchaseAllNotice(App.get().getCurAct(), dialog -> {
                        if (null != purchaseAllNoticeInterceptor) {
                            purchaseAllNoticeInterceptor.dispatch();
                        }
                    });
                    return true;
                } else {
                    //不显示则移除此拦截对象
                    purchaseAllNoticeInterceptor = null;
                    return false;
                }
            }

            @Override
            protected int getPriority() {
                // Priority 99 here against 97 on the subscription interceptor sets their relative
                // order within HomePageShowManager.
                return 99;
            }
        };
        //设置全包购买公告弹窗拦截器
        HomePageShowManager.addInterceptor(purchaseAllNoticeInterceptor);
    }

    //添加订阅dialog的拦截对象
    private void addCitySubsDialogBundleInterceptor() {
        interceptor = new HomePageShowInterceptor() {
            @Override
            protected String getDesc() {
                return "订阅页面";
            }

            @Override
            protected boolean onHomePageShow(boolean isRefresh, Bundle bundle) {
                //显示拦截此Dialog
                if (isRefresh && PurchaseAllManager.getInstance().isAutoShowByLaunch(1)) {
                    // The flag is read before it is set to false, so the first automatic showing
                    // is labelled as a first launch and every later one as a repeat launch.
                    String launchType = SpUtil.getInstance().getBoolean("subsFirstAutoExplore", true) ? "首次启动" : "再次启动";
                    SpUtil.getInstance().putBoolean("subsFirstAutoExplore", false);
                    // 18 is the same value onActivityResult checks before it resumes dispatching
                    // after the subscription page; keep the two in step.
                    PurchaseAllManager.getInstance().showSubsViewByAuto(App.get().getCurAct(), 18, launchType);
                    return true;
                } else {
                    //不显示移除此拦截对象
                    interceptor = null;
                    return false;
                }
            }

            @Override
            protected int getPriority() {
                return 97;
            }
        };
        //设置城市订阅拦截器
        HomePageShowManager.addInterceptor(interceptor);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // 订阅页关闭后继续分发首页拦截
        if (requestCode == 18) {
            // Copying the field to a local and clearing it after dispatch means a second result
            // with code 18 does not dispatch again.
            HomePageShowInterceptor subsInterceptor = this.interceptor;
            if (subsInterceptor != null) {
                subsInterceptor.dispatch();
                this.interceptor = null;
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // The class name is taken on the calling thread, so the background task holds only the
        // string and not the activity; a null activity gives a null name.
        String activityClassName = null;
        if (activity != null) {
            activityClassName = activity.getClass().getName();
        }
        final String finalActivityClassName = activityClassName;
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                //订阅弹框展现时播放订阅Bgm
                if (SubsManager.getInstance().isSubsShowed()) {
                    HomeSoundManager.getInstance().playSubsBgm(finalActivityClassName);
                    //播放首页Bgm
                } else {
                    HomeSoundManager.getInstance().playHomeBgm(finalActivityClassName);
                }
            }
        });

    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
        // Both tracks are paused on every activity pause, whichever one was playing.
        HomeSoundManager.getInstance().pauseHomeBgm(activity);
        HomeSoundManager.getInstance().pauseSubsBgm();
    }

    @Override
    public void openFirstDefaultGame() {

        LogUtil.e("openFirstDefaultGame", "1111111111");
        // Only the first default pack is opened; a null or empty list does nothing.
        List<LocalPackInfo> defPackInfoList = DefaultPackManager.getInstance().getDefaultPackInfo();
        if (defPackInfoList != null && !defPackInfoList.isEmpty()) {
            LocalPackInfo localPackInfo = defPackInfoList.get(0);
            LogUtil.e("openFirstDefaultGame", "1111111111" + localPackInfo.getKey());
            WorldUtil.openGame(0, "", localPackInfo.getKey());

        }
    }

    @Override
    public boolean isPurchased(String packKey) {
        // A pack counts as purchased when CityPurchaseManager reports it unlocked.
        return CityPurchaseManager.getInstance().isPackUnlock(packKey);
    }

    @Override
    public void onHomePageShow(boolean isShow) {
        super.onHomePageShow(isShow);

    }

    /**
     * 打开首页
     *
     * @param activity
     */
    @Override
    public void openHomePage(Activity activity) {
        // A null activity is ignored; otherwise the crash extras are tagged before the home
        // activity starts with a fade-in transition.
        if (activity == null) {
            return;
        }
        CrashExtraInfoManager.INSTANCE.setExtraInfo("appState", "启动首页");
        Intent intent = new Intent(activity, BBMainActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(com.jalnoren.R.anim.fade_in, com.jalnoren.R.anim.slide_null);
    }

    /**
     * 全部下载弹窗
     */
    DownloadAllGameDialog downloadAllGameDialog;

    @Override
    public Observable<Boolean> showDownloadAll(String key, String firstCityName, boolean isFromAllCityList) {
        LogUtil.e("Download All", "PluginMain");
        // Nothing runs until subscription, and each subscription runs the show logic again;
        // isFromAllCityList becomes the top-right-entry flag and firstCityName is used as the
        // first city key.
        return Observable.create(new DownloadAllOnSubscribe(this, isFromAllCityList, key, firstCityName));
    }

    @Override
    protected IHomePage getModuleImpl() {
        return this;
    }

    //预加载SVGA集合
    private List<String> needPreLoadSVGA;
    //预加载SVGA监听
    private SVGAParser.ParseCompletion ParseCompletionListener;

    /**
     * Loads SVGA files one after another: with keys [a, b], a is parsed, its completion or error
     * starts b, and the next call finds the list empty and drops the listener. Each key is removed
     * from the list as its load starts.
     */
    private void preloadSVGA() {
        needPreLoadSVGA = CityHelper.getNeedPreLoadSVGAList();
        ParseCompletionListener = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                LogUtil.i("PluginMain", "preload SVGA onComplete");
                preloadNextSVGA();
            }

            @Override
            public void onError() {
                LogUtil.i("PluginMain", "preload SVGA onError");
                preloadNextSVGA();
            }
        };
        preloadNextSVGA();
    }

    private void preloadNextSVGA() {
        // A null list is handled like an empty one: the listener is cleared and nothing is parsed.
        if (needPreLoadSVGA != null && needPreLoadSVGA.size() > 0) {
            String svgaKey = needPreLoadSVGA.remove(0);
            LogUtil.i("PluginMain", "preload SVGA " + svgaKey);
            // The listener moves on after both success and error, so one failing file does not
            // stop the rest of the chain.
            BBSVGAHelper.getInstance().parseAndKeep(svgaKey, ParseCompletionListener, true);
        } else {
            ParseCompletionListener = null;
        }
    }
}
