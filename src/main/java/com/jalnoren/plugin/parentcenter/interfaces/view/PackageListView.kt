package com.jalnoren.plugin.parentcenter.interfaces.view

/** The downloaded-packs page as DownloadManagerPresenter sees it: DownloadManagerView under the name the page uses. */
typealias PackageListView = DownloadManagerView
