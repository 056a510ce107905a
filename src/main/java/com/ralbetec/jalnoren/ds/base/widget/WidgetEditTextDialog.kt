/*
 * Describes an input dialog as data: a title, an optional description, lists of text fields and
 * buttons. EditText keeps its text and offers an empty onTextChange hook, and each Button must
 * supply onClick.
 */
package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

/**
 * 输入框组件
 */
class WidgetEditTextDialog(var name:String,var describe:String?,var editTextList:MutableList<EditText>?,var buttonList:MutableList<Button>?):BaseWidget() {

    constructor(name:String,editTextList:MutableList<EditText>?,buttonList:MutableList<Button>?):this(name,null,editTextList,buttonList)

    open class EditText(var name:String){
        var text:String?=null
        open fun onTextChange(s:String?){

        }
    }

    abstract class Button(var name:String){
        abstract fun onClick()
    }
}
