/*
 * Static setup calls for the host app: init stores the channel and debug flag in BBCocos2dxHelper,
 * then registers the shared BBCocos2dxModule as "SDK_Cocos2dx" and in place of "SDK_Engine".
 * initCocos2dx should follow init, because it writes the stored channel to native code.
 */
package com.ralbetec.jalnoren.cocos2dx;

import android.text.TextUtils;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.jalnoren.engine.GameSpUtil;

public class BBCocos2dxConfig {

    /**
     * 应用启动时初始化   开放接口如果开发者要修改，需标注在文档注释中
     *
     * @param channel 传当前游戏的渠道，方便计算商业数据
     */
    public static void init(String channel) {
        init(channel, false);
    }

    /**
     * 应用启动时初始化   开放接口如果开发者要修改，需标注在文档注释中
     *
     * @param channel 传当前游戏的渠道，方便计算商业数据
     * @param isDebug 是否用于调试
     */
    public static void init(String channel, boolean isDebug) {
        BBCocos2dxHelper.init(channel, isDebug);
        try {
            // Both calls share one try, so if the first throws ModuleExistException the
            // replacement is skipped and the error is only printed.
            BBModuleManager.addModule("SDK_Cocos2dx", BBCocos2dxModule.getInstance());//自定义引擎注册
            BBModuleManager.replaceModule("SDK_Engine", BBCocos2dxModule.getInstance());//替换公共引擎模块
        } catch (ModuleExistException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注意保证时机为：Cocos2dxActivity的onCreate生命周期之前
     * 设置Cocos2dx.so的路径，通常使用Cocos2dx引擎的游戏需要调用使用，
     * 如果由于特殊需求需要使用非默认的so路径可使用此方法设置
     *
     * @param path 期望的本地so存放路径
     */
    public static void setCocos2dxSoPath(String path) {
        BBCocos2dxHelper.setSoPath(path);
    }

    /**
     * 设置默认的用于存储的sp文件名称，注意保证时机为：Cocos2dxActivity的onCreate生命周期之前
     *
     * @param spFileName
     */
    public static void setSpFileName(String spFileName) {
        // Null or empty names are ignored, and GameSpUtil keeps its current file.
        if (!TextUtils.isEmpty(spFileName)) {
            GameSpUtil.setSp(spFileName);
        }
    }

    /**
     * 初始化引擎
     */
    public static void initCocos2dx() {
        BBCocos2dxHelper.initSDK();
    }

    /**
     * 运行过程中修改渠道号，通常在初始化时通过 {@link #init(String)}或{@link #init(String,boolean)}设置渠道
     *
     * @param channel
     */
    public static void setChannel(String channel) {
        // Only updates the stored value; a channel that initCocos2dx has already written natively
        // is not rewritten.
        BBCocos2dxHelper.setChannel(channel);
    }

    /**
     * 运行过程中重新设置标识是否debug版本
     *
     * @param isDebug
     */
    public static void setDebug(boolean isDebug) {
        BBCocos2dxHelper.setDebug(isDebug);
    }

}
