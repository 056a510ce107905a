/*
 * Records analytics events through SharjahManager for city building clicks, sub-pack downloads,
 * launches, play time, purchases and trial dialogs. Each path drops calls whose key input (pack
 * name, product id, list or extras) is empty or missing. It then, inside a task passed to
 * ThreadManager.run, fills a fresh map with the common extras, adds fields such as packageID from
 * PackManager and unlockWay, and records it. Launch failure and play duration instead hand their
 * arguments to IPCIntercept.around in a closure whose run calls the matching Body method. The
 * static purchaseFrom links product clicks to later purchase events.
 */
package com.jalnoren.plugin.packmanager.helper;

import android.text.TextUtils;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.managers.SharjahManager;
import com.jalnoren.managers.ThreadManager;
import com.jalnoren.plugin.packmanager.data.CityDataManager;
import com.jalnoren.plugin.packmanager.data.bean.CinemaItem;
import com.jalnoren.plugin.packmanager.data.bean.CityElement;
import com.jalnoren.plugin.packmanager.data.bean.CityItem;
import com.jalnoren.plugin.packmanager.data.bean.PackBuildingItem;
import com.jalnoren.utils.NetUtil;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.ipc.intercept.IPCIntercept;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.PackDownloadError;
import com.ralbetec.jalnoren.packmanager.data.PackInfo;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 描述：分析辅助类
 */
public class AnalysisHelper {

    /**
     * Keys read from a caller's extras map; UNLOCK_WAY and DOWNLOAD_DISPLAY are also reused as
     * field names in the recorded map.
     */
    public final static String SOURCE = "source";
    public final static String UNLOCK_WAY = "unlockWay";
    public final static String DOWNLOAD_DISPLAY = "downloadDisplay";
    /**
     * Join point parts built once in the static block; each describes one intercepted method and
     * is passed to Factory.makeJP on every call to that method.
     */
    private static JoinPoint.StaticPart playPackDurationPart;
    private static JoinPoint.StaticPart launchPackFailPart;
    /**
     * Source page of the most recent recordSubClickEvent, used by recordSubSuccessEvent as its
     * fallback when that event arrives without a source.
     */
    public static String purchaseFrom;

    static {
        // Runs at class load, so both join point parts exist before recordLaunchPackFailEvent or
        // recordPlayPackDurationEvent can pass them to Factory.makeJP.
        initJoinPoints();
    }

