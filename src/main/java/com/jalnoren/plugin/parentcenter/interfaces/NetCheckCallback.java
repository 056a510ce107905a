package com.jalnoren.plugin.parentcenter.interfaces;

/**
 * Description :   上传网络数据回调
 */
public interface NetCheckCallback {
    /**
     * 上传成功\提交成功
     */
    void onSuccess();

    /**
     * 上传网络检测的文件或提交数据出错都是同一个错误
     */
    void onError();
}
