/*
 * Builds the headers for each request. getMergeHeaderMap collects product, version, package, OS
 * and timestamp entries. getHeaderStr turns them into sorted text with Header.mapToString,
 * encrypts it under the network-wide encrypt type with the getXXteaKey key, and sets the result as
 * ClientHeaderInfo. appendedParamsRequest then adds the subclass's query parameters and the
 * EncryptType, ProductID and Sign headers. getWebMergeHeaderMap returns the same entries and the
 * encrypted text as a map.
 */
package com.ralbetec.jalnoren.network.header;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.IHeaderInject;
import com.ralbetec.jalnoren.network.encrypt.EncryptTypeEnum;
import com.ralbetec.jalnoren.network.encrypt.MD5;
import com.ralbetec.jalnoren.network.util.DeviceHelper;
import com.ralbetec.jalnoren.network.util.EncryptHelper;
import com.ralbetec.jalnoren.network.util.Header;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A request header set: the client information is encrypted into ClientHeaderInfo, the
 * header's parameters are appended to the query.
 */
public abstract class BaseHeader {

    /**
     * Used both as the ProductID map entry and as the ProductID header; an empty value leaves that
     * header off.
     */
    public abstract String getProductID();

    /**
     * When this is null or empty, no Sign header is added.
     */
    public abstract String getSecretKey();

    /**
     * When this is null or empty, encryption gives null, so neither ClientHeaderInfo nor Sign is
     * set.
     */
    public abstract String getXXteaKey();

    /**
     * Adds or edits the query parameters appended to each request.
     */
    public abstract void appendOrEditParam(Map<String, String> params);

    /**
     * Read from BBNetwork.getInstance() on each call rather than stored here, so a change there
     * applies to later requests.
     */
    public EncryptTypeEnum getEncryptType() {
        return BBNetwork.getInstance().getEncryptTypeEnum();
    }

    /**
     * The entries of ClientHeaderInfo.
     */
    public Map<String, String> getMergeHeaderMap() {
        Map<String, String> map = new HashMap<>(16);
        map.put("ProductID", getProductID());
        // VerID holds the version code and VerCode the version name, as DeviceHelper returns them;
        // both are "" when unknown.
        map.put("VerID", DeviceHelper.getVerID());
        map.put("VerCode", DeviceHelper.getVerName());
        Context context = BBHelper.getAppContext();
        map.put("PackageName", context == null ? "" : context.getPackageName());
        map.put("OSVer", Build.VERSION.RELEASE);
        // The device model is included only while information shielding is off.
        if (!BBNetwork.getInstance().isShieldedInformationAcquisition()) {
            map.put("DeviceModel", Build.MODEL);
        }
        // Whole seconds since the epoch, worked out on each call; for example, 12345678 ms gives
        // "12345".
        map.put("Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // Injected entries are added after the built-ins, and aspect entries after those, so
        // either can overwrite a built-in such as Timestamp.
        if (this instanceof IHeaderInject) {
            ((IHeaderInject) this).headerInject(map);
        }
        appendHeadAspectMethod(map);
        return map;
    }

    /**
     * The entries of ClientHeaderInfo plus the encrypted header itself, for web pages.
     */
    public Map<String, String> getWebMergeHeaderMap() {
        Map<String, String> map = getMergeHeaderMap();
        // mapToString with skipEmpty true drops empty values, so an empty PackageName stays in the
        // returned map but not in the encrypted text.
        String clientHeaderInfo = EncryptHelper.encryptWith(getEncryptType(), getXXteaKey(),
                Header.mapToString(false, map, true));
        // With no key, encryptWith returns null and the map comes back without ClientHeaderInfo.
        if (!TextUtils.isEmpty(clientHeaderInfo)) {
            map.put("ClientHeaderInfo", clientHeaderInfo);
        }
        return map;
    }

    /**
     * Point where aspects add header entries (see AppBusinessXXTeaHeaderAspect).
     */
    public void appendHeadAspectMethod(Map<String, String> headerMap) {
    }

    /**
     * The request with ClientHeaderInfo set (when a key is known) and the parameters appended.
     */
    public Request getHeaderStr(Request request) throws IOException {
        // getMergeHeaderMap is called again here, so the Timestamp belongs to this request.
        String headerStr = EncryptHelper.encryptWith(getEncryptType(), getXXteaKey(),
                Header.mapToString(false, getMergeHeaderMap(), true));
        Request.Builder builder = request.newBuilder();
        if (!TextUtils.isEmpty(headerStr)) {
            builder.header("ClientHeaderInfo", headerStr);
        }
        // The encrypted text is passed on so that Sign is computed from exactly the value sent in
        // ClientHeaderInfo.
        return appendedParamsRequest(headerStr, builder.build());
    }

    protected Request appendedParamsRequest(String encryptedHeader, Request request) throws IOException {
        // Sends the type() number of the current encrypt type, for example 1 for AES.
        return appendedParamsRequest(encryptedHeader, getEncryptType().type(), request);
    }

    /**
     * Appends appendOrEditParam's parameters to the query and sets EncryptType, ProductID and,
     * when a secret key is known, Sign = md5(ClientHeaderInfo + secret key).
     */
    protected Request appendedParamsRequest(String encryptedHeader, int encryptType, Request request) throws IOException {
        Map<String, String> params = new HashMap<>(8);
        appendOrEditParam(params);
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with a null key or value are skipped; setQueryParameter replaces every
            // existing value of that name.
            if (entry.getKey() != null && entry.getValue() != null) {
                urlBuilder.setQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = request.newBuilder()
                .url(urlBuilder.build())
                .header("EncryptType", String.valueOf(encryptType));
        String productID = getProductID();
        if (!TextUtils.isEmpty(productID)) {
            builder.header("ProductID", productID);
        }
        String secretKey = getSecretKey();
        if (!TextUtils.isEmpty(secretKey) && !TextUtils.isEmpty(encryptedHeader)) {
            // For example, the header text "abc" and the secret "k" give md5("abck").
            builder.header("Sign", MD5.md5(encryptedHeader + secretKey));
        }
        return builder.build();
    }
}
