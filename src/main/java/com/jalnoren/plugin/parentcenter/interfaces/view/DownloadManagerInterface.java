/*
 * Contract with a single start action that begins download management.
 */
package com.jalnoren.plugin.parentcenter.interfaces.view;

/**
 * 下载管理的接口
 */
public interface DownloadManagerInterface {

    void start();
}
