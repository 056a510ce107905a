/*
 * Plain public fields describing the host app: product and project ids, package name and version.
 */
package com.ralbetec.jalnoren.graft.template;

/**
 * 嫁接宿主应用的信息
 */
public class GraftAppInfo {
    public int productId;
    public int projectId;
    public String packageName;
    public int versionCode;
    public String versionName;
}
