/*
 * Serves as the process-wide Application. attachBaseContext stamps the start time and reads the
 * version, channel, engine and orientation flags and the manifest meta-data into public fields.
 * onCreate then installs an activity tracker and starts the helpers, analytics, account stack and
 * the ordered list of app modules, which use those fields. ActivityTracker keeps this process's
 * live activities in creation order, together with the current and home activity, and the exit,
 * lookup and process checks work off that list. get() hands out the instance set in the
 * constructor, while PhoneConf and AppInfo are built lazily and cached in static fields.
 */
package com.jalnoren.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.jalnoren.plugin.addt.PluginAdDt;
import com.jalnoren.plugin.adunity.PluginAdUnity;
import com.jalnoren.plugin.agreement.PluginAgreement;
import com.jalnoren.plugin.baseservice.PluginBaseService;
import com.jalnoren.plugin.cocos2dx.PluginCocos2dx;
import com.jalnoren.plugin.config.PluginConfig;
import com.jalnoren.plugin.googleupdate.PluginGoogleUpdate;
import com.jalnoren.plugin.googleverify.PluginGoogleVerify;
import com.jalnoren.plugin.inmobi.PluginInmobi;
import com.jalnoren.plugin.rate.PluginRate;
import com.jalnoren.plugin.timer.PluginTimer;
import com.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.analysis.AnalysisHelper;
import com.ralbetec.jalnoren.analysis.aiolos.AiolosCustomConfig;
import com.ralbetec.jalnoren.analysis.aiolos.AiolosHelper;
import com.ralbetec.jalnoren.analysis.firebase.FirebaseHelper;
import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.ModuleManager;
import com.ralbetec.jalnoren.base.manager.ForegroundStateManager;
import com.ralbetec.jalnoren.base.manager.ProcessForegroundHelper;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;
import com.ralbetec.jalnoren.city.BuildConfig;
import com.jalnoren.plugin.adbase.PluginAdBase;
import com.jalnoren.plugin.base.PluginBase;
import com.jalnoren.plugin.fcmpush.PluginFcmPush;
import com.jalnoren.plugin.gameassets.PluginGameAssets;
import com.jalnoren.plugin.googleidentifier.PluginGoogleIdentifier;
import com.jalnoren.plugin.googleplaybilling.PluginGooglePlayBilling;
import com.jalnoren.plugin.main.PluginMain;
import com.jalnoren.plugin.packmanager.PluginPackManager;
import com.jalnoren.plugin.parentcenter.PluginParentCenter;
import com.jalnoren.plugin.remoteconfig.PluginRemoteConfig;
import com.jalnoren.plugin.rest.PluginRest;
import com.jalnoren.plugin.sharjah.PluginSharjah;
import com.jalnoren.plugin.ump.PluginUmp;
import com.jalnoren.plugin.videool.PluginVideoOl;
import com.jalnoren.plugin.videoview.PluginVideoView;
import com.jalnoren.purchase.BillingManager;
import com.ralbetec.jalnoren.base.manager.NetChangeManager;
import com.ralbetec.jalnoren.account.babybusui.overseas.JalnorenOverseasUIHelper;
import com.ralbetec.jalnoren.account.core.AccountHelper;
import com.ralbetec.jalnoren.account.jalnoren.JalnorenCoreHelper;
import com.ralbetec.jalnoren.ds.DebugSystemModule;
import com.ralbetec.jalnoren.ds.manager.DebugActivityLifecycleCallbacks;
import com.ralbetec.jalnoren.ds.manager.NetLogManager;
import com.ralbetec.jalnoren.ds.base.DebugSystemManager;
import com.ralbetec.jalnoren.ipc.IPCInitHelper;
import com.superdo.magina.autolayout.AutoLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application: keeps the app's settings from the manifest, tracks the activities, and starts
 * the parts of the program that nothing else starts.
 */
public class App extends Application {

    /**
     * Wall-clock milliseconds taken in attachBaseContext, which runs before onCreate.
     */
    public static long APP_START_TIME;
    /** Class name of the home activity; set by the "Main" module. */
    public static String mainActivityName;
    /** Whether downloads and caches go to shared storage. */
    public static boolean writeSDCard = false;

