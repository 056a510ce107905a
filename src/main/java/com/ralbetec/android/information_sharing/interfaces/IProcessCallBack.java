package com.ralbetec.android.information_sharing.interfaces;

/**
 * 信息共享读写回调
 */
public interface IProcessCallBack {
    /**
     * @param fetchStatus    是否取到有效数据
     * @param dataFromSdcard 数据是否来自公共目录文件
     * @param packageName    数据来源应用包名
     * @param info           读到的原始（加密）数据
     * @param srcInfo        解密后的数据
     * @param errInfo        错误信息
     */
    void fetchInfo(boolean fetchStatus, boolean dataFromSdcard, String packageName, String info, String srcInfo, String errInfo);

    /**
     * @param info 将要保存的数据
     */
    void saveInfo(String info);
}
