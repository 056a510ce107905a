/*
 * View contract that lets a presenter report an error message or show the list of packages.
 */
package com.jalnoren.plugin.parentcenter.interfaces.view;

import com.jalnoren.plugin.parentcenter.bean.SonPackageBean;

import java.util.List;

/**
 * 下载管理的接口view
 */
public interface DownloadManagerView extends BaseView {

    void showError(String msg);

    void showPackages(List<SonPackageBean> list);
}
