/*
 * Keeps the state of one native banner ad slot as it moves from requested to loaded or failed, and
 * then to drawn. When a load succeeds, the response is stored and turned into a MaterialInfoBean.
 * tag combines a short advertiser label with the position string passed in.
 */
package com.jalnoren.ad

import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.bean.MaterialInfoBean
import com.jalnoren.utils.BusinessAdUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil

class NativeBannerBData(val adConfigItemBean: AdConfigItemBean, positionStr: String) {

    /**
     * None of the setters check the current state. After draw, isLoaded returns false even though
     * the response and material are kept.
     */
    var state: Int = STATUS_NONE

    var nativeAdResponse: NativeAdResponse? = null
    var materialInfoBean: MaterialInfoBean? = null


    /**
     * For example, type "15" with position "home" gives "TT_home", and an unmapped type such as
     * "11" gives "Other_home".
     */
    val tag: String
    fun startLoad() {
        state = STATUS_LOADING
    }

    fun loadSuccess(response: NativeAdResponse) {
        this.nativeAdResponse = response
        state = STATUS_LOADED
        // The material is derived from the same response just stored, so the two always match
        // after a success.
        materialInfoBean = initMaterialInfo(response)
    }

    fun loadFail() {
        state = STATUS_FAIL
    }


    fun draw() {
        state = STATUS_DRAWN
    }

    fun isLoaded(): Boolean {
        return state == STATUS_LOADED
    }

    fun isLoading(): Boolean {
        return state == STATUS_LOADING
    }


    /**
     * This runs when the object is built, so tag is fixed by the constructor arguments and never
     * changes.
     */
    init {
        tag = getAdvertiserStr(adConfigItemBean.advertiserType) + "_" + positionStr
    }

    private fun getAdvertiserStr(type: String): String {
        when (type) {
            "2" -> return "Baidu"
            "13" -> return "GDT"
            "15" -> return "TT"
            "24" -> return "Topon"
            "32" -> return "KS"
        }
        return "Other"
    }


    /**
     * If the response is null, each text and id field of the bean is null, while the advertiser
     * label comes from BusinessAdUtil with a null type.
     */
    private fun initMaterialInfo(data: NativeAdResponse?): MaterialInfoBean {
        LogUtil.d("initMaterialInfo")
        return MaterialInfoBean(
                data?.title, data?.desc, data?.iconUrl, data?.imageUrl,
                BusinessAdUtil.getCnStrWithAdvertiser(data?.adType), data?.appId, data?.unitId, "17"
        )
    }

    /**
     * These values are only compared inside this class, through isLoaded and isLoading.
     */
    companion object {
        private const val STATUS_NONE = 0//初始状态
        private const val STATUS_LOADING = 1//原生广告没有返回
        private const val STATUS_FAIL = 2//原生广告请求失败
        private const val STATUS_LOADED = 3 //原生广告请求完成
        private const val STATUS_DRAWN = 4 //原生广告已经展示过
    }

}
