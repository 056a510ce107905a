package com.jalnoren.plugin.parentcenter.interfaces.view

/** A parent center page as its presenter sees it. */
interface ParentCenterView
