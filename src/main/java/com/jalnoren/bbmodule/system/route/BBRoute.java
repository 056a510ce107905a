package com.jalnoren.bbmodule.system.route;

import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

/**
 * 路由跳转入口,外部调用路由跳转直接实例化该类
 */
public class BBRoute {
    private BBRouteRequest routeResponse;
    private String platform;

    public BBRoute(String platform) {
        this.platform = platform;
    }

    public BBRoute link(String rule) {
        LogUtil.e("===route===", "访问协议:" + rule);
        routeResponse = new BBRouteRequest(rule.trim());
        routeResponse.platform = this.platform;
        return this;
    }

    public String go() {
        String result;
        try {
            result = new Gson().toJson(routeResponse.execRequest());
        } catch (Exception e) {
            // Any exception yields the serialized final response, including the null request left
            // when go runs before link.
            result = new Gson().toJson(BBRouteConstant.getRequestFinal());
            e.printStackTrace();
        }
        LogUtil.e("===route===", "返回结果:" + result);
        return result;
    }
}
