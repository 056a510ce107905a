/*
 * Holds one download window's entries under a lock on this instance. refreshList replaces the list
 * with getWidgetDownloads(), keeps vanished entries flagged remove, then calls onRefreshRun.
 * update writes sizes into entries whose id matches and runs their runRefresh. Because both
 * methods take the same lock, a refresh and an update never interleave.
 */
package com.ralbetec.jalnoren.ds.base.widget

import com.ralbetec.jalnoren.ds.base.base.BaseWidget

//封装的下载窗口组件，需要显示下载窗口时直接继承此类即可
abstract class WidgetDownloadWindow(val name: String) : BaseWidget() {

    var onRefreshRun: (() -> Unit)? = null
    var list: MutableList<WidgetDownload> = arrayListOf()

    /**
     * 获取全部数据
     */
    abstract fun getWidgetDownloads():MutableList<WidgetDownload>

    /**
     * 刷新列表时，新数据中已不存在的旧条目会被标记为移除并保留在列表中
     */
    fun refreshList(){
        synchronized(this){
            val list = getWidgetDownloads()

            val widgetDownloads = arrayListOf<String>()
            list.forEach {
                // The !! throws if any fresh entry has a null id.
                widgetDownloads.add(it.id!!)
            }

            this.list.forEach {
                if (!widgetDownloads.contains(it.id)) {
                    it.remove = true
                    // Old entries are appended after the fresh ones. For example, old [a,b] and
                    // new [a,c] give [a,c,b], with b flagged remove.
                    list.add(it)
                }
            }
            this.list = list

            // This runs while the lock is still held.
            onRefreshRun?.invoke()
        }
    }

    /**
     * 更新单独数据时
     */
    fun update(id:String,totalSize:Long,localSize:Long){
        synchronized(this){
            list.forEach {
                // Every entry with this id is updated, not just the first.
                if(it.id == id){
                    it.totalSize = totalSize
                    it.localSize = localSize
                    it.runRefresh?.run()
                }
            }
        }
    }
}
