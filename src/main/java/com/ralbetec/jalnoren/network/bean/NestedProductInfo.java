/*
 * Plain holder for the identity strings of a nested product. build fills one in a single call, and
 * ProjectHelper keeps one instance in a static field.
 */
package com.ralbetec.jalnoren.network.bean;

/**
 * Identity of a game that runs inside the app, sent alongside the app's own.
 */
public class NestedProductInfo {
    public String productID;
    public String appKey;
    public String appSecret;
    public String projectID;
    public String chID;
    public String chCode;
    public String verID;
    public String verCode;
    public String packageName;

    /**
     * Copies each argument into the field of the same position with no checks, so null or empty
     * values are stored as given.
     */
    public static NestedProductInfo build(String productID, String appKey, String appSecret, String projectID,
                                          String chID, String chCode, String verID, String verCode, String packageName) {
        NestedProductInfo info = new NestedProductInfo();
        info.productID = productID;
        info.appKey = appKey;
        info.appSecret = appSecret;
        info.projectID = projectID;
        info.chID = chID;
        info.chCode = chCode;
        info.verID = verID;
        info.verCode = verCode;
        info.packageName = packageName;
        return info;
    }
}
