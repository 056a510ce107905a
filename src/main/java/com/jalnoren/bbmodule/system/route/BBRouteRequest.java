package com.jalnoren.bbmodule.system.route;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 路由跳转请求类
 */
public class BBRouteRequest {
    public BBRouteResponse bbRouteResponse; // 路由跳转返回类
    public String url;                      // 完整的url
    public String classify = "";            // 分类
    public String interfaceName = "";       // 接口名称
    public JSONObject parameJsonObject;     // 参数对象
    public String parameSrcString = "";     // 参数原始串
    public String platform;                 // 平台

    public BBRouteRequest(String url) {
        this.url = url;
        analysisParam();
    }

    // 执行Router请求
    public BBRouteResponse execRequest() {
        // A preset or earlier response is returned as is, so routing is skipped.
        if (bbRouteResponse != null) {
            return bbRouteResponse;
        }
        try {
            BBRouteTableManger.get().doRoute(this);
        } catch (Exception e) {
            e.printStackTrace();
            bbRouteResponse = BBRouteConstant.getRequestFinal();
        }
        return bbRouteResponse;
    }

    // 转发路由
    public void forward(String rule) {
        if (rule.indexOf("?") == -1 && !TextUtils.isEmpty(parameSrcString)) {
            rule += "?" + parameSrcString;
        }
        LogUtil.e("===route===", "转发协议链接:" + rule);
        // A fresh BBRoute with the same platform runs the target. Its JSON is parsed back into a
        // BBRouteResponse, and an empty answer becomes the final response.
        String routeResult = new BBRoute(platform).link(rule).go();
        if (TextUtils.isEmpty(routeResult)) {
            bbRouteResponse = BBRouteConstant.getRequestFinal();
            return;
        }
        bbRouteResponse = new Gson().fromJson(routeResult, BBRouteResponse.class);
    }

    // 解析参数
    private void analysisParam() {
        /**
         * 判断url是否为空
         */
        if (TextUtils.isEmpty(url)) {
            bbRouteResponse = BBRouteConstant.getRequestFormatError();
            return;
        }
        /**
         * 判断url前缀
         */
        String JALNOREN_URL_PREFIX = "jalnoren://";
        if (!url.startsWith(JALNOREN_URL_PREFIX)) {
            bbRouteResponse = BBRouteConstant.getRequestFormatError();
            return;
        }
        String urlWithoutPrefix = url.replaceFirst(JALNOREN_URL_PREFIX, "");
        /**
         * 判断是否包含参数
         */
        String[] paramStringArrays = urlWithoutPrefix.split("[?]");
        // Length 0 only happens when the rest is nothing but "?" characters, because split drops
        // trailing empty strings; e.g. "??" gives no elements.
        if (paramStringArrays.length == 0) {
            bbRouteResponse = BBRouteConstant.getRequestFormatError();
            return;
        }
        /**
         * 判断路由地址否为空, 并且判断是否由分类和接口名组成
         */
        if (TextUtils.isEmpty(paramStringArrays[0])) {
            bbRouteResponse = BBRouteConstant.getRequestFormatError();
            return;
        }
        String[] classifyArrays = paramStringArrays[0].split("[/]");
        // Exactly two segments are required, so "apk/a/b" and "apk/" are rejected. "/a" passes
        // with an empty classify, which BBRouteTableManger then rejects.
        if (classifyArrays.length != 2) {
            bbRouteResponse = BBRouteConstant.getRequestFormatError();
            return;
        }
        classify = classifyArrays[0].trim();
        interfaceName = classifyArrays[1].trim();
        LogUtil.e("===route===", "接口类别:" + classify);
        LogUtil.e("===route===", "接口名称:" + interfaceName);
        /**
         * 解析参数
         */
        try {
            // The parameter text is found by removing the route part rather than taken from the
            // split, so a "?" inside the JSON is kept.
            String paramStringSrc = urlWithoutPrefix.replaceFirst(paramStringArrays[0], "");
            if (TextUtils.isEmpty(paramStringSrc) || paramStringSrc.length() <= 1) {
                parameJsonObject = new JSONObject("{}");
            } else {
                if (paramStringSrc.startsWith("?")) {
                    paramStringSrc = paramStringSrc.substring(1);
                }
                this.parameSrcString = paramStringSrc;
                LogUtil.e("===route===", "参数原始串:" + parameSrcString);
                // The parameters must be a JSON object; any parse error falls into the catch and
                // presets the parameter error.
                parameJsonObject = new JSONObject(paramStringSrc);
                deleteJsonKeyBlank();
            }
        } catch (Exception e) {
            e.printStackTrace();
            bbRouteResponse = BBRouteConstant.getRequestParamError();
        }
    }

    /**
     * 去除参数键首尾的空格
     */
    private void deleteJsonKeyBlank() {
        try {

            // Keys are gathered first and renamed afterwards, so the key iterator is not used
            // while the object changes.
            List<String> removeKeys = new ArrayList<>();
            Iterator it = parameJsonObject.keys();
            String key;
            while (it.hasNext()) {
                key = (String) it.next();
                if (key.length() != key.trim().length()) {
                    removeKeys.add(key);
                }
            }
            for (String k : removeKeys) {
                // The value is copied under the trimmed key before the old key is removed; e.g. "
                // a " becomes "a", and an existing "a" is overwritten.
                parameJsonObject.put(k.trim(), parameJsonObject.get(k));
                parameJsonObject.remove(k);
            }
            if (removeKeys.size() != 0) {
                LogUtil.e("===route===", "参数键存在空格，已为您自动修复!" + "修复后参数串：" + parameJsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
