package com.ralbetec.jalnoren.ds.ui.fragment

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.ds.R
import com.ralbetec.jalnoren.ds.base.BaseFragment
import com.ralbetec.jalnoren.ds.data.IconMenuData
import com.ralbetec.jalnoren.ds.databinding.DsFragmentRouteDebugBinding
import com.ralbetec.jalnoren.ds.manager.RouteManager
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter
import com.ralbetec.jalnoren.ds.ui.widget.FieldLayout
import com.jalnoren.utils.ToastUtil

/**
 * @Desc route debug fragment
 */
internal class DsRouteDebugFragment : BaseFragment() {

    companion object {
        val ROUTE_KEY = "route"
        val PATH_KEY = "path"
        val RESULT_KEY = "result"

        /**
         * Does nothing for an empty url, and does not navigate unless the part before "?" has at
         * least two "/"-separated segments once the scheme is removed.
         */
        fun toFragment(view: View, url: String, result: String) {
            if (url.isEmpty()) {
                return
            }
            val routePath = url.split("?")[0].replace("jalnoren://", "").split("/")
            if (routePath.size >= 2) {
                toFragment(view, routePath[0], routePath[1], result)
            }
        }

        /**
         * The three keys written here are the ones initData reads back, so they must stay in step.
         */
        fun toFragment(view: View, route: String, path: String, result: String) {
            val bundle = Bundle()
            bundle.putString(ROUTE_KEY, route)
            bundle.putString(PATH_KEY, path)
            bundle.putString(RESULT_KEY, result)
            Navigation.findNavController(view).navigate(R.id.actionToRouteDebug, bundle)
        }
    }

    lateinit var binding: DsFragmentRouteDebugBinding

    var menuAdapter = CommonAdapter(mutableListOf())
    var route = ""
    var path = ""
    var result = ""
    /**
     * Kept in the same order as the child views of llField, because bindEvent updates rows by
     * index and loadData joins them in list order.
     */
    var fieldList: MutableList<FieldLayout> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DsFragmentRouteDebugBinding.inflate(inflater)
        return binding.root
    }

    override fun initData() {
        val bundle = arguments
        if (bundle != null) {
            route = bundle.getString(ROUTE_KEY, "")
            path = bundle.getString(PATH_KEY, "")
            result = bundle.getString(RESULT_KEY, "")
        }
    }

    override fun initView() {
        binding.rvMenu.layoutManager = LinearLayoutManager(context)
        binding.rvMenu.adapter = menuAdapter
        binding.tvResult.movementMethod = ScrollingMovementMethod.getInstance()

        initMenu()
    }

    override fun bindEvent() {
        binding.etTitle.setOnEditorActionListener { v, _, _ ->
            val input = v.text.toString()
            // Expects the format loadData produces: braces are stripped from the text after the
            // first "?" and the rest is split on "&".
            input.split("?").also { list ->
                if (list.size >= 2) {
                    val params = list[1]
                        .replace("{", "")
                        .replace("}", "")
                        .split("&")
                    // If the counts match, each existing row gets its raw segment by position;
                    // otherwise all rows are rebuilt from "key:value" pairs, skipping empty
                    // segments and any not splitting into exactly two parts.
                    if (params.size == fieldList.size) {
                        fieldList.forEachIndexed { index, fieldLayout ->
                            fieldLayout.setContent(params[index])
                        }
                    } else {
                        fieldList.clear()
                        binding.llField.removeAllViews()
                        params.forEach {
                            if (it.isNotEmpty()) {
                                val item = it.split(":")
                                if (item.size == 2) {
                                    addFieldLayout(
                                            item[0].replace("\"", ""),
                                            item[1].replace("\"", "")
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // An address with no "?" removes every parameter row.
                    fieldList.clear()
                    binding.llField.removeAllViews()
                }
            }
            // Rewrites the address field from the rows, so input that could not be parsed is
            // replaced by the rebuilt form.
            loadData()

            // Returning false leaves the editor action unconsumed, so the default IME handling
            // still runs.
            false
        }
    }

    /**
     * Rows with contents C1 and C2 give "?{C1&C2}"; with no rows no query is appended. The result
     * view only shows the last value stored in result.
     */
    override fun loadData() {
        var params = ""
        fieldList.forEach {
            params += if (params.isEmpty()) {
                "?{${it.getContent()}"
            } else {
                "&${it.getContent()}"
            }
        }
        if (params.isNotEmpty()) {
            params += "}"
        }
        binding.etTitle.setText("jalnoren://$route/$path$params")
        binding.tvResult.text = result
    }

    private fun initMenu() {
        val list = mutableListOf<IconMenuData>()
        list.add(object : IconMenuData(R.drawable.ds_ic_baseline_send_24, "请求") {
            override fun onClick() {
                // Sends the address exactly as it is currently shown and keeps the returned text
                // for loadData to display.
                result = RouteManager.openProtocol(binding.etTitle.text.toString())
                loadData()
            }

        })
        list.add(object : IconMenuData(R.drawable.ds_ic_baseline_text_fields_24, "添加参数") {
            override fun onClick() {
                val key = binding.etField.text.toString()
                // An empty key only shows a toast; a non-empty one adds a row with an empty value,
                // then the input is cleared.
                if (key.isNotEmpty()) {
                    addFieldLayout(key, "")

                    binding.etField.setText("")
                    loadData()
                } else {
                    ToastUtil.showToastShort("请输入参数key")
                }
            }
        })
        list.add(object : IconMenuData(R.drawable.ds_ic_baseline_list_alt_24, "日志") {
            override fun onClick() {
                DsLogFragment.toFragment(binding.rvMenu, "$route/$path")
            }
        })
        menuAdapter.setData(list)
    }

    /**
     * A key already held by a row only triggers a toast and adds nothing, so keys in fieldList
     * stay unique.
     */
    private fun addFieldLayout(key: String, value: String) {
        fieldList.forEach {
            if (it.key == key) {
                ToastUtil.showToastShort("$key 参数已存在")
                return
            }
        }

        // The first callback rebuilds the address when the row changes; the second removes the row
        // from both fieldList and llField before rebuilding, keeping the two in step.
        val fieldLayout = FieldLayout(
            requireContext(), key, value,
            { loadData() }
        ) {
            fieldList.remove(it)
            binding.llField.removeView(it)
            loadData()
        }
        binding.llField.addView(
            fieldLayout,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
        fieldList.add(fieldLayout)
    }

    /**
     * Empties the rows and views together so fieldList does not hold onto row views after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        binding.llField?.removeAllViews()
        fieldList.clear()
        super.onDestroy()
    }
}
