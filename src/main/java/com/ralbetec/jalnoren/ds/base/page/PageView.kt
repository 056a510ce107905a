package com.ralbetec.jalnoren.ds.base.page

import com.ralbetec.jalnoren.ds.base.base.BasePage

/**
 * A page that brings its own view.
 */
abstract class PageView : BasePage()
