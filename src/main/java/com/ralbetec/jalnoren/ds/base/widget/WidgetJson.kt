package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

//封装的JSON显示组件
open class WidgetJson(var name: String?, var json: String?) : BaseWidget()
