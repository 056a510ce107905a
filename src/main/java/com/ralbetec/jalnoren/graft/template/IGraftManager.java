package com.ralbetec.jalnoren.graft.template;

import android.app.Activity;
import android.app.Application;
import android.widget.RelativeLayout;

import java.util.Map;

/**
 * 融合入口
 */

public interface IGraftManager {

    /**
     * 刷新 VIP 状态
     */
    void refreshVipState();

    /**
     * 获融合APP的是否是VIP的标记
     *
     * @return
     */
    boolean isVip();

    /**
     * 登录
     */
    void login();

    /**
     * 获取融合APP通用信息
     *
     * @return
     */
    GraftAppInfo getAppInfo();

    /**
     * 获取融合APP请求通用Header
     *
     * @return
     */
    Map<String, String> getHeader();

    /**
     * 获取登录状态
     *
     * @return
     */
    boolean isLogin();

    /**
     * BBGraftManager's default returns false, as it does for every boolean query here.
     */
    boolean isSubscriber();

    /**
     * 卸载服务
     *
     * @param productName
     */
    void unInstall(String productName);


    /**
     * 跳转到会员中心
     *
     * @return
     */
    boolean toMemberCenter(String toast, Map<String, String> params);

    /**
     * 是否是debug环境
     *
     * @return
     */
    boolean isDebugApp();

    /**
     * The default implementation returns false and shows nothing.
     */
    boolean showMainPageLoadingView(Activity activity);

    /**
     * The default implementation adds nothing to parentView.
     */
    void addViewToMainPage(String productName, RelativeLayout parentView);

    /**是否正确的进程
     *
     * @param processName 进程名，为null时，根据占位符，直接判断当前是否该进程
     * @return
     */
    boolean isAvailableProcess(String processName);

    /**
     *  是否是融合所在的主进程
     * @return
     */
    boolean isMainProcess(String processName);

    /**
     * 获取对应的 productManager
     *
     * @param typeName
     * @return
     */
    IGraftProductManager getProductManager(String typeName);


    /**
     * IMG对应的插件是否下载完成
     *
     * @param typeName
     * @return true 表示对应的插件已经下载完成
     */
    boolean enable(String typeName);

    /**
     * 整个融合有一个类型下载完成都返回true
     *
     * @return
     */
    boolean enable();

    /**
     * The default implementation returns 0.
     */
    long getTotalSize(String productName);


    /**
     * 此App 融合的初始化
     *
     * @param application
     */
    void onApplicationCreate(Application application);

    /**
     * 直接退出整个App
     */
    void exit();


    /**
     * 是否需要开启智能流量服务
     * @return
     */
    boolean needTrafficAccessVerify();

    /**
     * 申请智能流量
     */
    void requireTrafficAccessVerify(Activity activity, IGraftCommonCallback<Boolean> callback);
}
