package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

//封装的键值显示组件
open class WidgetPair(var name: String?, var describe: String?) : BaseWidget()
