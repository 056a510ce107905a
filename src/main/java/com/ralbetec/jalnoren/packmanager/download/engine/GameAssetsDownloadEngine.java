/*
 * Connects an asset-delivery manager (GameAssetsManager) to the pack download engine interface, so
 * that packs listed in two bundled MD5 tables can be checked, downloaded, paused, cancelled and
 * tracked. The constructor loads both tables from app assets and registers a listener. Its
 * progress and success callbacks are handed to a worker thread, copied into PackDownloadInfo
 * records, saved, and announced through PackDownloadManage. A verification pass asks the asset
 * manager which listed keys it recognises and moves the state field from 0 to 1 to 2. support,
 * download, pause and cancel refuse work until that state is 2. Verification and local refresh
 * need setEnable(true) and an initialised CustomConfig, and refreshLocalPack also waits for
 * onLocalDataInit.
 */
package com.ralbetec.jalnoren.packmanager.download.engine;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.base.template.HandlerThreadManager;
import com.ralbetec.jalnoren.gameassets.base.GameAssetsManager;
import com.ralbetec.jalnoren.gameassets.base.model.DynamicBaseInfo;
import com.ralbetec.jalnoren.gameassets.base.model.DynamicDownloadInfo;
import com.ralbetec.jalnoren.gameassets.base.template.IGACheckListListener;
import com.ralbetec.jalnoren.gameassets.base.template.OnStateUpdateListener;
import com.ralbetec.jalnoren.packmanager.CustomConfig;
import com.ralbetec.jalnoren.packmanager.PackHelper;
import com.ralbetec.jalnoren.packmanager.data.CommonResult;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;
import com.ralbetec.jalnoren.packmanager.data.PackDownloadError;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadDataManager;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage;
import com.ralbetec.jalnoren.packmanager.fileinfo.PackFileManager;
import com.ralbetec.jalnoren.packmanager.template.IPackDownloadEngine;
import com.ralbetec.jalnoren.utils.AssetsUtil;
import com.ralbetec.jalnoren.utils.FileUtils;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.jalnoren.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Eager singleton: the only instance is built when the class loads, so the MD5 tables are read and
 * the listener registered before any caller can reach it.
 */
public class GameAssetsDownloadEngine implements IPackDownloadEngine {
    /**
     * Asset file holding a JSON object that maps pack key to MD5 string; its entries win over the
     * fast-follow table when a key is in both.
     */
    private static final String BUNDLE_MD5_PATH = "world_main/bundle/game_md5.json";//正常download方式
    private static final String BUNDLE_MD5_PATH_FAST_FOLLOW = "world_main/bundle/game_md5_fast_follow.json";//fast_follow 方式
    private static GameAssetsDownloadEngine instance = new GameAssetsDownloadEngine();
    /**
     * Pack key to MD5 read from BUNDLE_MD5_PATH; initMD5 replaces it with the parsed map, so
     * readers check it for null.
     */
    private Map<String, String> bundleSelfPackMd5List = new HashMap<>();
    /**
     * Pack key to MD5 read from BUNDLE_MD5_PATH_FAST_FOLLOW; having a key here is what makes
     * isFastFollowPack true.
     */
    private Map<String, String> fastFollowMd5List = new HashMap<>();
    /**
     * Keys the asset manager confirmed; getAvailableBundleMd5 returns an MD5 only for these, and
     * the remove-then-add pattern keeps each key in it once.
     */
    private List<String> hasInitPackList = new ArrayList<>();
    /**
     * Keys the last check did not confirm; checkFailedData resends only these and moves any that
     * now succeed into hasInitPackList.
     */
    private List<String> checkFailedPackList = new ArrayList<>();
    /**
     * Written by checkDataImpl (0 to 1 before the request) and by its callbacks (2 on success,
     * back to 0 on failure unless already 2); checkData schedules work only while it is 0.
     */
    private int state = 0;//0表示没有校验,1表示校验中,2表示校验成功

