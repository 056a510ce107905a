/*
 * Header configuration for pack requests that leaves the request parameters untouched and takes
 * the product ID, secret key and XXTEA key from ProjectHelper's business settings.
 */
package com.ralbetec.jalnoren.packmanager.net;

import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.ProjectHelper;

import java.util.Map;

public class PackHeader extends BaseHeader {

    public static final String CLASS_NAME = "com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader";

    @Override
    public void appendOrEditParam(Map<String, String> param) {

    }

    @Override
    public String getProductID() {
        // The numeric business product ID is returned as a string.
        return String.valueOf(ProjectHelper.getBusinessProductID());
    }

    @Override
    public String getSecretKey() {
        return ProjectHelper.getBusinessSecretKey();
    }

    @Override
    public String getXXteaKey() {
        return ProjectHelper.getBusinessXxteaKey();
    }
}
