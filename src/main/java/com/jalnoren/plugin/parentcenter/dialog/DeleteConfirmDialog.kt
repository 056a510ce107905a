package com.jalnoren.plugin.parentcenter.dialog

/** The delete-confirm prompt of the storage pages: DownloadManagerDialog under the name its callers use. */
typealias DeleteConfirmDialog = DownloadManagerDialog