    /**
     * Set only by onLocalDataInit; refreshLocalPack returns early until then.
     */
    private boolean isLocalDataInit = false;
    private boolean enable = false;
    /**
     * Makes GameAssetsManager.init run once, on the first setEnable(true); nothing resets it.
     */
    private boolean isGameAssetsManagerInit = false;
    /**
     * Carries updateImpl off the thread that delivered the asset manager callback; the tag names
     * its thread.
     */
    private HandlerThreadManager mGameAssetsThreadManager = new HandlerThreadManager() {
        @Override
        protected String getThreadTag() {
            return "GameAssetsUpdate";
        }
    };
    private static final String DYNAMIC_VERSION_CODE = "dynamic_version_code";

    public static GameAssetsDownloadEngine getInstance() {
        return instance;
    }

    /**
     * initMD5 runs before the listener is registered, so the MD5 tables are already loaded when a
     * callback reaches updateImpl and calls getBundleMd5.
     */
    private GameAssetsDownloadEngine() {
        initMD5();
        GameAssetsManager.get().setOnStateUpdateListener(new OnStateUpdateListener() {
            @Override
            public void onStateUpdate(String key, DynamicDownloadInfo downloadInfo) {
                // A null info carries no key or progress, so the callback is dropped rather than
                // forwarded.
                if (downloadInfo == null){
                    return;
                }
                // Forwards using the key stored inside the info, not the callback's own key
                // argument.
                update(downloadInfo.key, downloadInfo);
            }

            @Override
            public void onSuccess(String key, String path, DynamicDownloadInfo downloadInfo) {
                if (downloadInfo == null){
                    return;
                }
                update(downloadInfo.key,downloadInfo);

            }

            @Override
            public void onFailed(String key, int errorCode, String errorMsg) {
                // Failures are handled on the calling thread, not through update, and only touch
                // an existing record: a key with no PackDownloadInfo is logged and nothing more.
                LogUtil.e("Test666","Bundle下载，"+key+"下载异常："+errorCode+"/"+errorMsg);
                try {
                    PackDownloadInfo downloadInfo = PackDownloadDataManager.getInstance().getDownloadInfo(key);
                    if (downloadInfo != null){
                        downloadInfo.setState(PackDownloadInfo.State.Failed);
                        PackDownloadError error = new PackDownloadError("Bundle下载异常", errorCode, errorMsg);
                        downloadInfo.setError(error);
                        downloadInfo.save();
                        postUpdate(key);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hands each update to mGameAssetsThreadManager so the record lookup, copy and save in
     * updateImpl run there.
     */
    private void update(String key, DynamicDownloadInfo downloadInfo) {
        mGameAssetsThreadManager.post(new Runnable() {
            @Override
            public void run() {
                updateImpl(key, downloadInfo);
            }
        });
    }

    /**
     * Resolves the asset manager's info, finds or creates the matching PackDownloadInfo, and
     * copies progress and state into it.
     */
    private void updateImpl(String key, DynamicDownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            downloadInfo = GameAssetsManager.get().getDownloadInfo(key);
        }
        if (downloadInfo!=null){
            PackDownloadInfo packDownloadInfo = PackDownloadDataManager.getInstance().getDownloadInfo(key);
            // A download that reaches this engine with no record yet (for example one found by
            // refreshLocalPack) gets one here, but only if PackDataManager knows the pack; it is
            // marked as a Bundle download with the table MD5 and notices off.
            if (packDownloadInfo ==null){
                PackInfo packInfo = PackDataManager.getInstance().getPackInfo(key);
                if (packInfo !=null){
                    packDownloadInfo = PackDownloadDataManager.getInstance().createDownloadInfo(key,packInfo,null);
                    String md5 = getBundleMd5(key);
                    packDownloadInfo.setMd5(md5);
                    packDownloadInfo.setDownloadType(PackDownloadManage.DownloadType.Bundle);
                    packDownloadInfo.setOpenNotice(false);
                }
            }

            if (packDownloadInfo !=null){
                try {
                    LogUtil.e("Test666","Bundle下载，进度更新：",downloadInfo);
                    int oldProgress = packDownloadInfo.getProgress();
                    int oldState = packDownloadInfo.getState();
                    updateBaseDownloadInfo(packDownloadInfo, downloadInfo);
                    // Values were captured before updateBaseDownloadInfo, which already saves and
                    // notifies in the cases it handles; this adds another save and notification
                    // only when progress or state changed.
                    if (oldProgress != packDownloadInfo.getProgress() || oldState != packDownloadInfo.getState()) {
                        packDownloadInfo.save();
                        postUpdate(key);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 总开关
     */
    public void setEnable(boolean enable) {
        // The flag is stored before anything else, so isEnable already reflects it when checkData
        // and refreshLocalPack run below.
        LogUtil.e("Test666","setEnable : "+enable);
        this.enable = enable;
        if (enable && !isGameAssetsManagerInit){
            LogUtil.e("Test666","setEnable : 初始化GameAssets");
            GameAssetsManager.get().init();
            isGameAssetsManagerInit = true;
        }
        // checkData runs asynchronously, and refreshLocalPack may still return early here if local
        // data has not been initialised yet.
        if (isEnable()&&state==0){
            checkData();
            refreshLocalPack();
        }
    }

    /**
     * Parses each asset file as JSON into a map that replaces the matching field; a JSON null
     * parses to null, which is why every reader null-checks the maps.
     */
    private void initMD5() {
        // Any exception is swallowed; one thrown while reading the first file skips the second,
        // leaving fastFollowMd5List as the empty map set at construction.
        try {
            String md5Json = new String(AssetsUtil.readFormAssets(BUNDLE_MD5_PATH));
            if (!TextUtils.isEmpty(md5Json)) {
                Map<String, String> bundleMd5List = new Gson().fromJson(md5Json, Map.class);
                this.bundleSelfPackMd5List = bundleMd5List;
                LogUtil.e("Test666", "Bundle下载：初始化MD5:" + (bundleMd5List == null ? 0 : bundleMd5List.size()) + ":" + md5Json);
            }

            String fastFollowMd5Json = new String(AssetsUtil.readFormAssets(BUNDLE_MD5_PATH_FAST_FOLLOW));
            if (!TextUtils.isEmpty(fastFollowMd5Json)){
                Map<String,String> fastFollowMd5List = new Gson().fromJson(fastFollowMd5Json,Map.class);
                this.fastFollowMd5List = fastFollowMd5List;
                LogUtil.e("Test666","Bundle下载：初始化FastFollow MD5:"+(fastFollowMd5List ==null?0:fastFollowMd5List.size())+":"+fastFollowMd5Json);

            }
        }catch (Exception e){
        }


    }

    /**
     * True only when setEnable(true) was called and CustomConfig reports it has been initialised.
     */
    private boolean isEnable(){
        return enable&& CustomConfig.getInstance().hasInit();
    }

    /**
     * Cheap pre-check on the caller's thread; checkDataImpl repeats every test because state can
     * change before the queued task runs.
     */
    public void checkData() {
        if (!isEnable()){
            if (!CustomConfig.getInstance().hasInit()) {
                LogUtil.e("Test666", "Bundle下载，checkData 未触发：PackManager 未初始化");
            }else if(!enable){
                LogUtil.e("Test666","Bundle下载，checkData 未触发：请先调用 setEnable开启");
            }
            return;
        }

        if (state == 0) {
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    checkDataImpl();
                }
            });
        }
    }

    /**
     * Synchronized so that two queued tasks cannot both see state 0 and start two checks.
     */
    public synchronized void checkDataImpl() {
        LogUtil.e("Test666", "Bundle下载，checkData：state = " + state);
        if (!isEnable()){
            if (!CustomConfig.getInstance().hasInit()) {
                LogUtil.e("Test666", "Bundle下载，checkData 未触发：PackManager 未初始化");
            }else if(!enable){
                LogUtil.e("Test666","Bundle下载，checkData 未触发：请先调用 setEnable开启");
            }
            return;
        }
        // Only a state of 0 starts a check; 1 means a request is in flight and 2 means a check
        // already succeeded.
        if (state!=0){
            return;
        }
        state = 1;
        // Keys from both tables in one list; a key listed in both tables appears twice.
        List<String> keyList = new ArrayList<>();

        if (bundleSelfPackMd5List!=null&&bundleSelfPackMd5List.size()>0){
            keyList.addAll(bundleSelfPackMd5List.keySet());
        }

        if (fastFollowMd5List!=null&&fastFollowMd5List.size()>0){
            keyList.addAll(fastFollowMd5List.keySet());
        }

        // With both tables empty no request is sent and state stays at 1, so support and download
        // keep refusing.
        if (!keyList.isEmpty()){
            LogUtil.e("Test666", "校验GP上的子包是否存在");

            try {
                // The callback reuses keyList: each confirmed key is removed, so what remains
                // afterwards is the set of unconfirmed keys.
                GameAssetsManager.get().checkKeyListState(keyList, new IGACheckListListener() {
                    @Override
                    public void onSuccess(List<DynamicBaseInfo> list) {
                        try {
                            if (list != null){
                                for (DynamicBaseInfo item : list) {
                                    String key = item.key;
                                    if (TextUtils.isEmpty(key)){
                                        continue;
                                    }
                                    LogUtil.e("Test666", "Bundle下载，Bundle校验成功的子包：" + key);
                                    // Moves a confirmed key out of the failed list and into
                                    // hasInitPackList, removing first so it is stored once.
                                    checkFailedPackList.remove(key);
                                    hasInitPackList.remove(key);
                                    hasInitPackList.add(key);
                                    keyList.remove(key);
                                }
                            }

                            // Example: tables hold A, B and C and the reply lists A and C;
                            // hasInitPackList gains A and C, checkFailedPackList holds B, and
                            // state becomes 2.
                            if (!keyList.isEmpty()){
                                checkFailedPackList.removeAll(keyList);
                                checkFailedPackList.addAll(keyList);
                                LogUtil.e("Test666", "Bundle下载，Bundle校验失败的子包：", keyList);
                            }

                            // State becomes 2 even when some keys failed; those keys stay out of
                            // hasInitPackList, so support and download still refuse them.
                            state = 2;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        LogUtil.e("Test666","Bundle下载，子包校验异常-" + e.getMessage(), keyList);
                        // Going back to 0 lets a later checkData retry, while a check that already
                        // succeeded is never downgraded.
                        if (state != 2) {
                            state = 0;
                        }
                        // Every requested key is marked failed so that checkFailedData can retry
                        // it later.
                        if (!keyList.isEmpty()){
                            checkFailedPackList.removeAll(keyList);
                            checkFailedPackList.addAll(keyList);
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public boolean isInstall(String key) {
        return GameAssetsManager.get().isInstall(key);
    }


    /**
     * Retries only the failed keys and never changes state, so keys it confirms become usable only
     * once an earlier full check has set state to 2.
     */
    private void checkFailedData() {
        if (!isEnable()) {
            LogUtil.e("Test666", "Bundle下载，checkData：未启用 请先调用 setEnable开启");
            return;
        }

        if (checkFailedPackList == null || checkFailedPackList.size() == 0) {
            return;
        }

        LogUtil.e("Test666", "checkFailedData:校验GP上的子包是否存在：" + checkFailedPackList);

        try {
            // Passes the field itself; the success callback removes confirmed keys from that same
            // list, and on failure the list is left as it was.
            GameAssetsManager.get().checkKeyListState(checkFailedPackList, new IGACheckListListener() {
                @Override
                public void onSuccess(List<DynamicBaseInfo> list) {
                    if (list != null) {
                        try {
                            for (DynamicBaseInfo item : list) {
                                String key = item.key;
                                if (TextUtils.isEmpty(key)) {
                                    continue;
                                }
                                LogUtil.e("Test666", "Bundle下载，checkFailedData:Bundle校验成功的子包：" + key);
                                checkFailedPackList.remove(key);
                                hasInitPackList.remove(key);
                                hasInitPackList.add(key);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }

                @Override
                public void onFailed(Throwable e) {
                    LogUtil.e("Test666", "Bundle下载，checkFailedData:子包校验异常-" + e.getMessage(), checkFailedPackList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断当前包是否属于FastFollow
     */
    public boolean isFastFollowPack(String key){
        // Membership in the fast-follow table alone decides the answer; the key need not have been
        // confirmed.
        if (fastFollowMd5List == null){
            return false;
        }
        return fastFollowMd5List.containsKey(key);
    }

    /**
     * 本地数据初始化完成通知，checkData不一定完成了
     */
    public void onLocalDataInit(){
        // The flag is set before refreshing because refreshLocalPack returns early while it is
        // false.
        isLocalDataInit = true;
        refreshLocalPack();
    }

    /**
     * 首页加载完毕，刷新一次状态
     */
    public void onMainActivityCreate() {
        // Retries keys that failed earlier, then syncs local records for bundles already
        // installed.
        checkFailedData();
        refreshLocalPack();
    }

    /**
     * 刷新本地数据
     */
    public void refreshLocalPack(){
        // Needs the engine enabled, asset-manager support and local data initialised; the scan
        // itself runs on a ThreadManager thread.
        if (!isEnable()) {
            LogUtil.e("Test666", "Bundle下载，checkData：未启用 请先调用 setEnable开启");
            return;
        }

        if (!GameAssetsManager.get().isSupport()){
            LogUtil.e("Test666","refreshLocalPack：不支持GameAssets功能");
            return;
        }

        if (!isLocalDataInit){
            LogUtil.e("Test666","refreshLocalPack：本地数据未初始化");
            return;
        }

        LogUtil.e("Test666","refreshLocalPack：刷新本地Bundle数据");

        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                List<String> list = new ArrayList<>();

                if (bundleSelfPackMd5List!=null&&bundleSelfPackMd5List.size()>0){
                    list.addAll(bundleSelfPackMd5List.keySet());
                }

                if (fastFollowMd5List!=null&&fastFollowMd5List.size()>0){
                    list.addAll(fastFollowMd5List.keySet());
                }

                // A key present in both tables is visited twice; the second visit repeats the same
                // checks.
                for (String key : list) {
                    if (GameAssetsManager.get().isInstall(key)) {
                        LogUtil.e("Test666", "Bundle 已下载完成：" + key);
                        LocalPackInfo localPackInfo = PackDataManager.getInstance().getLocalPackInfo(key);
                        boolean isLocalUpdated = localPackInfo != null && localPackInfo.isUpToDate();
                        // Refreshes only when the local record is missing or not up to date and
                        // the table MD5 equals PackFileManager's MD5 for the key; e.g. table "x",
                        // file "x", stale record gives a refresh, while file "y" gives none.
                        if (!isLocalUpdated&&TextUtils.equals(getBundleMd5(key),PackFileManager.getInstance().getPackMd5(key))) {
                            LogUtil.e("Test666","Bundle 后台下载完成 更新本地数据：" + key);
                            refreshDownloadState(key);
                        }

                    } else  {
                        LogUtil.e("Test666", "Bundle 未下载：" + key);
                    }
                }
            }
        });
    }

    /**
     * Like getBundleMd5 but returns null for any key the asset manager has not confirmed, which is
     * how support and download reject unverified keys.
     */
    public String getAvailableBundleMd5(String key) {
        if (hasInitPackList.contains(key)) {
            if (bundleSelfPackMd5List != null && bundleSelfPackMd5List.containsKey(key)) {
                return bundleSelfPackMd5List.get(key);
            }else if (fastFollowMd5List!=null&&fastFollowMd5List.containsKey(key)){
                return fastFollowMd5List.get(key);
            }
        }
        return null;
    }

    /**
     * Looks a key up without checking confirmation; the bundle table is tried before the
     * fast-follow table, and a key in neither gives null.
     */
    public String getBundleMd5(String key) {
        if (bundleSelfPackMd5List != null && bundleSelfPackMd5List.containsKey(key)) {
            return bundleSelfPackMd5List.get(key);
        }else if (fastFollowMd5List!=null&&fastFollowMd5List.containsKey(key)){
            return fastFollowMd5List.get(key);
        }
        return null;
    }

    @Override
    public void removeDownloadCache(PackDownloadInfo packDownloadInfo) {
        // Cancelling through cancel(key, info) applies that method's checks and clears the
        // downloaded data asynchronously.
        if (packDownloadInfo == null) {
            return;
        }
        cancel(packDownloadInfo.getKey(), packDownloadInfo);
    }

    @Override
    public void refreshDownloadState(String key) {
        // If the asset manager has no info for the key, nothing happens; otherwise the info goes
        // through the same update path as a callback.
        DynamicDownloadInfo downloadInfo = GameAssetsManager.get().getDownloadInfo(key);
        if (downloadInfo == null) {
            return;
        }
        update(key, downloadInfo);
    }

    @Override
    public boolean support(String key) {
        // A key is supported only if the pack is known, the feature is on, verification has
        // finished, a confirmed MD5 exists, and the pack info's MD5 is empty or equal to it.
        PackInfo packInfo = PackDataManager.getInstance().getPackInfo(key);
        if (packInfo == null || !isSupport()) {
            LogUtil.e("Test666", "Bundle下载：不支持：" + isSupport());
            return false;
        }
        if (state != 2) {
            LogUtil.e("Test666", "Bundle下载：子包Key未校验！！！");
            return false;
        }
        boolean isSupport = true;
        String md5 = getAvailableBundleMd5(key);
        if (TextUtils.isEmpty(md5)) {
            isSupport = false;
        } else {
            // Only logs; the MD5 comparison below still runs in every mode.
            if (BBHelper.isDebug()&&!CustomConfig.GAME_ASSETS_MD5_CHECK_SWITCH){
                LogUtil.e("Test666","Bundle下载：测试模式不校验MD5值");
            }

            // Example: confirmed MD5 "x" with pack MD5 empty is supported, pack MD5 "x" is
            // supported, pack MD5 "y" is not.
            if (!TextUtils.isEmpty(md5)&&TextUtils.isEmpty(packInfo.getMd5())){
                // 包信息没有MD5时直接支持
            }else if (!TextUtils.equals(md5, packInfo.getMd5())) {
                isSupport = false;
            }
        }

        // Starts verification if state is 0 (for example after a failed check); the result
        // computed above does not wait for it.
        checkData();

        LogUtil.e("Test666","Bundle下载："+key+"MD5比较："+md5+"/"+packInfo.getMd5());
        return isSupport;
    }

    /**
     * Checks feature support, verification and a confirmed MD5 but does not compare against the
     * pack info's MD5 as support does; a true result means the request was issued, and progress
     * then arrives through the listener.
     */
    @Override
    public CommonResult download(PackDownloadInfo packDownloadInfo) {
        if (packDownloadInfo == null){
            return new CommonResult<>(false,"参数异常");
        }
        String key = packDownloadInfo.getKey();
        LogUtil.e("Test666", "Bundle下载：触发" + key);
        if (!isSupport()) {
            LogUtil.e("Test666", "Bundle下载：不支持" + key);
            return new CommonResult<>(false, "Bundle下载：不支持");
        }

        if (state != 2) {
            LogUtil.e("Test666", "Bundle下载：子包Key未校验！！！" + key);
            return new CommonResult<>(false, "Bundle下载：子包Key未校验");
        }

        String md5 = getAvailableBundleMd5(key);
        if (TextUtils.isEmpty(md5)) {
            LogUtil.e("Test666", "Bundle下载：找不到MD5值" + key);
            return new CommonResult<>(false, "Bundle下载：找不到MD5值");
        }

        LogUtil.e("Test666", "Bundle下载：开始下载" + key);

        // Any exception from issuing the request is turned into a Failed record inside
        // GameDownloadTask, so this still returns true.
        GameDownloadTask gameDownloadTask = new GameDownloadTask(packDownloadInfo);
        gameDownloadTask.start();
        return new CommonResult<>(true);
    }

    /**
     * Returns false when the feature is off, verification has not finished, or stop throws.
     */
    @Override
    public boolean pause(String key) {
        if (!isSupport()){
            return false;
        }

        if (state != 2){
            LogUtil.e("Test666", "Bundle下载：子包Key未校验！！！" + key);
            return false;
        }

        try {
            GameAssetsManager.get().stop(key);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Delegates to pause(String); the outer try also turns an exception there into false.
     */
    @Override
    public boolean pause(PackDownloadInfo packDownloadInfo) {
        if (!isSupport()){
            return false;
        }
        if (packDownloadInfo == null){
            return false;
        }

        try {
            if (!pause(packDownloadInfo.getKey())) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Unlike cancel(key, info), this runs at once on the caller's thread with no support, key or
     * state checks.
     */
    public void cancel(String key) {
        LogUtil.e("Test666", "Bundle下载：删除子包！！！" + key);
        GameAssetsManager.get().stopNClear(key);
    }

    /**
     * Refuses unless the feature is on, the key is non-empty and verification has finished; the
     * stop-and-clear then runs on a ThreadManager thread, so the data may still exist when this
     * returns.
     */
    @Override
    public void cancel(final String key, final PackDownloadInfo downloadInfo) {
        if (!isSupport()) {
            LogUtil.e("Test666", "Bundle下载：初始化MD5:未校验数据" + key);
            return;
        }

        if (TextUtils.isEmpty(key)) {
            LogUtil.e("Test666", "Bundle下载：初始化MD5:未校验数据" + key);
            return;
        }

        if (state != 2) {
            LogUtil.e("Test666", "Bundle下载：子包Key未校验！！！" + key);
            return;
        }

        ThreadManager.run(new Runnable() {

            @Override
            public void run() {
                try {
                    LogUtil.e("Test666", "Bundle下载：删除子包！！！" + key);
                    GameAssetsManager.get().stopNClear(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Requires both the config switch and the asset manager's own support.
     */
    private boolean isSupport() {
        if (!CustomConfig.getInstance().getGameAssetsSwitch()) {
            return false;
        }
        return GameAssetsManager.get().isSupport();
    }

    /**
     * Copies progress and size, then branches on the asset manager's state code: 5 is treated as
     * completion, codes 0, 1, 3, 6 and 7 as progress, and any other code records an error first
     * and then goes on as progress.
     */
    private void updateBaseDownloadInfo(PackDownloadInfo downloadInfo, DynamicDownloadInfo gaDownloadInfo) {
        // Captured before setDownloadSize overwrites it, so the growth since the last update can
        // be measured below.
        long oldSize = downloadInfo.getDownloadSize();
        downloadInfo.setProgress(gaDownloadInfo.progress);
        downloadInfo.setDownloadSize(gaDownloadInfo.downloadSize);
        switch (gaDownloadInfo.state) {
            case 5:
                // The installed files are taken to live under the asset manager's root path joined
                // with the pack key.
                downloadInfo.setRootPath(FileUtils.concat(gaDownloadInfo.rootPath, gaDownloadInfo.key));

                LocalPackInfo localPackInfo = PackDataManager.getInstance().getLocalPackInfo(downloadInfo.getKey());
                String oldPath = localPackInfo == null ? null : localPackInfo.getRootPath();
                // The old path was read before this call, which may replace the local record;
                // after a successful update, a different old directory is deleted on a background
                // thread, e.g. old /a/k and new /b/k deletes /a/k.
                final boolean isUpdated = PackDataManager.getInstance().updateLocalGameInfo(downloadInfo);
                if (isUpdated) {
                    downloadInfo.setState(PackDownloadInfo.State.Completed);
                    if (!TextUtils.isEmpty(oldPath) && !TextUtils.equals(oldPath, downloadInfo.getRootPath())) {
                        final String oldRootPath = oldPath;
                        //删除文件
                        ThreadManager.run(new Runnable() {
                            @Override
                            public void run() {
                                PackHelper.deleteFile(oldRootPath);
                            }
                        });
                    }
                } else {
                    // A failed local update resets the record and marks it Failed; an error
                    // already present is kept instead of being replaced.
                    downloadInfo.reset();
                    downloadInfo.setState(PackDownloadInfo.State.Failed);

                    if (downloadInfo.getError() == null) {
                        PackDownloadError error = new PackDownloadError("子包更新异常", 0, "子包数据更新异常");
                        downloadInfo.setError(error);
                    }
                }
                downloadInfo.save();
                postUpdate(downloadInfo.getKey());
                break;
            // The default label comes before the progress cases so that unknown codes fall through
            // into them after storing the error.
            default:
                PackDownloadError error = new PackDownloadError("Bundle下载异常", gaDownloadInfo.errorCode, gaDownloadInfo.errorMsg);
                downloadInfo.setError(error);
                // 继续更新下载量
            case 0:
            case 1:
            case 3:
            case 6:
            case 7:
                // Only growth is counted: e.g. old 1000 and new 1500 passes 500 to increaseBytes,
                // while a smaller size (such as a restart) adds nothing.
                if (gaDownloadInfo.downloadSize>oldSize){
                    downloadInfo.increaseBytes(gaDownloadInfo.downloadSize-oldSize);
                }
                downloadInfo.save();
                postUpdate(downloadInfo.getKey());
                break;
        }
    }

    /**
     * Every save in this engine is followed by this call, so PackDownloadManage learns of each
     * persisted change.
     */
    private void postUpdate(String key) {
        PackDownloadManage.getInstance().onDownloadUpdate(key);
    }

    @Override
    public int getDownloadType() {
        return PackDownloadManage.DownloadType.Bundle;
    }

    /**
     * Holds the key and record for one download request; start issues the request through the
     * asset manager.
     */
    private class GameDownloadTask {
        PackDownloadInfo packDownloadInfo;
        String key;

        public GameDownloadTask(PackDownloadInfo packDownloadInfo) {
            key = packDownloadInfo.getKey();
            this.packDownloadInfo = packDownloadInfo;

        }

        public void start() {
            try {
                // Only the request is issued here; progress and completion come back through the
                // listener registered in the constructor.
                GameAssetsManager.get().download(key).execute();
                if (BBHelper.isDebug()) {
                    // In debug builds a toast naming the key appears one second after the request
                    // is issued.
                    HandlerUtil.postTaskDelay(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToastShort("开始Bundle下载：" + key);
                        }
                    }, 1000L);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Issuing the request failed, so the record is marked Failed with the exception
                // message, saved and announced the same way as other updates.
                packDownloadInfo.setState(PackDownloadInfo.State.Failed);
                PackDownloadError error = new PackDownloadError("代码异常", 0, e.getMessage());
                packDownloadInfo.setError(error);
                packDownloadInfo.save();
                postUpdate(key);
            }

        }
    }
}
