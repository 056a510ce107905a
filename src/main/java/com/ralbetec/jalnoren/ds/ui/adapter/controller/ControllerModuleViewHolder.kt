/*
 * Shows a module row whose text is the module name, followed on separate lines by its description
 * and its release time when those are present. getModuleData builds this information once per
 * ControllerModule from the module registered under its key. It stores the result on the item, so
 * later binds reuse it.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import com.ralbetec.jalnoren.base.BBModule
import com.ralbetec.jalnoren.base.ModuleManager
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.ds.base.controller.ControllerModule
import com.ralbetec.jalnoren.ds.data.DsModuleData
import com.ralbetec.jalnoren.ds.databinding.DsAdapterControllerModuleBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.utils.DsBuildConfigUtil

class ControllerModuleViewHolder(private val binding: DsAdapterControllerModuleBinding) :
    BaseViewHolder(binding.root) {

    override fun bindData(data: Any?) {
        super.bindData(data)

        if (data is ControllerModule) {

            val moduleData = getModuleData(data)
            // For example, name X with description D and no release time gives the two lines X and
            // D.
            var name = moduleData.name
            if (!moduleData.desc.isNullOrEmpty()) {
                name += "\n" + moduleData.desc
            }
            if (!moduleData.releaseTime.isNullOrEmpty()) {
                name += "\n" + moduleData.releaseTime
            }
            binding.tvName.text = name
        }

    }

    /**
     * 获取数据
     * */
    fun getModuleData(data: ControllerModule): DsModuleData {
        if (data.moduleData != null && data.moduleData is DsModuleData) {
            return data.moduleData as (DsModuleData)
        } else {
            val dsModuleData = DsModuleData()

            //模块名称
            dsModuleData.name = data.key

            // Any exception stops the filling at that step; the DsModuleData, which holds at least
            // the name, is still cached and returned.
            try {
                //模块描述
                val baseModule = ModuleManager.getBaseModule(data.key) as BBModule<*>
                dsModuleData.desc = baseModule.desc()

                //模块java链接
                dsModuleData.simpleName = baseModule.javaClass.simpleName
                dsModuleData.javaName = baseModule.javaClass.name

                //模块包名路径，有自己特殊的规则（用于找到BuildConfig，获取BuildConfig的配置信息）
                dsModuleData.buildConfigPath = when (dsModuleData.simpleName) {
                    "PluginBase" -> {
                        "com.jalnoren"
                    }
                    "PluginPlatformSystem" -> {
                        "com.jalnoren.bbmodule.system.jni"
                    }
                    "PluginBaseService" -> {
                        "com.jalnoren.baseservice"
                    }
                    else -> {
                        // Other modules remove the class's simple name from its full name to get
                        // the package; for example, a.b.PluginX becomes a.b.
                        dsModuleData.javaName?.replace("." + dsModuleData.simpleName,"")
                    }
                }

                //模块发布时间
                dsModuleData.releaseTime =
                    DsBuildConfigUtil.getReleaseTime(dsModuleData.buildConfigPath)

                //模块适配配置的版本号
                baseModule.sdkVersions?.let {
                    // sdkVersions is stored as JSON only when it is non-null and not empty.
                    if (it.isNotEmpty()) {
                        dsModuleData.sdkVersions = JsonUtil.toJson(baseModule.sdkVersions)
                    }
                }
            } catch (e: Exception) {
            }

            data.moduleData = dsModuleData

            return dsModuleData
        }
    }

}