    /** Layout units: the design size of the (landscape) UI, long side by short side. */
    private static final int DESIGN_LONG = 1920;
    /**
     * Both sizes feed AutoLayout in startParts and the unit size in PhoneConf, so changing one
     * changes all layout scaling.
     */
    private static final int DESIGN_SHORT = 1080;


    /**
     * Set in the constructor, set again in attachBaseContext, and recovered by get(Context) when
     * still null.
     */
    private static App instance;
    /**
     * Lazy caches for getPhoneConf and getAppInfo; phoneConf is cleared on every configuration
     * change, appInfo is kept for the life of the process.
     */
    private static PhoneConf phoneConf;
    private static AppInfo appInfo;

    /**
     * These fields are filled by readAppSettings in attachBaseContext, so they are set before
     * onCreate and before any module reads them.
     */
    public boolean debug;
    public String channel;
    public String packName;
    public String versionName;
    public int versionCode;
    /** True when the engine is Unity instead of Cocos. */
    public boolean u3d;
    /**
     * Starts as an empty Bundle so lookups never hit null; it is replaced by the manifest's
     * meta-data when there is any.
     */
    public Bundle METADATA = new Bundle();
    /**
     * Set and cleared by ActivityTracker when an activity's class matches mainActivityName.
     */
    public Activity mainActivity;
    /**
     * isScreenVertical is the manifest's SCREEN_VERTICAL flag; isCurScreenVertical starts from it
     * and then follows each resumed activity and each configuration change.
     */
    public boolean isScreenVertical;
    public boolean isCurScreenVertical;

    /**
     * Live activities in creation order, newest last; changed only by ActivityTracker.
     */
    private final List<Activity> activities = new ArrayList<>();
    private Activity curAct;
    /**
     * Main-looper handler, so the delayed finish calls in exitDelay run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public App() {
        instance = this;
    }

    public static App get() {
        return instance;
    }

    public static App get(Context context) {
        // Covers a call made before the static is set by taking the application context when it is
        // this class; a null or other context leaves the result unchanged.
        if (instance == null && context != null && context.getApplicationContext() instanceof App) {
            instance = (App) context.getApplicationContext();
        }
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        APP_START_TIME = System.currentTimeMillis();
        instance = this;
        // Read here rather than in onCreate, so channel, debug flag and meta-data are ready before
        // any onCreate code runs.
        readAppSettings();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The tracker feeds curAct, mainActivity and the activity list that the lookup and exit
        // methods rely on.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        startParts();
    }

    /**
     * Starts what the program needs before its first screen: the base helpers, networking, IPC,
     * and the app modules (created, registered, then told the application is created).
     */
    private void startParts() {
        // Runs first because later steps query it, for example BBHelper.isDebug below.
        BBHelper.init(this);
        NetChangeManager.getInstance().register();
        // the shared Retrofit client: keys, channel, product and project come from the manifest
        NetworkManager.init(ApkUtil.isInternationalApp() ? "2" : "1", () -> null);
        startAnalysis();
        // the account stack the program reaches: base layer, core, then the overseas sign-in, to which billing answers
        AccountHelper.INSTANCE.init();
        JalnorenCoreHelper.init();
        JalnorenOverseasUIHelper.init(BillingManager.getInstance());
        registerSdkModule(DebugSystemManager.MODULE_DEBUGSYSTEM, new DebugSystemModule());
        if (BBHelper.isDebug()) {
            // the debug panel's entrance on each screen and its network log, in debug builds only
            registerActivityLifecycleCallbacks(new DebugActivityLifecycleCallbacks());
            NetLogManager.INSTANCE.init();
        }
        // Takes the debug flag read from BuildConfig in readAppSettings.
        IPCInitHelper.init(this, debug);
        ProcessForegroundHelper.getInstance().init(this);
        // Sets the 1920x1080 landscape design size for the whole app;
        // BaseAppActivity.setAutoLayout keeps it unless a subclass overrides that hook.
        AutoLayout.setUISizeAndScreenOrientation(DESIGN_LONG, DESIGN_SHORT, AutoLayout.ScreenOrientation.LANDSCAPE);
        // Installed before the modules are added; app-level and process-level foreground changes
        // go to separate AppModuleManager calls.
        ForegroundStateManager.getInstance().addForegroundStateChangeListener(new ForegroundStateManager.ForegroundStateChangeListener() {
            @Override
            public void onAppForegroundStateChange(boolean isForeground) {
                if (isForeground) {
                    AppModuleManager.get().onAppForeground();
                } else {
                    AppModuleManager.get().onAppBackground();
                }
            }

            @Override
            public void onProcessForegroundStateChange(boolean isForeground) {
                if (isForeground) {
                    AppModuleManager.get().onProcessForeground();
                } else {
                    AppModuleManager.get().onProcessBackground();
                }
            }
        });
        // Modules are added in createModules order, and onApplicationCreate is called only after
        // the whole list is added.
        for (BaseAppModule<?> module : createModules()) {
            AppModuleManager.get().addModule(module);
        }
        AppModuleManager.get().onApplicationCreate(this);
    }

