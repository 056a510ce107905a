package com.jalnoren.plugin.parentcenter.interfaces;

/**
 * Description :  日志上传回调
 */
public interface FileLogUploadCallback {

    /**
     * 日志上传成功的回调
     *
     * @param path 日志文件的地址
     */
    void onSuccess(String path);

    /**
     * 日志上传失败的回调
     */
    void onError();
}
