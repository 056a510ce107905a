/*
 * Holds the static settings of the persistence layer: encryption, the SharedPreferences import and
 * the MMKV paths. It also holds a one-time MMKV start-up guarded by a lock, and a listener that is
 * told about writes and removals. PersistConfig sets these values, other storage code reads them
 * through the getters, and init installs PersistManagerImpl as the persist manager.
 */
package com.ralbetec.jalnoren.persist.core;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.PersistManager;
import com.ralbetec.jalnoren.persist.core.interfaces.IPersistListener;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class PersistHelper {

    public final static String TAG = "PersistManager";

    /**
     * Root path that PersistModuleForPlatform passes when it opens its shared preference.
     */
    public final static String DEFAULT_ROOT_PATH = "DEFAULT";

    private static String mmkvRootPath;//由外部设置 ROOT PATH
    private static String mmkvDefaultPath;

    private static boolean mEncrypt = false; //是否开启加密
    /**
     * Defaults to true, and PersistConfig.init(boolean) also sets it to true.
     */
    private static boolean mEncryptChangeForNewFile = true;
    private static boolean mImportSPToMMKV = false;

    private static List<String> needImportSpName;

    private static ReentrantLock mmkvLock = new ReentrantLock();
    private static boolean hasInitMMKV = false;

    private static IPersistListener mPersistListener;

    public static boolean encryptChangeForNewFile() {
        return mEncryptChangeForNewFile;
    }

    public static Context getAppContext() {
        return BBHelper.getAppContext();
    }

    public static String getMMKVDefaultPath() {
        return mmkvDefaultPath;
    }

    public static String getMMKVRootPath() {
        return mmkvRootPath;
    }

    public static String getPackageName() {
        return BBHelper.getPackageName();
    }

    public static String getProcessName() {
        return BBHelper.getProcessName();
    }

    public static boolean importSPToMMKV(){
        return mImportSPToMMKV;
    }

    public static void init() {
        PersistManager.setPersistManager(PersistManagerImpl.instance);
    }

    public static boolean isMainProcess() {
        return BBHelper.isMainProcess();
    }

    /**
     * Listener errors are caught and printed, so a failing listener does not break the removal
     * that reported it.
     */
    public static void onRemoveData(String key,String multiProcessTip){
        try {
            if(mPersistListener != null){
                mPersistListener.onRemoveData(key,multiProcessTip);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public static void onSetData(String key,String multiProcessTip,Object data){
        try {
            if(mPersistListener != null){
                mPersistListener.onSetData(key,multiProcessTip, data);
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    public static boolean openEncrypt() {
        return mEncrypt;
    }

    /**
     * Start-up is checked twice: the unlocked check skips the lock once start-up has succeeded,
     * and the check under the lock stops a second thread from initializing again.
     */
    public static void safe2InitMMKV() {
        if (hasInitMMKV) {
            return;
        }
        String rootPath = null;
        try {
            if (mmkvLock == null) {
                mmkvLock = new ReentrantLock();
            }
            mmkvLock.lock();
            if (hasInitMMKV) return;
            // If MMKV already has a root directory, it is reused. Otherwise MMKV is initialized
            // with the app context, under mmkvDefaultPath when that path is set.
            rootPath = MMKV.getRootDir();
            if(TextUtils.isEmpty(rootPath)){
                if(TextUtils.isEmpty(mmkvDefaultPath)){
                    rootPath = MMKV.initialize(BBHelper.getAppContext());
                }else {
                    rootPath = MMKV.initialize(BBHelper.getAppContext(), mmkvDefaultPath);
                }
            }
            LogUtil.initialize().log("mmkv root: " + rootPath);
            hasInitMMKV = true;
        } catch (Throwable e){
            LogUtil.initialize().log("mmkv 初始化失败: " + e.getMessage());
        } finally {
            // The early return at the re-check also passes through here, so the lock is released
            // on every path.
            if (mmkvLock.isHeldByCurrentThread()) {
                mmkvLock.unlock();
            }
        }
    }

    public static void setEncrypt(boolean isEncrypt, boolean encryptChangeForNewFile) {
        mEncrypt = isEncrypt;
        mEncryptChangeForNewFile = encryptChangeForNewFile;
    }

    public static void setImportSPToMMKV(boolean importSPToMMKV){
        mImportSPToMMKV = importSPToMMKV;
    }

    public static void setMMKVDefaultPath(String dirPath){
        mmkvDefaultPath = dirPath;
    }

    public static void setMMKVRootPath(String rootDir){
        mmkvRootPath = rootDir;
    }

    public static void setPersistListener(IPersistListener persistListener) {
        mPersistListener = persistListener;
    }

}
