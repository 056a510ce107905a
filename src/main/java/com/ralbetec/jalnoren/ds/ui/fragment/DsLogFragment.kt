/*
 * Lists stored log rows in rvContent, with a two-item side menu in rvMenu. The optional route
 * argument is put in the bundle by toFragment and read in initData. loadData uses it to choose
 * between reading every row and reading only that route's rows, and sorts the result by time,
 * highest first. Database work runs in coroutines on the IO dispatcher, and every result reaches
 * the adapter through show, which posts back to the main looper.
 */
package com.ralbetec.jalnoren.ds.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseFragment
import com.ralbetec.jalnoren.ds.data.IconMenuData
import com.ralbetec.jalnoren.ds.database.DsDatabaseManager
import com.ralbetec.jalnoren.ds.database.data.LogData
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 所有日志: the rows of table log, newest first; opened with a route, only that route's logs.
 * The database is read off the main thread.
 */
class DsLogFragment : BaseFragment() {

    companion object {
        const val ROUTE_KEY = "route"

        /**
         * Navigates with actionLog from the NavController that owns view; an empty route later
         * means no filter.
         */
        fun toFragment(view: View, route: String) {
            val bundle = Bundle()
            bundle.putString(ROUTE_KEY, route)
            Navigation.findNavController(view).navigate(R.id.actionLog, bundle)
        }
    }

    lateinit var rvMenu: RecyclerView
    lateinit var rvContent: RecyclerView
    /**
     * A single adapter is kept for the fragment's life, so show can refill it from any coroutine
     * without looking up rvContent.
     */
    val adapter = CommonAdapter(listOf())
    var route = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ds_fragment_list, container, false)
        rvMenu = view.findViewById(R.id.rvMenu)
        rvContent = view.findViewById(R.id.rvContent)
        return view
    }

    override fun initData() {
        // A missing bundle or key both become the empty string, which loadData treats as all logs;
        // this must run before loadData for the filter to apply.
        route = arguments?.getString(ROUTE_KEY, "") ?: ""
    }

    override fun initView() {
        rvContent.layoutManager = LinearLayoutManager(context)
        rvContent.adapter = adapter
        rvMenu.layoutManager = LinearLayoutManager(context)
        rvMenu.adapter = CommonAdapter(listOf<Any>(
            object : IconMenuData(R.drawable.ds_ic_baseline_list_alt_24, "刷新") {
                override fun onClick() {
                    loadData()
                }
            },
            object : IconMenuData(R.drawable.ds_ic_baseline_close_24, "清空") {
                override fun onClick() {
                    // Rows are deleted on the IO dispatcher, then show(listOf()) empties the list
                    // on the main thread without querying again.
                    GlobalScope.launch(Dispatchers.IO) {
                        DsDatabaseManager.db.logDao.deleteAll()
                        show(listOf())
                    }
                }
            }
        ))
    }

    override fun loadData() {
        GlobalScope.launch(Dispatchers.IO) {
            val logDao = DsDatabaseManager.db.logDao
            // An empty route means queryAll; otherwise findRoute(route).
            val list = if (route.isEmpty()) logDao.queryAll() else logDao.findRoute(route)
            // sortedByDescending returns a new list ordered by time, e.g. times 5, 9, 7 are shown
            // as 9, 7, 5.
            show(list.sortedByDescending { it.time })
        }
    }

    private fun show(list: List<LogData>) {
        // RecyclerView adapters must be changed on the main thread; posting to the main looper
        // lets show be called from the IO coroutines above.
        Handler(Looper.getMainLooper()).post { adapter.setData(list) }
    }
}
