/*
 * Extends DownloadListener with an onStepCompleted hook taking the task and its DownloadInfo; it
 * does nothing unless a subclass overrides it.
 */
package com.ralbetec.jalnoren.main.interfaces;

import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.template.BaseDownloadTask;
import com.ralbetec.jalnoren.download.template.DownloadListener;

public abstract class SerialDownloadListener extends DownloadListener {

    public void onStepCompleted(BaseDownloadTask task, DownloadInfo info) {

    }
}
