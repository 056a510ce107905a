package com.jalnoren.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 拉起微信小程序
 */
public class MiniProgramUtils {
    private MiniProgramUtils() {
    }

    /**
     * @param miniProgramType 0 正式版，1 开发版，2 体验版
     * @param appId           本应用在微信开放平台的 AppID
     * @param userName        小程序原始 ID
     * @param path            小程序页面路径
     */
    public static void openMiniProgram(Context context, int miniProgramType, String appId, String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = miniProgramType;
        api.sendReq(req);
    }
}
