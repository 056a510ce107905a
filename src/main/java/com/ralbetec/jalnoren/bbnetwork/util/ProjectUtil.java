/*
 * Holds project settings in static fields shared across the process, filled either by the setters
 * or, for app id, product id, project id, channel and secured server key, lazily from
 * AndroidManifest meta-data on the first read. Each such getter checks its field for an unset
 * value (empty string or zero), looks up the meta-data name from a string resource using
 * BBHelper's application context, and caches what ProjectHelper.loadMetaData returns. The business
 * secret key falls back to ProjectHelper instead. Platform and extra headers have no fallback. A
 * setter called at any time overwrites the cached value.
 */
package com.ralbetec.jalnoren.bbnetwork.util;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.bbnetwork.R;
import com.ralbetec.jalnoren.network.util.ProjectHelper;

import java.util.Map;

/**
 * 存储项目元数据的工具类,使用前请先使用对应的setXX,不设置的话从AndroidManifest.xml获取
 */
public class ProjectUtil {
    /**
     * Stored and returned as the same map reference that was passed in, so later changes to that
     * map show through getExtraHeaders.
     */
    private static Map<String, String> mExtraHeaders;
    private static String mAppId;
    private static int mProductId;
    private static int mProjectId;
    private static String mChannel;
    private static String mPlatForm;
    private static String mSecuredServerKey;
    private static String mBusinessSecretKey;

    public static void setAppId(String appId) {
        mAppId = appId;
    }

    public static String getAppId() {
        if (TextUtils.isEmpty(mAppId)) {
            Context context = BBHelper.getAppContext();
            // Without an application context the field stays unset and is returned as is, and the
            // next call tries again.
            if (context != null) {
                // A non-empty result is cached, so the manifest is read at most once unless the
                // value comes back empty.
                mAppId = String.valueOf(ProjectHelper.loadMetaData(context, context.getString(R.string.bb_network_meta_data_app_id)));
            }
        }
        return mAppId;
    }

    public static void setProductId(int productId) {
        mProductId = productId;
    }

    public static int getProductId() {
        // Zero means unset here, so setProductId(0) cannot pin the value at 0: the next read goes
        // to the manifest.
        if (mProductId == 0) {
            Context context = BBHelper.getAppContext();
            if (context != null) {
                // If the meta-data text is not a decimal integer, for example "12a", parseInt
                // throws NumberFormatException to the caller and the field stays 0.
                mProductId = Integer.parseInt(String.valueOf(ProjectHelper.loadMetaData(context, context.getString(R.string.bb_network_meta_data_product_id))));
            }
        }
        return mProductId;
    }


    public static void setProjectId(int projectId) {
        mProjectId = projectId;
    }

    public static int getProjectId() {
        // Same zero-as-unset rule and parse behaviour as getProductId.
        if (mProjectId == 0) {
            Context context = BBHelper.getAppContext();
            if (context != null) {
                mProjectId = Integer.parseInt(String.valueOf(ProjectHelper.loadMetaData(context, context.getString(R.string.bb_network_meta_data_project_id))));
            }
        }
        return mProjectId;
    }


    public static void setChannel(String channel) {
        mChannel = channel;
    }

    public static String getChannel() {
        if (TextUtils.isEmpty(mChannel)) {
            Context context = BBHelper.getAppContext();
            if (context != null) {
                mChannel = String.valueOf(ProjectHelper.loadMetaData(context, context.getString(R.string.bb_network_meta_data_channel)));
            }
        }
        return mChannel;
    }

    public static void setPlatForm(String platForm) {
        mPlatForm = platForm;
    }

    /**
     * No manifest fallback: this returns null until setPlatForm is called.
     */
    public static String getPlatform() {
        return mPlatForm;
    }

    public static void setExtraHeaders(Map<String, String> extraHeaders) {
        mExtraHeaders = extraHeaders;
    }

    public static Map<String, String> getExtraHeaders() {
        return mExtraHeaders;
    }

    public static void setSecuredServerKey(String securedServerKey) {
        mSecuredServerKey = securedServerKey;
    }

    public static void setBusinessSecretKey(String businessSecretKey) {
        mBusinessSecretKey = businessSecretKey;
    }

    public static String getSecuredServerKey() {
        if (TextUtils.isEmpty(mSecuredServerKey)) {
            Context context = BBHelper.getAppContext();
            if (context != null) {
                // StringUtils reads this key on every encrypt and decrypt call, so the first of
                // those calls triggers this lookup.
                mSecuredServerKey = String.valueOf(ProjectHelper.loadMetaData(context, context.getString(R.string.bb_network_meta_data_secured_server_key)));
            }
        }
        return mSecuredServerKey;
    }

    public static String getBusinessSecretKey() {
        if (TextUtils.isEmpty(mBusinessSecretKey)) {
            // Unlike the other getters this needs no context check, and an empty result is fetched
            // again on the next call.
            mBusinessSecretKey = ProjectHelper.getBusinessSecretKey();
        }
        return mBusinessSecretKey;
    }
}
