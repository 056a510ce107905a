package com.jalnoren.plugin.parentcenter.base

/** The parent center pages' presenter base, under the name the newer pages use. */
typealias BasePresenter2<T> = BasePresenter<T>