    /** Registers the analytics modules (Aiolos, Firebase) and starts their SDKs. */
    private void startAnalysis() {
        AnalysisHelper.init();
        boolean international = ApkUtil.isInternationalApp();
        // AiolosHelper.init returns a config object that must be filled in before aiolosInit
        // starts the SDK with it.
        AiolosCustomConfig aiolos = AiolosHelper.init();
        // International builds read the keys with the google suffix and other builds the plain
        // keys; the project id key is shared by both.
        aiolos.appKey = metaString(international ? "and_aiolos_google_appkey" : "and_aiolos_appkey");
        // The product and project ids must be numeric meta-data: a missing key gives "" from
        // metaString, and Integer.parseInt then throws NumberFormatException.
        aiolos.productId = Integer.parseInt(metaString(international ? "and_aiolos_google_productid" : "and_aiolos_productid"));
        aiolos.projectId = Integer.parseInt(metaString("and_aiolos_projectid"));
        // Channel and debug come from readAppSettings, which has already run in attachBaseContext.
        aiolos.channel = channel;
        aiolos.debug = debug;
        AiolosHelper.aiolosInit();
        FirebaseHelper.init();
        FirebaseHelper.initSDK();
        FirebaseHelper.afterSDKInit();
    }

    private static void registerSdkModule(String name, BBModule module) {
        try {
            // When the name is already registered, the exception is swallowed and the first module
            // stays.
            ModuleManager.addModule(name, module);
        } catch (ModuleExistException e) {
            // registered by an earlier start of this process
        }
    }