    /**
     * 初始化 IPC 拦截所需的切点信息
     */
    private static void initJoinPoints() {
        // The parameter type and name strings in each signature describe the real
        // recordPlayPackDurationEvent and recordLaunchPackFailEvent declarations, so change them
        // together whenever those parameters change.
        Factory factory = new Factory("TbsSdkJava", AnalysisHelper.class);
        playPackDurationPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "recordPlayPackDurationEvent",
                "com.jalnoren.plugin.packmanager.helper.AnalysisHelper", "java.lang.String:boolean:long",
                "arg0:arg1:arg2", "", "void"), 0);
        launchPackFailPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "recordLaunchPackFailEvent",
                "com.jalnoren.plugin.packmanager.helper.AnalysisHelper", "java.lang.String:boolean:java.lang.String",
                "arg0:arg1:arg2", "", "void"), 0);
    }

    // region 主页相关

    /**
     * 建筑点击事件
     *
     * @param activity 当前活动页面
     * @param item     建筑信息
     */
    public static void recordCityBuildingClickEvent(CityElement item, String activity) {
        if (item == null) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            // packId is the PackInfo id for a PackBuildingItem but the pack name itself for a
            // CinemaItem; any other CityElement subtype leaves it null, and the empty check below
            // then drops the event, as it does for a building whose pack PackManager does not
            // know.
            String packId = null;
            if (item instanceof PackBuildingItem) {
                String packName = ((PackBuildingItem) item).getPackName();
                PackInfo packInfo = PackManager.getInstance().getPackInfo(packName);
                if (packInfo == null) {
                    return;
                }
                packId = packInfo.getId();
            } else if (item instanceof CinemaItem) {
                packId = ((CinemaItem) item).getPackName();
            }
            if (TextUtils.isEmpty(packId)) {
                return;
            }
            Map<String, String> map = new HashMap<>(8);
            // The event's own fields are put after the common extras, so they win over any common
            // extra with the same key.
            SharjahManager.setCommonExtras(map);
            map.put("cityID", item.getCityType());
            map.put("packageID", packId);
            map.put("activity", activity);
            SharjahManager.getInstance().recordEvent("主页-建筑点击", map);
        });
    }

    // endregion

    // region 子包下载相关(点击、开始、失败、完成)

    /**
     * 点击下载事件
     */
    public static void recordDownloadClickEvent(String packName, Map<String, Object> extras) {
        // The extras map is read inside the task, not copied here, so the SOURCE and UNLOCK_WAY
        // values used are those present when the task runs.
        if (TextUtils.isEmpty(packName) || extras == null) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            Map<String, String> map = new HashMap<>(8);
            SharjahManager.setCommonExtras(map);
            // A missing key stays null, so setDownloadCommExtras leaves the unlock way out.
            String source = Objects.toString(extras.get(SOURCE), null);
            setDownloadCommExtras(map, Objects.toString(extras.get(UNLOCK_WAY), null), packName);
            // source always goes in as a one-element array, so a missing SOURCE passes an array
            // holding null rather than a null array.
            SharjahManager.getInstance().recordEvent("子包-子包下载-点击下载", new String[]{source}, map);
        });
    }

    /**
     * 点击下载事件
     */
    public static void recordDownloadClickEvent(List<String> packNames, Map<String, Object> extras) {
        // Only nulls are rejected; an empty list records nothing, and an empty or unknown name in
        // the list still records an event, just without packageID.
        if (packNames == null || extras == null) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            // The common extras are fetched once and copied into a new map per pack, so fields set
            // for one pack never carry into the next; source and unlockWay are likewise read once
            // for the whole batch.
            Map<String, String> commonExtras = SharjahManager.getCommonExtras();
            String source = Objects.toString(extras.get(SOURCE), null);
            String unlockWay = Objects.toString(extras.get(UNLOCK_WAY), null);
            for (String packName : packNames) {
                Map<String, String> map = new HashMap<>(8);
                map.putAll(commonExtras);
                setDownloadCommExtras(map, unlockWay, packName);
                SharjahManager.getInstance().recordEvent("子包-子包下载-点击下载", new String[]{source}, map);
            }
        });
    }

    /**
     * 点击未开始下载事件
     */
    public static void recordDownloadClickFailEvent(String packName, Map<String, Object> extras, String reason) {
        if (TextUtils.isEmpty(packName) || extras == null) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            Map<String, String> map = new HashMap<>(16);
            SharjahManager.setCommonExtras(map);
            String source = Objects.toString(extras.get(SOURCE), null);
            setDownloadCommExtras(map, Objects.toString(extras.get(UNLOCK_WAY), null), packName);
            // reason is stored as given, null included, since HashMap accepts null values.
            map.put("reason", reason);
            SharjahManager.getInstance().recordEvent("子包-子包下载-点击未开始下载", new String[]{source}, map);
        });
    }

    /**
     * 点击未开始下载事件
     */
    public static void recordDownloadClickFailEvent(List<String> packNames, Map<String, Object> extras, String reason) {
        if (packNames == null || extras == null) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            // Same batching as the list click variant: one common extras fetch and one fresh map
            // per pack, each carrying the same reason.
            Map<String, String> commonExtras = SharjahManager.getCommonExtras();
            String source = Objects.toString(extras.get(SOURCE), null);
            String unlockWay = Objects.toString(extras.get(UNLOCK_WAY), null);
            for (String packName : packNames) {
                Map<String, String> map = new HashMap<>(16);
                map.putAll(commonExtras);
                setDownloadCommExtras(map, unlockWay, packName);
                map.put("reason", reason);
                SharjahManager.getInstance().recordEvent("子包-子包下载-点击未开始下载", new String[]{source}, map);
            }
        });
    }

    /**
     * 下载开始事件
     */
    public static void recordDownloadStartEvent(String packName, Map<String, Object> extras) {
        if (TextUtils.isEmpty(packName) || extras == null) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            Map<String, String> map = new HashMap<>(16);
            SharjahManager.setCommonExtras(map);
            String source = Objects.toString(extras.get(SOURCE), null);
            setDownloadCommExtras(map, Objects.toString(extras.get(UNLOCK_WAY), null), packName);
            // Carries the same fields as the click event; only the event name differs.
            SharjahManager.getInstance().recordEvent("子包-子包下载-开始下载", new String[]{source}, map);
        });
    }

    /**
     * 下载失败事件
     */
    public static void recordDownloadFailEvent(PackDownloadInfo info) {
        // info is dereferenced before any check, so callers pass a non-null info; a download
        // without extras records nothing.
        Map<String, Object> extras = info.getExtras();
        if (extras == null) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            Map<String, String> map = new HashMap<>(16);
            SharjahManager.setCommonExtras(map);
            String source = Objects.toString(extras.get(SOURCE), null);
            // The pack name here comes from info.getKey(), which setDownloadCommExtras resolves to
            // a packageID through PackManager.
            setDownloadCommExtras(map, Objects.toString(extras.get(UNLOCK_WAY), null), info.getKey());
            PackDownloadError error = info.getError();
            if (error != null) {
                // The three error fields are added only when the download carries an error;
                // errorCode becomes text by string concatenation, so code 12 is stored as "12".
                map.put("errorType", error.getErrorType());
                map.put("errorCode", "" + error.getErrorCode());
                map.put("errorMsg", error.getErrorMsg());
            }
            SharjahManager.getInstance().recordEvent("子包-子包下载-下载失败", new String[]{source}, map);
        });
    }

    /**
     * 下载完成事件
     */
    public static void recordDownloadCompleteEvent(PackDownloadInfo info) {
        // Same precondition as the failure event: info must be non-null, and a download without
        // extras records nothing.
        Map<String, Object> extras = info.getExtras();
        if (extras == null) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            Map<String, String> map = new HashMap<>(16);
            SharjahManager.setCommonExtras(map);
            String source = Objects.toString(extras.get(SOURCE), null);
            setDownloadCommExtras(map, Objects.toString(extras.get(UNLOCK_WAY), null), info.getKey());
            // Duration is the wall-clock gap in milliseconds from info's start time to the moment
            // the task runs; a start of 1000 read at 4500 gives 3500, and both start and duration
            // go to recordEventWidthTime.
            long startTime = info.getStartTime();
            long duration = System.currentTimeMillis() - startTime;
            Object object = extras.get(DOWNLOAD_DISPLAY);
            // Only a real Boolean true counts as displayed; a missing key, false, or a String such
            // as "true" all record "否".
            boolean downloadDisplay = object instanceof Boolean && (boolean) object;
            map.put(DOWNLOAD_DISPLAY, downloadDisplay ? "是" : "否");
            SharjahManager.getInstance().recordEventWidthTime("子包-子包下载-下载完成", new String[]{source}, startTime, duration, map);
        });
    }

    /**
     * Adds the fields every download event shares, writing into the caller's map in place:
     * netStatus always, unlockWay only when method is non-empty, and packageID only when packName
     * maps to a PackInfo. For example, a null method and an unknown pack add just netStatus.
     */
    public static void setDownloadCommExtras(Map<String, String> map, String method, String packName) {
        map.put("netStatus", NetUtil.getNetString());
        if (!TextUtils.isEmpty(method)) {
            map.put(UNLOCK_WAY, method);
        }
        if (!TextUtils.isEmpty(packName)) {
            PackInfo packInfo = PackManager.getInstance().getPackInfo(packName);
            if (packInfo != null) {
                map.put("packageID", packInfo.getId());
            }
        }
    }

    // endregion

    // region 子包启动相关(每次、失败、使用时长)

    /**
     * 启动子包事件
     */
    public static void recordLaunchPackEvent(String packName, boolean isFreeTry) {
        if (TextUtils.isEmpty(packName)) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            // Launches of a pack PackManager does not know are dropped inside the task, so no
            // event is recorded for them.
            PackInfo packInfo = PackManager.getInstance().getPackInfo(packName);
            if (packInfo == null) {
                return;
            }
            Map<String, String> map = new HashMap<>(8);
            SharjahManager.setCommonExtras(map);
            map.put("packageID", packInfo.getId());
            // getUnlockWay returns "试玩解锁" for a free try and otherwise derives the way from the
            // pack's city.
            map.put(UNLOCK_WAY, getUnlockWay(isFreeTry, packName));
            SharjahManager.getInstance().recordEvent("子包-子包-启动子包", map);
        });
    }

    /**
     * 启动子包失败事件
     */
    @IPCAnnotation
    public static void recordLaunchPackFailEvent(String packName, boolean isFreeTry, String reason) {
        try {
            // The join point carries the three arguments with isFreeTry boxed; the state array
            // repeats them in the exact order LaunchPackFailClosure.run reads by index, with the
            // join point last, so reordering either side breaks the casts there.
            JoinPoint point = Factory.makeJP(launchPackFailPart, null, null,
                    new Object[]{packName, Conversions.booleanObject(isFreeTry), reason});
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] state = {packName, Conversions.booleanObject(isFreeTry), reason, point};
            // Recording happens only through the closure's run, which calls
            // recordLaunchPackFailEventBody; nothing in this method records the event itself.
            intercept.around(new LaunchPackFailClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // Any Throwable from the interception, checked or not, is thrown on unchanged through
            // rethrow, so the method needs no throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * 启动子包失败事件的实际记录逻辑，经 IPC 拦截后执行
     */
    static final void recordLaunchPackFailEventBody(String packName, boolean isFreeTry, String reason, JoinPoint point) {
        // Unlike the play-duration body, this one adds no packageID and never asks PackManager for
        // the pack, so a failed launch of an unknown pack is still reported with its reason.
        if (TextUtils.isEmpty(packName)) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            Map<String, String> map = new HashMap<>(8);
            SharjahManager.setCommonExtras(map);
            map.put("reason", reason);
            map.put(UNLOCK_WAY, getUnlockWay(isFreeTry, packName));
            SharjahManager.getInstance().recordEvent("子包-子包-启动失败", map);
        });
    }

    /**
     * 子包游戏时长事件
     */
    @IPCAnnotation
    public static void recordPlayPackDurationEvent(String packName, boolean isFreeTry, long startTime) {
        try {
            // Same shape as recordLaunchPackFailEvent: startTime is boxed through
            // Conversions.longObject, and the state order is the one PlayPackDurationClosure.run
            // unpacks by index.
            JoinPoint point = Factory.makeJP(playPackDurationPart, null, null,
                    new Object[]{packName, Conversions.booleanObject(isFreeTry), Conversions.longObject(startTime)});
            IPCIntercept intercept = IPCIntercept.aspectOf();
            Object[] state = {packName, Conversions.booleanObject(isFreeTry), Conversions.longObject(startTime), point};
            intercept.around(new PlayPackDurationClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 子包游戏时长事件的实际记录逻辑，经 IPC 拦截后执行
     */
    static final void recordPlayPackDurationEventBody(String packName, boolean isFreeTry, long startTime, JoinPoint point) {
        if (TextUtils.isEmpty(packName)) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            // Sessions of a pack PackManager does not know are dropped without an event.
            PackInfo packInfo = PackManager.getInstance().getPackInfo(packName);
            if (packInfo == null) {
                return;
            }
            Map<String, String> map = new HashMap<>(8);
            SharjahManager.setCommonExtras(map);
            map.put("packageID", packInfo.getId());
            map.put(UNLOCK_WAY, getUnlockWay(isFreeTry, packName));
            // Duration is measured when the task runs, from the caller's startTime; a start of
            // 10000 read at 70000 gives 60000. A null array is passed where the download events
            // pass their source array.
            long duration = System.currentTimeMillis() - startTime;
            SharjahManager.getInstance().recordEventWidthTime("子包-子包-使用时长", null, startTime, duration, map);
        });
    }

    // endregion

    // region 子包点击事件相关(商店、充值页面、商品点击、完成购买)

    /**
     * 付费-点击商品
     */
    public static void recordSubClickEvent(String productId, String source) {
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        // Set on the calling thread before the task is handed over, so a later
        // recordSubSuccessEvent can see it even if this click's task has not run yet; an empty
        // productId returns earlier and leaves purchaseFrom unchanged.
        purchaseFrom = source;
        ThreadManager.getInstance().run(() -> {
            Map<String, String> map = new HashMap<>(8);
            SharjahManager.setCommonExtras(map);
            map.put("purchaseID", productId);
            map.put("pageID", source);
            SharjahManager.getInstance().recordEvent("付费-点击商品", map);
        });
    }

    /**
     * 付费-完成购买
     */
    public static void recordSubSuccessEvent(String productId, String source) {
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            Map<String, String> map = new HashMap<>(8);
            SharjahManager.setCommonExtras(map);
            map.put("purchaseID", productId);
            // An empty source falls back to purchaseFrom as read when the task runs, that is the
            // source of the latest recordSubClickEvent, or null if no click has come yet.
            map.put("pageID", TextUtils.isEmpty(source) ? purchaseFrom : source);
            SharjahManager.getInstance().recordEvent("付费-完成购买", map);
        });
    }

    // endregion

    // region 子包弹框相关(展示、点击)

    /**
     * 付费-商城页面-商品详情页面曝光
     */
    public static void recordSubsDetailExploreEvent(String[] pageID, String productId) {
        // Only productId is checked; pageID is passed to recordEvent as given, null included.
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            Map<String, String> map = new HashMap<>(8);
            SharjahManager.setCommonExtras(map);
            map.put("purchaseID", productId);
            SharjahManager.getInstance().recordEvent("付费-商城页面-商品详情页面曝光", pageID, map);
        });
    }

    /**
     * 付费-商城页面-页面曝光
     */
    public static void recordSubsExploreEvent(String source, String sourceContentID) {
        // Besides dropping the event, these checks keep a null source away from the String switch
        // below, which would throw on null.
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(sourceContentID)) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            Map<String, String> map = new HashMap<>(8);
            SharjahManager.setCommonExtras(map);
            PackInfo packInfo = PackManager.getInstance().getPackInfo(sourceContentID);
            // A sourceContentID that names a known pack is replaced by that pack's id; any other
            // value is recorded as it came in.
            map.put("sourceContentID", packInfo != null ? packInfo.getId() : sourceContentID);
            String sourceStr = "子包进入";
            // Only the three listed sources are kept as they are; any other, for example "Search",
            // is reported as "子包进入".
            switch (source) {
                case "Banner入口", "商店入口", "首页试玩弹窗" -> sourceStr = source;
            }
            SharjahManager.getInstance().recordEvent("付费-商城页面-页面曝光", new String[]{sourceStr}, map);
        });
    }

    /**
     * 试玩-弹窗展示
     */
    public static void recordTryDialogExploreEvent(String packName) {
        if (TextUtils.isEmpty(packName)) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            // This and the trial events below are dropped when the pack is unknown, and record the
            // pack's id rather than its name.
            PackInfo packInfo = PackManager.getInstance().getPackInfo(packName);
            if (packInfo == null) {
                return;
            }
            Map<String, String> map = new HashMap<>(8);
            SharjahManager.setCommonExtras(map);
            map.put("packageID", packInfo.getId());
            SharjahManager.getInstance().recordEvent("试玩-弹窗展示", map);
        });
    }

    /**
     * 试玩-弹窗点击
     */
    public static void recordTryDialogClickEvent(String packName, String buttonType) {
        if (TextUtils.isEmpty(packName)) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            PackInfo packInfo = PackManager.getInstance().getPackInfo(packName);
            if (packInfo == null) {
                return;
            }
            Map<String, String> map = new HashMap<>(8);
            SharjahManager.setCommonExtras(map);
            map.put("packageID", packInfo.getId());
            // buttonType is stored as given, null included.
            map.put("button", buttonType);
            SharjahManager.getInstance().recordEvent("试玩-弹窗点击", map);
        });
    }

    /**
     * 试玩结束弹窗展示
     */
    public static void recordTryDoneDialogExploreEvent(String packName) {
        if (TextUtils.isEmpty(packName)) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            PackInfo packInfo = PackManager.getInstance().getPackInfo(packName);
            if (packInfo == null) {
                return;
            }
            Map<String, String> map = new HashMap<>(8);
            SharjahManager.setCommonExtras(map);
            map.put("packageID", packInfo.getId());
            SharjahManager.getInstance().recordEvent("试玩-试玩结束弹窗展示", map);
        });
    }

    /**
     * 试玩结束弹窗点击
     */
    public static void recordTryDoneDialogClickEvent(String packName, String buttonType) {
        if (TextUtils.isEmpty(packName)) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            PackInfo packInfo = PackManager.getInstance().getPackInfo(packName);
            if (packInfo == null) {
                return;
            }
            Map<String, String> map = new HashMap<>(8);
            SharjahManager.setCommonExtras(map);
            map.put("packageID", packInfo.getId());
            map.put("button", buttonType);
            SharjahManager.getInstance().recordEvent("试玩-试玩结束弹窗点击", map);
        });
    }

    /**
     * 试玩成功事件
     */
    public static void recordTrySuccessEvent(String packName) {
        if (TextUtils.isEmpty(packName)) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            PackInfo packInfo = PackManager.getInstance().getPackInfo(packName);
            if (packInfo == null) {
                return;
            }
            Map<String, String> map = new HashMap<>(8);
            SharjahManager.setCommonExtras(map);
            map.put("packageID", packInfo.getId());
            SharjahManager.getInstance().recordEvent("试玩-试玩成功", map);
        });
    }

    /**
     * 试玩失败事件
     */
    public static void recordTryFailEvent(String packName, String reason) {
        if (TextUtils.isEmpty(packName)) {
            return;
        }
        ThreadManager.getInstance().run(() -> {
            PackInfo packInfo = PackManager.getInstance().getPackInfo(packName);
            if (packInfo == null) {
                return;
            }
            Map<String, String> map = new HashMap<>(8);
            SharjahManager.setCommonExtras(map);
            map.put("packageID", packInfo.getId());
            // reason is stored as given, null included.
            map.put("reason", reason);
            SharjahManager.getInstance().recordEvent("试玩-试玩失败", map);
        });
    }

    // endregion

    // region 其它方法

    public static String getUnlockWay(boolean isFreeTry, String packName) {
        // A free try wins over every city rule; otherwise a pack with no building entry in
        // CityDataManager gives "未知".
        if (isFreeTry) {
            return "试玩解锁";
        } else {
            CityElement cityElement = CityDataManager.getInstance().getPackBuildingItem(packName);
            if (cityElement != null) {
                // getUnlockWay(String) repeats the building lookup and then resolves the
                // building's city.
                return getUnlockWay(packName);
            } else {
                return "未知";
            }
        }
    }

    public static String getUnlockWay(String packName) {
        CityElement cityElement = CityDataManager.getInstance().getPackBuildingItem(packName);
        if (cityElement != null) {
            String cityType = cityElement.getCityType();
            // The building's city type selects the CityItem whose flags decide the answer.
            CityItem cityItem = CityDataManager.getInstance().getCityItem(cityType);
            return getUnlockWay(cityItem);
        } else {
            return "未知";
        }
    }

    public static String getUnlockWay(CityItem cityItem) {
        // Checks run in order and the first match wins: a default city gives "免费" even with the
        // global unlock switch on, the switch beats a purchase, and a purchase beats a
        // limited-time free trial; cityItem must be non-null.
        if (cityItem.isDefault()) {
            return "免费";
        } else if (AppGlobal.commonConfig.mUnLockAllGame) {
            return "开关解锁";
        } else if (cityItem.isCityPurchased()) {
            return "内购解锁";
        } else if (LimitedTimeFreeTrialHelper.isFreeTrialCity(cityItem.getCityType())) {
            return "限时免费";
        } else {
            return "未知";
        }
    }

    /**
     * 将受检异常原样抛出，无需声明
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time and thrown leaves
        // as it came; at each call T is inferred as RuntimeException, so callers need no throws
        // clause. The RuntimeException return type only lets callers write throw rethrow(t) so the
        // compiler sees the branch end; the method never returns normally.
        throw (T) thrown;
    }

    // endregion
}
