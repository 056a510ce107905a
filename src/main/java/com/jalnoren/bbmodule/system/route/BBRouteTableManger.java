/*
 * Holds the ordered list of route tables and sends each parsed request to them by classify. The
 * single instance is built eagerly and registers the built-in tables in a fixed order. Extension
 * tables are inserted at the front, so they are tried first and can take over a classify. Dispatch
 * stops at the first matching table that leaves a response on the request.
 */
package com.jalnoren.bbmodule.system.route;

import android.text.TextUtils;

import com.jalnoren.bbmodule.system.route.routetable.APKRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.AccountBouteTable;
import com.jalnoren.bbmodule.system.route.routetable.AdRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.AnalysisRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.BBRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.BaseRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.BuglyRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.BusinessRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.DownloadManagerTable;
import com.jalnoren.bbmodule.system.route.routetable.FileRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.HardwareRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.PushRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.UtilRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.VideoRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.WorldRouteTable;

import java.util.ArrayList;
import java.util.List;

public class BBRouteTableManger {
    /**
     * Created when the class loads, so the built-in tables exist before the first get().
     */
    private static BBRouteTableManger routeTableManger = new BBRouteTableManger();
    /**
     * A request's classify must equal one of these names exactly, case included, to reach the
     * table registered with it; some are public for use outside this class.
     */
    public static final String CLASSIFY_BUGLY = "bugly";
    public static final String CLASSIFY_WORLD = "world";
    public static final String CLASSIFY_VIDEO = "video";
    public static final String CLASSIFY_AD = "ad";
    private static final String CLASSIFY_BASE = "base";
    private static final String CLASSIFY_APK = "apk";
    private static final String CLASSIFY_BUSINESS = "business";
    private static final String CLASSIFY_HARDWARE = "hardware";
    private static final String CLASSIFY_PUSH = "push";
    private static final String CLASSIFY_FILE = "file";
    public static final String CLASSIFY_ANALYSUS = "analysis";
    private static final String CLASSIFY_UTIL = "util";
    private static final String CLASSIFY_SUPER_APP = "super_app";                   // 子包接口
    private static final String CLASSIFY_DOWNLOADMANAGER = "download";              // 下载相关接口分类
    private static final String CLASSIFY_ACCOUNT = "account";             // 账号接口分类

    private List<BBRouteTable>  routeTableList;

    private BBRouteTableManger() {
        routeTableList = new ArrayList<>();
        initRouteTable();
    }

    public static BBRouteTableManger get() {
        return routeTableManger;
    }

    /**
     * 初始化路由表
     */
    private void initRouteTable() {
        routeTableList.add(new BaseRouteTable(CLASSIFY_BASE));
        routeTableList.add(new APKRouteTable(CLASSIFY_APK));
        routeTableList.add(new AnalysisRouteTable(CLASSIFY_ANALYSUS));
        routeTableList.add(new BusinessRouteTable(CLASSIFY_BUSINESS));
        routeTableList.add(new FileRouteTable(CLASSIFY_FILE));
        routeTableList.add(new HardwareRouteTable(CLASSIFY_HARDWARE));
        routeTableList.add(new UtilRouteTable(CLASSIFY_UTIL));
        routeTableList.add(new PushRouteTable(CLASSIFY_PUSH));
        routeTableList.add(new DownloadManagerTable(CLASSIFY_DOWNLOADMANAGER));
        routeTableList.add(new WorldRouteTable(CLASSIFY_WORLD));
        routeTableList.add(new AccountBouteTable(CLASSIFY_ACCOUNT));
        routeTableList.add(new VideoRouteTable(CLASSIFY_VIDEO));
        routeTableList.add(new AdRouteTable(CLASSIFY_AD));
        routeTableList.add(new BuglyRouteTable(CLASSIFY_BUGLY));
    }

    /**
     * 添加扩展路由表
     */
    public void addExtendRouteTable(BBRouteTable routeTable) {
        // Index 0 puts the extension ahead of every table already in the list, earlier extensions
        // included, so the most recently added one is tried first.
        routeTableList.add(0, routeTable);
    }

    /**
     * 移除扩展路由表
     */
    public void removeExtendRouteTable(BBRouteTable routeTable) {
        // List.remove(Object) drops only the first element equal to routeTable and does nothing if
        // it is absent.
        routeTableList.remove(routeTable);
    }


    /**
     * 根据接口类型路由表及接口名称进行路由跳转
     */
    public void doRoute(BBRouteRequest request) {
        String classify = request.classify;                      // 接口分类
        // 检验分类是否为空
        if (TextUtils.isEmpty(classify)) {
            request.bbRouteResponse = BBRouteConstant.getRequestFormatError();
            return;
        }
        // Several tables may share a classify. Each match is tried in list order until one leaves
        // a non-null response, so an extension "apk" table that sets nothing for an interface lets
        // the built-in APK table handle it.
        for (BBRouteTable table : routeTableList) {
            if (classify.equals(table.classify)) {
                table.doRoute(request);
                if (request.bbRouteResponse != null) {
                    return;
                }
            }
        }
        // Reached when no table matched the classify, or every matching table left the response
        // null.
        request.bbRouteResponse = BBRouteConstant.getRequestUnfind();
    }
}