    private String metaString(String key) {
        // Numeric manifest values arrive in the Bundle as numbers, so String.valueOf is used
        // instead of getString; for example 1001 becomes "1001", and a missing key gives "".
        Object value = METADATA.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * The app modules (plugins) in start order; each registers unless its autoRegister() declines
     * (for example outside the main process).
     */
    private List<BaseAppModule<?>> createModules() {
        List<BaseAppModule<?>> modules = new ArrayList<>();
        // The list order is the order in which addModule receives the modules: PluginBaseService
        // first, PluginMain last.
        modules.add(new PluginBaseService(this));
        modules.add(new PluginBase(this));
        modules.add(new PluginConfig(this));
        modules.add(new PluginAgreement(this));
        modules.add(new PluginUmp(this));
        modules.add(new PluginRemoteConfig(this));
        modules.add(new PluginSharjah(this));
        modules.add(new PluginGoogleIdentifier(this));
        modules.add(new PluginGooglePlayBilling(this));
        modules.add(new PluginGoogleVerify(this));
        modules.add(new PluginGoogleUpdate(this));
        modules.add(new PluginFcmPush(this));
        modules.add(new PluginAdBase(this));
        modules.add(new PluginAdDt(this));
        modules.add(new PluginAdUnity(this));
        modules.add(new PluginInmobi(this));
        modules.add(new PluginCocos2dx(this));
        modules.add(new PluginGameAssets(this));
        modules.add(new PluginPackManager(this));
        modules.add(new PluginVideoOl(this));
        modules.add(new PluginVideoView(this));
        modules.add(new PluginParentCenter(this));
        modules.add(new PluginRest(this));
        modules.add(new PluginTimer(this));
        modules.add(new PluginRate(this));
        modules.add(new PluginMain(this));
        return modules;
    }

    /** Channel, debug flag, version and meta-data, from the manifest and the build. */
    private void readAppSettings() {
        packName = getPackageName();
        debug = BuildConfig.DEBUG;
        versionName = BuildConfig.VERSION_NAME;
        versionCode = BuildConfig.VERSION_CODE;
        try {
            PackageManager pm = getPackageManager();
            // GET_META_DATA is required, or info.metaData stays null.
            ApplicationInfo info = pm.getApplicationInfo(packName, PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                METADATA = info.metaData;
            }
            // The installed package's version replaces the BuildConfig values only when it reports
            // a versionName, and versionCode is taken along with it.
            PackageInfo packageInfo = pm.getPackageInfo(packName, 0);
            if (packageInfo.versionName != null) {
                versionName = packageInfo.versionName;
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
            // no package info: the build's values stay
        }
        Object ch = METADATA.get("UMENG_CHANNEL");
        // A missing channel key gives ""; String.valueOf also turns a numeric channel such as 10
        // into "10".
        channel = ch == null ? "" : String.valueOf(ch);
        // Both flags default to false when absent.
        u3d = METADATA.getBoolean("U3D", false);
        isScreenVertical = METADATA.getBoolean("SCREEN_VERTICAL", false);
        isCurScreenVertical = isScreenVertical;
    }

    public static Bundle getMetaData() {
        return get().METADATA;
    }

    public static AppInfo getAppInfo() {
        // Built once on the first call from versionCode and COMPANY_SIGN ("" when absent) and
        // never rebuilt.
        if (appInfo == null) {
            App app = get();
            appInfo = new AppInfo(app.versionCode, app.METADATA.getString("COMPANY_SIGN", ""));
        }
        return appInfo;
    }

    public static PhoneConf getPhoneConf() {
        if (phoneConf == null) {
            // Metrics are re-read on the first call after a configuration change, since
            // onConfigurationChanged clears the cache.
            DisplayMetrics dm = get().getResources().getDisplayMetrics();
            phoneConf = new PhoneConf(dm.widthPixels, dm.heightPixels);
        }
        return phoneConf;
    }

    public static String getMainActivityName() {
        return mainActivityName;
    }

    public static boolean isMainActivity(Activity activity) {
        return activity != null && isMainActivity(activity.getClass().getName());
    }

    public static boolean isMainActivity(String name) {
        // Matches the full class name, or a trailing part after a dot: with mainActivityName
        // "a.b.MainActivity", both "a.b.MainActivity" and "MainActivity" match, but "ainActivity"
        // does not.
        return name != null && mainActivityName != null
                && (mainActivityName.equals(name) || mainActivityName.endsWith("." + name));
    }

    /** The activity on top (the last one resumed or created and still alive). */
    public Activity getCurAct() {
        return curAct;
    }

    public Activity getCurrentAct() {
        return curAct;
    }

    public boolean isCurActivityOnTop(String name) {
        // curAct is the last activity resumed, or the creation-order fallback set when it is
        // destroyed.
        return curAct != null && matches(curAct, name);
    }

    /** A live activity named by its class name (full, local or simple), newest first. */
    public Activity getActivityByString(String name) {
        // Scans from the newest end, so when two instances of one class are alive the
        // later-created one is returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity act = activities.get(i);
            if (matches(act, name)) {
                return act;
            }
        }
        return null;
    }

    private static boolean matches(Activity act, String name) {
        // Accepts the instance's toString, its full class name, its name local to the package, or
        // its simple name, in that order.
        return name != null && (name.equals(act.toString()) || name.equals(act.getClass().getName())
                || name.equals(act.getLocalClassName())
                || name.equals(act.getClass().getSimpleName()));
    }

    public boolean isMainProcess() {
        String process = getCurProcessName();
        // An unknown process name (null or empty) counts as the main process.
        return TextUtils.isEmpty(process) || TextUtils.equals(process, getPackageName());
    }

    private String getCurProcessName() {
        // From API 28 the name comes straight from Application; before that, the running-process
        // list is searched for this pid, and null is returned when it is not found.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /** Ends the app: every activity finishes. The process itself is left to the system. */
    public void exit() {
        exitImmediately();
    }

    public void exitImmediately() {
        // Works on a copy, newest first, so later changes to the live list cannot break the loop;
        // activities already finishing are skipped.
        List<Activity> all = new ArrayList<>(activities);
        for (int i = all.size() - 1; i >= 0; i--) {
            Activity act = all.get(i);
            if (!act.isFinishing()) {
                act.finish();
            }
        }
    }

    /**
     * Ends the game process (its caller is the game screen): after delay, every screen that the
     * manifest runs outside the main process finishes. Where all runs in one process the home
     * screen stays.
     */
    public static void exitDelay(long delay) {
        final App app = get();
        if (app != null) {
            // The list is read when the delay ends, not at call time, so activities opened in
            // between are included.
            app.handler.postDelayed(() -> {
                for (Activity act : new ArrayList<>(app.activities)) {
                    if (!act.isFinishing() && !app.runsInMainProcess(act)) {
                        act.finish();
                    }
                }
            }, delay);
        }
    }

    private boolean runsInMainProcess(Activity act) {
        try {
            // The manifest process attribute; null means the default process, named after the
            // package.
            String process = getPackageManager().getActivityInfo(act.getComponentName(), 0).processName;
            return process == null || process.equals(getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            // An activity unknown to the package manager is treated as main-process and kept.
            return true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, including undefined, counts as not vertical.
        isCurScreenVertical = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        phoneConf = null;
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Removing before adding keeps each activity in the list only once and moves it to the
            // newest end.
            activities.remove(activity);
            activities.add(activity);
            curAct = activity;
            if (isMainActivity(activity)) {
                mainActivity = activity;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            curAct = activity;
            // Recomputed from the resumed activity's own configuration, so a portrait screen over
            // a landscape one is reported correctly.
            isCurScreenVertical = activity.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
            if (mainActivity == activity) {
                mainActivity = null;
            }
            if (curAct == activity) {
                // Falls back to the newest activity still alive in creation order, not to the last
                // one resumed; null when none is left.
                curAct = activities.isEmpty() ? null : activities.get(activities.size() - 1);
            }
        }
    }

    /** Screen size in pixels (width the short side, height the long side) and the layout unit. */
    public static class PhoneConf {
        public int width;
        public int height;
        /** Pixels per layout unit of the 1920*1080 design. */
        public float unitSize;
        public int widthUnit;
        public int heightUnit;

        PhoneConf(int w, int h) {
            // Width is the short side and height the long side, whatever the rotation.
            width = Math.min(w, h);
            height = Math.max(w, h);
            // The smaller scale is chosen so the design fits both sides: for 2340x1080 pixels,
            // 2340/1920 = 1.22 and 1080/1080 = 1.0, so unitSize is 1.0, widthUnit is 1080 and
            // heightUnit is 2340.
            unitSize = Math.min(height * 1f / DESIGN_LONG, width * 1f / DESIGN_SHORT);
            // Guards against a zero-size display, which would otherwise leave a zero divisor for
            // the unit counts below.
            if (unitSize <= 0) {
                unitSize = 1f;
            }
            widthUnit = (int) (width / unitSize);
            heightUnit = (int) (height / unitSize);
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static class AppInfo {
        private final int versionCode;
        private final String companySign;

        AppInfo(int versionCode, String companySign) {
            this.versionCode = versionCode;
            this.companySign = companySign;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getCompanySign() {
            return companySign;
        }
    }
}
