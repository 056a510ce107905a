package com.ralbetec.jalnoren.packmanager.data;

/**
 * 服务端配置 matrix_PackManager_Hide 的一条：type 0 隐藏，1 禁止更新；versionCode<=0 不限版本
 */
public class DisablePackBean {
    public String packageIdent;
    public int type;
    public int versionCode;
}
