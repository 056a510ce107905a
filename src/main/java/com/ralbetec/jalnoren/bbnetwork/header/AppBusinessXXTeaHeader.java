/*
 * Supplies the product ID, keys and AES encryption type that the base header class uses, adds the
 * required app headers to header maps, and prepares WebData for web pages. initWebData merges the
 * base and caller headers and encrypts them into ClientHeaderInfo. It then lets the inherited
 * appendedParamsRequest build the request and writes the resulting URL and a flat header map back
 * into the WebData. One shared instance serves all callers, including the aspect that calls
 * headerInject.
 */
package com.ralbetec.jalnoren.bbnetwork.header;

import android.text.TextUtils;

import com.ralbetec.android.base.util.LanguageUtil;
import com.ralbetec.jalnoren.bbnetwork.WebData;
import com.ralbetec.jalnoren.bbnetwork.util.NetLog;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkUtil;
import com.ralbetec.jalnoren.bbnetwork.util.ProjectUtil;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.IHeaderInject;
import com.ralbetec.jalnoren.network.encrypt.EncryptTypeEnum;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.EncryptHelper;
import com.ralbetec.jalnoren.network.util.Header;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * Description：事业部项目使用的XXTea请求
 *
 */
public class AppBusinessXXTeaHeader extends BaseHeader implements IHeaderInject {
    private static final String CH_CODE = "AppCHCode";
    private static final String APP_ID = "AppID";
    private static final String PLATFORM = "AppPlatForm";
    /**
     * Eagerly created singleton returned by getInstance; the aspect injects headers through this
     * same object.
     */
    private static final AppBusinessXXTeaHeader INSTANCE = new AppBusinessXXTeaHeader();

    public static AppBusinessXXTeaHeader getInstance() {
        return INSTANCE;
    }


    @Override
    public String getProductID() {
        return String.valueOf(ProjectUtil.getProductId());
    }


    @Override
    public String getSecretKey() {
        return ProjectUtil.getBusinessSecretKey();
    }

    @Override
    public String getXXteaKey() {
        return ProjectUtil.getSecuredServerKey();
    }

    @Override
    public EncryptTypeEnum getEncryptType() {
        return EncryptTypeEnum.AES;
    }

    /**
     * EncryptType here reports this class's own type (AES). A missing ProductID becomes the text
     * "null" through String.valueOf, while a missing ClientHeaderInfo is stored as a null value.
     */
    public Map<String, String> getWebHeaderMap() {
        Map<String, String> webMergeHeaderMap = getWebMergeHeaderMap();
        Map<String, String> webHeaderMap = new HashMap<>(4);
        webHeaderMap.put("EncryptType", String.valueOf(getEncryptType().type()));
        webHeaderMap.put("ClientHeaderInfo", webMergeHeaderMap.get("ClientHeaderInfo"));
        webHeaderMap.put("ProductID", String.valueOf(webMergeHeaderMap.get("ProductID")));
        return webHeaderMap;
    }

    /**
     * 初始化Web的WebData
     *
     * @param webData
     */
    public void initWebData(WebData webData) {
        Request.Builder builder = new Request.Builder().url(webData.getUrl());
        //当前BaseHeaderInfo基础部分的Map
        Map<String, String> headerMap = getMergeHeaderMap();
        //用户自定义的部分
        if (webData.getHeaders() != null) {
            // Caller headers are added after the base map, so a caller key replaces a base entry
            // with the same name.
            headerMap.putAll(webData.getHeaders());
        }
        //组装成String
        String headerString = Header.mapToString(false, headerMap, true);
        // The plain header string is logged before it is encrypted.
        NetLog.i("header = " + headerString);
        //按BBNetwork当前的加密方式加密
        String clientHeaderInfo = EncryptHelper.encryptWith(
                BBNetwork.getInstance().getEncryptTypeEnum(), getXXteaKey(), headerString);
        // An empty encryption result leaves the request without ClientHeaderInfo instead of
        // sending an empty header.
        if (!TextUtils.isEmpty(clientHeaderInfo)) {
            builder.header("ClientHeaderInfo", clientHeaderInfo);
        }
        // The map is rebuilt from the built request rather than from headerMap. Caller entries
        // reach it only through the encrypted string or through whatever the built request
        // carries.
        Map<String, String> newHeaderMap = new HashMap<>(8);
        try {
            Request request = appendedParamsRequest(clientHeaderInfo, builder.build());
            webData.setUrl(request.url().toString());
            Headers headers = request.headers();
            Set<String> names = headers.names();
            for (String name : names) {
                // Blank names and values are dropped, so no empty header is handed back to the web
                // view.
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                String value = request.header(name);
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                newHeaderMap.put(name, value);
            }
        } catch (Throwable e) {
            // If building the request fails, the WebData URL stays as it was, and only the three
            // headers added below are set.
            e.printStackTrace();
        }
        //加入时区 Accept-TimeZone 和 Accept-Language
        newHeaderMap.put("Accept-TimeZone", NetworkUtil.getTimeZone());
        String acceptLanguage = LanguageUtil.getAcceptAppLanguage();
        if (!TextUtils.isEmpty(acceptLanguage)) {
            newHeaderMap.put("Accept-Language", acceptLanguage);
        }
        // These entries are added after the copied request headers, so they override any
        // same-named ones.
        newHeaderMap.put("Content-Type", "application/json");
        // Replaces the WebData header map as a whole.
        webData.setHeaders(newHeaderMap);
    }


    @Override
    public void headerInject(Map<String, String> headerMap) {
        // A null map is ignored, so the aspect can pass whatever argument it receives.
        if (headerMap == null) {
            return;
        }
        //以下三个必须要加
        headerMap.put(APP_ID,ProjectUtil.getAppId());
        headerMap.put(CH_CODE, ProjectUtil.getChannel());
        headerMap.put(PLATFORM, ProjectUtil.getPlatform());
        // 对外提供额外扩展参数的地方
        Map<String, String> extraHeaders = ProjectUtil.getExtraHeaders();
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            // Extra headers are added after the three required ones, so an extra entry with the
            // same key replaces it.
            headerMap.putAll(extraHeaders);
        }
        NetworkUtil.initClientHeaderInfo(headerMap);
    }


    @Override
    public void appendOrEditParam(Map<String, String> param) {
        //如果加token就填充到这里
    }
}
