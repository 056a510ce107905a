/*
 * Unlocked counterpart of WidgetDownloadWindow built on BaseWindow. refreshList merges fresh data
 * with old entries no longer returned, flagged remove, and update pushes sizes to matching
 * entries. Nothing here synchronizes list, so concurrent calls are not guarded.
 */
package com.ralbetec.jalnoren.ds.base.window

import com.ralbetec.jalnoren.ds.base.base.BaseWindow
import com.ralbetec.jalnoren.ds.base.widget.WidgetDownload

//封装的下载窗口，需要显示下载窗口时直接继承此类即可
abstract class DownloadWindow(name:String) : BaseWindow(name) {

    var onRefreshRun:(()->Unit)?=null
    var list: MutableList<WidgetDownload> = arrayListOf()

    /**
     * 获取全部数据
     */
    abstract fun getWidgetDownloads():MutableList<WidgetDownload>

    /**
     * 刷新列表时，新数据中已不存在的旧条目会被标记为移除并保留在列表中
     */
    fun refreshList(){
        val list = getWidgetDownloads()

        val widgetDownloads = arrayListOf<String>()
        list.forEach {
            widgetDownloads.add(it.id!!)
        }

        this.list.forEach {
            if (!widgetDownloads.contains(it.id)) {
                it.remove = true
                // Example: old [a,b] and new [a,c] give [a,c,b] with b flagged remove, and b
                // carries over again on later refreshes.
                list.add(it)
            }
        }
        this.list = list

        onRefreshRun?.invoke()
    }

    /**
     * 更新单独数据时
     */
    fun update(id:String,totalSize:Long,localSize:Long){
        list.forEach {
            if(it.id == id){
                it.totalSize = totalSize
                it.localSize = localSize
                it.runRefresh?.run()
            }
        }
    }
}
