/*
 * Empty marker interface that view contracts such as DownloadManagerView extend.
 */
package com.jalnoren.plugin.parentcenter.interfaces.view;

public interface BaseView {
}
