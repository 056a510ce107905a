/*
 * Binds any item by passing it straight to BaseViewHolder.bindData, with no view changes of its
 * own.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.page

import android.view.ViewGroup

import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class PageViewViewHolder(parent: ViewGroup) : BaseViewHolder(parent) {
    override fun bindData(data: Any?) {
        super<BaseViewHolder>.bindData(data)
    }
}
