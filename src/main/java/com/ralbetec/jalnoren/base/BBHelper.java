/*
 * Holds process-wide static state for the app and answers common questions about it. Call
 * init(Application) from onCreate first: it stores the Application, resolves the process and
 * package names, and fills BBAppInfo from PackageManager and the manifest meta-data. initDebugMode
 * reads system properties and compares them with the package name, so it belongs after init. The
 * other methods read these static fields or hand off to BBGraftManager, the foreground helpers and
 * CommonSpUtil. Any method that goes through getAppContext throws a NullPointerException if init
 * has not run.
 */
package com.ralbetec.jalnoren.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.manager.AppForegroundHelper;
import com.ralbetec.jalnoren.base.manager.DateWrapper;
import com.ralbetec.jalnoren.base.manager.ProcessForegroundHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.sp.CommonSpUtil;
import com.ralbetec.jalnoren.ipc.utils.ProcessHelper;
import com.ralbetec.jalnoren.graft.BBGraftManager;
import com.ralbetec.jalnoren.graft.core.GraftSpManager;
import com.ralbetec.jalnoren.graft.template.GraftAppInfo;
import com.ralbetec.jalnoren.utils.AssetsUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class BBHelper {


    public static final String TAG = "BBHelper";
    /**
     * Stays null until init. getAppContext and getApplication both return this same object.
     */
    private static Application APP_CONTEXT;
    private static String mProcessName;
    private static String mPackageName;
    /**
     * Created eagerly so getAppInfo never returns null. Its fields keep their defaults if init
     * never ran or the package lookup failed.
     */
    private static BBAppInfo mAppInfo = new BBAppInfo();
    /**
     * Changed only through setDebug. isDebug combines it with the property-driven isDebugMode
     * flag.
     */
    private static boolean mDebug = false;//是否处于app调试阶段

    //for debugMode
    private static final String PROP_KEY_DEBUG = "debug.jalnoren.app";
    private static final String PROP_KEY_AUTO = "debug.jalnoren.auto";
    /**
     * The raw first line printed by getprop for the debug property, or null when the command
     * fails.
     */
    private static String mDebugMode;
    private static String mAutoPackageName;
    private static boolean isDebugMode = false; //是否开启host模式
    private static boolean isAutoDebugMode = false; //是否开启自动化测试模式
    /**
     * The soft reference lets the meta-data Bundle be dropped under memory pressure.
     * getAppMetaData queries PackageManager again when that happens.
     */
    private static SoftReference<Bundle> mMetaDataReference;
    private static final String USER_GRANTED_RESULT = "bb_user_granted_result";
    private static final int USER_GRANTED_RESULT_SUCCESS = 1;
    private static final int USER_GRANTED_RESULT_FAILED = -1;
    /**
     * Three states: 0 means not yet read from storage, 1 means granted and -1 means refused.
     */
    private static int mUserGranted = 0;
    private static ReentrantLock initLock = new ReentrantLock();
    private static boolean hasInit = false;

    private static final String META_KEY_CASE_NUMBER = "BB_CASE_NUMBER";

    /**
     * 获取进程上下文
     */
    public static Context getAppContext() {
        return APP_CONTEXT;
    }

    /**
     * 获取进程Application
     *
     * @return
     */
    public static Application getApplication() {
        return APP_CONTEXT;
    }


    /**
     * 初始化onCreate中
     */
    public static void init(Application application) {
        APP_CONTEXT = application;
        // A name already set through setProcessName or setPackageName is kept; only an empty one
        // is resolved here.
        if (TextUtils.isEmpty(mProcessName)) {
            mProcessName = getCurrentProcessName();
        }
        if (TextUtils.isEmpty(mPackageName)) {
            mPackageName = getAppContext().getPackageName();
        }
        // This has to follow the assignment of mPackageName, because both the package lookup and
        // the meta-data query use it.
        initAppInfo();
    }

    /**
     * 初始化debug模式
     */
    public static void initDebugMode(){
        // Must run after init because the property values are compared with mPackageName.
        mDebugMode = getProp(PROP_KEY_DEBUG);
        mAutoPackageName = getProp(PROP_KEY_AUTO);
        // For example, a property value of "all" turns the mode on for every package, while
        // "com.x" turns it on only when mPackageName equals "com.x".
        isDebugMode = TextUtils.equals(mDebugMode, PROP_VALUE_ALL) || TextUtils.equals(mDebugMode, mPackageName);
        isAutoDebugMode = TextUtils.equals(mAutoPackageName, PROP_VALUE_ALL) || TextUtils.equals(mAutoPackageName, mPackageName);
    }

    /**
     * 软件是否在debug模式下运行<br/>
     * 注意与isDebugApp()的区别!!!
     *
     * @return
     */
    public static boolean isDebug() {
        // True when either the flag from setDebug or the property-driven host mode is on. printLog
        // and printStackTrace both depend on this result.
        return isDebugApp() || isDebugMode(); //为了方便测试还可以开启本模式实现软件调式效果
    }

    /**
     * 获取是否为host模式
     * 可以脱离包名以值为局部特定包的调试变量
     *
     * @return
     */
    public static boolean isDebugMode() {
        return isDebugMode;
    }

    /**
     * 获取是否为自动化测试关闭部分功能
     *
     * @return
     */
    public static boolean isAutoDebugMode() {
        return isAutoDebugMode;
    }

    /**
     * 获取是否需要打印日志,需在初始化log之后进行
     * @return
     */
    public static boolean printLog() {
        return BBHelper.isDebug();
    }

    /**
     * 获取Debug模式,和包名无关,供debug模式使用，读取debug.jalnoren.app
     * @return
     */
    public static String getDebugMode() {
        return mDebugMode;
    }

    /**
     * 获取是否为Debug模式
     *
     * @return
     */
    public static boolean isDebugApp() {
        return mDebug;
    }

    /**
     * 设置是否为debug模式
     *
     * @param debug
     */
    public static void setDebug(boolean debug) {
        BBHelper.mDebug = debug;
    }


    /**
     * 获取进程名称
     *
     * @return
     */
    public static String getProcessName() {
        return mProcessName;
    }

    /**
     * 设置进程名称
     *
     * @param processName
     */
    public static void setProcessName(String processName) {
        mProcessName = processName;
    }

    /**
     * 获取包名称
     *
     * @return
     */
    public static String getPackageName() {
        return mPackageName;
    }

    /**
     * 设置包名称
     *
     * @param packageName
     */
    public static void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    /**
     * 获取app信息
     *
     * @return
     */
    public static BBAppInfo getAppInfo() {
        return mAppInfo;
    }

    /**
     * 根据graft类型获取当前是否是主进程
     *
     * @param graftType
     * @return
     */
    public static boolean isMainProcess(String graftType) {
        try {
            // When graft is enabled for this type, BBGraftManager decides; otherwise the package
            // and process names are compared. Any exception counts as the main process.
            if(BBGraftManager.getInstance().enable(graftType)){
                return BBGraftManager.getInstance().isMainProcess(null);
            }else{
                return TextUtils.equals(BBHelper.getPackageName(), BBHelper.getProcessName());
            }
        }catch (Exception e){
            return true;
        }
    }

    /**
     * 获取是否为主进程
     *
     * @return
     */
    public static boolean isMainProcess() {
        try {
            // The name comparison runs first, so the graft manager is asked only in other
            // processes. An exception also yields true.
            return TextUtils.equals(BBHelper.getPackageName(), BBHelper.getProcessName()) || BBGraftManager.getInstance().isMainProcess(null);
        }catch (Exception e){
            return true;
        }
    }

    public static boolean isAppMaiProcess(){
        // Only the name comparison, with no graft lookup and no exception handling.
        return TextUtils.equals(BBHelper.getPackageName(), BBHelper.getProcessName());
    }

    /**
     * 初始化结构化的app信息
     */
    private static void initAppInfo() {
        try {
            // Flag 0 asks for no extra sections. On NameNotFoundException the error only goes to
            // the stack trace and mAppInfo keeps its defaults.
            PackageInfo packageInfo = getAppContext().getPackageManager().getPackageInfo(mPackageName, 0);
            mAppInfo.setVersionName(packageInfo.versionName);
            mAppInfo.setVersionCode(packageInfo.versionCode);
            mAppInfo.setFirstInstallTime(packageInfo.firstInstallTime);
            mAppInfo.setLastUpdateTime(packageInfo.lastUpdateTime);
            // The case number comes from manifest meta-data and is null when the key is absent.
            mAppInfo.setCaseNumber(getMetaData(META_KEY_CASE_NUMBER, null));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取app版本code
     *
     * @return
     */
    public static int getVersionCode() {
        return getAppInfo().getVersionCode();
    }

    /**
     * 获取app版本名字
     *
     * @return
     */
    public static String getVersionName() {
        return getAppInfo().getVersionName();
    }

    /**
     * 获取项目产品渠道id
     *
     * @return
     */
    public static int getGraftProductId(){
        GraftAppInfo graftAppInfo = BBGraftManager.getInstance().getAppInfo();
        if(graftAppInfo != null){
            // Returns 0 when there is no graft app info; the same rule applies to the project id
            // below.
            return graftAppInfo.productId;
        }
        return 0;
    }

    /**
     * 获取项目id
     *
     * @return
     */
    public static int getGraftProjectId(){
        GraftAppInfo graftAppInfo = BBGraftManager.getInstance().getAppInfo();
        if(graftAppInfo != null){
            return graftAppInfo.projectId;
        }
        return 0;
    }

    /**
     * 获取项目包名
     *
     * @return
     */
    public static String getGraftPackageName(){
        GraftAppInfo graftAppInfo = BBGraftManager.getInstance().getAppInfo();
        if(graftAppInfo != null){
            return graftAppInfo.packageName;
        }
        // Without graft info this falls back to the host package name; the version getters below
        // fall back the same way.
        return getPackageName();
    }

    /**
     * 获取项目app版本code
     *
     * @return
     */
    public static int getGraftVersionCode(){
        GraftAppInfo graftAppInfo = BBGraftManager.getInstance().getAppInfo();
        if(graftAppInfo != null){
            return graftAppInfo.versionCode;
        }
        return getVersionCode();
    }

    /**
     * 获取项目app版本名字
     *
     * @return
     */
    public static String getGraftVersionName(){
        GraftAppInfo graftAppInfo = BBGraftManager.getInstance().getAppInfo();
        if(graftAppInfo != null){
            return graftAppInfo.versionName;
        }
        return getVersionName();
    }

    /**
     * 获取基于不同嫁接类型的根目录文件路径
     *
     * @return
     */
    public static String getGraftRootFilePath(String graftType) {
        //主进程获取graftType的逻辑
        if(BBGraftManager.getInstance().enable() && TextUtils.isEmpty(graftType) && BBGraftManager.isAvailableProcess()){
            // With an empty type in a process where graft is available, the stored graft type
            // takes its place.
            graftType = GraftSpManager.getGraftType();
        }
        //获取文件路径
        String rootPath = BBHelper.getRootFilePath();
        // For example, a files dir of "/data/data/p/files" with enabled type "t" gives
        // "/data/data/p/files/t". A disabled or empty type returns the files dir unchanged.
        if (BBGraftManager.getInstance().enable(graftType)) {
            rootPath = rootPath + File.separator + graftType;
        }
        return rootPath;
    }

    /**
     * <p>app文件根目录</p>
     *
     * @return
     */
    public static String getRootFilePath() {
        return getAppContext().getFilesDir().getAbsolutePath();
    }

    /**
     * 获取进程名称
     *
     * @return
     */
    private static String getCurrentProcessName() {
        return ProcessHelper.getCurrentProcessName(getAppContext());
    }

    //debugMode对所有包生效的值
    private final static String PROP_VALUE_ALL = "all";

    /**
     * getprop xxx
     *
     * @param propName
     * @return
     */
    public static String getProp(String propName) {
        Process process = null;
        BufferedReader input = null;
        try {
            // Runs the getprop shell command and returns only the first line of its output. An
            // IOException gives null.
            process = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = input.readLine();
            input.close();
            return line;
        } catch (IOException ex) {
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取调用此函数的堆栈
     *
     * @param position <br/>
     *                 0为调用本函数的类，1为上一个调用类，2为上上...
     * @return 类路径
     */
    public static String getStackClassName(int position) {
        try {
            String clsName = null;
            StackTraceElement[] elements = new Throwable().getStackTrace();
            if (null != elements) {
                // Index 0 is this method's own frame, hence position + 1. So position 0 reaches
                // the direct caller.
                if (elements.length > position + 1) {
                    clsName = elements[position + 1].getFileName();
                    // Removes the extension: "Foo.java" becomes "Foo". A frame with no file name,
                    // or a file name with no dot, throws; the catch turns that into null.
                    clsName = clsName.substring(0, clsName.lastIndexOf("."));
                }
            }
            return clsName;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 判断当前进程是否在前台，必要时可以Check应用是否在前台
     *
     * @return
     */
    public static boolean isProcessOnForeground() {
        return isProcessOnForeground(false);
    }

    /**
     * 判断当前进程是否在前台，必要时可以Check应用是否在前台
     *
     * @param check 是否继续判断当前应用是否在前台<br/>
     *              check强制判断应用是否在前台
     * @return
     */
    public static boolean isProcessOnForeground(boolean check) {
        // The cached helper state acts as a gate. In the background the method returns false
        // without querying the system.
        if (!ProcessForegroundHelper.getInstance().isProcessOnForeground()) {
            return false;
        }

        try {
            // The live system query runs only when check is requested and the user has granted
            // permission; otherwise the cached answer is returned.
            if (check && userGranted()) {
                Context context = getAppContext();
                ActivityManager am = (ActivityManager) context.getApplicationContext()
                        .getSystemService(Context.ACTIVITY_SERVICE);
                if (null == am) {
                    return false;
                }
                List<ActivityManager.RunningAppProcessInfo> processes
                        = am.getRunningAppProcesses();
                if (null == processes) {
                    return false;
                }
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (null == pm) {
                    return false;
                }
                // A screen that is not interactive counts as not in the foreground, even if the
                // process has foreground importance.
                if (!pm.isInteractive()) {
                    return false;
                }

                // The match uses the stored process name, so a secondary process is found under
                // its own name rather than the package name.
                String packageName = getProcessName();
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.processName.equals(packageName)) {
                        if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            return true;
                        }
                    }
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when check is false, when the user has not granted permission, or after an
        // exception.
        return ProcessForegroundHelper.getInstance().isProcessOnForeground();
    }

    /**
     * 判断整个应用是否在前台
     *
     * @return
     */
    public static boolean isAppOnForeground() {
        return isAppOnForeground(false);
    }

    /**
     * 判断整个应用是否在前台
     *
     * @param check 是否激进检查<br/>
     *              激进检查会重新查询比较消耗性能，但结果较为准确
     * @return
     */
    public static boolean isAppOnForeground(boolean check) {
        try {
            // Same gating as isProcessOnForeground, but it uses the app-wide helper and catches
            // any Throwable.
            if (!AppForegroundHelper.getInstance().isAppOnForeground()) {//处于后台，直接返回
                return false;
            }
            if (check && userGranted()) {
                Context context = getAppContext();
                ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                if (null == am) {
                    return false;
                }
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                if (null == processes) {
                    return false;
                }

                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (null == pm) {
                    return false;
                }
                if (!pm.isInteractive()) {
                    return false;
                }

                // Any listed process with foreground importance gives true. Unlike the process
                // check, there is no name match here.
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        LogUtil.e("AppOnForeground："+process.processName);
                        return true;
                    }
                }
                return false;
            }

            // When check is false or the user has not granted permission, the cached app-wide
            // state is the answer.
            return AppForegroundHelper.getInstance().isAppOnForeground();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return AppForegroundHelper.getInstance().isAppOnForeground();
    }

    /**
     * 是否外置存储器SDCard可读写
     * @return
     */
    public static boolean isExternalStorageDirCanWrite(){
        try {
            File rootDir = Environment.getExternalStorageDirectory();
            // The directory must be both readable and writable. Any Throwable gives false.
            if (rootDir != null && rootDir.canRead() && rootDir.canWrite()) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否外置存储器SDCard可读写(应用下)
     * @return
     */
    public static boolean isExternalFilesDirCanWrite(){
        try {
            // getExternalFilesDir returns null when the app's external storage is unavailable, and
            // that case gives false.
            File rootDir = BBHelper.getAppContext().getExternalFilesDir(null);
            if (rootDir != null && rootDir.canRead() && rootDir.canWrite()) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * <p>获取数据存储根目录</p>
     * <p>优先为SDCard目录，其次为内部存储器，确定可写之后返回具体路径</p>
     * @return
     */
    public static String getCanWriteRootDir() {
        return getCanWriteRootDir(false);
    }

    /**
     * <p>获取数据存储根目录</p>
     * <p>优先为SDCard目录，其次为内部存储器，确定可写之后返回具体路径</p>
     * @param hasBrand 是否添加皮肤包名
     * @return
     */
    public static String getCanWriteRootDir(boolean hasBrand) {
        // The order is the shared external storage root, then the app external files dir, then the
        // internal files dir. Every result ends with a separator; with hasBrand it is
        // "<external>/com.ralbetec.jalnoren/<package>/".
        if(isExternalStorageDirCanWrite()){
            // hasBrand adds an extra "com.ralbetec.jalnoren" directory level above the package
            // directory.
            if(hasBrand){
                return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + "com.ralbetec.jalnoren" + File.separator + BBHelper.getPackageName() + File.separator;
            }else{
                return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + BBHelper.getPackageName() + File.separator;
            }
        }else if(isExternalFilesDirCanWrite()){
            //第一备选
            return BBHelper.getAppContext().getExternalFilesDir(null).getAbsolutePath() + File.separator;
        }
        //第二备选
        return BBHelper.getAppContext().getFilesDir().getAbsolutePath() + File.separator;
    }

    //===================================UserGranted===================================

    /**
     * 用户授权管理
     */

    //用户是否授权过
    private static boolean userGranted() {
        // Storage is read only while the cached value is 0. A stored 1 or -1 stays cached after
        // the first read, but a stored 0 is read again on each call.
        if(mUserGranted == 0){
            mUserGranted = CommonSpUtil.get().getInt(USER_GRANTED_RESULT, 0);
        }
        // Both 0 and -1 mean not granted.
        return mUserGranted > 0;
    }

    /**
     * 设置授权结果
     *
     * @param userAgreed
     */
    public static void setUserGranted(boolean userAgreed) {
        if (userAgreed) {
            // Memory and storage are updated together, so later userGranted calls agree without
            // reading storage again.
            mUserGranted = USER_GRANTED_RESULT_SUCCESS;
            CommonSpUtil.get().putInt(USER_GRANTED_RESULT, USER_GRANTED_RESULT_SUCCESS);
        } else {
            mUserGranted = USER_GRANTED_RESULT_FAILED;
            CommonSpUtil.get().putInt(USER_GRANTED_RESULT, USER_GRANTED_RESULT_FAILED);
        }
    }

    /**
     * 通知内存不足，需要进行一些释放操作
     */
    public static void onLowMemory() {
        try {
            // Failures during asset cleanup are printed, not passed on to the caller.
            AssetsUtil.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置应用内真实的网络时间
     *
     * @param time 单位为ms
     */
    public static void setNetTime(long time) {
        // The time is in milliseconds and is passed unchanged to DateWrapper.
        DateWrapper.getInstance().setNetRealTime(time);
    }

    /**
     * 打印异常堆栈信息
     *
     * @param e
     */
    public static void printStackTrace(Throwable e) {
        if(null == e)return;
        // In debug the exception is wrapped and rethrown so it surfaces; otherwise it is only
        // printed. Callers must expect an unchecked exception in debug.
        if (BBHelper.isDebug()) {
            throw new RuntimeException(e);
        }
        e.printStackTrace();
    }

    /**
     * <p>获取应用定义的App中的meta-data属性的值<p/>
     */
    public static Bundle getAppMetaData() {
        Bundle metaData = null;
        if (mMetaDataReference != null) {
            metaData = mMetaDataReference.get();
        }
        // Meta-data is loaded when it was never loaded or the reference was cleared. An app with
        // no meta-data caches nothing, so each call queries PackageManager again.
        if (metaData == null) {
            try {
                PackageManager pm = BBHelper.getAppContext().getPackageManager();
                if (null == pm) {
                    return null;
                }
                // Any exception here, NameNotFoundException included, is printed and leaves the
                // result null.
                ApplicationInfo appInfo = pm.getApplicationInfo(mPackageName,
                        PackageManager.GET_META_DATA);
                if (appInfo.metaData != null) {
                    metaData = appInfo.metaData;
                    mMetaDataReference = new SoftReference<>(appInfo.metaData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return metaData;
    }

    /**
     * <p>从应用定义的App中的meta-data属性中获取key对应的值，如果不存在返回默认值</p>
     * @param key 键
     * @param defaultValue 默认值
     * @return
     */
    public static String getMetaData(String key, String defaultValue) {
        Bundle metaData = getAppMetaData();
        if (metaData != null) {
            // Bundle's typed getters return the default when the key is absent. Every overload
            // below follows the same fallback when the Bundle is null.
            return metaData.getString(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    /**
     * <p>从应用定义的App中的meta-data属性中获取key对应的值，如果不存在返回默认值</p>
     *
     * @param key      键
     * @param defValue 默认值
     * @return
     */
    public static long getMetaData(String key, long defValue) {
        Bundle metaData = getAppMetaData();
        if (metaData != null) {
            return metaData.getLong(key, defValue);
        } else {
            return defValue;
        }
    }

    /**
     * <p>从应用定义的App中的meta-data属性中获取key对应的值，如果不存在返回默认值</p>
     *
     * @param key      键
     * @param defValue 默认值
     * @return
     */
    public static int getMetaData(String key, int defValue) {
        Bundle metaData = getAppMetaData();
        if (metaData != null) {
            return metaData.getInt(key, defValue);
        } else {
            return defValue;
        }
    }

    /**
     * <p>从应用定义的App中的meta-data属性中获取key对应的值，如果不存在返回默认值</p>
     *
     * @param key      键
     * @param defValue 默认值
     * @return
     */
    public static float getMetaData(String key, float defValue) {
        Bundle metaData = getAppMetaData();
        if (metaData != null) {
            return metaData.getFloat(key, defValue);
        } else {
            return defValue;
        }
    }

    /**
     * <p>从应用定义的App中的meta-data属性中获取key对应的值，如果不存在返回默认值</p>
     *
     * @param key      键
     * @param defValue 默认值
     * @return
     */
    public static boolean getMetaData(String key, boolean defValue) {
        Bundle metaData = getAppMetaData();
        if (metaData != null) {
            return metaData.getBoolean(key, defValue);
        } else {
            return defValue;
        }
    }

    /**
     * <p>从应用定义的App中的meta-data属性中获取key对应的值，如果不存在返回默认值</p>
     *
     * @param key      键
     * @param defValue 默认值
     * @return
     */
    public static double getMetaData(String key, double defValue) {
        Bundle metaData = getAppMetaData();
        if (metaData != null) {
            return metaData.getDouble(key, defValue);
        } else {
            return defValue;
        }
    }

    /**
     * 获取当前显示的Activity
     *
     * @return
     */
    public static Activity getCurActivity() {
        // The current Activity is whatever ProcessForegroundHelper tracked last.
        return ProcessForegroundHelper.getInstance().getCurActivity();
    }

    /**
     * 获取app案例编号
     *
     * @return
     */
    public static String getCaseNumber() {
        // Filled by initAppInfo. It is null when init did not run or the manifest has no
        // case-number entry.
        return BBHelper.getAppInfo().getCaseNumber();
    }

    /**
     * startActivity
     * @param intent
     */
    public static void startActivity(Intent intent){
        // This uses the Application context. Android generally requires FLAG_ACTIVITY_NEW_TASK on
        // the intent when starting an activity from a non-Activity context.
        getAppContext().startActivity(intent);
    }

    /**
     * startActivity
     * @param context
     * @param intent
     */
    public static void startActivity(Context context, Intent intent){
        context.startActivity(intent);
    }
}
